/*
 * Supplies power-flow data for the current site, in two stages: an initial load and repeated
 * updates. init starts two requests at once, energy overview and weather, and gives each a slot in
 * a shared two-element Boolean array. Each request fills its slot and calls
 * checkIfAllTasksFinished, which reports to the init listener once both slots are set. The
 * energy-overview branch goes on to call update, and that result decides its slot. update fetches
 * the live power-flow snapshot, first refreshing the storage flags held in fields when the site
 * has storage. Site id and site-type flags come from SiteDetailsRepo, and the per-site load type
 * comes from the "Load_type" preferences.
 */
package com.evnelio.common.utils.repos;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.gson.Gson;
import com.evnelio.common.CommonInitializer;
import com.evnelio.common.api.ServicesServiceClient;
import com.evnelio.common.models.CurrentWeatherData;
import com.evnelio.common.models.PowerFlowConnectionsAndBottomElements;
import com.evnelio.common.models.PowerFlowData;
import com.evnelio.common.models.fieldOverview.FieldOverviewResponse;
import com.evnelio.common.models.response.EnergyOverviewResponse;
import com.evnelio.common.models.response.EnergyProducedOverview;
import com.evnelio.common.models.response.SiteTypeDetailsResponse;
import com.evnelio.common.models.response.powerflow.PowerFlowV2Response;
import com.evnelio.common.models.response.powerflow.StorageElement;
import com.evnelio.common.utils.interfaces.OnPowerFlowReceiveInit;
import com.evnelio.common.utils.interfaces.OnPowerFlowReceiveUpdate;
import com.evnelio.common.utils.interfaces.PowerFlowProvider;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Lazily created singleton, so the storage flags and the saved site id are shared by every caller
 * of init and update.
 */
public class PowerFlowRepo implements PowerFlowProvider {

    /**
     * Keys inside the preferences file named after this class with an "_SP" suffix.
     */
    private static final String SITE_ID = "site_id";
    private static final String LAST_VALID_DATA_RESPONSE = "last_valid_data_response";

    /**
     * The default refresh interval is divided by 1000 when a response carries no refresh rate, so
     * listeners then receive 30.
     */
    public static final int REFRESH_DURATION_DEFAULT_VALUE = 30000;
    public static final int REFRESH_DURATION_FAILURE_VALUE = 15000;

    private static PowerFlowRepo instance;

    /**
     * Synchronized so that only one instance is built; loadLastData runs once, at creation, so
     * siteId is restored before any other use.
     */
    public static synchronized PowerFlowRepo getInstance() {
        if (instance == null) {
            instance = new PowerFlowRepo();
            instance.loadLastData();
        }
        return instance;
    }

    /**
     * Restored from and saved to preferences; 0 means no saved site, because saveLastData removes
     * the key in that case.
     */
    private long siteId;

    /**
     * Written by loadStorageDataWithoutHF just before each storage-site fetch and read when that
     * fetch's response arrives; it decides whether the server's storage status is kept.
     */
    private boolean isStorageCommunicating;

    /**
     * Filled from StorageRepo together with isStorageCommunicating and copied onto the storage
     * element of each response.
     */
    private boolean isWeatherGuard;

    /**
     * Requires solar-field data, else fails at once without a network call. On success it fills
     * the given PowerFlowData with load type, polling state and storage/EV presence, builds a
     * fresh connections object and passes the refresh rate to the listener.
     */
    private void loadCurrentPowerFlowData(final PowerFlowData powerFlowData, final OnPowerFlowReceiveUpdate onPowerFlowReceiveUpdate) {
        Log.d("POWERFLOW123","loadCurrentPowerFlowData");
        if (!isProviderGotSolarFieldData()) {
            if (onPowerFlowReceiveUpdate != null) {
                onPowerFlowReceiveUpdate.onFail("solarField is null");
            }
            return;
        }

        // Local copy from SiteDetailsRepo, which hides the siteId field; the guard above ensures
        // it is not the -1 fallback when captured.
        final long siteId = getSiteId();

        // The components query depends on site type, e.g. a site with meter and storage sends
        // "consumption,grid,storage".
        Call<PowerFlowV2Response> getSiteCurrentPowerFlow = ServicesServiceClient.getInstance().getPowerFlowService().getPowerFlowV2(siteId, getPowerFlowComponentsAsStringFromProvider());
        getSiteCurrentPowerFlow.enqueue(new Callback<PowerFlowV2Response>() {
            @Override
            public void onResponse(Call<PowerFlowV2Response> call, Response<PowerFlowV2Response> response) {
                if (response.isSuccessful()) {
                    if (response.body() != null && null != response.body()) {
                        final PowerFlowV2Response powerFlowResponse = response.body();
                        // Load type is stored per site under the key "Load_type" plus the site id;
                        // valueOf throws IllegalArgumentException if the stored text matches no
                        // LoadType constant.
                        SharedPreferences prefs = CommonInitializer.getInstance().getApplicationContext().getSharedPreferences("Load_type", Context.MODE_PRIVATE);

                        if (prefs.getString("Load_type" + siteId, null) != null) {
                            PowerFlowData.LoadType loadType = PowerFlowData.LoadType.valueOf(prefs.getString("Load_type" + siteId, null));
                            powerFlowData.setLoadType(loadType);
                        } else {
                            // With nothing stored for this site, the load type defaults to
                            // Residential.
                            powerFlowData.setLoadType(PowerFlowData.LoadType.Residential);
                        }
                        if (powerFlowResponse != null) {
                            powerFlowData.setPollingActive(powerFlowResponse.isPollingActive());
                        } else {
                            powerFlowData.setPollingActive(false);
                        }
                        // Minimal sites (no meter and no storage) are never marked as having
                        // storage or EV, even if site type reports EV chargers.
                        if (!isMinimalFromProvider()) {
                            if (isSiteWithStorageFromProvider()) {
                                powerFlowData.setContainsStorage(true);
                                // Creates an empty storage element when the server sent none, so
                                // status and weather-guard can still be set on it.
                                if(powerFlowResponse.getStorage() == null){
                                    powerFlowResponse.setStorage(new StorageElement());
                                }
                                // When StorageRepo reported no communication, or its request
                                // failed, the server's storage status is replaced with
                                // NoCommunication.
                                powerFlowResponse.getStorage().setStorageStatus(isStorageCommunicating ? powerFlowResponse.getStorage().getStorageStatus() : StorageElement.StorageStatus.NoCommunication);
                                powerFlowResponse.getStorage().setWeatherGuard(isWeatherGuard);
                            } else {
                                powerFlowData.setContainsStorage(false);
                            }

                            if (isSiteWithSelreRoFromProvider()) {
                                powerFlowData.setContainsEV(true);

                            } else {
                                powerFlowData.setContainsEV(false);
                            }
                        } else {
                            powerFlowData.setContainsStorage(false);
                            powerFlowData.setContainsEV(false);
                        }

                        if (onPowerFlowReceiveUpdate != null) {
                            // A new connections object is built per update, from the same minimal
                            // flag that chose the storage/EV values above.
                            PowerFlowConnectionsAndBottomElements powerFlowConnectionsAndBottomElements = new PowerFlowConnectionsAndBottomElements();
                            powerFlowConnectionsAndBottomElements.loadData(isMinimalFromProvider(), powerFlowResponse);
                            // The response's refresh rate is passed as is; without one the
                            // listener gets 30000 / 1000 = 30.
                            onPowerFlowReceiveUpdate.onSuccess(powerFlowData, powerFlowConnectionsAndBottomElements, powerFlowResponse==null || powerFlowResponse.getUpdateRefreshRate() == null ? PowerFlowRepo.REFRESH_DURATION_DEFAULT_VALUE / 1000 : powerFlowResponse.getUpdateRefreshRate());
                        }

                    } else {
                        if (onPowerFlowReceiveUpdate != null) {
                            onPowerFlowReceiveUpdate.onFail("getSiteCurrentPowerFlow is null");
                        }
                    }
                } else {
                    if (onPowerFlowReceiveUpdate != null) {
                        onPowerFlowReceiveUpdate.onFail("getSiteCurrentPowerFlow response is not successful");
                    }
                }

            }

            @Override
            public void onFailure(Call<PowerFlowV2Response> call, Throwable t) {
                t.printStackTrace();
                // A cancelled call reports nothing, so the listener gets neither success nor
                // failure.
                if (call != null && !call.isCanceled()) {

                    if (onPowerFlowReceiveUpdate != null) {
                        onPowerFlowReceiveUpdate.onFail("getSiteCurrentPowerFlow on failure:" + (t.getMessage() != null ? t.getMessage() : "Unknown error"));
                    }
                }
            }
        });
    }

    /**
     * Every result, success, error body or network failure, is handed to
     * onEnergyOverviewDataReceived, with null when there is no usable body, so the flow continues
     * to update either way. Failures are also logged to Firebase Analytics as
     * "Error_Get_Energy_Overview", labelled with the site id.
     */
    private void loadEnergyOverviewData(final PowerFlowData powerFlowData, final PowerFlowConnectionsAndBottomElements powerFlowConnectionsAndBottomElements, final Boolean[] tasksFinishSuccessFlags, final int flagIndex, final OnPowerFlowReceiveInit onPowerFlowReceiveInit) {
        Call<EnergyOverviewResponse> getEnergyOverview = ServicesServiceClient.getInstance().getProductionTotalsService().getEnergyOverview(getSiteId());
        getEnergyOverview.enqueue(new Callback<EnergyOverviewResponse>() {
            @Override
            public void onResponse(Call<EnergyOverviewResponse> call, Response<EnergyOverviewResponse> response) {
                if (response != null && response.isSuccessful() && response.body() != null) {
                    onEnergyOverviewDataReceived(powerFlowData, powerFlowConnectionsAndBottomElements, tasksFinishSuccessFlags, flagIndex, onPowerFlowReceiveInit, response.body());
                } else {
                    Log.d("POWERFLOW123","checkIfAllTasksFinished from loadSiteDetailsData onFailed");
                    onEnergyOverviewDataReceived(powerFlowData, powerFlowConnectionsAndBottomElements, tasksFinishSuccessFlags, flagIndex, onPowerFlowReceiveInit, null);
                    Bundle bundle = new Bundle();
                    bundle.putString("info", response != null && response.message() != null ? response.message() : "Unknown error");
                    bundle.putString("label", getSiteId() + "");
                    FirebaseAnalytics.getInstance(CommonInitializer.getInstance().getApplicationContext()).logEvent("Error_Get_Energy_Overview", bundle);
                }
            }

            @Override
            public void onFailure(Call<EnergyOverviewResponse> call, Throwable t) {
                Log.d("POWERFLOW123","checkIfAllTasksFinished from loadSiteDetailsData onFailed");
                // A cancelled call skips the handoff, which leaves its flag slot null, so
                // checkIfAllTasksFinished never reports for that init.
                if (call == null || !call.isCanceled()) {
                    onEnergyOverviewDataReceived(powerFlowData, powerFlowConnectionsAndBottomElements, tasksFinishSuccessFlags, flagIndex, onPowerFlowReceiveInit, null);
                    Bundle bundle = new Bundle();
                    bundle.putString("info", t != null && t.getMessage() != null ? t.getMessage() : "Unknown error");
                    bundle.putString("label", getSiteId() + "");
                    FirebaseAnalytics.getInstance(CommonInitializer.getInstance().getApplicationContext()).logEvent("Error_Get_Energy_Overview", bundle);
                }
            }
        });
    }

    /**
     * Refreshes storage state before the power-flow fetch, which reads the two fields when its
     * response arrives. If StorageRepo fails, storage counts as not communicating and
     * weather-guard as off, and the fetch still runs.
     */
    private void loadStorageDataWithoutHF(final PowerFlowData powerFlowData, final OnPowerFlowReceiveUpdate onReceive) {
        StorageRepo.getInstance().getStorEdgeWithoutHF(new OnStorageDataReceivedListener() {
            @Override
            public void onReceive() {
                isStorageCommunicating = !StorageRepo.getInstance().isStorageNotCommunicating();
                isWeatherGuard = StorageRepo.getInstance().isWeatherGuardMode();
                loadCurrentPowerFlowData(powerFlowData, onReceive);
            }

            @Override
            public void onFailed() {
                isStorageCommunicating = false;
                isWeatherGuard = false;
                loadCurrentPowerFlowData(powerFlowData, onReceive);
            }
        });
    }

    /**
     * A null slot means that task is still pending, so it returns without reporting; the last task
     * to finish makes the call that reports. For example, [true, null] returns silently, [false,
     * true] calls onFail, and [true, true] saves data then calls onSuccess. With a null listener
     * nothing is reported, and nothing is saved either.
     */
    protected void checkIfAllTasksFinished(PowerFlowData powerFlowData, PowerFlowConnectionsAndBottomElements powerFlowConnectionsAndBottomElements, Boolean[] tasksFinishSuccessFlags, OnPowerFlowReceiveInit onPowerFlowReceiveInit) {
        boolean isAllSuccessful = true;
        for (int i = 0; i < tasksFinishSuccessFlags.length; i++) {
            if (tasksFinishSuccessFlags[i] == null) {

                return;
            } else if (!tasksFinishSuccessFlags[i].booleanValue()) {
                isAllSuccessful = false;
            }
        }
        if (isAllSuccessful) {
            if (onPowerFlowReceiveInit != null) {
                Log.d("POWERFLOW123","onReceive");
                saveLastData();
                onPowerFlowReceiveInit.onSuccess(powerFlowData, powerFlowConnectionsAndBottomElements);
            }
        } else {
            if (onPowerFlowReceiveInit != null) {
                onPowerFlowReceiveInit.onFail("fail to get power flow data");
            }
        }
    }

    protected FieldOverviewResponse getLastSiteDetailsResponseFromProvider() {
        return SiteDetailsRepo.getInstance().getLastSiteDetailsResponse();
    }

    /**
     * Joins the components by stripping List.toString formatting, e.g. "[consumption, grid,
     * storage]" becomes "consumption,grid,storage". Gives an empty string when there are no
     * site-type details or no components apply.
     */
    protected String getPowerFlowComponentsAsStringFromProvider() {
        List<String> components = new ArrayList<>();

        if (getSiteTypeDetailsResponseFromProvider() != null) {
            if (isSiteWithMeterFromProvider()) {
                components.add("consumption");
                components.add("grid");
            }
            if (isSiteWithStorageFromProvider()) {
                components.add("storage");
            }
            if (isSiteWithSelreRoFromProvider()) {
                components.add("ev-charger");
            }
        }

        return components.isEmpty() ? "" : components.toString().replace("[", "").replace("]", "").replace(" ", "");
    }

    /**
     * Returns -1 when SiteDetailsRepo has no solar field; getSiteId is called again at each use,
     * so it follows the current site.
     */
    protected long getSiteId() {
        return SiteDetailsRepo.getInstance().getSolarField() != null ? SiteDetailsRepo.getInstance().getSolarField().getSiteId() : -1L;
    }

    protected SiteTypeDetailsResponse getSiteTypeDetailsResponseFromProvider() {
        return SiteDetailsRepo.getInstance().getLastSiteTypeDetailsResponse();
    }

    /**
     * Both loads start back to back and may finish in either order; they share the flag array, and
     * whichever finishes last triggers the single report.
     */
    @Override
    public void init(OnPowerFlowReceiveInit init) {
        final PowerFlowData powerFlowData = new PowerFlowData();
        final PowerFlowConnectionsAndBottomElements powerFlowConnectionsAndBottomElements = new PowerFlowConnectionsAndBottomElements();
        // Minimal is fixed here from the site type at init time, while each update checks it
        // again.
        powerFlowData.setMinimal(isMinimalFromProvider());
        final Boolean[] tasksFinishSuccessFlags = new Boolean[2];
        loadEnergyOverviewData(powerFlowData, powerFlowConnectionsAndBottomElements, tasksFinishSuccessFlags, 0, init);
        loadWeatherData(powerFlowData, powerFlowConnectionsAndBottomElements, tasksFinishSuccessFlags, 1, init);
    }

    /**
     * Only asks SiteDetailsRepo to fetch the load type; nothing is returned or applied to
     * PowerFlowData here.
     */
    protected void initLoadTypeFromProvider() {
        SiteDetailsRepo.getInstance().getLoadType(getSiteId());
    }

    /**
     * True when the site has neither meter nor storage; an EV-only site still counts as minimal.
     */
    public boolean isMinimalFromProvider() {
        return !isSiteWithMeterFromProvider() && !isSiteWithStorageFromProvider();
    }

    protected boolean isProviderGotSolarFieldData() {
        return SiteDetailsRepo.getInstance().getSolarField() != null;
    }

    protected boolean isSiteWithSelreRoFromProvider() {
        // Each of these site-type checks returns false when no site-type details have been loaded
        // yet.
        return getSiteTypeDetailsResponseFromProvider() != null ? getSiteTypeDetailsResponseFromProvider().getHasEVChargers() : false;
    }

    protected boolean isSiteWithMeterFromProvider() {
        return getSiteTypeDetailsResponseFromProvider() != null ? getSiteTypeDetailsResponseFromProvider().getHasConsumptionAndGrid() : false;
    }

    protected boolean isSiteWithStorageFromProvider() {
        return getSiteTypeDetailsResponseFromProvider() != null ? getSiteTypeDetailsResponseFromProvider().getHasStorage() : false;
    }

    /**
     * Reads the saved site id from the class-named preferences, giving 0 when none was saved.
     */
    protected void loadLastData() {
        SharedPreferences prefs = CommonInitializer.getInstance().getApplicationContext().getSharedPreferences(PowerFlowRepo.class.getName().concat("_SP"), Context.MODE_PRIVATE);
        Gson gson = new Gson();

        prefs.getString(LAST_VALID_DATA_RESPONSE, null);

        siteId = prefs.getLong(SITE_ID, 0);
    }

    /**
     * Weather always marks its slot true, even when it fails or has no data, so weather alone
     * never makes init fail; weather is simply null on the result.
     */
    protected void loadWeatherData(final PowerFlowData powerFlowData, final PowerFlowConnectionsAndBottomElements powerFlowConnectionsAndBottomElements, final Boolean[] tasksFinishSuccessFlags, final int flagIndex, final OnPowerFlowReceiveInit onPowerFlowReceiveInit) {
        WeatherRepo.getInstance().loadWeatherData(new WeatherRepo.OnReceive() {
            @Override
            public void onSuccess(CurrentWeatherData currentWeatherData) {
                if (currentWeatherData != null) {
                    powerFlowData.setCurrentWeatherData(currentWeatherData);
                    tasksFinishSuccessFlags[flagIndex] = true;
                    Log.d("POWERFLOW123","checkIfAllTasksFinished from loadWeatherData onSuccess currentWeatherData != null");
                    checkIfAllTasksFinished(powerFlowData, powerFlowConnectionsAndBottomElements, tasksFinishSuccessFlags, onPowerFlowReceiveInit);
                } else {
                    powerFlowData.setCurrentWeatherData(null);
                    tasksFinishSuccessFlags[flagIndex] = true;
                    Log.d("POWERFLOW123","checkIfAllTasksFinished from loadWeatherData onSuccess currentWeatherData == null");
                    checkIfAllTasksFinished(powerFlowData, powerFlowConnectionsAndBottomElements, tasksFinishSuccessFlags, onPowerFlowReceiveInit);
                }
            }

            @Override
            public void onFail(String errorMessage) {
                powerFlowData.setCurrentWeatherData(null);
                tasksFinishSuccessFlags[flagIndex] = true;
                Log.d("POWERFLOW123","checkIfAllTasksFinished from loadWeatherData onFail");
                checkIfAllTasksFinished(powerFlowData, powerFlowConnectionsAndBottomElements, tasksFinishSuccessFlags, onPowerFlowReceiveInit);
            }
        });
    }

    protected void onEnergyOverviewDataReceived(final PowerFlowData powerFlowData, final PowerFlowConnectionsAndBottomElements powerFlowConnectionsAndBottomElements, final Boolean[] tasksFinishSuccessFlags, final int flagIndex, final OnPowerFlowReceiveInit onPowerFlowReceiveInit, EnergyOverviewResponse energyOverviewResponse) {
        // -1 marks production as unknown when there is no overview or no last-day energy value.
        float todayProduction = -1;
        if (energyOverviewResponse != null) {
            if (energyOverviewResponse.getEnergyProducedOverviewByTimePeriod(EnergyProducedOverview.TimePeriodEnum.LAST_DAY) != null && energyOverviewResponse.getEnergyProducedOverviewByTimePeriod(EnergyProducedOverview.TimePeriodEnum.LAST_DAY).getEnergy() != null) {
                todayProduction = energyOverviewResponse.getEnergyProducedOverviewByTimePeriod(EnergyProducedOverview.TimePeriodEnum.LAST_DAY).getEnergy();
            }
        }
        powerFlowData.setProductionTodayInWh(todayProduction);
        SharedPreferences prefs = CommonInitializer.getInstance().getApplicationContext().getSharedPreferences("Load_type", Context.MODE_PRIVATE);

        // With no load type stored, SiteDetailsRepo is asked for one, and loadCurrentPowerFlowData
        // then reads the same preference or falls back to Residential.
        if (prefs.getString("Load_type" + getSiteId(), null) != null) {
            PowerFlowData.LoadType loadType = PowerFlowData.LoadType.valueOf(prefs.getString("Load_type" + getSiteId(), null));
            powerFlowData.setLoadType(loadType);
        } else {
            initLoadTypeFromProvider();
        }
        // The slot records the update outcome, not the overview's: a failed overview followed by a
        // successful power-flow fetch still marks true, with production -1.
        update(powerFlowData, new OnPowerFlowReceiveUpdate() {
            @Override
            public void onSuccess(PowerFlowData powerFlowData, PowerFlowConnectionsAndBottomElements powerFlowConnectionsAndBottomElements, long refreshDuration) {
                tasksFinishSuccessFlags[flagIndex] = true;
                Log.d("POWERFLOW123","checkIfAllTasksFinished from onSiteDetailsReceived second case");
                checkIfAllTasksFinished(powerFlowData, powerFlowConnectionsAndBottomElements, tasksFinishSuccessFlags, onPowerFlowReceiveInit);
            }

            @Override
            public void onFail(String errorMessage) {
                tasksFinishSuccessFlags[flagIndex] = false;
                Log.d("POWERFLOW123","checkIfAllTasksFinished from onSiteDetailsReceived third case");
                checkIfAllTasksFinished(powerFlowData, powerFlowConnectionsAndBottomElements, tasksFinishSuccessFlags, onPowerFlowReceiveInit);
            }
        });
    }

    /**
     * Persists only siteId, removing the key when it is 0 so that loadLastData's default 0 reads
     * back the same; commit writes synchronously.
     */
    protected void saveLastData() {
        SharedPreferences prefs = CommonInitializer.getInstance().getApplicationContext().getSharedPreferences(PowerFlowRepo.class.getName().concat("_SP"), Context.MODE_PRIVATE);
        Gson gson = new Gson();

        if (siteId != 0) {
            prefs.edit().putLong(SITE_ID, siteId).commit();
        } else {
            prefs.edit().remove(SITE_ID).commit();
        }
    }

    @Override
    public void update(final PowerFlowData powerFlowData, final OnPowerFlowReceiveUpdate onPowerFlowReceiveUpdate) {
        //if storage present in current site
        if(getSiteTypeDetailsResponseFromProvider() != null && getSiteTypeDetailsResponseFromProvider().getHasStorage()) {
            loadStorageDataWithoutHF(powerFlowData, onPowerFlowReceiveUpdate);
        }else{
            loadCurrentPowerFlowData(powerFlowData, onPowerFlowReceiveUpdate);
        }
    }
}

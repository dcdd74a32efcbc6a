/*
 * Keeps per-site data for the currently selected site in one process-wide instance: it fetches the
 * data over the network, stores it as JSON in SharedPreferences and sets analytics user properties
 * derived from it. A refresh starts in getSiteDetails, which clears the cache when the site
 * changes, saves, then requests feature access. When that request returns or fails, four requests
 * run in parallel. Each one writes its own slot in a shared TaskResult array, and
 * checkIfAllTasksFinished reports to the listener only once no slot is pending. Feature access has
 * to arrive before that batch starts, because the bill-savings request is skipped unless its flag
 * is set. Callbacks compare the site id they captured with the current one and drop stale results.
 */
package com.evnelio.common.utils.repos;

import static android.content.Context.MODE_PRIVATE;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;

import com.google.android.gms.common.util.ArrayUtils;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.evnelio.common.CommonInitializer;
import com.evnelio.common.api.APIHelper;
import com.evnelio.common.api.HomeAutomationServiceClient;
import com.evnelio.common.api.ServiceClient;
import com.evnelio.common.api.ServicesServiceClient;
import com.evnelio.common.models.AllowedDevicesResponse;
import com.evnelio.common.models.BillSavingsStatus;
import com.evnelio.common.models.FeatureAccess;
import com.evnelio.common.models.LoadTypeResponse;
import com.evnelio.common.models.PowerFlowData;
import com.evnelio.common.models.SiteCurrentPowerFlow;
import com.evnelio.common.models.SiteFeature;
import com.evnelio.common.models.SolarField;
import com.evnelio.common.models.fieldOverview.FieldOverviewResponse;
import com.evnelio.common.models.response.AlertsActiveResponse;
import com.evnelio.common.models.response.SiteTypeDetailsResponse;
import com.evnelio.common.utils.RatingAppHandler;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SiteDetailsRepo {
    /**
     * The three ALLOW_ values are looked for in the allowed-devices array from
     * getSmartHomeAllowedDevices; isStorageAllowed, isSmartDevicesAllowed and isSelreRoAllowed
     * each test for exactly one of them.
     */
    private static final int ALLOW_EV_CHARGER = 21;
    private static final int ALLOW_LOAD_DEVICE = 20;
    /**
     * Preference keys below are written by saveLastData and read back by loadLastData; the
     * "solar_field" key is used as a literal in both places instead of a constant.
     */
    private static final String ALLOWED_DEVICES_LAST_RESPONSE = "allowed_devices_last_response";
    private static final int ALLOW_STORAGE = 19;
    /**
     * Created lazily by the synchronized getInstance; all other state lives on this single object.
     */
    private static SiteDetailsRepo instance;
    private final static String LAST_SITE_TYPE_DETAILS_RESPONSE = "last_site_type_details_response";
    private static final String LAST_VALID_RESPONSE = "last_valid_response";
    private static final String SITE_ID = "site_id";
    /**
     * Public name of a separate preferences file that holds one load-type string per site, under
     * the key LOAD_TYPE followed by the site id.
     */
    public static final String LOAD_TYPE = "Load_type";
    private static final String LAST_FEATURE_ACCESS_RESPONSE = "last_feature_access_response";
    private static final String LAST_BILLING_SAVINGS_RESPONSE = "last_billing_savings_response";

    private AllowedDevicesResponse allowedDevicesLastResponse;
    /**
     * These four flags only change in setFeatureAccessFlags (set to true) and the reset methods
     * (set to false); they are not persisted, so after a restart they stay false until feature
     * access is fetched again.
     */
    private boolean isBillSavingsFeatureEnabled;
    private boolean isUtilityRatesFeatureEnabled;
    private boolean isNegativeRateOptimization;
    private boolean isAlertFeatureEnabled;
    private FieldOverviewResponse lastValidResponse;
    private SiteTypeDetailsResponse lastSiteTypeDetails;
    private SolarField solarField;
    /**
     * 0 means no site; saveLastData removes the stored key for 0, and loadLastData falls back to 0
     * when the key is absent.
     */
    private long siteId;
    private List<FeatureAccess> lastFeatureAccessResponse;
    private BillSavingsStatus lastBillingSavingsResponse;
    /**
     * Filled only by loadSiteFeatures and not persisted; getSiteDetails replaces it with a new
     * empty list when the site changes.
     */
    private List<SiteFeature> siteFeatures = new ArrayList<>();

    /**
     * Called after every task update. It returns early while any slot is still pending, so only
     * the call that fills the last slot reaches the listener. A forbidden slot takes priority over
     * a failed one. For example, [passed, failed, passed, forbidden] calls onAccessForbidden. Only
     * when all four slots are passed is the data saved and onReceive called, with the field
     * overview as its argument.
     */
    private void checkIfAllTasksFinished(TaskResult[] tasksFinished, OnDataReceivedListener listener) {
        boolean hasFailedRequest = false, hasForbiddenRequest = false;
        for (int i = 0; i < tasksFinished.length; i++) {
            TaskResult taskResult = tasksFinished[i];
            if (taskResult == TaskResult.pending) {
                return;
            }
            if (taskResult == TaskResult.failed) {
                hasFailedRequest = true;
            }
            if (taskResult == TaskResult.forbidden) {
                hasForbiddenRequest = true;
            }
        }
        // Saving here, and not on partial results, means the stored snapshot only changes after a
        // complete successful batch.
        if (!hasFailedRequest && !hasForbiddenRequest) {
            saveLastData();
            if (listener != null) {
                listener.onReceive(lastValidResponse);
            }
        } else {
            if (hasForbiddenRequest) {
                if (listener != null) {
                    listener.onAccessForbidden();
                }
            } else if (hasFailedRequest) {
                if (listener != null) {
                    listener.onFailed();
                }
            }
        }
    }

    /**
     * Always marks its slot passed, on error too, so this task can never fail the batch; an
     * unsuccessful response keeps the previous allowedDevicesLastResponse, which is null right
     * after a site change.
     */
    private void getAllowedDevices(final TaskResult[] tasksFinierFlags, final int task, final OnDataReceivedListener onDataReceivedListener) {
        // Captured so that a response for a site the user has already left is dropped.
        final long requestSiteId = siteId;
        APIHelper.enqueueWithRetry(
                HomeAutomationServiceClient.getInstance().getHomeAutomationService().getSmartHomeAllowedDevices(siteId),
                new Callback<AllowedDevicesResponse>() {
                    @Override
                    public void onResponse(Call<AllowedDevicesResponse> call, Response<AllowedDevicesResponse> response) {
                        // Returning without touching the flag leaves this batch's slot pending, so
                        // the stale batch's listener is never called.
                        if (requestSiteId != siteId) {
                            return;
                        }
                        if (response.isSuccessful()) {
                            allowedDevicesLastResponse = response.body();
                        }
                        // The analytics properties are set whether or not the response succeeded,
                        // using whatever allowed-devices data is cached at that moment.
                        setSEMUserProperties();
                        tasksFinierFlags[task] = TaskResult.passed;
                        checkIfAllTasksFinished(tasksFinierFlags, onDataReceivedListener);
                    }

                    @Override
                    public void onFailure(Call<AllowedDevicesResponse> call, Throwable t) {
                        // A cancelled call leaves the slot pending, so the listener for this batch
                        // does not fire.
                        if (!call.isCanceled()) {
                            t.printStackTrace();
                            setSEMUserProperties();
                            tasksFinierFlags[task] = TaskResult.passed;
                            checkIfAllTasksFinished(tasksFinierFlags, onDataReceivedListener);
                        }
                    }
                }
        );
    }

    /**
     * A fresh array is created for each batch, so concurrent batches do not share slots. The
     * indices 0 to 3 passed to the four tasks must match the array length for
     * checkIfAllTasksFinished to finish.
     */
    private void getAsyncData(final OnDataReceivedListener onDataReceivedListener) {
        final TaskResult tasksFinierFlags[] = new TaskResult[4];
        tasksFinierFlags[0] = TaskResult.pending;
        tasksFinierFlags[1] = TaskResult.pending;
        tasksFinierFlags[2] = TaskResult.pending;
        tasksFinierFlags[3] = TaskResult.pending;
        getFieldOverview(tasksFinierFlags, 0, onDataReceivedListener);
        getSiteTypeDetails(tasksFinierFlags, 1, onDataReceivedListener);
        getAllowedDevices(tasksFinierFlags, 2, onDataReceivedListener);
        getBillSavingStatus(tasksFinierFlags, 3, onDataReceivedListener);
    }

    /**
     * Like the other tasks except getFieldOverview, this one always ends in passed. When the
     * feature flag is off it marks the slot passed at once without a network call, and the flag
     * reflects the feature-access response that getFeatureAccess handled just before.
     */
    private void getBillSavingStatus(final TaskResult[] tasksFinierFlags, final int task, final OnDataReceivedListener onDataReceivedListener) {
        final long requestSiteId = siteId;
        if (isBillSavingsFeatureEnabled()) {
            ServicesServiceClient.getInstance().getBillSavingsServices().getBillSavingStatus(siteId)
                    .enqueue(new Callback<BillSavingsStatus>() {
                        @Override
                        public void onResponse(Call<BillSavingsStatus> call, Response<BillSavingsStatus> response) {
                            if (requestSiteId != siteId) {
                                return;
                            }
                            if (response.isSuccessful() && response.body() != null) {
                                lastBillingSavingsResponse = response.body();
                            }
                            tasksFinierFlags[task] = TaskResult.passed;
                            checkIfAllTasksFinished(tasksFinierFlags, onDataReceivedListener);
                        }

                        @Override
                        public void onFailure(Call<BillSavingsStatus> call, Throwable t) {
                            if (!call.isCanceled()) {
                                tasksFinierFlags[task] = TaskResult.passed;
                                checkIfAllTasksFinished(tasksFinierFlags, onDataReceivedListener);
                            }
                        }
                    });
        } else {
            // This synchronous path can run checkIfAllTasksFinished before the other three
            // requests have answered; that is harmless because the pending slots make it return
            // early.
            tasksFinierFlags[task] = TaskResult.passed;
            checkIfAllTasksFinished(tasksFinierFlags, onDataReceivedListener);
        }
    }

    /**
     * Clears the feature flags first, so a failed or unsuccessful request leaves every feature
     * off. In that case the bill-savings task is skipped in the batch that follows.
     */
    private void getFeatureAccess(final OnDataReceivedListener onDataReceivedListener) {
        final long requestSiteId = siteId;
        resetFeatureAccess();
        ServicesServiceClient.getInstance().getFeatureAccessServices().getFeatureAccess(siteId).enqueue(new Callback<List<FeatureAccess>>() {
            @Override
            public void onResponse(Call<List<FeatureAccess>> call, Response<List<FeatureAccess>> response) {
                if (requestSiteId != siteId) {
                    return;
                }
                if (response.isSuccessful() && response.body() != null) {
                    lastFeatureAccessResponse = response.body();
                }
                // setFeatureAccessFlags only turns flags on, so it depends on the
                // resetFeatureAccess call above to clear flags left over from the previous site.
                setFeatureAccessFlags();
                getAsyncData(onDataReceivedListener);
            }

            @Override
            public void onFailure(Call<List<FeatureAccess>> call, Throwable t) {
                // This path has no site-id check and no cancellation check, so the batch is
                // started in every failure case.
                getAsyncData(onDataReceivedListener);
            }
        });
    }

    /**
     * This is the only task that can put failed or forbidden in its slot, so the batch outcome
     * reported to the listener depends on this request alone. It goes through
     * APIHelper.enqueueWithRetry, as the allowed-devices request does.
     */
    private void getFieldOverview(final TaskResult[] tasksFinierFlags, final int task, final OnDataReceivedListener onDataReceivedListener) {
        final long requestSiteId = siteId;
        APIHelper.enqueueWithRetry(ServiceClient.getInstance().getSiteJsonDataService().getFieldOverview(siteId), new Callback<FieldOverviewResponse>() {
            @Override
            public void onResponse(Call<FieldOverviewResponse> call, Response<FieldOverviewResponse> response) {
                if (requestSiteId != siteId) {
                    return;
                }
                // A successful response with a null body still counts as passed and sets
                // lastValidResponse to null, which onReceive then delivers.
                if (response.isSuccessful() && !call.isCanceled()) {
                    lastValidResponse = response.body();
                    tasksFinierFlags[task] = TaskResult.passed;
                } else {
                    RatingAppHandler.get().reset();
                    // HTTP 403 becomes forbidden, and any other unsuccessful code such as 500
                    // becomes failed; both also reset the rating handler.
                    if (response.code() == 403) {
                        tasksFinierFlags[task] = TaskResult.forbidden;
                    } else {
                        tasksFinierFlags[task] = TaskResult.failed;
                    }
                }
                // isSiteWithMeter reads lastSiteTypeDetails, which the parallel site-type request
                // may not have filled yet, so Has_Meter reflects whatever is cached when this
                // callback runs.
                setMeterUserProperties();
                checkIfAllTasksFinished(tasksFinierFlags, onDataReceivedListener);
            }

            @Override
            public void onFailure(Call<FieldOverviewResponse> call, Throwable t) {
                // The downtime event is logged before the cancellation check, so a cancelled call
                // is logged too.
                FirebaseAnalytics.getInstance(CommonInitializer.getInstance().getApplicationContext()).logEvent("Show_Downtime_Messaging", new Bundle());
                if (!call.isCanceled()) {
                    tasksFinierFlags[task] = TaskResult.failed;
                    setMeterUserProperties();
                    checkIfAllTasksFinished(tasksFinierFlags, onDataReceivedListener);
                }
            }
        });
    }

    /**
     * On first use, restores the cached responses and site id from SharedPreferences, so the
     * getters return last-known data before any network call.
     */
    public static synchronized SiteDetailsRepo getInstance() {
        if (instance == null) {
            instance = new SiteDetailsRepo();
            instance.loadLastData();
        }
        return instance;
    }

    /**
     * Stores the body only on success and otherwise keeps the previous value; either way the slot
     * becomes passed.
     */
    private void getSiteTypeDetails(final TaskResult[] tasksFinierFlags, final int task, final OnDataReceivedListener onDataReceivedListener) {
        final long requestSiteId = siteId;
        ServicesServiceClient.getInstance().getChartsService().getSiteTypeDetails(siteId).enqueue(new Callback<SiteTypeDetailsResponse>() {
            @Override
            public void onResponse(Call<SiteTypeDetailsResponse> call, Response<SiteTypeDetailsResponse> response) {
                if (requestSiteId != siteId) {
                    return;
                }
                if (response.isSuccessful() && !call.isCanceled()) {
                    lastSiteTypeDetails = response.body();
                }
                tasksFinierFlags[task] = TaskResult.passed;
                checkIfAllTasksFinished(tasksFinierFlags, onDataReceivedListener);
            }

            @Override
            public void onFailure(Call<SiteTypeDetailsResponse> call, Throwable t) {
                FirebaseAnalytics.getInstance(CommonInitializer.getInstance().getApplicationContext()).logEvent("Show_Downtime_Messaging", new Bundle());
                if (!call.isCanceled()) {
                    tasksFinierFlags[task] = TaskResult.passed;
                    checkIfAllTasksFinished(tasksFinierFlags, onDataReceivedListener);
                }
            }
        });
    }

    /**
     * Reads the preferences file that saveLastData writes. A missing or empty JSON string leaves
     * the field null. Feature-access JSON needs a TypeToken so that Gson builds a typed List.
     */
    private void loadLastData() {
        SharedPreferences sp = CommonInitializer.getInstance().getApplicationContext().getSharedPreferences(SiteDetailsRepo.class.getName() + "_SP", 0);
        Gson gson = new Gson();
        String json = sp.getString(LAST_VALID_RESPONSE, null);
        if (!TextUtils.isEmpty(json)) {
            lastValidResponse = gson.fromJson(json, FieldOverviewResponse.class);
        }
        json = sp.getString(LAST_SITE_TYPE_DETAILS_RESPONSE, null);
        if (!TextUtils.isEmpty(json)) {
            lastSiteTypeDetails = gson.fromJson(json, SiteTypeDetailsResponse.class);
        }
        siteId = sp.getLong(SITE_ID, 0);
        json = sp.getString(ALLOWED_DEVICES_LAST_RESPONSE, null);
        if (!TextUtils.isEmpty(json)) {
            allowedDevicesLastResponse = gson.fromJson(json, AllowedDevicesResponse.class);
        }
        json = sp.getString("solar_field", null);
        if (!TextUtils.isEmpty(json)) {
            solarField = gson.fromJson(json, SolarField.class);
        }
        // The feature-access list is restored here, but setFeatureAccessFlags is not called, so
        // the boolean flags stay false until the next fetch.
        json = sp.getString(LAST_FEATURE_ACCESS_RESPONSE, null);
        if (!TextUtils.isEmpty(json)) {
            lastFeatureAccessResponse = gson.fromJson(json, new TypeToken<List<FeatureAccess>>() {
            }.getType());
        }
        json = sp.getString(LAST_BILLING_SAVINGS_RESPONSE, null);
        if (!TextUtils.isEmpty(json)) {
            lastBillingSavingsResponse = gson.fromJson(json, BillSavingsStatus.class);
        }
    }

    /**
     * Mirrors every cached field into preferences and removes the key for any null field, so the
     * stored snapshot matches memory exactly. Each entry is written with its own synchronous
     * commit.
     */
    private void saveLastData() {
        SharedPreferences sp = CommonInitializer.getInstance().getApplicationContext().getSharedPreferences(SiteDetailsRepo.class.getName() + "_SP", 0);
        Gson gson = new Gson();

        String json;
        if (lastValidResponse != null) {
            json = gson.toJson(lastValidResponse);
            sp.edit().putString(LAST_VALID_RESPONSE, json).commit();
        } else {
            sp.edit().remove(LAST_VALID_RESPONSE).commit();
        }
        if (lastSiteTypeDetails != null) {
            json = gson.toJson(lastSiteTypeDetails);
            sp.edit().putString(LAST_SITE_TYPE_DETAILS_RESPONSE, json).commit();
        } else {
            sp.edit().remove(LAST_SITE_TYPE_DETAILS_RESPONSE).commit();
        }
        // A site id of 0 is treated as no site and its key is removed; loadLastData then reads it
        // back as 0.
        if (siteId != 0) {
            sp.edit().putLong(SITE_ID, siteId).commit();
        } else {
            sp.edit().remove(SITE_ID).commit();
        }
        if (allowedDevicesLastResponse != null) {
            json = gson.toJson(allowedDevicesLastResponse);
            sp.edit().putString(ALLOWED_DEVICES_LAST_RESPONSE, json).commit();
        } else {
            sp.edit().remove(ALLOWED_DEVICES_LAST_RESPONSE).commit();
        }
        if (solarField != null) {
            json = gson.toJson(solarField);
            sp.edit().putString("solar_field", json).commit();
        } else {
            sp.edit().remove("solar_field").commit();
        }
        if (lastFeatureAccessResponse != null) {
            json = gson.toJson(lastFeatureAccessResponse);
            sp.edit().putString(LAST_FEATURE_ACCESS_RESPONSE, json).commit();
        } else {
            sp.edit().remove(LAST_FEATURE_ACCESS_RESPONSE).commit();
        }
        if (lastBillingSavingsResponse != null) {
            json = gson.toJson(lastBillingSavingsResponse);
            sp.edit().putString(LAST_BILLING_SAVINGS_RESPONSE, json).commit();
        } else {
            sp.edit().remove(LAST_BILLING_SAVINGS_RESPONSE).commit();
        }
    }

    /**
     * Matches feature names without regard to case. Names that are not listed are ignored, and a
     * flag already set to true is never cleared here.
     */
    private void setFeatureAccessFlags() {
        if (lastFeatureAccessResponse != null) {
            for (int i = 0; i < lastFeatureAccessResponse.size(); i++) {
                if (lastFeatureAccessResponse.get(i).getFeature().equalsIgnoreCase("bill-saving")) {
                    isBillSavingsFeatureEnabled = true;
                }
                if (lastFeatureAccessResponse.get(i).getFeature().equalsIgnoreCase("utility-rates")) {
                    isUtilityRatesFeatureEnabled = true;
                }
                if (lastFeatureAccessResponse.get(i).getFeature().equalsIgnoreCase("negative-rate-optimization")) {
                    isNegativeRateOptimization = true;
                }
                if (lastFeatureAccessResponse.get(i).getFeature().equalsIgnoreCase("so-alerts")) {
                    isAlertFeatureEnabled = true;
                }
            }
        }
    }

    /**
     * Site_Type is only set for the two class types checked below; other values, such as DEFAULT,
     * are left to setSiteTypeUserProperties.
     */
    private void setMeterUserProperties() {
        FirebaseAnalytics fa = FirebaseAnalytics.getInstance(CommonInitializer.getInstance().getApplicationContext());
        fa.setUserProperty("Has_Meter", isSiteWithMeter() ? "True" : "False");
        if (lastValidResponse != null) {
            String siteType = lastValidResponse.getSiteClassType();
            if (siteType.equals("LOW_COST")) {
                fa.setUserProperty("Site_Type", "Low cost");
            } else if (siteType.equals("UTILITY_SCALE")) {
                fa.setUserProperty("Site_Type", "Utility scale");
            }
        }
    }

    /**
     * Smart_Devices_Num is only forced to "0" when smart devices are not allowed; otherwise its
     * previous value is left as it is.
     */
    private void setSEMUserProperties() {
        FirebaseAnalytics fa = FirebaseAnalytics.getInstance(CommonInitializer.getInstance().getApplicationContext());
        fa.setUserProperty("Has_Storage", isStorageAllowed() ? "True" : "False");
        fa.setUserProperty("Has_Smart_Devices", isSmartDevicesAllowed() ? "True" : "False");
        fa.setUserProperty("Has_EV_Charger", isSelreRoAllowed() ? "True" : "False");
        if (!isSmartDevicesAllowed()) {
            fa.setUserProperty("Smart_Devices_Num", String.valueOf(0));
        }
    }

    /**
     * Unlike the batch tasks, this request has no site-id check, and the listener is required,
     * with no null check. Both kinds of error log Error_Get_Energy_Overview with the message and
     * the site id.
     */
    public void getActiveAlerts(final OnAlertsDataReceivedListener onAlertsDataReceivedListener) {
        ServicesServiceClient.getInstance().getmActiveAlertsServices().getActiveAlerts(siteId)
                .enqueue(new Callback<AlertsActiveResponse>() {
                    @Override
                    public void onResponse(Call<AlertsActiveResponse> call, Response<AlertsActiveResponse> response) {
                        if (response.isSuccessful() && response.body() != null) {
                            onAlertsDataReceivedListener.onReceive(response.body());
                        } else {
                            Bundle params = new Bundle();
                            params.putString("info", response.message() != null ? response.message() : "Unknown error");
                            params.putString("label", siteId + "");
                            FirebaseAnalytics.getInstance(CommonInitializer.getInstance().getApplicationContext()).logEvent("Error_Get_Energy_Overview", params);
                            onAlertsDataReceivedListener.onFailed();
                        }
                    }

                    @Override
                    public void onFailure(Call<AlertsActiveResponse> call, Throwable t) {
                        // Also treats a null call as a real failure, so the error is still logged
                        // and reported.
                        if (call == null || !call.isCanceled()) {
                            Bundle params = new Bundle();
                            params.putString("info", t != null && t.getMessage() != null ? t.getMessage() : "Unknown error");
                            params.putString("label", siteId + "");
                            FirebaseAnalytics.getInstance(CommonInitializer.getInstance().getApplicationContext()).logEvent("Error_Get_Energy_Overview", params);
                            onAlertsDataReceivedListener.onFailed();
                        }
                    }
                });
    }

    /**
     * Read as (response present and flag non-null) ? flag : false, so a missing response or a null
     * Boolean gives false. The next two getters use the same pattern.
     */
    public boolean getBillSavingsHasBillSaving() {
        return lastBillingSavingsResponse != null && lastBillingSavingsResponse.getHasBillSaving() != null ? lastBillingSavingsResponse.getHasBillSaving() : false;
    }

    public boolean getBillSavingsHasUtilityRatePlan() {
        return lastBillingSavingsResponse != null && lastBillingSavingsResponse.getHasUtilityRatePlan() != null ? lastBillingSavingsResponse.getHasUtilityRatePlan() : false;
    }

    public boolean getBillSavingsIsEnabled() {
        return lastBillingSavingsResponse != null && lastBillingSavingsResponse.getIsEnabled() != null ? lastBillingSavingsResponse.getIsEnabled() : false;
    }

    public FieldOverviewResponse getLastSiteDetailsResponse() {
        return lastValidResponse;
    }

    public SiteTypeDetailsResponse getLastSiteTypeDetailsResponse() {
        return lastSiteTypeDetails;
    }

    /**
     * The parameter shadows the siteId field, so the response is stored under the requested site.
     * For site 1234 the key is "Load_type1234" in the "Load_type" file, and getSiteDetails looks
     * for that key before calling here.
     */
    public void getLoadType(final Long siteId) {
        APIHelper.enqueueWithRetry(
                ServicesServiceClient.getInstance().getPowerFlowService().getLoadType(siteId), new Callback<LoadTypeResponse>() {
                    @Override
                    public void onResponse(Call<LoadTypeResponse> call, Response<LoadTypeResponse> response) {
                        if (response.isSuccessful() && response.body() != null) {
                            final String loadType = response.body().getLoadType();
                            CommonInitializer.getInstance().getApplicationContext().getSharedPreferences(LOAD_TYPE, MODE_PRIVATE).edit().putString(LOAD_TYPE + String.valueOf(siteId), loadType).commit();
                        }
                    }

                    @Override
                    public void onFailure(Call<LoadTypeResponse> call, Throwable t) {
                        if (!call.isCanceled()) {
                            t.printStackTrace();
                        }
                    }
                });
    }

    /**
     * Falls back to WIFI when no site-type details are cached or they have no connectivity value.
     */
    public String getSiteConnectivityType() {
        if (lastSiteTypeDetails != null && lastSiteTypeDetails.getConnectivity() != null) {
            return lastSiteTypeDetails.getConnectivity().toString();
        }
        return SiteTypeDetailsResponse.ConnectivityType.WIFI.toString();
    }

    /**
     * Refreshes the current site. Because the id does not change, the cached data is kept during
     * the refresh.
     */
    public void getSiteDetails(final OnDataReceivedListener onDataReceivedListener) {
        getSiteDetails(siteId, onDataReceivedListener);
    }

    public SolarField getSolarField() {
        return solarField;
    }

    /**
     * True only when both the enabled flag and the has-bill-saving flag of the cached status are
     * true.
     */
    public boolean hideBillSavingsRevenue() {
        return getBillSavingsIsEnabled() && getBillSavingsHasBillSaving();
    }

    public boolean isAlertFeatureEnabled() {
        return isAlertFeatureEnabled;
    }

    public boolean isBillSavingsFeatureEnabled() {
        return isBillSavingsFeatureEnabled;
    }

    /**
     * Depends on loadSiteFeatures having filled the list for the current site; it is false after a
     * site change until then.
     */
    public boolean isCellularToWifiFeatureSupported() {
        return siteFeatures != null && siteFeatures.contains(SiteFeature.CELLULAR_TO_WIFI);
    }

    /**
     * Checks for ALLOW_EV_CHARGER; analytics report it as Has_EV_Charger.
     */
    public boolean isSelreRoAllowed() {
        if (allowedDevicesLastResponse != null && allowedDevicesLastResponse.getAllowedDevices() != null) {
            return ArrayUtils.contains(allowedDevicesLastResponse.getAllowedDevices(), ALLOW_EV_CHARGER);
        }
        return false;
    }

    public boolean isNegativeRateOptimization() {
        return isNegativeRateOptimization;
    }

    /**
     * False when no site-type details are cached.
     */
    public boolean isSiteWithMeter() {
        return lastSiteTypeDetails != null && lastSiteTypeDetails.getHasConsumptionAndGrid();
    }

    public boolean isSmartDevicesAllowed() {
        if (allowedDevicesLastResponse != null && allowedDevicesLastResponse.getAllowedDevices() != null) {
            return ArrayUtils.contains(allowedDevicesLastResponse.getAllowedDevices(), ALLOW_LOAD_DEVICE);
        }
        return false;
    }

    /**
     * True if either the load-device value or the EV-charger value is in the allowed list.
     */
    public boolean isSmartHomeAllowed() {
        return isSmartDevicesAllowed() || isSelreRoAllowed();
    }

    public boolean isStorageAllowed() {
        if (allowedDevicesLastResponse != null && allowedDevicesLastResponse.getAllowedDevices() != null) {
            return ArrayUtils.contains(allowedDevicesLastResponse.getAllowedDevices(), ALLOW_STORAGE);
        }
        return false;
    }

    public boolean isUtilityRatesFeatureEnabled() {
        return isUtilityRatesFeatureEnabled;
    }

    /**
     * Replaces the contents of whatever siteFeatures list is current, with no site-id check. An
     * unsuccessful response or a network error logs Error_Get_Site_Features and leaves the list
     * unchanged.
     */
    public void loadSiteFeatures(final Long siteId, final OnSiteFeaturesReceivedListener onSiteFeaturesReceivedListener) {
        ServiceClient.getInstance().getSiteJsonDataService().getSiteFeatures(siteId).enqueue(new Callback<List<SiteFeature>>() {
            @Override
            public void onResponse(Call<List<SiteFeature>> call, Response<List<SiteFeature>> response) {
                if (response.isSuccessful() && response.body() != null) {
                    siteFeatures.clear();
                    siteFeatures.addAll(response.body());
                    if (onSiteFeaturesReceivedListener != null) {
                        onSiteFeaturesReceivedListener.onReceive();
                    }
                } else {
                    Bundle params = new Bundle();
                    params.putString("info", response.message() != null ? response.message() : "Unknown error");
                    FirebaseAnalytics.getInstance(CommonInitializer.getInstance().getApplicationContext()).logEvent("Error_Get_Site_Features", params);
                    if (onSiteFeaturesReceivedListener != null) {
                        onSiteFeaturesReceivedListener.onFailed();
                    }
                }
            }

            @Override
            public void onFailure(Call<List<SiteFeature>> call, Throwable t) {
                Bundle params = new Bundle();
                params.putString("info", t != null && t.getMessage() != null ? t.getMessage() : "Unknown error");
                FirebaseAnalytics.getInstance(CommonInitializer.getInstance().getApplicationContext()).logEvent("Error_Get_Site_Features", params);
                if (onSiteFeaturesReceivedListener != null) {
                    onSiteFeaturesReceivedListener.onFailed();
                }
            }
        });
    }

    /**
     * Also resets Has_Backup_Reserve, which nothing else in this class sets.
     */
    public void resetAllSiteUserProperties() {
        FirebaseAnalytics fa = FirebaseAnalytics.getInstance(CommonInitializer.getInstance().getApplicationContext());
        fa.setUserProperty("Site_Type", "Unknown");
        fa.setUserProperty("Has_Meter", "False");
        fa.setUserProperty("Has_Storage", "False");
        fa.setUserProperty("Has_EV_Charger", "False");
        fa.setUserProperty("Has_Smart_Devices", "False");
        fa.setUserProperty("Smart_Devices_Num", "0");
        fa.setUserProperty("Has_Backup_Reserve", "False");
    }

    /**
     * Clears the cached feature list and all four flags; getFeatureAccess calls it before each
     * request.
     */
    public void resetFeatureAccess() {
        lastFeatureAccessResponse = null;
        isUtilityRatesFeatureEnabled = false;
        isNegativeRateOptimization = false;
        isBillSavingsFeatureEnabled = false;
        isAlertFeatureEnabled = false;
    }

    public void resetNegativeRateOptimization() {
        isNegativeRateOptimization = false;
    }

    public void resetUtilityRatesFeatureEnabled() {
        isUtilityRatesFeatureEnabled = false;
    }

    /**
     * A null load type maps to Residential, and any non-Residential value maps to Commercial.
     * Because of this, the other overload never receives null from here.
     */
    public void setSiteTypeUserProperties(PowerFlowData.LoadType loadType) {
        setSiteTypeUserProperties(loadType != null && loadType != PowerFlowData.LoadType.Residential ? SiteCurrentPowerFlow.LoadType.Commercial
                : SiteCurrentPowerFlow.LoadType.Residential);
    }

    public void setSolarField(SolarField solarField) {
        this.solarField = solarField;
    }

    /**
     * Refreshes the bill-savings status outside a batch, with no site-id check. A failure is
     * ignored. The new value is not persisted until the next saveLastData.
     */
    public void updateBillSavingStatus() {
        ServicesServiceClient.getInstance().getBillSavingsServices().getBillSavingStatus(siteId)
                .enqueue(new Callback<BillSavingsStatus>() {
                    @Override
                    public void onResponse(Call<BillSavingsStatus> call, Response<BillSavingsStatus> response) {
                        if (response.isSuccessful() && response.body() != null) {
                            lastBillingSavingsResponse = response.body();
                        }
                    }

                    @Override
                    public void onFailure(Call<BillSavingsStatus> call, Throwable t) {
                    }
                });
    }

    /**
     * When the site changes, the cached responses are cleared before saving, so saveLastData
     * removes the old site's stored data. A load-type request starts only if none is stored for
     * the new id. When the id is unchanged, the old data stays visible until the new batch
     * replaces it.
     */
    public void getSiteDetails(final long siteId, final OnDataReceivedListener onDataReceivedListener) {
        if (this.siteId != siteId) {
            siteFeatures = new ArrayList<>();
            if (CommonInitializer.getInstance().getApplicationContext().getSharedPreferences(LOAD_TYPE, MODE_PRIVATE).getString(LOAD_TYPE + String.valueOf(siteId), null) == null) {
                getLoadType(siteId);
            }
            lastValidResponse = null;
            lastSiteTypeDetails = null;
            allowedDevicesLastResponse = null;
            lastFeatureAccessResponse = null;
            lastBillingSavingsResponse = null;
            solarField = null;
        }
        this.siteId = siteId;
        // Saving before the fetch records the new site id, so a restart during the refresh
        // restores the right site.
        saveLastData();
        getFeatureAccess(onDataReceivedListener);
    }

    /**
     * Acts only when the field overview is cached and its class type is DEFAULT; the other class
     * types are set in setMeterUserProperties.
     */
    public void setSiteTypeUserProperties(SiteCurrentPowerFlow.LoadType loadType) {
        if (lastValidResponse == null) {
            return;
        }
        if (lastValidResponse.getSiteClassType().equals("DEFAULT")) {
            FirebaseAnalytics fa = FirebaseAnalytics.getInstance(CommonInitializer.getInstance().getApplicationContext());
            if (loadType != null) {
                fa.setUserProperty("Site_Type", loadType.equals(SiteCurrentPowerFlow.LoadType.Residential) ? "Residential" : "Commercial");
            } else {
                fa.setUserProperty("Site_Type", "Unknown");
            }
        }
    }

    /**
     * Per-task outcome in the batch array. Every slot starts as pending, and the batch is reported
     * only once no slot is pending.
     */
    private enum TaskResult {
        passed,
        failed,
        forbidden,
        pending
    }
}

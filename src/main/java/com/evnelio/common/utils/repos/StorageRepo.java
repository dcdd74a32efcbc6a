/*
 * Keeps one process-wide copy of a site's storage response, fetches it from the home automation
 * service and rebuilds maps of batteries and inverters from it. The response and site id are
 * persisted to SharedPreferences as JSON and a long, and getInstance restores them on first use,
 * though the device maps stay empty until a fetch succeeds. Both fetch methods request data for
 * whatever siteId holds, which init sets. A successful fetch replaces the response, saves it, then
 * links batteries to inverters so getInvertersWithBatteries can filter on them.
 */
package com.evnelio.common.utils.repos;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.evnelio.common.CommonInitializer;
import com.evnelio.common.api.APIHelper;
import com.evnelio.common.api.HomeAutomationServiceClient;
import com.evnelio.common.interfaces.Cacheable;
import com.evnelio.common.models.Battery;
import com.evnelio.common.models.Inverter;
import com.evnelio.common.models.Storage;
import com.evnelio.common.utils.AppLogger;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class StorageRepo {

    private static final String LAST_VALID_RESPONSE = "last_valid_response";
    private static final String SITE_ID = "site_id";

    /**
     * Last response accepted from either fetch method, or the one restored from preferences; init
     * sets it to null when the site changes.
     */
    private Storage storedgeResponse;
    private long siteId;
    /**
     * Changed only through Cacheable.Utils.updateCachablesList and by init on a site change; the
     * getters hand out copies of the value list.
     */
    private HashMap<String, Battery> batteriesData = new HashMap<>();
    private HashMap<String, Inverter> invertersData = new HashMap<>();

    private static StorageRepo instance;

    public static synchronized StorageRepo getInstance(){
        if (instance == null){
            instance = new StorageRepo();
            instance.loadLastData();
        }
        return instance;
    }

    /**
     * Returns without touching the maps when there is no response or no device grouping, so
     * earlier device data is kept. Missing lists become empty ones. More than one battery selects
     * per-inverter matching; zero or one selects setSingleBattery.
     */
    private void loadBatteriesAndInverters() {
        if (storedgeResponse == null || storedgeResponse.getDevicesByType() == null) {
            return;
        }
        List<Battery> batteries = storedgeResponse.getDevicesByType().getBatteries() !=null
                ? storedgeResponse.getDevicesByType().getBatteries() : new ArrayList<>();

        List<Inverter> inverters = storedgeResponse.getDevicesByType().getInverters() != null ?
                storedgeResponse.getDevicesByType().getInverters() : new ArrayList<>();

        Cacheable.Utils.updateCachablesList(batteries,batteriesData);
        Cacheable.Utils.updateCachablesList(inverters,invertersData);

        if ((batteries).size() > 1) {
            setMultipleBatteries();
        }
        else {
            setSingleBattery();
        }

    }


    private void loadLastData() {
        // The preferences file is named after this class plus "_SP", and saveLastData uses the
        // same name, so the two must change together.
        SharedPreferences sp = CommonInitializer.getInstance().getApplicationContext().getSharedPreferences(StorageRepo.class.getName().concat("_SP"), Context.MODE_PRIVATE);
        Gson gson = new Gson();

        String lastResponseStr = sp.getString(LAST_VALID_RESPONSE, null);

        if (!TextUtils.isEmpty(lastResponseStr)) {
            storedgeResponse = gson.fromJson(lastResponseStr, Storage.class);
        }
        siteId =sp.getLong(SITE_ID, 0);
    }


    private void saveLastData() {
        SharedPreferences sp =CommonInitializer.getInstance().getApplicationContext().getSharedPreferences(StorageRepo.class.getName().concat("_SP"), Context.MODE_PRIVATE);
        Gson gson = new Gson();
        // A null response removes the saved copy, so a restart does not bring back data from an
        // older fetch or another site.
        if (storedgeResponse != null) {
            String lastResponseStr = gson.toJson(storedgeResponse);
            sp.edit().putString(LAST_VALID_RESPONSE, lastResponseStr).commit();
        } else {
            sp.edit().remove(LAST_VALID_RESPONSE).commit();
        }
        if(siteId != 0){
            sp.edit().putLong(SITE_ID, siteId).commit();
        }
        else{
            sp.edit().remove(SITE_ID).commit();
        }
    }

    /**
     * Each inverter gets a new list of the batteries whose getPortiaSN equals its serial number.
     * The getters copy only the list, so setBatteries changes the Inverter objects held in
     * invertersData. Example: batteries X, X, Y with inverters X and Z give X two batteries and Z
     * an empty list.
     */
    private void setMultipleBatteries() {
        List<Inverter> inverters = getInvertersDevices();
        List<Battery> batteries = getBatteriesDevices();

        for (Inverter inverter: inverters){
            List<Battery> myBatteries = new ArrayList<>();
            for (Battery battery: batteries){
                if (battery.getPortiaSN().equals(inverter.getSerialNumber())){
                    myBatteries.add(battery);
                }
            }
            inverter.setBatteries(myBatteries);
        }

    }

    /**
     * Gives the whole battery list to the last inverter that has connected devices and a non-null
     * communication status. If none qualifies, the list goes to a new Inverter that is not in
     * invertersData. Example: A has no connected devices and B has some and a status, so B gets
     * the battery.
     */
    private void setSingleBattery() {
        Inverter inverterToUse = new Inverter("");

        List<Inverter> inverters = getInvertersDevices();
        List<Battery> batteries = getBatteriesDevices();

        for (Inverter inverter: inverters){
            if (inverter.getConnectedDevices().size() != 0 && inverter.getCommunicationStatus() != null){
                inverterToUse = inverter;
            }
        }

        Battery batteryToUse = new Battery("");
        if (batteries.size() > 0){
            batteryToUse = batteries.get(0);
        }

        inverterToUse.setBatteries(batteries);
    }


    public List<Battery> getBatteriesDevices(){
        return new ArrayList<>(batteriesData.values());
    }


    public List<Inverter> getInvertersDevices(){
        return new ArrayList<>(invertersData.values()) ;
    }

    public List<Inverter> getInvertersWithBatteries(){
        List<Inverter> result = getInvertersDevices();

        int i =0;
        while(i < result.size()){

            if (result.get(i).getBatteries() == null || result.get(i).getBatteries().size() == 0){
                // Removing at i shifts the next element into i, so i is decremented to cancel the
                // increment below. Example: [A(empty), B(2 batteries)] removes A, i goes to -1
                // then 0, and B is checked at index 0.
                result.remove(i);
                i--;
            }
            i++;
        }
        return result;
    }



    public Storage getLastStorageResponse(){
        return storedgeResponse;
    }

    /**
     * On a successful HTTP status, stores the body, persists it and rebuilds the device maps in
     * that order before notifying the listener, which may be null. HTTP errors and transport
     * failures both reach onFailed.
     */
    public void getStorEdge(OnStorageDataReceivedListener onDataReceivedListener){
        APIHelper.enqueueWithRetry(HomeAutomationServiceClient.getInstance().getHomeAutomationService().getStoredgeData(siteId), new Callback<Storage>() {
            @Override
            public void onResponse(Call<Storage> call, Response<Storage> response) {
                if (response.isSuccessful()) {
                    // A successful response with no body sets this to null, so saveLastData
                    // removes the saved copy and loadBatteriesAndInverters does nothing.
                    storedgeResponse = response.body();
                    saveLastData();
                    loadBatteriesAndInverters();
                    if(onDataReceivedListener != null){
                        onDataReceivedListener.onReceive();
                    }
                } else {
                    if(onDataReceivedListener != null){
                        onDataReceivedListener.onFailed();
                    }
                }
            }

            @Override
            public void onFailure(Call<Storage> call, Throwable t) {
                if (t != null && t.getMessage() != null) {
                    AppLogger.logMessage(t.getMessage());
                }
                if(onDataReceivedListener != null){
                    onDataReceivedListener.onFailed();
                }
            }
        });
    }

    /**
     * Same flow as getStorEdge against getStoredgeDataWithoutHF; a success overwrites the same
     * cached response.
     */
    public void getStorEdgeWithoutHF(OnStorageDataReceivedListener onDataReceivedListener){
        APIHelper.enqueueWithRetry(HomeAutomationServiceClient.getInstance().getHomeAutomationService().getStoredgeDataWithoutHF(siteId), new Callback<Storage>() {
            @Override
            public void onResponse(Call<Storage> call, Response<Storage> response) {
                if (response.isSuccessful()) {
                    storedgeResponse = response.body();
                    saveLastData();
                    loadBatteriesAndInverters();
                    if(onDataReceivedListener != null){
                        onDataReceivedListener.onReceive();
                    }
                } else {
                    if(onDataReceivedListener != null){
                        onDataReceivedListener.onFailed();
                    }
                }
            }

            @Override
            public void onFailure(Call<Storage> call, Throwable t) {
                if (t != null && t.getMessage() != null) {
                    AppLogger.logMessage(t.getMessage());
                }
                if(onDataReceivedListener != null){
                    onDataReceivedListener.onFailed();
                }
            }
        });
    }

    /**
     * A different id drops the response and both device maps so the old site's data is not shown;
     * the same id keeps them. The id is persisted at once, and 0 removes it from preferences.
     */
    public void init(long siteId){
        if (this.siteId != siteId){
            storedgeResponse = null;
            batteriesData.clear();
            invertersData.clear();
        }

        this.siteId = siteId;

        saveLastData();
    }

    /**
     * Counts batteries whose status is not "ACTIVE" and returns true only when that is every
     * battery. With no batteries, 0 equals 0, so the result is true. Example: three batteries, one
     * ACTIVE, give 2 against 3, so false.
     */
    public boolean isStorageNotCommunicating(){
        List<Battery>batteries = getBatteriesDevices();
        int counter = 0;
        for(Battery b : batteries){
            if(!b.getCommunicationStatus().equals("ACTIVE")){
                counter++;
            }
        }
        return counter == getBatteriesDevices().size();
    }

    public boolean isWeatherGuardMode(){
        return getLastStorageResponse() != null && getLastStorageResponse().getStorageInfo()!=null && getLastStorageResponse().getStorageInfo().getChargingInitiator()!=null && !getLastStorageResponse().getStorageInfo().getChargingInitiator().equals("MOBILE");

    }

}

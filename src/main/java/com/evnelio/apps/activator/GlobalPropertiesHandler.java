/*
 * Fetches global properties from the server and stores the set-app values in the ACTIVATOR_SHARED
 * preferences. updateGlobalProperties skips the call in view-only mode. Otherwise it enqueues an
 * asynchronous Retrofit request whose callback extracts the apps and set-app sections. A minimum
 * app version is saved only when it is present and valid. The three grace periods and the Wi-Fi
 * size threshold are always written, with defaults for missing values. An incomplete or failed
 * response leaves every stored value untouched.
 */
package com.evnelio.apps.activator;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.evnelio.common.CommonInitializer;
import com.evnelio.common.api.ServiceClient;
import com.evnelio.common.managers.SettingsManager;
import com.evnelio.common.models.GlobalPropertiesApps;
import com.evnelio.common.models.GlobalPropertiesResponse;
import com.evnelio.common.models.GlobalPropertiesSetApp;
import com.evnelio.common.utils.AppLogger;
import com.evnelio.setapp_lib.utils.Utils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class GlobalPropertiesHandler {
    private static GlobalPropertiesHandler instance = null;

    /**
     * The instance holds no state, and updateGlobalProperties is static and does not use it.
     */
    public static synchronized GlobalPropertiesHandler getInstance() {
        if (instance == null) {
            instance = new GlobalPropertiesHandler();
        }

        return instance;
    }

    public static void updateGlobalProperties() {
        if(SettingsManager.getInstance().isViewOnlyMode()) {
            AppLogger.logMessage("Skipping Global properties call in View Only Mode..");
            return;
        }
        Callback<GlobalPropertiesResponse> callback = new Callback<GlobalPropertiesResponse>() {
            @Override
            public void onResponse(@NonNull Call<GlobalPropertiesResponse> call, @NonNull Response<GlobalPropertiesResponse> response) {
                // In Retrofit, body() is null for non-2xx responses, so those end up in the
                // invalid-response branch rather than the not-successful one.
                if (response.body() != null) {
                    if (response.isSuccessful()) {
                        GlobalPropertiesResponse body = response.body();
                        GlobalPropertiesApps apps = body.getApps();
                        if (apps != null) {
                            GlobalPropertiesSetApp setApp = apps.getSetApp();

                            if (setApp != null) {
                                String minAppVersion = setApp.getMinAppVersion();
                                // An empty or malformed version keeps the previously stored
                                // MIN_APP_VERSION. The grace and threshold values below are still
                                // written.
                                if (!TextUtils.isEmpty(minAppVersion) && Utils.isValidVersion(minAppVersion)) {

                                    SharedPreferences prefs = CommonInitializer.getInstance().getApplicationContext().getSharedPreferences("ACTIVATOR_SHARED", Context.MODE_PRIVATE);
                                    SharedPreferences.Editor editor = prefs.edit();
                                    editor.putString("MIN_APP_VERSION", minAppVersion);
                                    editor.apply();

                                    com.google.firebase.firestore.d.x(new StringBuilder("Updating Min App Version to: "), minAppVersion);
                                }

                                // A missing value falls back to a default: 14 for the app grace, 3
                                // for the short grace period and 30 for the grace period. All
                                // three are stored as ints.
                                Integer appGrace = setApp.getAppGrace() != null ? setApp.getAppGrace() : 14;
                                AppLogger.logMessage("App Grace Period updated to: " + appGrace);
                                SharedPreferences prefs = CommonInitializer.getInstance().getApplicationContext().getSharedPreferences("ACTIVATOR_SHARED", Context.MODE_PRIVATE);
                                SharedPreferences.Editor editor = prefs.edit();
                                editor.putInt("MIN_APP_VERSION_GRACE_PERIOD", appGrace);
                                editor.apply();

                                Integer shortGracePeriod = setApp.getShortGracePeriod() != null ? setApp.getShortGracePeriod() : 3;
                                AppLogger.logMessage("Short Grace Period updated to: " + shortGracePeriod);
                                prefs = CommonInitializer.getInstance().getApplicationContext().getSharedPreferences("ACTIVATOR_SHARED", Context.MODE_PRIVATE);
                                editor = prefs.edit();
                                editor.putInt("SHORT_GRACE_PERIOD", shortGracePeriod);
                                editor.apply();

                                Integer gracePeriod = setApp.getGracePeriod() != null ? setApp.getGracePeriod() : 30;
                                AppLogger.logMessage("Grace Period updated to: " + gracePeriod);
                                prefs = CommonInitializer.getInstance().getApplicationContext().getSharedPreferences("ACTIVATOR_SHARED", Context.MODE_PRIVATE);
                                editor = prefs.edit();
                                editor.putInt("GRACE_PERIOD", gracePeriod);
                                editor.apply();

                                // The default is 150 × 1,048,576 = 157,286,400. It is computed as
                                // an int, which fits, then widened to long and stored with
                                // putLong.
                                Long wifiSize = setApp.getWifiSizeThreshold() != null ? setApp.getWifiSizeThreshold() : 150 * 1_048_576;
                                AppLogger.logMessage("Wifi Size Threshold updated to: " + wifiSize);
                                prefs = CommonInitializer.getInstance().getApplicationContext().getSharedPreferences("ACTIVATOR_SHARED", Context.MODE_PRIVATE);
                                editor = prefs.edit();
                                editor.putLong("WIFI_SIZE_THRESHOLD", wifiSize);
                                editor.apply();

                                // Returning here skips the trailing "didn't receive a valid
                                // response" log, which every other path in onResponse reaches.
                                return;
                            }
                        }
                    } else {
                        AppLogger.logMessage("getGlobalProperties Not successful: " + response.code() + " ," + response.message());
                    }
                } else {
                    String msg = "Message: " + response.message() + ", Code: " + response.code();
                    AppLogger.logMessage("getGlobalProperties Invalid Response From Server. " + msg);
                }

                AppLogger.logMessage("getGlobalProperties didn't receive a valid response");
            }

            @Override
            public void onFailure(Call<GlobalPropertiesResponse> call, Throwable throwable) {
                // Failures from a cancelled call are not reported.
                if(!call.isCanceled()) {
                    com.google.firebase.firestore.d.y(throwable, new StringBuilder("getGlobalProperties onFailure: "));
                }
            }
        };
        
        // enqueue is asynchronous, so this method returns before any preference is written.
        Call<GlobalPropertiesResponse> call = ServiceClient.getInstance().getSiteJsonDataService().getGlobalProperties();
        call.enqueue(callback);
    }
}

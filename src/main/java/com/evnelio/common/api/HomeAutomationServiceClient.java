/*
 * Adds the main home automation service on top of the base client's endpoints. Its
 * initServiceEndpoints runs the parent setup first, because the service is created from the
 * mRetrofitJson the parent builds; calling it again therefore recreates every service, not just
 * this one.
 */
package com.evnelio.common.api;

import android.content.Context;
import android.content.SharedPreferences;

import com.evnelio.common.CommonInitializer;
import com.evnelio.common.registration.LoginActivityHO;
import com.evnelio.common.ui.activities.LoginActivity;

public class HomeAutomationServiceClient extends HomeAutomationBaseServiceClient {

    private static HomeAutomationServiceClient instance = null;

    private HomeAutomationAPI.HomeAutomationService mHomeAutomationService;

    public static HomeAutomationServiceClient getInstance() {
        if (instance == null) {
            instance = new HomeAutomationServiceClient();
        }
        return instance;
    }

    public HomeAutomationAPI.HomeAutomationService getHomeAutomationService() {
        if (mHomeAutomationService == null) {
            initServiceEndpoints();
        }
        return mHomeAutomationService;
    }

    @Override
    public void initServiceEndpoints() {
        super.initServiceEndpoints();

        Class clzz = CommonInitializer.getInstance().getAppName().equalsIgnoreCase("myEvneLioApplication") ? LoginActivityHO.class : LoginActivity.class;
        SharedPreferences prefs = CommonInitializer.getInstance().getApplicationContext().getSharedPreferences(clzz.getName(), Context.MODE_PRIVATE);
        // Re-reads the same preference key and default as the parent, so mSelectedEnvUrl ends up
        // with the value already used to build mRetrofitJson.
        mSelectedEnvUrl = prefs.getString(LoginActivity.HA_SERVER_URL, "https://ha.monitoring.example/api/homeautomation/");

        mHomeAutomationService = mRetrofitJson.create(HomeAutomationAPI.HomeAutomationService.class);
    }
}

/*
 * Builds and caches the Retrofit services for FCM, notification settings and weather guard against
 * a home automation server URL that saved preferences can override. A single shared instance is
 * created on first request; each getter rebuilds all endpoints when its own service is still null,
 * so the first getter call pays for the whole setup. initServiceEndpoints lets the parent prepare
 * first, then reads the URL, configures Gson and creates the Retrofit instance that the three
 * services, and subclasses, share.
 */
package com.evnelio.common.api;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.evnelio.common.CommonInitializer;
import com.evnelio.common.registration.LoginActivityHO;
import com.evnelio.common.ui.activities.LoginActivity;
import com.evnelio.common.utils.DateDeserializer;

import java.util.GregorianCalendar;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class HomeAutomationBaseServiceClient extends ServiceClient {

    /**
     * Lazily created by getInstance; HomeAutomationServiceClient keeps its own separate field, so
     * the two getInstance methods return different objects.
     */
    private static HomeAutomationBaseServiceClient instance;

    private HomeAutomationBaseAPI.FCMService mFCMService;
    private HomeAutomationBaseAPI.NotificationsSettings mNotificationsSettings;
    private HomeAutomationBaseAPI.WeatherGuardService mWeatherGuardService;

    public static HomeAutomationBaseServiceClient getInstance() {
        if (instance == null) {
            instance = new HomeAutomationBaseServiceClient();
        }
        return instance;
    }

    public HomeAutomationBaseAPI.FCMService getHomeAutomationFCMService() {
        if (mFCMService == null) {
            initServiceEndpoints();
        }
        return mFCMService;
    }

    public HomeAutomationBaseAPI.NotificationsSettings getHomeAutomationNotificationsSettings() {
        if (mNotificationsSettings == null) {
            initServiceEndpoints();
        }
        return mNotificationsSettings;
    }

    public HomeAutomationBaseAPI.WeatherGuardService getWeatherGuardServiceService() {
        if (mWeatherGuardService == null) {
            initServiceEndpoints();
        }
        return mWeatherGuardService;
    }

    @Override
    public void initServiceEndpoints() {
        super.initServiceEndpoints();

        // The server URL stored in the login screen's preferences overrides the default one
        String serverUrl = "https://ha.monitoring.example/api/homeautomation/";
        // Which preferences file holds the URL depends on the app: a name match selects
        // LoginActivityHO's file, otherwise LoginActivity's; the key is the same in both.
        Class clzz = CommonInitializer.getInstance().getAppName().equalsIgnoreCase("myEvneLioApplication") ? LoginActivityHO.class : LoginActivity.class;
        SharedPreferences prefs = CommonInitializer.getInstance().getApplicationContext().getSharedPreferences(clzz.getName(), Context.MODE_PRIVATE);
        mSelectedEnvUrl = prefs.getString(LoginActivity.HA_SERVER_URL, serverUrl);

        GsonBuilder gsonBuilder = new GsonBuilder();
        // Only fields marked @Expose take part in conversion. Both adapters target
        // GregorianCalendar; Gson checks later registrations first, so JsonMillisecDeserializer
        // handles those fields.
        Gson gson = gsonBuilder
                .setLenient()
                .registerTypeAdapter(GregorianCalendar.class, new DateDeserializer())
                .registerTypeAdapter(GregorianCalendar.class, new JsonMillisecDeserializer())
                .excludeFieldsWithoutExposeAnnotation()
                .create();

        // Retrofit rejects a base URL whose path does not end in a slash, so a stored override
        // must keep the trailing slash the default has.
        mRetrofitJson = new Retrofit.Builder()
                .baseUrl(mSelectedEnvUrl)
                .client(mOkHttpClient)
                .addConverterFactory(GsonConverterFactory.create(gson))
                .build();

        mFCMService = mRetrofitJson.create(HomeAutomationBaseAPI.FCMService.class);
        mNotificationsSettings = mRetrofitJson.create(HomeAutomationBaseAPI.NotificationsSettings.class);
        mWeatherGuardService = mRetrofitJson.create(HomeAutomationBaseAPI.WeatherGuardService.class);

    }
}

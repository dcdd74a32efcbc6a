/*
 * Singleton client for the monitoring server built on ServiceClientBase. It takes its start
 * environment from the login screen's preferences and creates the six API services from the
 * inherited JSON Retrofit instance. Each lifecycle step is handed to the host's
 * ServiceClientInterface right after the base class runs it. Service getters create the endpoints
 * lazily, so the first getter call after construction builds all of them.
 */
package com.evnelio.common.api;

import android.content.Context;

import com.evnelio.common.CommonInitializer;
import com.evnelio.common.LoginHandler;

/**
 * The client of the monitoring server: sign-in, user, localization and site services on the
 * selected environment. The host application's own client, when set, follows its environment.
 */
public class ServiceClient extends ServiceClientBase {

    /**
     * Default environment, used when no context exists yet or no environment was saved. It ends
     * with a slash, which Retrofit needs to resolve the relative paths in API.
     */
    public static final String BASE_URL = "https://monitoring.vendor.example/vendor-apigw/api/";
    /**
     * The preferences that the login screen keeps the chosen environment in.
     */
    private static final String LOGIN_PREFERENCES = "com.evnelio.common.ui.activities.LoginActivity";

    private static ServiceClient instance;

    /**
     * Stored by updateEnvironments for other code to read; nothing in this class uses it.
     */
    public String homeAutomationUrl;
    /**
     * The host application's extra client; null when none is set, and then every forwarding step
     * is skipped.
     */
    private ServiceClientInterface mLocalApisListener;

    private API.AuthService mAuthService;
    private API.UserOperationsService mUserOperationsService;
    private API.LocalizationService mLocalizationService;
    private API.ExternalLocalizationService mExternalLocalizationService;
    private API.SiteJsonDataService mSiteJsonDataService;
    private API.SiteDataService mSiteDataService;

    /**
     * Starts on the environment that the login screen stored last, so requests made before it
     * opens go to the same server.
     */
    protected ServiceClient() {
        Context context = CommonInitializer.getInstance().getApplicationContext();
        // The preference key is LoginHandler's serverURL name (by default "server_url"), so a
        // changed key reads a different entry.
        mSelectedEnvUrl = context == null ? BASE_URL : context.getSharedPreferences(LOGIN_PREFERENCES, Context.MODE_PRIVATE)
                .getString(LoginHandler.getInstance().getServerURL(), BASE_URL);
    }

    public static synchronized ServiceClient getInstance() {
        if (instance == null) {
            instance = new ServiceClient();
        }
        return instance;
    }

    /**
     * 2xx only: 204 counts as success, while a 304 from the ETag translation call does not and
     * must be checked separately.
     */
    public static boolean IsSuccessfulHttpResponseCode(int code) {
        return code >= 200 && code < 300;
    }

    public void setLocalApisListener(ServiceClientInterface localApisListener) {
        mLocalApisListener = localApisListener;
    }

    public void updateEnvironments(String serverUrl, String homeAutomationUrl) {
        this.homeAutomationUrl = homeAutomationUrl;
        updateEnvironment(serverUrl);
    }

    @Override
    public void updateEnvironment(String serverUrl) {
        // Base class first, then the host listener, so the host's client switches after this one;
        // the other overrides keep the same order.
        super.updateEnvironment(serverUrl);
        if (mLocalApisListener != null) {
            mLocalApisListener.updateEnvironment(serverUrl);
        }
    }

    @Override
    public void initRestAdapter(String envUrl) {
        super.initRestAdapter(envUrl);
        if (mLocalApisListener != null) {
            mLocalApisListener.initRestAdapter(envUrl);
        }
    }

    @Override
    public void initServiceEndpoints() {
        super.initServiceEndpoints();
        // Each proxy is bound to mRetrofitJson's base URL at creation, and every run of this
        // method replaces all six fields.
        mAuthService = mRetrofitJson.create(API.AuthService.class);
        mUserOperationsService = mRetrofitJson.create(API.UserOperationsService.class);
        mLocalizationService = mRetrofitJson.create(API.LocalizationService.class);
        mExternalLocalizationService = mRetrofitJson.create(API.ExternalLocalizationService.class);
        mSiteJsonDataService = mRetrofitJson.create(API.SiteJsonDataService.class);
        mSiteDataService = mRetrofitJson.create(API.SiteDataService.class);
        if (mLocalApisListener != null) {
            mLocalApisListener.initServiceEndpoints();
        }
    }

    @Override
    public void stopAllRequests() {
        super.stopAllRequests();
        if (mLocalApisListener != null) {
            mLocalApisListener.stopAllRequests();
        }
    }

    public API.AuthService getAuthService() {
        // Any one null service makes this rebuild all six and notify the listener again, not just
        // the missing one.
        if (mAuthService == null) {
            initServiceEndpoints();
        }
        return mAuthService;
    }

    public API.UserOperationsService getUserOperationsService() {
        if (mUserOperationsService == null) {
            initServiceEndpoints();
        }
        return mUserOperationsService;
    }

    public API.LocalizationService getLocalizationService() {
        if (mLocalizationService == null) {
            initServiceEndpoints();
        }
        return mLocalizationService;
    }

    public API.ExternalLocalizationService getExternalLocalizationService() {
        if (mExternalLocalizationService == null) {
            initServiceEndpoints();
        }
        return mExternalLocalizationService;
    }

    public API.SiteJsonDataService getSiteJsonDataService() {
        if (mSiteJsonDataService == null) {
            initServiceEndpoints();
        }
        return mSiteJsonDataService;
    }

    public API.SiteDataService getSiteDataService() {
        if (mSiteDataService == null) {
            initServiceEndpoints();
        }
        return mSiteDataService;
    }
}

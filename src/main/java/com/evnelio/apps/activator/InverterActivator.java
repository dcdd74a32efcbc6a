/*
 * Sets up the process-wide application object: it captures the device locale before creation,
 * configures shared singletons in onCreate, tracks whether any activity is visible, and routes
 * login and logout to screens. attachBaseContext runs first and stores the locale, and
 * SetCommonFields later passes it on. onCreate publishes the singleton, fills the common fields,
 * wires the login listener, reloads the saved locale and then registers for process lifecycle
 * events. The ServiceClientInterface methods all forward to SetAppServiceClient. The login
 * listener is held in a field and handed to LoginHandler during onCreate.
 */
package com.evnelio.apps.activator;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.ProcessLifecycleOwner;
import androidx.multidex.MultiDex;

import com.google.android.gms.tasks.OnSuccessListener;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.messaging.FirebaseMessaging;
import com.evnelio.apps.activator.Activity.LocaleListActivity;
import com.evnelio.apps.activator.Activity.StartActivity;
import com.evnelio.apps.activator.Activity.WelcomeActivity;
import com.evnelio.common.CommonInitializer;
import com.evnelio.common.LoginHandler;
import com.evnelio.common.OnLoginListener;
import com.evnelio.common.OnSetCommonFields;
import com.evnelio.common.api.API;
import com.evnelio.common.api.ServiceClient;
import com.evnelio.common.api.ServiceClientInterface;
import com.evnelio.common.managers.CookieStoreManager;
import com.evnelio.common.managers.DynamicPropertiesManager;
import com.evnelio.common.managers.LocalizationManager;
import com.evnelio.common.managers.SettingsManager;
import com.evnelio.common.utils.AppLogger;
import com.evnelio.setapp_lib.SetAppAPI;
import com.evnelio.setapp_lib.SetAppLibManager;
import com.evnelio.setapp_lib.SetAppServiceClient;
import com.evnelio.setapp_lib.Modules.HomeGatewayManager;
import com.evnelio.setapp_lib.utils.NetworkBindingManager;
import com.evnelio.setapp_lib.utils.Utils;

import java.util.ArrayList;
import java.util.Locale;

public class InverterActivator extends Application implements OnSetCommonFields, ServiceClientInterface, DefaultLifecycleObserver {

    /**
     * Null until onCreate runs, so getInstance called before then returns null.
     */
    static private InverterActivator instance = null;
    /**
     * Read from the JVM default in attachBaseContext, before onCreate and before the saved locale
     * is reloaded at startup, so it holds the locale the process started with.
     */
    private String deviceLocale;
    /**
     * Written only by the process lifecycle callbacks below, so it stays false until the first
     * onStart.
     */
    private boolean appInForeground = false;

    public static InverterActivator getInstance() {
        return instance;
    }

    /**
     * Runs from onCreate after instance is set; the application context set on the first line must
     * be in place before onCreate later reads it back to reload the locale.
     */
    @Override
    public void SetCommonFields() {
        CommonInitializer.getInstance().setApplicationContext(this);
        CommonInitializer.getInstance().setAppName("SetApp");
        CommonInitializer.getInstance().setDeviceLocale(deviceLocale);
        CommonInitializer.getInstance().setServiceName("SetApp");
        CommonInitializer.getInstance().setSupportEmail("support@vendor.example");
        // The supported-locale list is copied into a String array, so later changes to the list do
        // not reach CommonInitializer.
        CommonInitializer.getInstance().setSupportedLocales(LocaleListActivity.SUPPORTED_LOCALE_CODES.toArray(new String[0]));

        ArrayList<Class> apisClasses = new ArrayList<>();
        apisClasses.add(API.class);
        apisClasses.add(SetAppAPI.class);
        // Both API classes are registered together in one list, the common one and the library
        // one.
        CommonInitializer.getInstance().setAPIClasses(apisClasses);

        ServiceClient.getInstance().setTimeOutRatio(30);
        SetAppServiceClient.getInstance().setTimeOutRatio(30);
        // Registers this object, whose ServiceClientInterface methods forward to
        // SetAppServiceClient, as ServiceClient's local APIs listener.
        ServiceClient.getInstance().setLocalApisListener(this);
    }

    @Override
    protected void attachBaseContext(Context base) {
        // The default locale is read here, before the base context is attached, and
        // SetCommonFields uses it later.
        deviceLocale = Locale.getDefault().toString();
        super.attachBaseContext(base);
        // MultiDex.install needs an attached base context, so it has to come after
        // super.attachBaseContext.
        MultiDex.install(this);
    }

    /**
     * This method and the other ServiceClientInterface overrides only delegate to the
     * SetAppServiceClient singleton.
     */
    @Override
    public void initRestAdapter(String url) {
        SetAppServiceClient.getInstance().initRestAdapter(url);
    }

    @Override
    public void initServiceEndpoints() {
        SetAppServiceClient.getInstance().initServiceEndpoints();
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // The manifest's FirebaseInitProvider does this first where the system starts providers; then it is a no-op.
        com.google.firebase.FirebaseApp.initializeApp(this);

        // Set before SetCommonFields so anything reached from there can already use getInstance.
        instance = this;
        SetCommonFields();

        LoginHandler loginHandler = LoginHandler.getInstance();
        loginHandler.isOnlyPortrait = true;
        loginHandler.setServerURL("server_url");
        loginHandler.setLoginListener(loginListener);

        AppLogger.Init(true, 20);

       FirebaseDatabase.getInstance().d();

      //Reload the saved locale
        try {
            // Uses the application context stored by SetCommonFields, so this must follow that
            // call.
            LocalizationManager.getInstance().reloadCurrentLocaleFromSP(CommonInitializer.getInstance().getApplicationContext());
        } catch (Exception e) {
            // A failed reload is recorded to Crashlytics and startup continues without the saved
            // locale.
            FirebaseCrashlytics.getInstance().recordException(e);
        }

        //release any network binding that may still be held
        NetworkBindingManager.getInstance().releaseBinding();

        // Observing ProcessLifecycleOwner makes onStart and onStop track the whole app, not one
        // activity; onStop arrives with a short delay after the last activity stops.
        ProcessLifecycleOwner.get().getLifecycle().addObserver(this);
    }

    @Override
    public void onStart(@NonNull LifecycleOwner owner) {
        appInForeground = true;
    }

    @Override
    public void onStop(@NonNull LifecycleOwner owner) {
        appInForeground = false;
    }

    /**
     * Reports the flag the process lifecycle callbacks maintain, so it is false before the first
     * onStart.
     */
    public boolean isAppInForeground() {
        return appInForeground;
    }

    /**
     * Ends the session and goes back to the start screen.
     */
    public void logout() {
        SetAppLibManager.getInstance().onLogout();
        CookieStoreManager.getInstance().deleteAllCookies(this);
        Intent intent = new Intent(this, StartActivity.class);
        // The intent starts from the application context, which requires NEW_TASK; CLEAR_TASK
        // removes every existing activity, so StartActivity becomes the only screen.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
    }

    public void exportHomeGatewayInfo() {
        // The gateway state goes only to the app log as JSON and is not written to a separate
        // file.
        AppLogger.logMessage("Home gateway info: " + HomeGatewayManager.getInstance().toJson());
    }

    @Override
    public void stopAllRequests(){
        SetAppServiceClient.getInstance().stopAllRequests();
    }

    @Override
    public void updateEnvironment(String environment) {
        SetAppServiceClient.getInstance().updateEnvironment(environment);
    }

    /**
     * Handed to LoginHandler in onCreate, which then calls these methods on the outcome of
     * sign-in.
     */
    private final OnLoginListener loginListener = new OnLoginListener() {
        @Override
        public void onLoginNotSignIn(Activity activity) {
            Utils.disconnectWifiInBackground();
        }

        @Override
        public void onLoginSucceeded(final Activity activity) {
            //send data to Firebase Analytics
            FirebaseAnalytics.getInstance(getApplicationContext()).logEvent("Login", new Bundle());
            //Sync Firebase Remote Config parameters
            FireBaseRemoteConfigHelper.getInstance().syncParams();
            //Open Welcome screen
            Intent intent = new Intent(activity, WelcomeActivity.class);
            // startActivity here is the Application's method and not the activity's, so NEW_TASK
            // is needed even though the intent was built from the activity.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);

            // In view-only mode the app skips fetching and storing the messaging token.
            if (!SettingsManager.getInstance().isViewOnlyMode()) {
                FirebaseMessaging.getInstance().getToken().addOnSuccessListener(new OnSuccessListener<String>() {
                    @Override
                    public void onSuccess(String instanceIdResult) {
                        final String newToken = instanceIdResult;
                        try {
                            // The token is stored with this Application as context; any exception
                            // is logged and not rethrown, so login continues.
                            DynamicPropertiesManager.getInstance().addToken(InverterActivator.this, newToken);
                        } catch (Exception e) {
                            Log.e("InverterActivator", "failed to get token - " + e.getMessage());
                        }
                    }
                });
            }
            // Runs right after the welcome screen is launched and before the asynchronous token
            // callback, so the login activity closes whether or not a token arrives.
            activity.finish();
        }

        @Override
        public void onLogout(boolean logoutToEvneLio) {       // nothing to do on logout
        }

    };
}

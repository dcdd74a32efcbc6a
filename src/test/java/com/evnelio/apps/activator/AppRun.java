/*
 * Holds the setup that the app's Robolectric runs share: one backend server per JVM, the app's
 * preferences, REST clients and HTTP proxy pointed at it, and helpers that drive the paused main
 * looper. prepare must run before any screen is built, because it also creates the manifest's
 * content providers and clears cookies, view-only mode and ActivatorManager state. waitFor is the
 * one waiting loop. nextStarted and next build on it to pick up the next activity started by an
 * activity or by the application, and next sets that activity up as the system would.
 */
package com.evnelio.apps.activator;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import android.location.LocationManager;
import android.os.Looper;

import androidx.core.content.FileProvider;

import com.evnelio.common.api.ServiceClient;
import com.evnelio.common.api.ServicesServiceClient;
import com.evnelio.common.managers.CookieStoreManager;
import com.evnelio.common.managers.SettingsManager;
import com.evnelio.setapp_lib.QRManager;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.BooleanSupplier;

import standin.backend.BackendServer;

/**
 * What the app's runs share: the backend stand-in, the app's settings pointed at it as a device
 * would have them, and waiting for its answers while the main looper runs.
 */
public final class AppRun {
    /**
     * Static, so one server serves every test class in the JVM; it is started once and never
     * stopped here.
     */
    private static BackendServer backend;

    private AppRun() {
    }

    /**
     * Starts the backend once and points the app at it.
     */
    public static void prepare() throws Exception {
        // Only the first call starts the server. Later calls reuse it but still re-point the app,
        // because each Robolectric test gets a fresh application.
        if (backend == null) {
            backend = new BackendServer();
            backend.start();
        }
        pointAppAt(backend);
    }

    /**
     * What the system and the device's settings give the app: the manifest's providers, the
     * saved and the live environment on this backend, the phone's HTTP proxy on it, and no state
     * left from an earlier run.
     */
    public static void pointAppAt(BackendServer backend) throws Exception {
        // This must run before ServiceClient builds its REST adapter below, so the device platform
        // is already in place when Retrofit is used.
        answerOnTheMainThread();
        Context context = RuntimeEnvironment.getApplication();
        startProviders(context);
        // The live environment, the saved one and the REST adapter all use base URL + API_PATH;
        // the services client uses base URL + "services/".
        String url = backend.baseUrl() + BackendServer.API_PATH;
        // commit() rather than apply() writes the value to disk before the login screen can read
        // it.
        context.getSharedPreferences("com.evnelio.common.ui.activities.LoginActivity", Context.MODE_PRIVATE)
                .edit().putString("server_url", url).commit();
        ServiceClient.getInstance().updateEnvironments(url, url);
        ServiceClient.getInstance().initRestAdapter(url);
        ServiceClient.getInstance().initServiceEndpoints();
        ServicesServiceClient.getInstance().updateEnvironment(backend.baseUrl() + "services/");
        ServicesServiceClient.getInstance().initServiceEndpoints();
        // The phone's HTTP proxy: the content hosts that the app names (the web app's and the shared
        // module's texts) are reached on this backend; loopback (the inverter) stays direct.
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(backend.port()));
        // These three calls clear what an earlier test may have left behind: the session cookies,
        // view-only mode and the activator manager's state.
        CookieStoreManager.getInstance().deleteAllCookies(context);
        SettingsManager.getInstance().setViewOnlyMode(false);
        ActivatorManager.getInstance().reset();
    }

    /**
     * What a phone that the app was used on before gives it: each permission that its manifest
     * asks for granted, and location on.
     */
    public static void grantDevicePermissions() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // Grants exactly the permissions that the package info lists as requested by the manifest.
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(context.getPackageManager()
                .getPackageInfo(context.getPackageName(), PackageManager.GET_PERMISSIONS).requestedPermissions);
        Shadows.shadowOf((LocationManager) context.getSystemService(Context.LOCATION_SERVICE)).setLocationEnabled(true);
    }

    /**
     * On a device Retrofit hands its answers to the main looper; it tells a device by java.vm.name
     * once, when its platform class starts. That class is started here as on a device, and the
     * JVM's name is put back at once for OkHttp, which reads it for its own platform.
     */
    private static void answerOnTheMainThread() throws ClassNotFoundException {
        // The JVM's own name is saved so the finally block restores it even if loading the class
        // fails.
        String vmName = System.getProperty("java.vm.name");
        System.setProperty("java.vm.name", "Dalvik");
        try {
            // Passing true runs the class's static initialisation now, while java.vm.name still
            // reads "Dalvik".
            Class.forName("retrofit2.Platform", true, AppRun.class.getClassLoader());
        } finally {
            System.setProperty("java.vm.name", vmName);
        }
    }

    /**
     * Creates the manifest's content providers, highest init order first, as the system does when
     * the process starts (Robolectric creates none).
     */
    @SuppressWarnings("unchecked")
    private static void startProviders(Context context) throws Exception {
        // GET_META_DATA is requested so that providers reading their manifest meta-data find it.
        List<ProviderInfo> providers = new ArrayList<>(Arrays.asList(context.getPackageManager()
                .getPackageInfo(context.getPackageName(), PackageManager.GET_PROVIDERS | PackageManager.GET_META_DATA).providers));
        // Subtracting a from b sorts in descending order, so a provider with initOrder 10 is
        // created before one with 0.
        providers.sort((a, b) -> b.initOrder - a.initOrder);
        for (ProviderInfo provider : providers) {
            // FileProvider keeps its paths in a static cache, which would outlive this run's data dir.
            if (!provider.name.equals(FileProvider.class.getName())) {
                // The manifest's ProviderInfo is passed in, so the authority and meta-data match
                // what the system would give.
                Robolectric.buildContentProvider((Class<ContentProvider>) Class.forName(provider.name)).create(provider);
            }
        }
    }

    /**
     * The device's details as the manual-entry screen hands them to QRManager.
     */
    public static void enterCredentials(String serial, String account, String partNumber) {
        // The account gets a "SEDG-" prefix and the password is fixed. Every callback is empty, so
        // the result of the validation is not reported to the caller.
        QRManager.getInstance().validateCredentials(QRManager.QRMode.SETAPP, serial, "SEDG-" + account, "Abcd1234", partNumber,
                null, new QRManager.CredentialsEnteredValidation() {
                    public void onValid() { }
                    public void onInvalidPassword() { }
                    public void onInvalidSerial() { }
                    public void onInvalidActivation() { }
                    public void onInvalidPartNumber() { }
                    public void onPartNumberNotSupported() { }
                });
    }

    /**
     * Runs the main looper until the condition holds (the backend answers on other threads), for up
     * to 20 s, as a loaded machine can be slow.
     */
    public static boolean waitFor(BooleanSupplier condition) throws InterruptedException {
        // 800 rounds with a 25 ms sleep allow about 20 s. The looper is idled before each check,
        // so work that background threads posted to it has run by the time the condition is read.
        for (int i = 0; i < 800; i++) {
            Shadows.shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return true;
            }
            Thread.sleep(25);
        }
        return false;
    }

    /**
     * Waits for the next activity that the given one starts and starts it, as the system would.
     */
    public static Activity next(Activity activity, Class<? extends Activity> expected) throws InterruptedException {
        Intent next = nextStarted(activity);
        // A missing Intent, or one for another class, fails with the Intent in the message.
        if (next == null || !next.getComponent().getClassName().equals(expected.getName())) {
            throw new AssertionError("expected " + expected.getSimpleName() + " to start, got " + next);
        }
        // The looper is idled after setup so that work the new screen posts runs before the screen
        // is returned.
        Activity started = Robolectric.buildActivity(expected, next).setup().get();
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        return started;
    }

    /**
     * The next activity that the given one (or the application) starts, waiting for it a while.
     */
    public static Intent nextStarted(Activity activity) throws InterruptedException {
        // A one-element array lets the lambda keep the Intent it found.
        Intent[] next = new Intent[1];
        // waitFor's result is ignored, so a timeout simply returns null.
        waitFor(() -> (next[0] = nextIntent(activity)) != null);
        return next[0];
    }

    private static Intent nextIntent(Activity activity) {
        // The activity's own starts are checked first, then those made through the application
        // context.
        Intent intent = Shadows.shadowOf(activity).getNextStartedActivity();
        if (intent == null) {
            intent = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        }
        return intent;
    }
}

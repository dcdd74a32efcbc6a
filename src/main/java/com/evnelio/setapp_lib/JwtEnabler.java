/*
 * Decides whether to turn on JWT for the connected device and, when allowed, requests it from the
 * service with retries. checkAndEnable calls onComplete at once if an earlier run reached a
 * result, if the Portia version is unknown or below 4.15, or if the stored conditions do not cover
 * the part number. Otherwise it starts attempt 1 of 3. EnableJwtCallback, RetryRunnable and
 * PublicKeyUpdateCallback feed results back through the static helpers here, which retry after 700
 * ms, recover once from a 400 by updating the public key, or finish.
 */
package com.evnelio.setapp_lib;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.gson.Gson;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.evnelio.common.CommonInitializer;
import com.evnelio.common.utils.AppLogger;
import com.evnelio.setapp_lib.Modules.DeviceIdentitySetApp;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import okhttp3.ResponseBody;

import retrofit2.Call;

public class JwtEnabler {

    public static class JwtEnablerJson {
        /**
         * Read from the JWT_ENABLER_CONDITIONS preference; when true, every part number qualifies
         * and the list is not consulted.
         */
        @Expose
        @SerializedName("isJwtEnabledForAll")
        public boolean enabledForAll = false;

        /**
         * Compared case-insensitively with the QR part number, and used only when enabledForAll is
         * false.
         */
        @Expose
        @SerializedName("enabledPnList")
        public List<String> enabledPartNumbers = new ArrayList<>();
    }

    public interface JwtEnablerCallback {
        void onComplete();
    }

    /**
     * Reset by each checkAndEnable run, which allows one public key recovery per run.
     */
    private boolean recoveryAttempted = false;

    /**
     * Set by notifyResult on success and on failure, so after any finished run checkAndEnable
     * skips without sending a new request.
     */
    private boolean enabled = false;
    /**
     * Latest request; a new attempt cancels it first, and EnableJwtCallback ignores the failure of
     * a canceled call.
     */
    private Call<ResponseBody> call;

    static void markRecoveryAttempted(JwtEnabler enabler) {
        enabler.recoveryAttempted = true;
    }

    static void finish(JwtEnabler enabler, JwtEnablerCallback callback, boolean isSuccess) {
        enabler.notifyResult(callback, isSuccess);
    }

    // Gives up once the attempt limit is reached, otherwise retries after a short delay
    static void retryWithDelay(int attempt, int maxAttempts, JwtEnablerCallback callback, JwtEnabler enabler) {
        // With maxAttempts 3, attempts 1 and 2 schedule a retry and attempt 3 gives up; the
        // post-recovery attempt 4 also gives up.
        if (attempt >= maxAttempts) {
            AppLogger.logError("JwtEnabler: failure, giving up");
            com.google.firebase.firestore.d.u("JwtEnabler: failure, giving up", FirebaseCrashlytics.getInstance());
            enabler.notifyResult(callback, false);
        } else {
            // A new single-thread scheduler is used for each retry; shutdown still lets the
            // already scheduled task run after 700 ms, and then the thread ends.
            ScheduledExecutorService service = Executors.newSingleThreadScheduledExecutor();
            service.schedule(new RetryRunnable(attempt, maxAttempts, callback, enabler), 700L, TimeUnit.MILLISECONDS);
            service.shutdown();
        }
    }

    static void callEnableJwt(int attempt, int maxAttempts, JwtEnablerCallback callback, JwtEnabler enabler) {
        enabler.enableJwt(attempt, maxAttempts, callback);
    }

    // Tries once to recover from a 400 response by updating the public key
    static void recoverPublicKey(int maxAttempts, JwtEnablerCallback callback, JwtEnabler enabler) {
        // The flag is set only after a successful key update, so a second 400 in the same run ends
        // in failure.
        if (enabler.recoveryAttempted) {
            AppLogger.logError("JwtEnabler: failure, already tried recovering from 400 unsuccessfully");
            com.google.firebase.firestore.d.u("JwtEnabler: failure, already tried recovering from 400 unsuccessfully",
                    FirebaseCrashlytics.getInstance());
            enabler.notifyResult(callback, false);
        } else {
            AuthTokenManager.getInstance().updatePublicKey(new PublicKeyUpdateCallback(maxAttempts, callback, enabler));
        }
    }

    private void notifyResult(JwtEnablerCallback callback, boolean isSuccess) {
        com.google.firebase.firestore.d.p(com.google.firebase.firestore.d.f(),
                isSuccess ? "Jwt_Enable_Succeeded" : "Jwt_Enable_Failed");

        // Marks that a run reached a result, not that JWT was switched on.
        enabled = true;
        if (callback != null)
            callback.onComplete();
    }

    private void enableJwt(final int attempt, final int maxAttempts, final JwtEnablerCallback callback) {

        try {
            AppLogger.logMessage("JwtEnabler: calling enableJwt..  ( attempt: " + attempt + " )");

            // Canceling the previous call makes its callback see isCanceled and drop the result,
            // so only one request chain stays active.
            if (call != null) {
                call.cancel();
            }

            call = SetAppServiceClient.getInstance().getProtobufService().enableJwt();
            call.enqueue(new EnableJwtCallback(maxAttempts, attempt, callback, this));

        } catch (Exception e) {
            // Any exception while building or enqueuing the request ends the run as a failure,
            // with no retry.
            String msg = com.google.firebase.firestore.d.m(e, "JwtEnabler: exception: ").append(e.getMessage()).toString();
            AppLogger.logError(msg);
            com.google.firebase.firestore.d.u(msg, FirebaseCrashlytics.getInstance());
            notifyResult(callback, false);
        }
    }

    public final void checkAndEnable(final JwtEnablerCallback callback) {

        if (enabled) {
            AppLogger.logMessage("JwtEnabler: Skipping");
            callback.onComplete();
            return;
        }

        // Version 4.15 or later passes, for example 4.15 and 5.0; 4.14 and a null version do not.
        boolean isPortiaVersionSupported = DeviceIdentitySetApp.portiaVersion != null && (DeviceIdentitySetApp.portiaVersion.major > 4 || (DeviceIdentitySetApp.portiaVersion.major == 4 && DeviceIdentitySetApp.portiaVersion.minor >= 15));

        if (!isPortiaVersionSupported) {
            AppLogger.logMessage("JwtEnabler: Portia version not supported");
            callback.onComplete();
            return;
        }

        String partNumber = QRManager.getInstance().getPartNumber();

        boolean isSupported = false;

        try {

            SharedPreferences sharedPreferences = CommonInitializer.getInstance().getApplicationContext().getSharedPreferences("JWT_ENABLER", Context.MODE_PRIVATE);
            // An empty stored string makes Gson return null, so isSupported stays false; malformed
            // JSON throws and is caught below with the same result.
            String json = sharedPreferences.getString("JWT_ENABLER_CONDITIONS", "");
            JwtEnablerJson jwtEnablerJson = new Gson().fromJson(json, JwtEnablerJson.class);

            if (jwtEnablerJson != null && jwtEnablerJson.enabledForAll) {
                isSupported = true;
            } else if (jwtEnablerJson != null && jwtEnablerJson.enabledPartNumbers != null) {
                for (String pn : jwtEnablerJson.enabledPartNumbers) {
                    if (pn.equalsIgnoreCase(partNumber)) {
                        isSupported = true;
                        break;
                    }
                }
            }
        } catch (Exception e) {
            com.google.firebase.firestore.d.A(e, new StringBuilder("JwtEnabler: IsSupported:"));
        }

        if (!isSupported) {
            AppLogger.logMessage("JwtEnabler: Not Supported for current part number");
            callback.onComplete();
            return;
        }

        recoveryAttempted = false;

        com.google.firebase.firestore.d.p(com.google.firebase.firestore.d.f(), "Jwt_Enable_Attempt");

        // Attempt 1 of at most 3.
        enableJwt(1, 3, callback);
    }
}

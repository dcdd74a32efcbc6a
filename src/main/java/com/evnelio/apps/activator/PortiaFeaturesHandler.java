/*
 * Works out whether the installation wizard (IWS) should start, resume or stay off, using the last
 * device status, and sends the device a protobuf Features message with retries. requestFeatures
 * first checks the device version. It then feeds the stored user and device details to
 * InstallationWizardConditions, marks this instance as requested and hands the result to
 * updateFeatures. updateFeatures encodes the message and enqueues it through Retrofit.
 * Unsuccessful responses, uncancelled failures and thrown exceptions all go to retryOrGiveUp,
 * which calls updateFeatures again after 700 ms until the attempt count passes the maximum. The
 * in-flight call and the scheduler belong to each instance, while getIwsState is static and reads
 * only static status fields.
 */
package com.evnelio.apps.activator;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.firebase.firestore.d;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.evnelio.common.CommonInitializer;
import com.evnelio.common.managers.SettingsManager;
import com.evnelio.common.utils.AppLogger;
import com.evnelio.kmmsharedmodule.installationWizardConditions.InstallationWizardConditions;
import com.evnelio.setapp_lib.Modules.DeviceIdentitySetApp;
import com.evnelio.setapp_lib.Modules.StatusSetApp;
import com.evnelio.setapp_lib.QRManager;
import com.evnelio.setapp_lib.SetAppServiceClient;
import com.evnelio.setapp_lib.utils.Utils;

import commissioning.Status;

import features.Features;
import features.IWS;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import okio.ByteString;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import types.Bool;

public class PortiaFeaturesHandler {
    /**
     * START means the device reports the wizard as required, RESUME means it reports it as in
     * progress, and NONE covers every other case, including missing data.
     */
    public enum IwsState {NONE, START, RESUME}

    private ScheduledExecutorService scheduler;
    /**
     * Holds the latest setFeatures call so that a new updateFeatures can cancel it before sending
     * again.
     */
    private Call<ResponseBody> call;

    /**
     * Every nullable wrapper on the path must be present and hold true to get anything but NONE.
     * Both the status and the version are read from shared static fields, so the answer reflects
     * the last status received.
     */
    public static IwsState getIwsState() {
        Status status = StatusSetApp.lastStatus;

        // Features are supported from 4.14 upward. For example, 4.13 gives false, 4.14 gives true
        // and 5.0 gives true because any major above 4 passes whatever the minor. A null version
        // gives false.
        boolean isPortiaSupportsFeatures = DeviceIdentitySetApp.portiaVersion != null && (DeviceIdentitySetApp.portiaVersion.major > 4 || (DeviceIdentitySetApp.portiaVersion.major == 4 && DeviceIdentitySetApp.portiaVersion.minor >= 14));
        if (isPortiaSupportsFeatures && status != null) {
            // Check if we can show IWS
            if (status.features != null && status.features.iws != null) {
                if (status.features.iws.configs != null && status.features.iws.configs.iwsEnabled != null) {
                    if (status.features.iws.configs.iwsEnabled.value != null && status.features.iws.configs.iwsEnabled.value) {
                        if (status.features.iws.status != null) {
                            // iwsRequired is tested before iwsInProgress, so a status with both
                            // set to true yields START.
                            if (status.features.iws.status.iwsRequired != null && status.features.iws.status.iwsRequired.value != null && status.features.iws.status.iwsRequired.value) {
                                return IwsState.START;
                            } else if (status.features.iws.status.iwsInProgress != null && status.features.iws.status.iwsInProgress.value != null && status.features.iws.status.iwsInProgress.value) {
                                return IwsState.RESUME;
                            } else {
                                // Neither required nor inProgress is set
                                return IwsState.NONE;
                            }
                        } else {
                            // iws.status is null
                            return IwsState.NONE;
                        }
                    } else {
                        // iwsEnabled.value is null or false
                        return IwsState.NONE;
                    }
                } else {
                    // Enter here if iws.configs is null, or iws.configs.iwsEnabled is null
                    return IwsState.NONE;
                }
            } else {
                // Enter here if features is null, or features.iws is null
                return IwsState.NONE;
            }
        }

        // Reached when the version is too old or no status has arrived yet.
        return IwsState.NONE;
    }

    /**
     * Set once a request has been started or refused. After that, requestFeatures sends nothing
     * and lets the caller go on.
     */
    private boolean featuresRequested = false;

    public interface FeaturesCallback {
        void onSuccess();

        void onFailure();
    }


    /**
     * retryCount is the number of this attempt, starting at 1 from requestFeatures and going up by
     * one on each retry. The flag becomes iws.configs.iwsEnabled in the message sent.
     */
    public final void updateFeatures(final boolean isInstallationWizardFlagEnabled, final int retryCount, final int maxRetries, final FeaturesCallback callback) {
        try {
            AppLogger.logMessage("PortiaFeaturesHandler: calling updateFeatures..");
            IWS.Configs configs = new IWS.Configs.Builder()
                    .iwsEnabled(new Bool(isInstallationWizardFlagEnabled, false, ByteString.EMPTY))
                    .build();
            IWS iws = new IWS.Builder()
                    .configs(configs)
                    .build();
            // blockUpgradeSupported is sent as true on every attempt, whatever the wizard flag.
            Bool blockUp = new Bool.Builder().value(true).build();

            Features features = new Features.Builder()
                    .iws(iws)
                    .blockUpgradeSupported(blockUp)
                    .build();
            // Features.ADAPTER encodes the message to protobuf bytes, and the body is labelled
            // application/x-protobuf.
            RequestBody requestBody = RequestBody.create(Features.ADAPTER.encode(features), MediaType.Companion.get("application/x-protobuf"));
            // The cancelled call then reaches onFailure with isCanceled true, which is ignored
            // below, so a superseded request neither retries nor calls the callback.
            if (call != null) {
                call.cancel();
            }

            call = SetAppServiceClient.getInstance().getProtobufService().setFeatures(requestBody);
            call.enqueue(new Callback<ResponseBody>() {
                @Override
                public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                    // Retrofit treats only HTTP 2xx as successful, and every other status code
                    // takes the retry path.
                    if (response.isSuccessful()) {
                        if (isInstallationWizardFlagEnabled) {
                            d.o(null, "Installation_Wizard_Set_Success");
                        }
                        AppLogger.logMessage("PortiaFeaturesHandler: updateFeatures Successful.");
                        ResponseBody buffer = response.body();
                        Features responseFeature = null;
                        // A decode failure is only logged and reported. onSuccess still runs,
                        // because the decoded features are used for nothing but the log line.
                        try {
                            responseFeature = Features.ADAPTER.decode(buffer.bytes());
                        } catch (Exception e) {
                            String msg = "DecodeFeatures Exception:" + e.getMessage();
                            AppLogger.logError(msg);
                            e.printStackTrace();
                            d.u(msg, FirebaseCrashlytics.d());
                        }
                        AppLogger.logMessage("response: " + responseFeature);
                        // callback may be null on this path, unlike in requestFeatures.
                        if (callback != null) {
                            callback.onSuccess();
                        }
                    } else {
                        AppLogger.logMessage("PortiaFeaturesHandler: updateFeatures not successful: " + response.message());
                        // A non-2xx reply retries with the same flag, and the response message is
                        // used as the error text.
                        retryOrGiveUp(retryCount, maxRetries, callback, isInstallationWizardFlagEnabled, response.message());
                    }
                }

                @Override
                public void onFailure(Call<ResponseBody> call, Throwable t) {
                    // A cancelled call was replaced by a newer updateFeatures, so it skips
                    // analytics, retry and callback.
                    if (!call.isCanceled()) { // we don't want to handle a cancelled request

                        if (isInstallationWizardFlagEnabled) {
                            d.o(null, "Installation_Wizard_Set_Failure");
                        }

                        retryOrGiveUp(retryCount, maxRetries, callback, isInstallationWizardFlagEnabled, t.getMessage());
                    }
                }
            });
        } catch (Exception e) {
            // Exceptions thrown while building, encoding or enqueueing take the same retry path as
            // a network failure.
            if (isInstallationWizardFlagEnabled) {
                d.o(null, "Installation_Wizard_Set_Failure");
            }

            e.printStackTrace();
            retryOrGiveUp(retryCount, maxRetries, callback, isInstallationWizardFlagEnabled, e.getMessage());
        }
    }

    /**
     * Worked example: requestFeatures passes retryCount 1 and maxRetries 3. Failures at counts 1,
     * 2 and 3 schedule attempts 2, 3 and 4, and a failure at count 4 gives up because 4 > 3, so
     * there are at most four attempts.
     */
    private void retryOrGiveUp(final int retryCount, final int maxRetries, final FeaturesCallback callback, final boolean isInstallationWizardFlagEnabled, final String errorMessage) {
        if (retryCount > maxRetries) {
            String msg = "PortiaFeaturesHandler: failure, giving up: " + errorMessage;
            AppLogger.logError(msg);
            d.u(msg, FirebaseCrashlytics.d());
            if (callback != null) {
                callback.onFailure();
            }
        } else {
            String msg = "PortiaFeaturesHandler: updateFeatures failure: " + errorMessage;
            AppLogger.logError(msg);
            FirebaseCrashlytics.d().g(new Exception(msg));
            // A new single-thread scheduler is created for each retry, and the field keeps only
            // the newest one.
            scheduler = Executors.newSingleThreadScheduledExecutor();
            scheduler.schedule(new Runnable() {
                @Override
                public void run() {
                    AppLogger.logError("PortiaFeaturesHandler: updateFeatures retry number: " + (retryCount + 1));
                    // The retry runs on the scheduler's thread, not the thread that made the first
                    // call.
                    updateFeatures(isInstallationWizardFlagEnabled, retryCount + 1, maxRetries, callback);
                }
            }, 700, TimeUnit.MILLISECONDS);
            // By default shutdown still runs a delayed task that is already scheduled, so the
            // retry fires and the thread then ends.
            scheduler.shutdown();
        }
    }

    /**
     * callback must be non-null, as every path calls it directly. The update runs at most once per
     * handler instance; later calls go on at once.
     */
    public final void requestFeatures(FeaturesCallback callback) {
        // The flag is set both on a real send and on an unsupported version, so any later call
        // reports onSuccess without sending.
        if (featuresRequested) {
            // we already sent once, no need to send again
            featuresRequested = true;
            callback.onSuccess();
            return;
        }

        // Same 4.14 version gate as in getIwsState.
        boolean isPortiaSupportsFeatures = DeviceIdentitySetApp.portiaVersion != null && (DeviceIdentitySetApp.portiaVersion.major > 4 || (DeviceIdentitySetApp.portiaVersion.major == 4 && DeviceIdentitySetApp.portiaVersion.minor >= 14));
        if (!isPortiaSupportsFeatures) {
            AppLogger.logMessage("PortiaFeaturesHandler: Portia version not supported");
            // The flag is set here too, so after this failure later calls report onSuccess.
            featuresRequested = true;
            callback.onFailure();
            return;
        }

        // check the feature flag to decide what to send for IWS
        long accountId = 0;
        InstallationWizardConditions installationWizardConditions = new InstallationWizardConditions();

        String email =SettingsManager.getInstance().getEmail(CommonInitializer.getInstance().getApplicationContext());
        SharedPreferences sharedPref = CommonInitializer.getInstance().getApplicationContext().getSharedPreferences("sp_user_details", Context.MODE_PRIVATE);
        // accountId stays 0 when no account ID has been stored.
        accountId=sharedPref.getLong("USER_DETAILS_ACCOUNT_ID", 0);
        String geographyCode = CurrentLocationManager.getInstance().getCountryCode();
        String portiaVersion = Utils.versionToString(DeviceIdentitySetApp.portiaVersion);
        String partNumber = QRManager.getInstance().getPartNumber();
        // The wizard flag depends on email, device version string, account, country code and the
        // scanned part number.
        boolean isInstallationWizardFlagEnabled = installationWizardConditions.isEnabled(email,portiaVersion, accountId, geographyCode, partNumber);

        // The flag is set before the request completes, so a second call while the first is still
        // in flight gets onSuccess at once.
        featuresRequested = true;
        // The first attempt is number 1 with a maximum of 3, which allows up to four sends in
        // total.
        updateFeatures(isInstallationWizardFlagEnabled, 1, 3, callback);
    }


    public static class IwsObject implements Serializable {

        @SerializedName("iws")
        @Expose
        public List<String> iws = new ArrayList<>();
    }
}

/*
 * Starts the sync calls made to Portia after connecting to the inverter network: a translation
 * upload and a location update start from start(), and static helpers that take the initializer as
 * a parameter start monitoring details, date/time sync and set-app info updates, with finishSync
 * ending the run. The running flag, set in start and cleared only in finishSync, blocks
 * overlapping runs, and each worker is kept in a field so a new run can cancel the previous one's
 * leftovers. For Portia 4.15 or newer the calls run asynchronously and the caller's callback fires
 * at once from start.
 */
package com.evnelio.apps.activator.Activity;

import Logger.CommonKmmLogger;

import android.os.Bundle;

import androidx.annotation.Nullable;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.evnelio.common.CommonInitializer;
import com.evnelio.common.managers.SettingsManager;
import com.evnelio.common.utils.D;
import com.evnelio.setapp_lib.Modules.DeviceIdentitySetApp;
import com.evnelio.setapp_lib.Modules.IdentityStatusSetApp;
import com.evnelio.setapp_lib.PortiaDateAndTimeHandler;
import com.evnelio.setapp_lib.SetAppServiceClient;
import com.evnelio.setapp_lib.utils.Utils;

import features.StoredLanguage;

import zenvidor.Version;

import java.io.File;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import translations.CommonSupportedLocales;
import translations.TranslationManagerKmm;

public class PortiaMandatoryApisInitializer {
    /**
     * True from start until finishSync; while true, start logs and returns without calling the
     * callback.
     */
    private boolean running = false;
    /**
     * This worker and the three below are replaced on each run; start cancels any that remain
     * before beginning again.
     */
    private MonitoringDetailsHandler monitoringHandler = null;
    private UpdatePortiaLocation locationUpdater = null;
    private UpdatePortiaWithSetAppInformation setAppInfoUpdater = null;
    private PortiaDateAndTimeHandler dateTimeHandler = null;

    public PortiaMandatoryApisInitializer() {
    }

    public interface PortiaMandatoryApisInitializerInterface {
        void onFinished();
    }

    public final boolean isRunning() {
        return this.running;
    }

    /**
     * waitIfNecessary also selects the long retry limit (7 attempts instead of 3), and the
     * completion is a PortiaCompletionCallback carrying this run's parameters with the value 0 as
     * its last argument.
     */
    public static void startMonitoringDetails(PortiaMandatoryApisInitializer initializer,
                                              boolean waitIfNecessary,
                                              boolean afterActivation,
                                              String activatorWifiSsid,
                                              long startTimestamp,
                                              PortiaMandatoryApisInitializerInterface callback) {
        initializer.monitoringHandler = new MonitoringDetailsHandler();
        initializer.monitoringHandler.setAfterActivation(afterActivation);
        initializer.monitoringHandler.setUseLongRetry(waitIfNecessary);
        initializer.monitoringHandler.startUpdate(new PortiaCompletionCallback(initializer, waitIfNecessary,
                activatorWifiSsid, startTimestamp, callback, 0));
    }

    /**
     * A new UpdatePortiaWithSetAppInformation is created each time and its completion is wrapped
     * in a PortiaCompletionAdapter holding the run's parameters.
     */
    public static void startSetAppUpdate(PortiaMandatoryApisInitializer initializer,
                                         boolean finishingFlow,
                                         long startTimestamp,
                                         final PortiaMandatoryApisInitializerInterface callback) {
        initializer.setAppInfoUpdater = new UpdatePortiaWithSetAppInformation();
        initializer.setAppInfoUpdater.updateSetAppInfo(new PortiaCompletionAdapter(
                initializer, finishingFlow, startTimestamp, callback));
    }

    /**
     * Elapsed time is whole seconds by integer division; for example, 12 500 ms since
     * startTimestamp gives 12, which is logged and sent as "time" with the
     * Portia_Sync_Apis_Finished event.
     */
    public static void finishSync(PortiaMandatoryApisInitializer initializer,
                                  boolean waitIfNecessary,
                                  long startTimestamp,
                                  PortiaMandatoryApisInitializerInterface callback) {
        long l = ((System.currentTimeMillis() - startTimestamp) / 1000L);
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append("PortiaMandatoryApisInitializer: Total time: ");
        stringBuilder.append(l);
        stringBuilder.append(" seconds");
        D.logMessage(stringBuilder.toString());
        Bundle bundle = new Bundle();
        bundle.putLong("time", l);
        FirebaseAnalytics.getInstance(CommonInitializer.getInstance().getApplicationContext())
                .logEvent("Portia_Sync_Apis_Finished", bundle);
        // Clearing running here is what allows the next start to proceed.
        initializer.running = false;
        // The callback is called only when waitIfNecessary is false and a callback was given.
        if (!waitIfNecessary && callback != null) {
            callback.onFinished();
        }
    }

    /**
     * Same pattern as startMonitoringDetails, but the completion's last argument is 1 and
     * waitIfNecessary turns on the date/time handler's extended retries.
     */
    public static void startDateTimeSync(PortiaMandatoryApisInitializer initializer,
                                         boolean waitIfNecessary,
                                         String activatorWifiSsid,
                                         long startTimestamp,
                                         PortiaMandatoryApisInitializerInterface callback) {
        initializer.dateTimeHandler = new PortiaDateAndTimeHandler();
        initializer.dateTimeHandler.setUseExtendedRetries(waitIfNecessary);
        initializer.dateTimeHandler.syncDateAndTime(new PortiaCompletionCallback(
                initializer, waitIfNecessary, activatorWifiSsid, startTimestamp, callback, 1));
    }

    /**
     * Each missing link in the identity status chain, down to features, ends the method silently
     * with nothing uploaded.
     */
    private static void uploadPortiaTranslations(@Nullable IdentityStatusSetApp identityStatusSetApp) {
        List<StoredLanguage> languages;
        Integer build;
        if ((identityStatusSetApp == null) || (identityStatusSetApp.status == null)
                || (identityStatusSetApp.status.getStatus() == null)
                || (identityStatusSetApp.status.getStatus().features == null)) {
            return;
        }

        Version version = DeviceIdentitySetApp.portiaVersion;
        // Unknown versions and 4.19.500 - 4.19.521 do not get translation uploads
        boolean shouldSkipUploadPortiaTranslations = (version == null) || (version.major == 4 && version.minor == 19 && !((build = version.build) < 500) && !(build > 521));
        // The log line and error report come before the skip check, so they are emitted on every
        // call that gets this far.
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append("shouldSkipUploadPortiaTranslations: Skipping upload on version:");
        stringBuilder.append(version);
        D.logMessage(stringBuilder.toString());
        String errLog1 = "Skipping Portia Translation upload";
        Utils.logStackTraceError(errLog1, errLog1, errLog1, errLog1);
        if (shouldSkipUploadPortiaTranslations) {
            return;
        }

        // Without a current locale there is nothing to match against, so nothing is uploaded.
        CommonSupportedLocales locale = TranslationManagerKmm.INSTANCE.getLocale();
        if (locale == null) {
            return;
        }
        if ((languages = identityStatusSetApp.status.getStatus().features.stored_languages) == null || languages.isEmpty()) {
            return;
        }

        // A null entry, an empty key or a missing version ends the whole loop through return, so
        // later languages in the list are not checked.
        for (StoredLanguage storedLanguage : languages) {
            if (storedLanguage == null) {
                return;
            }

            if (storedLanguage.key == null || storedLanguage.key.isEmpty()) {
                return;
            }

            if (storedLanguage.version == null) {
                return;
            }

            // Keys use dashes and locale values underscores, so "pt-BR" becomes "pt_BR" and is
            // compared ignoring case; other languages are skipped.
            if (!storedLanguage.key.replace("-", "_").equalsIgnoreCase(locale.getValue())) {
                continue;
            }

            Version portiaTranslationVersion = storedLanguage.version;
            // Built as major.minor.build, e.g. 2.3.7 becomes "2.3.7", and passed to the
            // translation manager's up-to-date check.
            String version2 = portiaTranslationVersion.major
                    + "."
                    + portiaTranslationVersion.minor
                    + "."
                    + portiaTranslationVersion.build;
            // When the translation manager reports this version as current for the locale, no
            // upload is made for that entry.
            if (TranslationManagerKmm.INSTANCE.isPortiaTranslationsUpToDate(locale, version2)) {
                continue;
            }

            String translationsVersion = TranslationManagerKmm.INSTANCE.getVersionForPortiaFileTranslations(locale);
            File translationsFile;
            // If the translations file path cannot be obtained, the failure is reported to
            // Crashlytics and the upload is abandoned.
            try {
                translationsFile = new File(TranslationManagerKmm.INSTANCE.getUrlForPortiaFileTranslations(locale));
            } catch (Exception e) {
                CommonKmmLogger.sendCrashlytics("uploadPortiaTranslation",
                        "file not found for " + locale.getValue());
                com.google.firebase.firestore.d.A(e, new StringBuilder("uploadPortiaTranslation exception: "));
                return;
            }

            RequestBody body = RequestBody.create(translationsFile, MediaType.Companion.parse("tar.gz"));
            D.logMessage("uploadPortiaTranslation: starting to upload " + storedLanguage.key);
            // The file is sent as "<locale>.tar.gz", e.g. "de_DE.tar.gz"; the outcome is only
            // logged and reported as analytics events and does not affect the run or its callback.
            SetAppServiceClient.getInstance().getProtobufService().uploadTranslations(
                    locale.getValue() + ".tar.gz", locale.getValue(), translationsVersion, body).enqueue(new Callback<ResponseBody>() {
                @Override
                public void onResponse(Call<ResponseBody> call,
                                       Response<ResponseBody> response) {
                    if (response.isSuccessful()) {
                        D.logMessage(
                                "uploadPortiaTranslation: upload succeeded for "
                                        + locale.getValue());
                        com.google.firebase.firestore.d.p(FirebaseAnalytics.getInstance(
                                CommonInitializer.getInstance().getApplicationContext()),
                                "Upload_Portia_Translations_Succeeded");
                    } else {
                        D.logMessage(
                                "uploadPortiaTranslation: Upload Unsuccessful, for "
                                        + locale.getValue());
                        CommonKmmLogger.sendCrashlytics("uploadPortiaTranslation",
                                "Upload Unsuccessful. "
                                        + locale.getValue()
                                        + " "
                                        + response.message());
                        com.google.firebase.firestore.d.p(FirebaseAnalytics.getInstance(
                                CommonInitializer.getInstance().getApplicationContext()),
                                "Upload_Portia_Translations_Failed");
                    }
                }

                @Override
                public void onFailure(Call<ResponseBody> call, Throwable throwable) {
                    com.google.firebase.firestore.d.y(throwable, new StringBuilder("uploadPortiaTranslation: Upload Unsuccessful. "));
                    CommonKmmLogger.sendCrashlytics("uploadPortiaTranslation",
                            "Upload Unsuccessful. " + locale.getValue() + " " + throwable.getMessage());
                }
            });
        }
    }

    /**
     * synchronized so two threads cannot both pass the running check and start overlapping runs.
     */
    public final synchronized void start(IdentityStatusSetApp identityStatus,
                                         boolean waitIfNecessary,
                                         String activatorWifiSsid,
                                         PortiaMandatoryApisInitializerInterface callback) {
        boolean asyncCalls = true;
        if (this.running) {
            D.logMessage("PortiaMandatoryApisInitializer: won't start.. already running");
            return;
        }
        // With waitIfNecessary true no calls are made at all; the callback fires immediately and
        // running stays false.
        if (waitIfNecessary) {
            D.logMessage("PortiaMandatoryApisInitializer: skipping.");
            callback.onFinished();
            return;
        }

        if (SettingsManager.getInstance().isViewOnlyMode()) {
            D.logMessage("PortiaMandatoryApisInitializer: skipping in view only mode.");
            callback.onFinished();
            return;
        }

        if (!Utils.isConnectedToInverterNetwork()) {
            D.logMessage("PortiaMandatoryApisInitializer: skipping since not connected to inverter wifi");
            callback.onFinished();
            return;
        }

        D.logMessage("PortiaMandatoryApisInitializer: starting");

        // Workers left from an earlier run are cancelled and dropped first, so their late
        // completions are not mixed up with the new run.
        if (this.dateTimeHandler != null) {
            this.dateTimeHandler.cancelPending();
            this.dateTimeHandler = null;
        }

        if (this.monitoringHandler != null) {
            this.monitoringHandler.cancel();
            this.monitoringHandler = null;
        }

        if (this.locationUpdater != null) {
            this.locationUpdater.cancel();
            this.locationUpdater = null;
        }

        if (this.setAppInfoUpdater != null) {
            this.setAppInfoUpdater.cancel();
            this.setAppInfoUpdater = null;
        }

        this.running = true;
        // Read once here and handed to the location completion adapter for the rest of the chain.
        boolean justActivated = FirmwareInstallationTracker.isRecentlyActivated();
        Version version = DeviceIdentitySetApp.portiaVersion;
        // Async mode needs a known version of at least 4.15: 4.14 or any 3.x gives false, while
        // 4.15 or 5.0 gives true.
        if (version == null || version.major < 4 || (version.major == 4 && version.minor < 15)) {
            asyncCalls = false;
        }
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append("PortiaMandatoryApisInitializer: using a-synchronized api calls: ");
        stringBuilder.append(asyncCalls);
        D.logMessage(stringBuilder.toString());

        FirebaseAnalytics.getInstance(CommonInitializer.getInstance().getApplicationContext())
                .logEvent("Portia_Sync_Apis_Started", new Bundle());

        // The translation upload starts before startTimestamp is taken, so its time is not counted
        // in the total logged by finishSync.
        uploadPortiaTranslations(identityStatus);

        long startTimestamp = System.currentTimeMillis();

        locationUpdater = new UpdatePortiaLocation();
        // Extended location retries are used only in async mode.
        locationUpdater.setExtendedRetries(asyncCalls);
        locationUpdater.updateLocation(new LocationCompletionAdapter(this, asyncCalls, justActivated,
                activatorWifiSsid, startTimestamp, callback));
        // In async mode the caller is released at once while the calls continue; otherwise start
        // itself never calls the callback.
        if (asyncCalls) {
            D.logMessage("PortiaMandatoryApisInitializer: Portia version >= 4.15 -> using a" +
                    "-synchronized api calls. call onFinished immediately");
            callback.onFinished();
        }
    }
}

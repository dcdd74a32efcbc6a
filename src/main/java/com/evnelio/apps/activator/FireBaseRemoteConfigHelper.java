/*
 * Fetches Firebase Remote Config values and passes each known parameter to the component that uses
 * it. syncParams sets up the client, and once the task succeeds it walks every key from getAll,
 * matching names without regard to case. Depending on the key, it hands the value to a static
 * setter, a manager or parser, or a SharedPreferences file. saveRemoteConfigEntry handles the
 * upgrade-file fetch settings in the same way. The completion listener runs on a single-thread
 * executor made for each call, so the handlers of one sync run one after another away from the
 * caller's thread, and a failure on one key is logged before the loop moves on.
 */
package com.evnelio.apps.activator;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.google.firebase.FirebaseApp;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigValue;
import com.evnelio.apps.activator.Activity.ProcessingBaseActivity;
import com.evnelio.apps.activator.Activity.SetAppTesters;
import com.evnelio.apps.activator.utils.Utils;
import com.evnelio.common.CommonInitializer;
import com.evnelio.common.utils.AppLogger;
import com.evnelio.kmmsharedmodule.CommissioningReportConditions.CommissioningReportConditions;
import com.evnelio.kmmsharedmodule.InstallationToolkit.InstallationToolkitController;
import com.evnelio.kmmsharedmodule.countryTableCode.CountryTableCodeManager;
import com.evnelio.kmmsharedmodule.installationWizardConditions.InstallationWizardConditions;
import com.evnelio.setapp_lib.KeepAliveManager;

import brileVel.CBUPreConditions;

import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class FireBaseRemoteConfigHelper {

    /**
     * Lazily created shared instance returned by the synchronized getInstance.
     */
    private static FireBaseRemoteConfigHelper instance = null;

    public static synchronized FireBaseRemoteConfigHelper getInstance() {
        if (instance == null) {
            instance = new FireBaseRemoteConfigHelper();
        }
        return instance;
    }

    /**
     * Returns at once; values reach their consumers only when the task completes, so anything read
     * right after this call may still hold the previous values.
     */
    public static void syncParams() {
        ExecutorService executor = Executors.newSingleThreadExecutor();

        FirebaseRemoteConfig remoteConfig = FirebaseRemoteConfig.getInstance(FirebaseApp.getInstance());

        FirebaseRemoteConfigSettings.Builder remoteConfigSettings = new FirebaseRemoteConfigSettings.Builder();
        // 3600 seconds is one hour.
        remoteConfigSettings.e(3600); //in second
        remoteConfig.setConfigSettingsAsync(remoteConfigSettings.build());

        // Results are applied only when the task succeeded; an unsuccessful task leaves every
        // consumer with its previous values.
        remoteConfig.i().addOnCompleteListener(executor, task -> {
            if (task.isSuccessful()) {
                Map<String, FirebaseRemoteConfigValue> firebaseRemoteConfigValueMap = remoteConfig.getAll();
                // The checks below are independent ifs rather than an else-if chain: each key is
                // tested against every name, and every non-empty key also reaches
                // saveRemoteConfigEntry.
                for (Map.Entry<String, FirebaseRemoteConfigValue> entry : firebaseRemoteConfigValueMap.entrySet()) {
                    String key = entry.getKey();

                    // An empty key cannot match any parameter, so it is skipped before any
                    // conversion.
                    if (TextUtils.isEmpty(key)) {
                        continue;
                    }

                    // The try covers one key at a time. For example, asLong on a non-numeric value
                    // throws IllegalArgumentException, which drops only that key and the
                    // saveRemoteConfigEntry call after it.
                    try {
                        if ("keepAliveRecoveryDelayAndroid".equalsIgnoreCase(key)) {
                            long value = entry.getValue().asLong();
                            KeepAliveManager.setConnectivityRecoveryDelay(value);
                        }
                        if ("processingRecoveryDelayAndroid".equalsIgnoreCase(key)) {
                            long value = entry.getValue().asLong();
                            ProcessingBaseActivity.UpdateConnectivityRecoveryDelay(value);
                        }
                        // Stored as a long under MIN_FILES_THRESHOLD in ACTIVATOR_SHARED; apply
                        // updates the in-memory preferences at once and writes to disk in the
                        // background.
                        if ("minPercentageOfFilesOnDisk".equalsIgnoreCase(key)) {
                            long threshold = entry.getValue().asLong();
                            com.evnelio.common.utils.AppLogger.logMessage("UpdateMinPercentageOfFilesOnDiskThreshold: " + threshold);
                            SharedPreferences sharedPreferences_s = CommonInitializer.getInstance().getApplicationContext().getSharedPreferences("ACTIVATOR_SHARED", Context.MODE_PRIVATE);
                            SharedPreferences.Editor editor_s = sharedPreferences_s.edit();
                            editor_s.putLong("MIN_FILES_THRESHOLD", threshold);
                            editor_s.apply();
                        }
                        // The three background-sync values go straight to static setters on
                        // UpdateWorkerListenable, one per key.
                        if ("backgroundSyncEnabledAndroid".equalsIgnoreCase(key)) {
                            boolean enable = entry.getValue().asBoolean();
                            UpdateWorkerListenable.setBackgroundSyncEnabled(enable);
                        }
                        if ("backgroundSyncHourAndroid".equalsIgnoreCase(key)) {
                            long hour = entry.getValue().asLong();
                            UpdateWorkerListenable.setBackgroundSyncHour(hour);
                        }
                        if ("backgroundSyncRetryFailureAndroid".equalsIgnoreCase(key)) {
                            long time = entry.getValue().asLong();
                            UpdateWorkerListenable.setBackgroundSyncRetryDelay(time);
                        }
                        // The three condition keys below pass their raw JSON string to a new
                        // instance's updateDataFromFireBase, which does the parsing; no instance
                        // is kept here.
                        if ("CBUPreConditions".equalsIgnoreCase(key)) {
                            String jsonRawData = entry.getValue().asString();
                            CBUPreConditions cbuPreConditions = new CBUPreConditions();
                            cbuPreConditions.updateDataFromFireBase(jsonRawData);
                        }
                        if ("InstallationWizardConditionsNew".equalsIgnoreCase(key)) {
                            String jsonRawData = entry.getValue().asString();
                            InstallationWizardConditions installationWizardConditions = new InstallationWizardConditions();
                            installationWizardConditions.updateDataFromFireBase(jsonRawData);
                        }
                        if ("CommissioningReportConditions".equalsIgnoreCase(key)) {
                            String jsonRawData = entry.getValue().asString();
                            CommissioningReportConditions commissioningReportConditions = new CommissioningReportConditions();
                            commissioningReportConditions.updateDataFromFireBase(jsonRawData);
                        }
                        // The tester list is handed over as the raw string, and SetAppTesters
                        // parses it.
                        if ("setAppTesters".equalsIgnoreCase(key)) {
                            String raw = entry.getValue().asString();
                            SetAppTesters.updateTesters(raw);
                        }
                        // The raw string is stored under IWS in the FEATURES preferences for later
                        // readers; only a fixed message is logged, never the value.
                        if ("InstallationWizard".equalsIgnoreCase(key)) {
                            String raw = entry.getValue().asString();
                            AppLogger.logMessage("PortiaFeaturesHandler: UpdateIws: ");
                            SharedPreferences.Editor editor_s = CommonInitializer.getInstance().getApplicationContext().getSharedPreferences("FEATURES", Context.MODE_PRIVATE).edit();
                            editor_s.putString("IWS", raw);
                            editor_s.apply();
                        }
                        // Stored unparsed under JWT_ENABLER_CONDITIONS in its own preferences
                        // file.
                        if ("JwtEnablerConditions".equalsIgnoreCase(key)) {
                            String raw = entry.getValue().asString();

                            SharedPreferences.Editor editor_s = CommonInitializer.getInstance().getApplicationContext().getSharedPreferences("JWT_ENABLER", Context.MODE_PRIVATE).edit();
                            editor_s.putString("JWT_ENABLER_CONDITIONS", raw);
                            editor_s.apply();
                        }
                        // Grid-code and rate-us conditions are passed raw to their managers, which
                        // parse them.
                        if ("GridEnableConditions".equalsIgnoreCase(key)) {
                            String raw = entry.getValue().asString();
                            CountryTableCodeManager.Companion.updateGridCodeEnableConditions(raw);
                        }
                        if ("RateUsEnablerConditions".equalsIgnoreCase(key)) {
                            String raw = entry.getValue().asString();
                            RateUsHelper.getInstance().setConditions(raw);
                        }
                        // This key is saved under different names, SelreRoConditions in the
                        // SelreRo file, so readers must use those names and not the remote key.
                        if ("kebaTester".equalsIgnoreCase(key)) {
                            String raw = entry.getValue().asString();

                            SharedPreferences.Editor editor_s = CommonInitializer.getInstance().getApplicationContext().getSharedPreferences("SelreRo", Context.MODE_PRIVATE).edit();
                            editor_s.putString("SelreRoConditions", raw);
                            editor_s.apply();
                        }
                        // Saved raw in ACTIVATOR_SHARED under the same name as the remote key.
                        if ("SupportChatBot".equalsIgnoreCase(key)) {
                            String raw = entry.getValue().asString();

                            SharedPreferences.Editor editor_s = CommonInitializer.getInstance().getApplicationContext().getSharedPreferences("ACTIVATOR_SHARED", Context.MODE_PRIVATE).edit();
                            editor_s.putString("SupportChatBot", raw);
                            editor_s.apply();
                        }
                        // The toolkit data and custom environment strings are handed raw to their
                        // owners for parsing.
                        if ("InstallationToolKitNew".equalsIgnoreCase(key)) {
                            String raw = entry.getValue().asString();
                            InstallationToolkitController.INSTANCE.initData(raw);
                        }
                        if ("CustomAgileEnvironments".equalsIgnoreCase(key)) {
                            String raw = entry.getValue().asString();
                            Utils.setEnvironmentData(raw);
                        }

                        // Runs last for every key; it is reached only if no handler above threw
                        // for this key.
                        saveRemoteConfigEntry(key, entry);
                    } catch (Exception e) {
                        String exceptionText = "syncParams exception: " + e.getMessage();
                        AppLogger.logError(exceptionText);
                    }
                }
            }
        }).addOnFailureListener(e -> {
            String exceptionText = "syncParams exception: " + e.getMessage();
            AppLogger.logError(exceptionText);
        });
    }

    /**
     * Handles three upgrade-file fetch settings, all saved in ACTIVATOR_SHARED under fixed
     * upper-case names; any other key passes through without effect.
     */
    private static void saveRemoteConfigEntry(String key_s, Map.Entry<String, FirebaseRemoteConfigValue> entry) {
        if ("FetchMissingUpgradeFilesEnabled".equalsIgnoreCase(key_s)) {
            boolean fetchMissingUpgradeFilesEnabled = entry.getValue().asBoolean();
            SharedPreferences sharedPreferences_s = CommonInitializer.getInstance().getApplicationContext().getSharedPreferences("ACTIVATOR_SHARED", Context.MODE_PRIVATE);
            SharedPreferences.Editor editor_s = sharedPreferences_s.edit();
            editor_s.putBoolean("FETCH_MISSING_UPGRADE_FILES_ENABLED", fetchMissingUpgradeFilesEnabled);
            editor_s.apply();
        }
        // asLong throws here on non-numeric values, and the caller's per-key try catches it.
        if ("FetchMissingUpgradeFilesApiTimeout".equalsIgnoreCase(key_s)) {
            long fetchMissingUpgradeFilesApiTimeout = entry.getValue().asLong();
            SharedPreferences sharedPreferences_s = CommonInitializer.getInstance().getApplicationContext().getSharedPreferences("ACTIVATOR_SHARED", Context.MODE_PRIVATE);
            SharedPreferences.Editor editor_s = sharedPreferences_s.edit();
            editor_s.putLong("FETCH_MISSING_UPGRADE_FILES_API_TIMEOUT", fetchMissingUpgradeFilesApiTimeout);
            editor_s.apply();
        }
        if ("FetchMissingUpgradeFilesGiveUpTime".equalsIgnoreCase(key_s)) {
            long fetchMissingUpgradeFilesGiveUpTime = entry.getValue().asLong();
            SharedPreferences sharedPreferences_s = CommonInitializer.getInstance().getApplicationContext().getSharedPreferences("ACTIVATOR_SHARED", Context.MODE_PRIVATE);
            SharedPreferences.Editor editor_s = sharedPreferences_s.edit();
            editor_s.putLong("FETCH_MISSING_UPGRADE_FILES_GIVE_UP_TIME", fetchMissingUpgradeFilesGiveUpTime);
            editor_s.apply();
        }
    }
}

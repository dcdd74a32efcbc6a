/*
 * Decides on entry whether to sync firmware. It then starts background sync services, runs a
 * FetchingFirmwareManager whose callbacks report progress, size confirmation, errors and
 * completion, and routes to the next screen. onCreate reads the manualSync and
 * blackListedFirmwareFailure flags from the intent, and every later callback checks them. The
 * inherited mFinished flag lets only the first error act. On the automatic path, completion runs
 * strictly in order: reload the mapping, sync the country table, refresh the auth token, then open
 * the scan or search screen. In manual mode, success finishes the activity and every failure shows
 * a retry dialog instead of the failure screen.
 */
package com.evnelio.apps.activator.Activity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import baseApiClient.SetAppBaseApiClient;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.evnelio.apps.activator.ActivatorManager;
import com.evnelio.apps.activator.CurrentLocationManager;
import com.evnelio.apps.activator.FireBaseRemoteConfigHelper;
import com.evnelio.apps.activator.GlobalPropertiesHandler;
import com.evnelio.apps.activator.InverterActivator;
import com.evnelio.apps.activator.R;
import com.evnelio.apps.activator.UpdateFirmwareBase;
import com.evnelio.apps.activator.Views.ProcessUpdateTopView;
import com.evnelio.apps.activator.utils.Utils;
import com.evnelio.common.CommonInitializer;
import com.evnelio.common.api.ServiceClient;
import com.evnelio.common.managers.LocalizationManager;
import com.evnelio.common.managers.LocalizationSyncHelper;
import com.evnelio.common.managers.SettingsManager;
import com.evnelio.common.managers.ToastManager;
import com.evnelio.common.utils.AppLogger;
import com.evnelio.common.views.SEDialog;
import com.evnelio.csip.CsipController;
import com.evnelio.kmmsharedmodule.countryTableCode.CountryTableCodeManager;
import com.evnelio.kmmsharedmodule.countryTableCode.SyncErrors;
import com.evnelio.setapp_lib.AuthTokenManager;
import com.evnelio.setapp_lib.SetAppLibManager;
import com.evnelio.setapp_lib.utils.NetworkBindingManager;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Set;
import java.util.concurrent.Executors;

import translations.CommonSupportedLocales;
import translations.TranslationManagerKmm;

/**
 * UI work in the manager callbacks is posted through mHandler rather than done in place, and each
 * callback first checks isFinishing.
 */
public class FetchingFirmwareActivity extends SetAppBaseActivity implements FetchingFirmwareManager.FirmwareManagerInterface {

    public static final int DEFAULT_RESULT = 0;
    private ProcessUpdateTopView processUpdateView;
    private FetchingFirmwareManager firmwareManager;
    /**
     * Set from the MANUAL_SYNC extra. It forces a sync and switches failures to the retry dialog
     * and success to finish().
     */
    private boolean manualSync = false;
    /**
     * Passed to the manager at start. After a successful automatic sync it sends the user back to
     * the Wi-Fi search screen instead of the serial scan.
     */
    private boolean blackListedFirmwareFailure = false;

    @Override
    protected String getScreenName() {
        return "Fetching Firmware";
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_fetching_firmware);

        // The drawer and toolbar back arrow are hidden, and onBackPressed is empty, so the user
        // leaves this screen only through skip, a dialog or a callback.
        getDrawerView().hide();
        ImageView swBack = mToolbar.findViewById(R.id.toolbarBackImageView);
        if (swBack != null) {
            swBack.setVisibility(View.GONE);
        }

        Intent startIntent = getIntent();
        if (startIntent != null) {
            manualSync = startIntent.getBooleanExtra("MANUAL_SYNC", false);
            if (startIntent.hasExtra("BLACK_LISTED_FIRMWARE_FAILURE")) {
                // The hasExtra guard keeps the false default when the extra is absent.
                blackListedFirmwareFailure = startIntent.getBooleanExtra("BLACK_LISTED_FIRMWARE_FAILURE", false);
            }
        }

        // The recent-update shortcut applies only to an automatic entry with a valid device map, a
        // valid JWT, an editable session and an active app. If any of these fails, the sync always
        // runs and no skip button is shown.
        boolean isCheckNeeded = !manualSync &&
                !blackListedFirmwareFailure &&
                CountryTableCodeManager.Companion.isDevicesMapOnDiskValid() &&
                AuthTokenManager.isJwtValid() &&
                !mIsViewOnly &&
                Utils.isSetAppActive();

        // Example: on an automatic entry with all conditions true, a complete update 3 hours ago
        // gives performSync false and the sync is skipped. An update 30 hours ago gives
        // performSync true, and the sync runs with a skip button.
        boolean performSync = manualSync || !isCheckNeeded || !isLastFirmwareUpdateRecent();
        if (!performSync) {
            AppLogger.logMessage("FetchingFirmwareActivity: skipOnRecentUpdate");
            FirebaseAnalytics.getInstance(CommonInitializer.getInstance().getApplicationContext()).logEvent("Firmware_Sync_Skipped_Automatically", new Bundle());
            // Background services are still refreshed on the skip path. firmwareManager is only
            // assigned further down, so on a fresh create the cancel below finds null.
            initializeSyncServices();
            if (firmwareManager != null) {
                firmwareManager.cancelDownloads();
            }
            openScanSerialDefault();
            // Returning here means the progress view is never looked up, so processUpdateView
            // stays null on this path.
            return;
        }

        // Skip is offered only when the shortcut check applied but the last update was stale or
        // incomplete.
        if (isCheckNeeded) {
            TextView skipBtn = mToolbar.findViewById(R.id.toolbarRightTextView);
            skipBtn.setText(LocalizationManager.getInstance().getString("API_Activator_Skip"));
            skipBtn.setVisibility(View.VISIBLE);
            skipBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    FetchingFirmwareActivity.this.skipFirmwareSync();
                }
            });
        }

        processUpdateView = findViewById(R.id.ustProcessUpdateView);

        mShouldAskForPermissionsOnStart = false;
        processUpdateView.reset();
        processUpdateView.setTitle(LocalizationManager.getInstance().getString("API_Activator_Fetching_FW_Sync"));
        processUpdateView.showMessage(LocalizationManager.getInstance().getString("API_Activator_Fetching_FW_Time_Estimate"));

        // Services are started before the manager so their syncs run alongside the firmware
        // download.
        initializeSyncServices();

        firmwareManager = new FetchingFirmwareManager();
        // This activity is the manager's listener, so every on* callback below comes from this
        // manager.
        firmwareManager.start(this, blackListedFirmwareFailure);
    }

    /**
     * Builds and starts a new manager with the stored blacklist flag, as onCreate does, for
     * callers in the same package.
     */
    static void startFirmwareManager(FetchingFirmwareActivity activity) {
        activity.firmwareManager = new FetchingFirmwareManager();
        activity.firmwareManager.start(activity, activity.blackListedFirmwareFailure);
    }

    static FetchingFirmwareManager getFirmwareManager(FetchingFirmwareActivity activity) {
        return activity.firmwareManager;
    }

    /**
     * Cancels any running download and goes straight to the serial scan, whatever the sync state.
     */
    public void skipFirmwareSync() {
        AppLogger.logMessage("FetchingFirmwareActivity: onSkipped");
        FirebaseAnalytics.getInstance(CommonInitializer.getInstance().getApplicationContext()).logEvent("Firmware_Sync_Skipped", new Bundle());
        if (firmwareManager != null) {
            firmwareManager.cancelDownloads();
        }
        openScanSerialDefault();
    }

    @Override
    protected void updateLabels() {
        super.updateLabels();
    }

    /**
     * Fires several singleton syncs without waiting for any of them. It also starts a background
     * fetch of the environment version page and syncs environments and translations for the
     * current locale.
     */
    private void initializeSyncServices() {

        NetworkBindingManager.getInstance().releaseBinding();
        CurrentLocationManager.getInstance().initialize();
        GlobalPropertiesHandler.getInstance().updateGlobalProperties();
        CsipController.INSTANCE.sync();
        FireBaseRemoteConfigHelper.getInstance().syncParams();

        // A new single-thread executor is created on each call, and its task runs off the main
        // thread.
        Executors.newSingleThreadExecutor().execute(new Runnable() {
            @Override
            public void run() {
                // The token is cleared first, so it stays null if the fetch fails or no
                // environment line arrives.
                ActivatorManager.getInstance().setActivationToken(null);
                // A base URL ending in vendor-apigw/api/ becomes one ending in
                // vendor-web/p/version. If that segment is absent, the URL is used unchanged.
                String urlString = ServiceClient.getInstance().getSelectedEnvironment().replace("vendor-apigw/api/", "vendor-web/p/version");
                HttpURLConnection urlConnection = null;
                InputStream inputStream = null;
                StringBuilder environmentBuilder = new StringBuilder();

                try {
                    URL url = new URL(urlString);
                    urlConnection = (HttpURLConnection) url.openConnection();
                    urlConnection.setRequestMethod("GET");

                    inputStream = urlConnection.getInputStream();
                    InputStreamReader inputStreamReader = new InputStreamReader(inputStream);
                    BufferedReader reader = new BufferedReader(inputStreamReader);
                    String line;
                    while ((line = reader.readLine()) != null) {
                        // Blank lines and bare <br> lines (any case) are dropped. Every other line
                        // is kept with a trailing comma, so lines "A" and "B" give "A,B,".
                        if (!TextUtils.isEmpty(line) && !line.equalsIgnoreCase("<br>")) {
                            environmentBuilder.append(line).append(",");

                            // The whole line is lowercased and every occurrence of the marker is
                            // removed before trimming. If several lines carry the marker, the last
                            // one sets the token.
                            if (line.toLowerCase().contains("environment:")) {
                                String envName = line.toLowerCase().replace("environment:".toLowerCase(), "").trim();
                                ActivatorManager.getInstance().setActivationToken(envName);
                            }
                        }
                    }
                    String envStr = environmentBuilder.toString();
                    AppLogger.logMessage("       Environment Information: " + envStr);

                    FirebaseCrashlytics.getInstance().setCustomKey("Environment Information", envStr);

                } catch (Exception e) {
                    e.printStackTrace();
                    AppLogger.logMessage("addEnvironmentInformation failure: " + e.getMessage());
                } finally {
                    try {
                        // Only the underlying stream is closed; the reader and its
                        // InputStreamReader wrap that same stream.
                        if (inputStream != null) {
                            inputStream.close();
                        }
                    } catch (Exception ex) {
                        AppLogger.logError("addEnvironmentInformation Error closing InputStream: " + ex.getMessage());
                    }
                }
            }
        });

        Utils.syncEnvironments();

        // The same locale string feeds both translation syncs, once converted to a locale and once
        // as-is.
        String localeStr = SettingsManager.getInstance().getCurrentLocaleAsString(this);

        TranslationManagerKmm.INSTANCE.syncTranslations(new SetAppBaseApiClient(), CommonSupportedLocales.Companion.stringToLocale(localeStr), null);
        LocalizationSyncHelper.getInstance().syncTranslation(localeStr);


    }

    /**
     * Recent means a stored timestamp within the last 86,400,000 ms (24 hours) together with the
     * completion flag set. The default -1 means no update was ever recorded, so the result is
     * false.
     */
    private boolean isLastFirmwareUpdateRecent() {
        SharedPreferences sharedPreferences = getSharedPreferences("ACTIVATOR_SHARED", Context.MODE_PRIVATE);
        long lastFirmwareUpdateTime = sharedPreferences.getLong("LAST_FIRMWARE_UPDATE", -1);
        boolean lastFirmwareUpdateComplete = sharedPreferences.getBoolean("LAST_FIRMWARE_UPDATE_COMPLETE", false);
        // Example: a timestamp 10 hours old with the flag true gives true. A timestamp 10 hours
        // old with the flag false gives false, whatever the time.
        boolean isTimeFrameValid = lastFirmwareUpdateTime != -1 && System.currentTimeMillis() - lastFirmwareUpdateTime < 24 * 60 * 60 * 1000;
        return isTimeFrameValid && lastFirmwareUpdateComplete;
    }

    @Override
    public void onAccessForbidden() {
        // The forbidden toast is posted to the UI thread and only shown while the screen is alive.
        if (!isFinishing()) {
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    ToastManager.getInstance().showToast(LocalizationManager.getInstance().getString("API_ERROR_CODE_PREFIX.27"), 1);
                    InverterActivator.getInstance();
                }
            });
        }
    }

    @Override
    public void onUnauthorized() {
        // Only a manual sync reacts to an unauthorized response here; an automatic sync leaves it
        // to later callbacks.
        if (manualSync) {
            showManualSyncFailureDialog();
        }
    }

    @Override
    public void onProgress(final int progress) {
        // The null check on processUpdateView covers the skip path, where the view is never looked
        // up.
        if (mHandler != null && !isFinishing()) {
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    if (FetchingFirmwareActivity.this.processUpdateView != null) {
                        processUpdateView.setPercent(progress);
                    }
                }
            });
        }
    }

    @Override
    public void onLargeDownloadConfirm(final long fileTotalSize, final boolean didExceedDueDate, final Set<String> missingFiles, final Set<String> filesAvailableForUpdate, final boolean isCriticalOrHigher, final boolean isNetworkConnected) {
        if (!isFinishing()) {
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    // The size is shown in MiB, with the fraction cut off by the long cast. For
                    // example, 157,286,400 bytes shows 150, and 1,000,000 bytes shows 0.
                    new SEDialog.Builder(FetchingFirmwareActivity.this)
                            .title(LocalizationManager.getInstance().getString("API_Activator_Wifi_Size_Threshold_Dialog_Title__MAX_20"))
                            .body(LocalizationManager.getInstance().getString("API_Activator_Wifi_Size_Threshold_Dialog_Body__MAX_140", String.valueOf((long) (fileTotalSize / Math.pow(2, 20)))))
                            .primaryText(LocalizationManager.getInstance().getString("API_Activator_Wifi_Size_Threshold_Dialog_Update_Now__MAX_25"))
                            .secondaryText(LocalizationManager.getInstance().getString("API_Dialog_Later__MAX_15"))
                            .onPrimary(new PortiaCompletionCallback(FetchingFirmwareActivity.this, missingFiles, filesAvailableForUpdate, fileTotalSize, didExceedDueDate))
                            .onSecondary(new WifiThresholdLaterCallback(FetchingFirmwareActivity.this, isNetworkConnected, isCriticalOrHigher, missingFiles))
                            .show();
                }
            });
        }
    }

    @Override
    public void onStateChanged(FetchingFirmwareManager.CurrentState state) {
        // Only the downloadingFiles state changes the labels. mFinished drops state changes that
        // arrive after an error.
        if (!isFinishing() && !mFinished && state == FetchingFirmwareManager.CurrentState.downloadingFiles) {
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    showDownloadingLabels();
                }
            });
        }
    }

    private void showDownloadingLabels() {
        processUpdateView.setTitle(LocalizationManager.getInstance().getString("API_Activator_Fetching_FW_Updating_Firmware_Versions"));
        processUpdateView.showMessage(LocalizationManager.getInstance().getString("API_Activator_Fetching_FW_Time_Estimate"));
        // Switching to determinate lets the onProgress percentages show on the bar.
        processUpdateView.setIndeterminate(false);
    }

    @Override
    public void onError(UpdateFirmwareBase.FirmwareSyncError error) {
        // mFinished is set before anything else, so only the first error acts; later errors and
        // state changes are ignored.
        if (!isFinishing() && !mFinished) {
            mFinished = true;
            AppLogger.logMessage("FetchingFirmwareActivity: onFirmwareUpdateFailure");

            if (!AuthTokenManager.isJwtValid()) {
                // An invalid JWT triggers a token refresh with no callback, and it is not awaited
                // before routing.
                AuthTokenManager.getInstance().updateAuthToken(AuthTokenManager.APP_NAME.SETAPP, null);
            }

            if (manualSync) {
                AppLogger.logError("FetchingFirmwareActivity Manual Sync Failure: " + error);
                showManualSyncFailureDialog();
            } else {
                // The automatic path hands the error to the failure screen as the
                // FirmwareUpdateError extra.
                Intent intent = new Intent(this, UpdatingFirmwareFailureActivity.class);
                intent.putExtra("FirmwareUpdateError", error);
                startActivityFromIntent(intent);
            }
        }
    }

    private void showManualSyncFailureDialog() {
        // The dialog is built on the UI thread. Retry and Continue create
        // FetchingFirmwareDialogListener with codes 0 and 1, and that class decides what each
        // does.
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                AppLogger.logMessage("FetchingFirmwareActivity: onManualSyncFailure Dialog Displayed");

                FirebaseAnalytics.getInstance(CommonInitializer.getInstance().getApplicationContext()).logEvent("Manual_Fw_Sync_Fail_Dialog", new Bundle());
                new SEDialog.Builder(FetchingFirmwareActivity.this)
                        .title(LocalizationManager.getInstance().getString("API_Activator_Manual_Fw_Sync_Failure_Dialog_Title"))
                        .body(LocalizationManager.getInstance().getString("API_Activator_Manual_Fw_Sync_Failure_Dialog_Body"))
                        .primaryText(LocalizationManager.getInstance().getString("API_Retry"))
                        .secondaryText(LocalizationManager.getInstance().getString("API_Activator_Continue"))
                        .onPrimary(new FetchingFirmwareDialogListener(FetchingFirmwareActivity.this, 0))
                        .onSecondary(new FetchingFirmwareDialogListener(FetchingFirmwareActivity.this, 1))
                        .show();
            }
        });
    }

    @Override
    public void onFinished(UpdateFirmwareBase.FirmwareSyncError error, final Set<String> finallyMissingFilesSet) {
        // Unlike onError, this does not check mFinished, so a completion that arrives after an
        // error is still handled.
        if (!isFinishing()) {
            if (manualSync) {

                // Manual success needs both no error and an empty missing set. For example, no
                // error with one missing file still shows the failure dialog.
                if (error == null && finallyMissingFilesSet.isEmpty()) {
                    SetAppLibManager.ReloadMappingInterface callback = new SetAppLibManager.ReloadMappingInterface() {
                        @Override
                        public void onFailure() {
                            onReloadMappingFailed();
                        }

                        @Override
                        public void onSuccess() {
                            finish();
                        }
                    };

                    SetAppLibManager.getInstance().reloadMappingAsync(getOnReloadMappingFinished(callback));
                } else {
                    // Whichever of the error and missing files are present go into one log line,
                    // then the same retry dialog is shown.
                    String errorMsg = "FetchingFirmwareActivity Manual Sync Failure: ";
                    if (error != null) {
                        errorMsg += "Error: " + error + ",";
                    }

                    if (!finallyMissingFilesSet.isEmpty()) {
                        errorMsg += "Missing Files: " + finallyMissingFilesSet;
                    }
                    AppLogger.logError(errorMsg);
                    showManualSyncFailureDialog();
                }
                // The return keeps a manual sync out of the automatic chain below.
                return;
            }
            AppLogger.logMessage("FetchingFirmwareActivity: onFirmwareSyncFinish");

            // The automatic path chains a mapping reload, a country table sync, a token refresh
            // and then routing. A mapping failure goes to the failure screen as GENERAL_ERROR.
            SetAppLibManager.ReloadMappingInterface callback = new SetAppLibManager.ReloadMappingInterface() {
                @Override
                public void onFailure() {
                    Intent intent = new Intent(FetchingFirmwareActivity.this, UpdatingFirmwareFailureActivity.class);
                    intent.putExtra("FirmwareUpdateError", UpdateFirmwareBase.FirmwareSyncError.GENERAL_ERROR);
                    startActivityFromIntent(intent);
                }

                @Override
                public void onSuccess() {
                    // Whatever syncErrors reports, the chain moves on to the token refresh.
                    new CountryTableCodeManager().sync(new CountryTableCodeManager.CountryTableCodeManagerInterface() {
                        @Override
                        public void onComplete(@Nullable SyncErrors syncErrors) {
                            AuthTokenManager.getInstance().updateAuthToken(AuthTokenManager.APP_NAME.SETAPP, new AuthTokenManager.AuthTokenInterface() {
                                @Override
                                public void onTokenUpdateFailed(boolean hasValidJwt) {
                                    AppLogger.logError("updateAuthenticationToken onFailure, hasValidJwt: " + hasValidJwt);
                                    if (hasValidJwt) {
                                        handleAuthenticated();
                                    } else {
                                        onError(UpdateFirmwareBase.FirmwareSyncError.NO_INTERNET);
                                    }
                                }

                                @Override
                                public void onSuccess() {
                                    boolean hasValidJwt = AuthTokenManager.isJwtValid();
                                    AppLogger.logMessage("updateAuthenticationToken onSuccess, hasValidJwt: " + hasValidJwt);
                                    if (hasValidJwt) {
                                        handleAuthenticated();
                                    } else {
                                        onError(UpdateFirmwareBase.FirmwareSyncError.GENERAL_ERROR);
                                    }
                                }

                                private void handleAuthenticated() {
                                    if (blackListedFirmwareFailure) {
                                        // activated inverter had a blacklisted fw version and the server sync may have provided alternate firmware version we can install instead
                                        // restart searching activity to reinstall the now unblacklisted firmware
                                        if (error == null) {
                                            AppLogger.logMessage("Finished syncing with server, starting searching activity to restart the process (hopefully missing replacement files will be available now)");
                                            openSearchingWifi();
                                        } else {
                                            AppLogger.logMessage("Unable to sync with server to retrieve blacklist missing replacement firmwares, displaying the appropriate error screen");
                                            // The failure screen gets the sync error plus flags
                                            // allowing another inverter and marking the blacklist
                                            // case. overridePendingTransition(0, 0) turns off the
                                            // transition animation.
                                            Intent intent = new Intent(FetchingFirmwareActivity.this, UpdatingFirmwareFailureActivity.class);
                                            intent.putExtra("FirmwareUpdateError", error);
                                            intent.putExtra("ALLOW_ACTIVATING_OTHER_INVERTER", true);
                                            intent.putExtra("BLACK_LISTED_FIRMWARE_FAILURE", true);
                                            startActivityFromIntent(intent);
                                            FetchingFirmwareActivity.this.overridePendingTransition(0, 0);
                                        }
                                    } else {
                                        openScanSerialDefault();
                                    }
                                }
                            });
                        }
                    }, null);
                }
            };
            SetAppLibManager.getInstance().reloadMappingAsync(getOnReloadMappingFinished(callback));

        }
    }
    /**
     * Forwards each result to callback and does nothing when callback is null. Every caller in
     * this class passes a non-null callback.
     */
    private SetAppLibManager.ReloadMappingInterface getOnReloadMappingFinished(final SetAppLibManager.ReloadMappingInterface callback) {
        return new SetAppLibManager.ReloadMappingInterface() {
            @Override
            public void onFailure() {
                if (callback != null) {
                    callback.onFailure();
                }
            }
            @Override
            public void onSuccess() {
                if (callback != null) {
                    callback.onSuccess();
                }
            }
        };
    }
    /**
     * A manual mapping reload failure reuses the retry dialog.
     */
    private void onReloadMappingFailed() {
        showManualSyncFailureDialog();
    }

    @Override
    public void onBackPressed() {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Downloads are cancelled when the screen is destroyed, so the manager does not keep
        // fetching with no screen to report to.
        if (firmwareManager != null) {
            firmwareManager.cancelDownloads();
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        AppLogger.logMessage("onStart FetchingFirmwareActivity");
    }

    @Override
    protected void onStop() {
        super.onStop();
    }
}

/*
 * Runs the central upgrade screen. On creation it reads the upgrade request from
 * CentralUpgradeHelper. In the latest-leader mapping mode it polls the device identity status,
 * builds a list of firmware, configuration and activation files, and prepares them through
 * PortiaManager. It then uploads them with an UploadingFirmwareTask, executes them and opens the
 * request's back URL. Any other mode, or a missing request, ends in a dialog instead. Failed polls
 * repeat every 5 seconds until 30 seconds of errors have passed, and failed uploads or executions
 * go through a delayed Wi-Fi reconnect that resumes polling. The flow is shared through
 * errorTimeMillis, uploadTask, mHandler and the inherited mFinished flag.
 */
package com.evnelio.apps.activator.Activity.CentralUpgrade;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.evnelio.apps.activator.Activity.SetAppBaseActivity;
import com.evnelio.apps.activator.R;
import com.evnelio.common.utils.AppLogger;
import com.evnelio.common.views.SEDialog;
import com.evnelio.setapp_lib.ConnectToWifiManager;
import com.evnelio.setapp_lib.Modules.ControllerTypeObject;
import com.evnelio.setapp_lib.Modules.DeviceIdentitySetApp;
import com.evnelio.setapp_lib.Modules.FirmwareVersionInfo;
import com.evnelio.setapp_lib.Modules.FirmwareVersionInfoResponse;
import com.evnelio.setapp_lib.Modules.IdentityStatusSetApp;
import com.evnelio.setapp_lib.Modules.MappingObject;
import com.evnelio.setapp_lib.PortiaManager;
import com.evnelio.setapp_lib.QRManager;
import com.evnelio.setapp_lib.SetAppLibManager;
import com.evnelio.setapp_lib.UploadingFirmwareTask;
import com.evnelio.setapp_lib.utils.UpdateFirmwareUtils;
import com.evnelio.setapp_lib.utils.Utils;
import com.evnelio.setapp_lib.utils.WifiDisconnectionManager;

import commissioning.Description;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Map;

import me.zhanghai.android.materialprogressbar.MaterialProgressBar;

import jalvelin.CentralUpgrade;

import pl.droidsonroids.gif.GifImageView;

import translations.SetAppKmmTranslationsKeys;
import translations.TranslationKey;
import translations.TranslationManagerKmm;

/**
 * Back presses are ignored, so the ways out shown here are the openPortiaUrl calls after success
 * or from dialog buttons, and the onNetworkError calls in the dialog handlers.
 */
public class CentralUpgradeActivity extends SetAppBaseActivity {

    /**
     * Time of the earliest error in the current run of failed polls, or null when no error is
     * outstanding. It is cleared by any successful status reply and by the Retry button, and
     * scheduleStatusCheck measures its 30 second limit from it.
     */
    protected Long errorTimeMillis = null;

    /**
     * Request read once in onCreate and possibly null. Its mappingMode chooses the path, its
     * executionType and postExecutionAction go to prepare and upload, and its backUrl is the
     * target after success or Cancel.
     */
    private CentralUpgrade centralUpgrade;

    private TextView titleView;
    private TextView subtitleView;

    private MaterialProgressBar progressBar;
    private GifImageView gifView;
    private TextView percentView;

    private TextView uploadMessageView;
    private TextView waitMessageView;

    /**
     * The single live upload. cancelUploadTask stops and clears it before a new task is built and
     * before the error dialog appears.
     */
    protected UploadingFirmwareTask uploadTask;

    @Override
    protected void onCreate(@Nullable Bundle saved) {
        super.onCreate(saved);
        // The layout must be set before the findViewById calls below, or every lookup returns
        // null.
        setContentView(R.layout.activity_central_firmware_upgrade);

        getDrawerView().hide();

        // The address is refreshed before the first identity status request is sent through
        // PortiaManager.
        PortiaManager.getInstance().refreshIpAddress();

        setToolbarBackButton(false);

        reportActivationDataUsed();

        // Taken from the helper singleton, which onUploadSuccess resets after a finished upgrade.
        centralUpgrade = CentralUpgradeHelper.getInstance().getCentralUpgrade();

        titleView = findViewById(R.id.title);
        subtitleView = findViewById(R.id.subtitle);
        progressBar = findViewById(R.id.progress_bar);
        gifView = findViewById(R.id.gif_upgrade_in_progress);
        percentView = findViewById(R.id.progress_percent);
        uploadMessageView = findViewById(R.id.upload_message);
        waitMessageView = findViewById(R.id.wait_message);

        // The uploading state is shown before the mode check, so it also sits behind either error
        // dialog.
        showUploadingViews();

        if (centralUpgrade != null) {
            // Handle the supported cases and show the dialog for the unsupported ones
            if (centralUpgrade.mappingMode == CentralUpgrade.MappingMode.LATEST_LEADER_MAPPING) {

                // With retryNow true the delay is 0, and errorTimeMillis is still null here, so
                // the first poll is posted at once with no give-up check.
                scheduleStatusCheck(true);

            } else {

                // Fire event to our analytics
                mFirebaseAnalytics.logEvent("Central_Upgrade_Not_Supported", new Bundle());

                // Log the error and show the dialog
                String errorMessage = "CentralUpgradeActivity Error: Mode:" + centralUpgrade.mappingMode + " Not yet supported. Showing error dialog";
                AppLogger.logError(errorMessage);
                FirebaseCrashlytics.getInstance().recordException(new Exception(errorMessage));

                // Button callback 0 dispatches to onNotSupportedDialogOk
                new SEDialog.Builder(this)
                        .title(TranslationManagerKmm.INSTANCE.getString(new TranslationKey("API_Activator_CentralUpgrade_Not_Supported_Dialog_Title__MAX_30", ""), null))
                        .body(TranslationManagerKmm.INSTANCE.getString(new TranslationKey("API_Activator_CentralUpgrade_Not_Supported_Dialog_Body__MAX_150", ""), null))
                        .primaryText(TranslationManagerKmm.INSTANCE.getString(new TranslationKey("API_Dialog_OK", ""), null))
                        .onPrimary(new CentralUpgradeButtonCallback(this, 0))
                        .show();
            }
        } else {

            // Error: central upgrade object is null

            AppLogger.logError("CentralUpgradeActivity: Error -> Central Upgrade not initialized");

            // Fire event to our analytics
            mFirebaseAnalytics.logEvent("Central_Upgrade_Invalid_Init", new Bundle());

            String err = "CentralUpgradeActivity: onGeneralError: central upgrade object is null";
            AppLogger.logError(err);
            FirebaseCrashlytics.getInstance().recordException(new Exception(err));

            // Button callback 3 dispatches to onGeneralErrorDialogOk
            new SEDialog.Builder(this)
                    .title(TranslationManagerKmm.INSTANCE.getString(new TranslationKey("API_Activator_CentralCommissioning_Dialog_Title__MAX_30", ""), null))
                    .body(TranslationManagerKmm.INSTANCE.getString(new TranslationKey("API_Activator_CentralCommissioning_Upgrade_Failed_Dialog_Body__MAX_150", ""), null))
                    .primaryText(TranslationManagerKmm.INSTANCE.getString(new TranslationKey("API_Dialog_OK", ""), null))
                    .onPrimary(new CentralUpgradeButtonCallback(this, 3))
                    .show();
        }
    }

    @Override
    protected void onStart() {
        AppLogger.logMessage("onStart " + this.getScreenName());
        super.onStart();
    }

    @Override
    protected void onStop() {
        AppLogger.logMessage("onStop " + this.getScreenName());
        super.onStop();
    }

    /**
     * Back navigation is disabled during the upgrade.
     */
    @Override
    public void onBackPressed() {
    }

    /**
     * Hide the progress related views.
     */
    public void hideProgressViews() {
        // Each view is null-checked because findViewById returns null for an id that is absent
        // from the layout.
        if (progressBar != null) {
            progressBar.setVisibility(View.GONE);
        }

        if (percentView != null) {
            percentView.setVisibility(View.GONE);
            // Resets the bar and text to 0 so a later upload starts from an empty bar.
            updateProgressPercent(0);
        }

        if (gifView != null) {
            gifView.setVisibility(View.GONE);
        }

        if (uploadMessageView != null) {
            uploadMessageView.setVisibility(View.GONE);
        }

        if (waitMessageView != null) {
            waitMessageView.setVisibility(View.GONE);
        }

        if (gifView != null) {
            gifView.setVisibility(View.GONE);
        }
    }

    private void showUploadingViews() {

        // Everything is hidden first, then only the title, subtitle, processing message, gif and
        // bar are turned on. The percent text and wait message stay hidden until an upload starts.
        hideProgressViews();

        if (titleView != null) {
            titleView.setText(TranslationManagerKmm.INSTANCE.getString(new SetAppKmmTranslationsKeys().getAPI_Activator_CentralUpgrade_Title(), null));
        }

        if (subtitleView != null) {
            subtitleView.setText(TranslationManagerKmm.INSTANCE.getString(new SetAppKmmTranslationsKeys().getAPI_Activator_CentralUpgrade_Upgrade_And_Activation(), null));
            subtitleView.setVisibility(View.VISIBLE);
        }

        if (uploadMessageView != null) {
            uploadMessageView.setText(TranslationManagerKmm.INSTANCE.getString(new TranslationKey("API_Processing__MAX_30", ""), null));
            uploadMessageView.setVisibility(View.VISIBLE);
        }

        if (gifView != null) {
            gifView.setVisibility(View.VISIBLE);
        }

        if (progressBar != null) {
            progressBar.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Keeps the earliest error time. For example, an error at 1000 stores 1000, and a later one at
     * 6000 leaves it as is. A value replaces the stored one only when the clock reads earlier than
     * it.
     */
    public void recordError() {
        long now = System.currentTimeMillis();

        if (errorTimeMillis == null || now < errorTimeMillis) {
            errorTimeMillis = now;
            AppLogger.logMessage("CentralUpgradeActivity: Error occurred..");
        }
    }

    /**
     * On error retry attempts to connect every 5 seconds if we haven't been waiting for more than 30 seconds. After that, we show an error
     * dialog.
     *
     * @param retryNow Whether we should instantly retry or wait the 5 seconds.
     */
    protected void scheduleStatusCheck(boolean retryNow) {
        // 0 ms for an immediate poll, 5000 ms between retries after an error.
        int delay = retryNow ? 0 : 5000;

        boolean giveUp = false;
        // The elapsed time is checked only while an error is outstanding. For example, with
        // errorTimeMillis at 10000, a check at 41000 gives 31000 > 30000 and gives up. A check at
        // 40000 gives exactly 30000, which is not over the limit, so one more poll is posted.
        if (errorTimeMillis != null) {
            // Calculate the time passed since the error occurred
            Long now = System.currentTimeMillis();
            long timeElapsedSinceErrorOccurred = 0;
            if (errorTimeMillis != null) {
                timeElapsedSinceErrorOccurred = now - errorTimeMillis;
                AppLogger.logMessage("CentralUpgradeActivity: Time elapsed since error occurred: " + timeElapsedSinceErrorOccurred + " ms )");
            }

            if (timeElapsedSinceErrorOccurred > 30000) { // give up after 30 seconds of errors
                giveUp = true;
            }
        }

        if (giveUp) {
            AppLogger.logMessage("CentralUpgradeActivity: We have waited too much time and weren't able to succeed.. giving up..");

            // Giving up posts no further poll, so the screen then waits on the dialog buttons.
            showErrorDialog();
        } else {
            // Removing any pending run before posting keeps at most one poll queued, even when
            // several error callbacks reschedule close together.
            mHandler.removeCallbacks(retryRunnable);
            mHandler.postDelayed(retryRunnable, delay);
        }
    }

    /**
     * Each run sends one identity status request. A successful reply builds and starts the upload,
     * and every failure callback records the error and polls again after 5 seconds.
     */
    private final Runnable retryRunnable = () -> PortiaManager.getInstance().getIdentityStatus(new PortiaManager.DeviceIdentityStatusCallbacks() {
        @Override
        public void onIdentityStatus(IdentityStatusSetApp identityStatus) {
            // Replies that arrive while the screen is closing or after success are dropped, so
            // they cannot restart the flow.
            if (CentralUpgradeActivity.this.isFinishing() || mFinished) {
                return;
            }

            AppLogger.logMessage(identityStatus.toString());

            // Any reply clears the error clock, so a later failure starts a fresh 30 second
            // window.
            errorTimeMillis = null;

            // Get identity object
            DeviceIdentitySetApp.IdentityObject deviceIdentityObject = identityStatus.identity.getIdentityObject();
            // The part number comes from the scanned QR data, the discovered files from the
            // device's identity, and the mapping from the library manager.
            String partNumber = QRManager.getInstance().getPartNumber();
            List<FirmwareVersionInfo> discoveredFiles = deviceIdentityObject.firmwareInfos;

            MappingObject mappingObject = SetAppLibManager.getInstance().getMappingObject();

            // This will be used to store the files that we are going to upload
            ArrayList<FirmwareVersionInfo> filesForUpload = new ArrayList<>();

            // Search for new firmware files
            for (FirmwareVersionInfo discoveredFile : discoveredFiles) {

                ArrayList<FirmwareVersionInfo> fwUpgradeFiles = new ArrayList<>();

                // Software packages of the part number in the mapping object
                HashSet<String> packages = UpdateFirmwareUtils.getSwPackageNames(mappingObject, partNumber);

                // Get matching firmware versions and match by controller type
                Map<String, FirmwareVersionInfoResponse> firmwareVersions = mappingObject.getFirmwareVersions();
                // Without a version map no candidates can be built, so this discovered file adds
                // nothing.
                if (firmwareVersions == null) {
                    continue;
                }

                for (String packageName : packages) {
                    // Keep the mapped firmware whose controller type matches the discovered one

                    FirmwareVersionInfoResponse fwResponse = firmwareVersions.get(packageName);
                    if (fwResponse == null) {
                        continue;
                    }

                    // A new object is built on each pass, so setting its serial number below
                    // changes no shared mapping data.
                    FirmwareVersionInfo fw = new FirmwareVersionInfo(fwResponse, null);
                    // Packages of type NONE never match, even against a discovered file of type
                    // NONE.
                    if (fw.getType() != ControllerTypeObject.NONE && discoveredFile.getType() == fw.getType()) {
                        fwUpgradeFiles.add(fw);
                    }
                }

                // Get the suitable file to upgrade
                if (!fwUpgradeFiles.isEmpty()) {

                    // Get the last version
                    FirmwareVersionInfo flashFirmwareVersionInfo = null;

                    // The first candidate seeds the pick, and a later one replaces it only when
                    // compareVersions returns a positive value. On a tie the earlier candidate
                    // stays.
                    for (FirmwareVersionInfo fwUpgradeFile : fwUpgradeFiles) {
                        if (flashFirmwareVersionInfo == null || Utils.compareVersions(fwUpgradeFile.getVersion(),
                                flashFirmwareVersionInfo.getVersion()) > 0) {

                            flashFirmwareVersionInfo = fwUpgradeFile;
                        }
                    }

                    // The chosen file carries the serial number of the discovered file it was
                    // matched to.
                    flashFirmwareVersionInfo.setSerialNumber(discoveredFile.getSerialNumber());
                    filesForUpload.add(flashFirmwareVersionInfo);
                }
            }

            // Only the firmware picks are logged here, before the configuration and activation
            // files are appended.
            UpdateFirmwareUtils.logNewFirmwareVersions(filesForUpload);

            // Search for new configuration files
            List<FirmwareVersionInfo> configurations = UpdateFirmwareUtils.getConfigurationFirmware(partNumber);
            filesForUpload.addAll(configurations);

            // Search for new activation files
            List<FirmwareVersionInfo> activations = UpdateFirmwareUtils.getActivationFirmware(partNumber);
            filesForUpload.addAll(activations);

            // Make sure we have firmware files for upload
            boolean canUploadFiles = false;

            // canUploadFiles becomes true if at least one listed file exists on disk. Missing
            // files are logged and reported, but they stay in the list passed to prepareForUpload.
            // An empty list leaves it false.
            for (FirmwareVersionInfo fv : filesForUpload) {
                if (!UpdateFirmwareUtils.isUpgradeFileExists(fv.getUpgradeFile())) {
                    String msg = "CentralUpgradeActivity: Necessary Firmware File Missing On Disk: " + fv.getUpgradeFile();
                    AppLogger.logError(msg);
                    // Log exception
                    FirebaseCrashlytics.getInstance().recordException(new Exception(msg));
                } else {
                    canUploadFiles = true;
                }
            }

            // Update the UI and start the upload if we have files to upload
            if (canUploadFiles) {

                // Fire event to our analytics
                mFirebaseAnalytics.logEvent("Central_Upgrade_Upload_Start", new Bundle());

                // Switches to the upload state: the percent text, bar, upload message and wait
                // message are shown, and the gif stays hidden.
                hideProgressViews();
                if (percentView != null) {
                    percentView.setVisibility(View.VISIBLE);
                }
                if (progressBar != null) {
                    progressBar.setVisibility(View.VISIBLE);
                }
                if (uploadMessageView != null) {
                    uploadMessageView.setText(TranslationManagerKmm.INSTANCE.getString(new SetAppKmmTranslationsKeys().getAPI_Activator_CentralUpgrade_Upload(), null));
                    uploadMessageView.setVisibility(View.VISIBLE);
                }
                if (waitMessageView != null) {
                    waitMessageView.setText(TranslationManagerKmm.INSTANCE.getString(new SetAppKmmTranslationsKeys().getAPI_Activator_CentralUpgrade_Please_wait(), null));
                    waitMessageView.setVisibility(View.VISIBLE);
                }

                // Lets start uploading firmware files with central upgrade params
                Description.ExecutionType executionType = centralUpgrade.executionType;
                Description.PostExecutionAction postExecutionAction = centralUpgrade.postExecutionAction;

                byte[] activationHash = QRManager.getInstance().getActivationHash();

                // The prepared list returned in onPrepared, not filesForUpload, is what both the
                // upload task and the execute step use.
                PortiaManager.getInstance().prepareForUpload(filesForUpload, partNumber, activationHash,
                        executionType, postExecutionAction, new PortiaManager.PrepareUploadCallbacks() {
                            @Override
                            public void onPrepared(List<FirmwareVersionInfo> preparedFiles) {

                                AppLogger.logMessage("CentralUpgradeActivity: Starting uploading process...");

                                // Stops any earlier task before the field is overwritten, so a
                                // second successful reply cannot leave two uploads running.
                                cancelUploadTask();

                                uploadTask = new UploadingFirmwareTask(new UploadingFirmwareTask.UploadFirmwareCallbacks() {
                                    @Override
                                    public void onFileUploaded(String uploadedFile) {
                                        // Unused
                                    }

                                    @Override
                                    public void onProgress(final int percent) {
                                        if (CentralUpgradeActivity.this.isFinishing()) {
                                            return;
                                        }

                                        // The progress value is handed to mHandler, so view
                                        // updates run on the handler's thread rather than in the
                                        // upload callback.
                                        CentralUpgradeActivity.this.mHandler.post(() -> {
                                            if (getProgressBar() != null) {
                                                // Values outside the bar's range are ignored by
                                                // updateProgressPercent.
                                                updateProgressPercent(percent);
                                            }
                                        });
                                    }

                                    @Override
                                    public void onFinished(List<FirmwareVersionInfo> uploadedFiles,
                                                           Description.ExecutionType executionType,
                                                           Description.PostExecutionAction postExecutionAction) {
                                        if (CentralUpgradeActivity.this.isFinishing()) {
                                            return;
                                        }

                                        // Execute uploaded files
                                        PortiaManager.getInstance().execute(preparedFiles, executionType, postExecutionAction,
                                                new PortiaManager.ExecuteUploadCallbacks() {
                                                    @Override
                                                    public void onError() {
                                                        if (CentralUpgradeActivity.this.isFinishing()) {
                                                            return;
                                                        }

                                                        // A failed execution takes the Wi-Fi reconnect path,
                                                        // which resumes polling once connected or shows the
                                                        // error dialog.
                                                        CentralUpgradeActivity.this.mHandler.post(() -> runConnectToWifi());
                                                    }

                                                    @Override
                                                    public void onSuccess() {
                                                        if (CentralUpgradeActivity.this.isFinishing()) {
                                                            return;
                                                        }

                                                        CentralUpgradeActivity.this.mHandler.post(() -> onUploadSuccess());
                                                    }
                                                });
                                    }

                                    @Override
                                    public void onGiveUp() {
                                        if (CentralUpgradeActivity.this.isFinishing()) {
                                            return;
                                        }

                                        // Giving up on the upload takes the same reconnect path as
                                        // a failed execution.
                                        CentralUpgradeActivity.this.mHandler.post(() -> runConnectToWifi());
                                    }
                                }, preparedFiles, executionType, postExecutionAction, 0);

                                // The upload starts only after the task is stored, so a later
                                // cancelUploadTask can reach it.
                                uploadTask.startUploads();

                            }

                            @Override
                            public void onError() {
                                if (CentralUpgradeActivity.this.isFinishing()) {
                                    return;
                                }
                                CentralUpgradeActivity.this.mHandler.post(() -> CentralUpgradeActivity.this.mHandler.post(() -> runConnectToWifi()));
                            }
                        });

            } else {

                // Unexpected error

                String err = "CentralUpgradeActivity: Error no files for upload";
                AppLogger.logError(err);
                FirebaseCrashlytics.getInstance().recordException(new Exception(err));

                // This resolves to the callback's own onGeneralError below, which records the
                // error and polls again after 5 seconds.
                onGeneralError();
            }
        }

        @Override
        public void onNotSuccessful(int responseCode) {
            if (CentralUpgradeActivity.this.isFinishing() || mFinished) {
                return;
            }

            if (isFinishing()) {
                return;
            }

            // A non-successful response code is treated like any other error: record the time and
            // poll again after 5 seconds.
            recordError();
            scheduleStatusCheck(false);
        }

        @Override
        public void onInvalidSerialNumber(String serialNumber) {
            if (CentralUpgradeActivity.this.isFinishing()) {
                return;
            }

            // Both serial numbers are written only to the log. A mismatch is retried like other
            // errors rather than shown to the user.
            String message = "QR:" + QRManager.getInstance().getSerialNumber() + ",PORTIA:" + serialNumber;
            AppLogger.logError("CentralUpgradeActivity: Error: Invalid Serial. " + message);
            recordError();
            scheduleStatusCheck(false);
        }

        @Override
        public void onGeneralError() {
            if (CentralUpgradeActivity.this.isFinishing() || mFinished) {
                return;
            }

            // Records the error and reschedules, so repeated failures reach the 30 second give-up
            // check in scheduleStatusCheck.
            recordError();
            scheduleStatusCheck(false);
        }

        @Override
        public void onFailure(Throwable throwable) {
            if (CentralUpgradeActivity.this.isFinishing() || mFinished) {
                return;
            }

            if (isFinishing()) {
                return;
            }

            recordError();
            scheduleStatusCheck(false);
        }
    });

    /**
     * Starts WifiDisconnectionManager, then waits 40 seconds before setting up
     * ConnectToWifiManager. Being connected, or already connected, polls again at once. A disabled
     * radio, a lost network or a request error shows the error dialog.
     */
    private void runConnectToWifi() {

        WifiDisconnectionManager.getInstance().start(false);

        mHandler.postDelayed(() -> {
            ConnectToWifiManager.getInstance().init(new ConnectToWifiManager.ConnectToWifiInterface() {
                @Override
                public void onWifiDisabled() {
                    // The dialog is posted through mHandler rather than shown directly from the
                    // Wi-Fi callback.
                    CentralUpgradeActivity.this.mHandler.post(CentralUpgradeActivity.this::showErrorDialog);
                }

                @Override
                public void onAlreadyConnected() {
                    scheduleStatusCheck(true);
                }

                @Override
                public void onNetworkLost() {
                    showErrorDialog();
                }

                @Override
                public void onNetworkRequestError() {
                    CentralUpgradeActivity.this.mHandler.post(CentralUpgradeActivity.this::showErrorDialog);
                }

                @Override
                public void onRequestNetwork() {
                    AppLogger.logMessage("initConnectToWifiManager: onRequestNetwork ");

                }

                @Override
                public void onConnected() {
                    scheduleStatusCheck(true);
                }

            });

            ConnectToWifiManager.getInstance().start();
        }, 40000L);
    }

    private void onUploadSuccess() {
        // The lock and the mFinished check let success run only once. The first call sets
        // mFinished, and any later call returns at once.
        synchronized (this) {

            if (mFinished) {
                return;
            }

            String baseUrl = PortiaManager.getInstance().getBaseUrl();
            // This path is reached only through the upload flow, which starts only when
            // centralUpgrade was non-null in onCreate.
            String relativeUrl = centralUpgrade.backUrl.value;
            // The base and relative parts are joined as plain strings, so a base of B and a
            // relative value of /r give B/r.
            String fullUrl = baseUrl + relativeUrl;

            // Fire event to our analytics
            mFirebaseAnalytics.logEvent("Central_Upgrade_Finish", new Bundle());

            CentralUpgradeHelper.reset();

            // Setting mFinished also makes every later status reply return early.
            mFinished = true;
            AppLogger.logMessage("CentralUpgradeActivity: Success. returning to Url: " + fullUrl);

            openPortiaUrl(new DeviceIdentitySetApp.UrlData(baseUrl, fullUrl));
        }
    }

    private void showErrorDialog() {
        // The upload and any pending poll are stopped first, so nothing keeps running or
        // re-posting behind the dialog.
        cancelUploadTask();

        mHandler.removeCallbacks(retryRunnable);

        // Fire event to our analytics
        mFirebaseAnalytics.logEvent("Central_Upgrade_Error_Dialog", new Bundle());

        AppLogger.logMessage("CentralUpgradeActivity: onError Dialog. ");

        // Button callback 1 dispatches to onErrorDialogRetry, 2 to onErrorDialogCancel
        new SEDialog.Builder(this)
                .title(TranslationManagerKmm.INSTANCE.getString(new TranslationKey("API_Activator_CentralCommissioning_Dialog_Title__MAX_30", ""), null))
                .body(TranslationManagerKmm.INSTANCE.getString(new TranslationKey("API_Activator_CentralCommissioning_Upgrade_Failed_Dialog_Body__MAX_150", ""), null))
                .primaryText(TranslationManagerKmm.INSTANCE.getString(new TranslationKey("API_Retry", ""), null))
                .onPrimary(new CentralUpgradeButtonCallback(this, 1))
                .secondaryText(TranslationManagerKmm.INSTANCE.getString(new TranslationKey("API_Cancel", ""), null))
                .onSecondary(new CentralUpgradeButtonCallback(this, 2))
                .show();
    }

    /**
     * Package-private getter read by the onProgress callback before it updates the views.
     */
    MaterialProgressBar getProgressBar() {
        return progressBar;
    }

    /**
     * Out-of-range values are dropped rather than clamped. With a max of 100, 101 and -1 change
     * nothing, while 42 sets the bar to 42 and the text to "42%".
     */
    public void updateProgressPercent(int percent) {
        if (percent > progressBar.getMax() || percent < 0) {
            return;
        }
        progressBar.setProgress(percent);
        percentView.setText(String.format("%d%%", percent));
    }

    void cancelUploadTask() {
        if (uploadTask != null) {
            // The field is nulled after cleanup, so repeated calls are no-ops.
            uploadTask.cleanExecutorSafe();
            uploadTask = null;
        }
    }

    /**
     * The handlers are static and receive the activity explicitly from
     * CentralUpgradeButtonCallback. Cancel goes to onNetworkError when the phone is off the
     * inverter network, and otherwise returns to the request's back URL.
     */
    public static void onErrorDialogCancel(CentralUpgradeActivity activity, SEDialog dialog) {
        dialog.dismiss();
        activity.mFirebaseAnalytics.logEvent("Central_Upgrade_Error_Dialog_Abort", new Bundle());
        AppLogger.logMessage("CentralUpgradeActivity: onError Dialog -> Cancel Pressed");
        if (!Utils.isConnectedToInverterNetwork()) {
            activity.onNetworkError();
        } else {
            String fullUrl = PortiaManager.getInstance().getBaseUrl() + activity.centralUpgrade.backUrl.value;
            activity.openPortiaUrl(new DeviceIdentitySetApp.UrlData(PortiaManager.getInstance().getBaseUrl(), fullUrl));
        }
    }

    public static void onErrorDialogRetry(CentralUpgradeActivity activity, SEDialog dialog) {
        dialog.dismiss();
        // Clearing the error clock gives the retry a full 30 second window before the dialog can
        // appear again.
        activity.errorTimeMillis = null;
        activity.showUploadingViews();
        activity.mFirebaseAnalytics.logEvent("Central_Upgrade_Error_Dialog_Retry", new Bundle());
        AppLogger.logMessage("CentralUpgradeActivity: onError Dialog -> Retry Pressed");
        if (!Utils.isConnectedToInverterNetwork()) {
            activity.onNetworkError();
        } else {
            // With the network present the poll starts at once; otherwise onNetworkError handles
            // it and no poll is posted.
            activity.scheduleStatusCheck(true);
        }
    }

    public static void onNotSupportedDialogOk(CentralUpgradeActivity activity, SEDialog dialog) {
        AppLogger.logMessage("CentralUpgradeActivity: Not supported Dialog -> clicked on ok button");
        dialog.dismiss();
        // Leaves through the commissioning URL, since no upgrade was attempted in an unsupported
        // mode.
        activity.openPortiaUrl(DeviceIdentitySetApp.fetchUrl("COMMISSIONING"));
    }

    public static void onGeneralErrorDialogOk(CentralUpgradeActivity activity, SEDialog dialog) {
        AppLogger.logMessage("CentralUpgradeActivity: onGeneralError Dialog -> clicked on ok button");
        // The dialog is dismissed only in the connected branch. Off the inverter network it stays
        // open while onNetworkError runs.
        if (!Utils.isConnectedToInverterNetwork()) {
            activity.onNetworkError();
        } else {
            dialog.dismiss();
            activity.openPortiaUrl(DeviceIdentitySetApp.fetchUrl("COMMISSIONING"));
        }
    }

    @Override
    protected String getScreenName() {
        // Used in the onStart and onStop log lines above.
        return "Central Upgrade";
    }
}

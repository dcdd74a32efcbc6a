/*
 * Handles controller firmware that filterBlackListedFirmware finds marked as blacklisted among the
 * files chosen for upgrade, before the normal processing flow goes on. startBlackListIfNeeded lets
 * ProcessingActivity open this screen when hasBlackListedFirmware reports work. After that, the
 * status callbacks drive the screen: onIdle repeats the check and builds the type-to-version map.
 * It then either returns to ProcessingActivity, opens BlackListedFirmwareFailureActivity or
 * uploads the blacklisted files. Upload progress and completion arrive through
 * UploadFirmwareCallbacks and are posted to mHandler before any view is touched, and a finished
 * upload is passed to execute. onActivating, onProcessing and onInstalling only restyle the
 * progress view before the base class handles the status.
 */
package com.evnelio.apps.activator.Activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.evnelio.apps.activator.BlackListObject;
import com.evnelio.apps.activator.R;
import com.evnelio.apps.activator.Views.ProcessUpdateTopView;
import com.evnelio.common.managers.LocalizationManager;
import com.evnelio.common.utils.AppLogger;
import com.evnelio.setapp_lib.Modules.ControllerTypeObject;
import com.evnelio.setapp_lib.Modules.DeviceIdentitySetApp;
import com.evnelio.setapp_lib.Modules.FirmwareVersionInfo;
import com.evnelio.setapp_lib.Modules.IdentityStatusSetApp;
import com.evnelio.setapp_lib.Modules.StatusSetApp;
import com.evnelio.setapp_lib.QRManager;
import com.evnelio.setapp_lib.SetAppLibManager;
import com.evnelio.setapp_lib.UploadingFirmwareTask;
import com.evnelio.setapp_lib.utils.UpdateFirmwareUtils;
import com.evnelio.setapp_lib.utils.WifiDisconnectionManager;

import commissioning.Description;

import java.util.ArrayList;
import java.util.List;

public class BlackListActivity extends ProcessingBaseActivity {

    ///////////////////////////////////////////////////////////////////////////
    //////////////////////////// FACTORIES ////////////////////////////////////
    ///////////////////////////////////////////////////////////////////////////

    /**
     * Starts the BlackListActivity when the current device identity has
     * blacklisted firmware that must be handled.
     */
    public static boolean startBlackListIfNeeded(ProcessingActivity processingActivity, IdentityStatusSetApp identityStatusSetApp) {

        // The return value says whether the screen was started, so the caller can stop its own
        // flow when it is true.
        if (hasBlackListedFirmware(identityStatusSetApp)) {
            Intent intent = new Intent(processingActivity, BlackListActivity.class);
            processingActivity.startActivity(intent);
            return true;
        }

        return false;
    }

    ///////////////////////////////////////////////////////////////////////////
    //////////////////////////// BLACK_LIST HELPERS ///////////////////////////
    ///////////////////////////////////////////////////////////////////////////

    private static boolean hasBlackListedFirmware(IdentityStatusSetApp identityStatus) {

        // Any missing piece of the identity, including a null identity flag, counts as nothing to
        // handle.
        if (identityStatus == null || identityStatus.identity == null || identityStatus.getIdentityFlag() == null)
            return false;

        // all the logic is based on identity object
        DeviceIdentitySetApp.IdentityObject identityObject = identityStatus.identity.getIdentityObject();

        if (identityObject == null) {
            AppLogger.logMessage("identityObject is null");
            return false;
        }

        // get firmware list
        ArrayList<FirmwareVersionInfo> firmwareList = new ArrayList<>(identityObject.firmwareInfos);

        // find black list firmware
        ArrayList<FirmwareVersionInfo> blackListedFirmwareList = filterBlackListedFirmware(firmwareList);

        // we found blacklisted files !!!
        boolean isBlackListed = !blackListedFirmwareList.isEmpty();

        // Get the blacklist map
        BlackListObject blackListMap = buildBlackListObject(blackListedFirmwareList, firmwareList);

        // When the identity flag is true, the answer is false whether or not files are
        // blacklisted. The map and its Blacklist_Found event have already been produced by the
        // time of this test.
        if (identityStatus.getIdentityFlag()) {

            if (isBlackListed) {
                AppLogger.logMessage("No need to handle BlackList Firmware Found since we're activated (so it should be considered as mandatory)");
            }

            return false;
        } else {
            // The map gets an entry for every supported controller firmware. The result can
            // therefore be true even when no file is blacklisted; onIdle sorts those
            // cases out.
            return !blackListMap.isEmpty();
        }
    }

    /**
     * Maps a controller type name to a pair of current version and replacement version. The
     * replacement is empty when no blacklisted file of that type exists. Every call that adds an
     * entry logs a Blacklist_Found event, so one pass through hasBlackListedFirmware and
     * onIdle logs it twice.
     */
    static BlackListObject buildBlackListObject(ArrayList<FirmwareVersionInfo> blackListedFirmwareList, ArrayList<FirmwareVersionInfo> firmwareList) {

        // Get the blacklist map
        BlackListObject blackListMap = new BlackListObject();

        boolean foundBlackListFirmwareVersion = false;

        for (FirmwareVersionInfo info : firmwareList) {

            ControllerTypeObject type = info.getType();

            // Firmware of type NONE, and firmware that SetAppLibManager does not support, never
            // enter the map.
            if (type != ControllerTypeObject.NONE) {

                // check if firmware is supported
                if (SetAppLibManager.getInstance().isFirmwareSupported(info.getResponse())) {

                    // Add black listed firmware of this controller to map
                    blackListMap.put(info.getType().name(), new BlackListObject.BlackListPair(info.getVersion(), ""));

                    // check if it is a replacement
                    for (FirmwareVersionInfo bFirmware : blackListedFirmwareList) {

                        // Matching is by controller type, and each match overwrites the empty
                        // replacement. If several blacklisted files share a type, the last one in
                        // blackListedFirmwareList wins. For example, current A 1.0 with
                        // blacklisted A 2.0 gives A -> (1.0, 2.0).
                        if (bFirmware.getType() == info.getType()) {

                            blackListMap.put(info.getType().name(), new BlackListObject.BlackListPair(info.getVersion(), bFirmware.getVersion()));
                        }
                    }

                    foundBlackListFirmwareVersion = true;
                }
            }
        }

        if (foundBlackListFirmwareVersion) {

            FirebaseAnalytics mFirebaseAnalytics = com.google.firebase.firestore.d.f();
            Bundle bundle = new Bundle();
            bundle.putString("label", blackListMap.toString());
            mFirebaseAnalytics.logEvent("Blacklist_Found", bundle);
        }

        return blackListMap;
    }

    /**
     * Filters out the non-blacklisted files and returns the black listed firmware list
     */
    static ArrayList<FirmwareVersionInfo> filterBlackListedFirmware(ArrayList<FirmwareVersionInfo> firmwareList) {

        // Only files that getUpgradeFirmware selects for QRManager's part number and the mapping
        // object are considered. A blacklisted file it does not select never reaches the result.
        ArrayList<FirmwareVersionInfo> filesToUpgrade = UpdateFirmwareUtils.getUpgradeFirmware(QRManager.getInstance().getPartNumber(), firmwareList, SetAppLibManager.getInstance().getMappingObject());
        ArrayList<FirmwareVersionInfo> blackListedFilesToUpgrade = new ArrayList<>();

        for (FirmwareVersionInfo fileToUpgrade : filesToUpgrade) {

            // check if black listed
            if (fileToUpgrade.isBlackListed()) {
                blackListedFilesToUpgrade.add(fileToUpgrade);
            }
        }

        return blackListedFilesToUpgrade;
    }

    ///////////////////////////////////////////////////////////////////////////
    //////////////////////////// GETTERS //////////////////////////////////////
    ///////////////////////////////////////////////////////////////////////////

    @Override
    protected final String getScreenName() {
        return "BlackList";
    }

    ///////////////////////////////////////////////////////////////////////////
    //////////////////////////// DATA /////////////////////////////////////////
    ///////////////////////////////////////////////////////////////////////////

    private ProcessUpdateTopView processUpdateView;
    /**
     * Shown only in the installing state; the uploading, activating and processing states all set
     * it to GONE.
     */
    private TextView noticeView;

    ///////////////////////////////////////////////////////////////////////////
    //////////////////////////// ON_CREATE ////////////////////////////////////
    ///////////////////////////////////////////////////////////////////////////

    @Override
    public final void onBackPressed() {
    }

    @Override
    protected final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppLogger.logMessage("- Starting BlackList Activity -");
        setContentView(R.layout.activity_processing_blacklist);

        // The view starts in the uploading state until a status callback restyles it.
        processUpdateView = (ProcessUpdateTopView) findViewById(R.id.process_top_view);
        noticeView = (TextView) findViewById(R.id.notice);

        showUploadingState();
    }

    private void setWaitingAnimation(boolean waiting) {
        processUpdateView.setIndeterminate(waiting);
    }

    private void showCancelButton(boolean visible) {
        findViewById(R.id.button_cancel).setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    /**
     * Nothing blacklisted is left to upload: the processing screen takes over again.
     */
    private void continueProcessing() {
        // mFinished is set before the next screen starts, here and in showFailure alike.
        // FLAG_ACTIVITY_CLEAR_TOP returns to a ProcessingActivity already in the task and closes
        // the activities above it, this one included.
        mFinished = true;
        Intent intent = new Intent(this, ProcessingActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivityFromIntent(intent);
    }

    private void showFailure() {
        mFinished = true;
        Intent intent = new Intent(this, BlackListedFirmwareFailureActivity.class);
        // FAILED_TO_UPGRADE covers both a null identity object in onIdle and an upload that gave
        // up. A missing replacement uses UPGRADE_IS_MISSING instead.
        intent.putExtra("BLACK_LISTED_FIRMWARE_FAILURE", BlackListedFirmwareFailureActivity.BlackListedFailureReason.FAILED_TO_UPGRADE);
        startActivityFromIntent(intent);
    }

    /**
     * Runs at creation and again just before each upload starts. It clears the indeterminate state
     * and hides the notice left over from installing.
     */
    protected final void showUploadingState() {
        processUpdateView.setIndeterminate(false);
        processUpdateView.setTitle(LocalizationManager.getInstance().getString("API_Activator_Uploading_Firmware"));
        processUpdateView.showMessage(LocalizationManager.getInstance().getString("API_Activator_Uploading_Firmware_Waiting_Text"));
        processUpdateView.setSubtitleVisible(false);
        noticeView.setVisibility(View.GONE);
        setWaitingAnimation(false);
    }

    ///////////////////////////////////////////////////////////////////////////
    //////////////////////////// KEEP_ALIVE ///////////////////////////////////
    ///////////////////////////////////////////////////////////////////////////

    @Override
    public final void onActivating(StatusSetApp.StatusObject status) {

        processUpdateView.setProgressState(0, true);
        processUpdateView.setTitle(LocalizationManager.getInstance().getString("API_Activator_Activating_Inverter"));
        processUpdateView.setSubtitleVisible(false);
        processUpdateView.showMessage(StatusSetApp.getProcessingTimeLeftText(status));
        setWaitingAnimation(true);
        noticeView.setVisibility(View.GONE);
        // The cancel button is hidden in all three device-busy states: activating, processing and
        // installing.
        showCancelButton(false);
        super.onActivating(status);
    }

    @Override
    public final void onIdle(final StatusSetApp.StatusObject status) {

        // The full check runs again on every idle status. Once the identity flag turns true or the
        // map comes out empty, the screen hands back to ProcessingActivity.
        if (!hasBlackListedFirmware(mIdentityStatusSetApp)) {
            continueProcessing();
            return;
        }

        // we have black listed files
        DeviceIdentitySetApp.IdentityObject identityObject = mIdentityStatusSetApp.identity.getIdentityObject();

        if (identityObject == null) {
            AppLogger.logMessage("identityObject is null");

            // show that something wrong happened
            showFailure();
            return;
        }

        UpdateFirmwareUtils.logIdentity(identityObject);

        // get firmware list
        ArrayList<FirmwareVersionInfo> firmwareList = new ArrayList<>(identityObject.firmwareInfos);

        // find black list firmware
        ArrayList<FirmwareVersionInfo> blackListedFirmwareList = filterBlackListedFirmware(firmwareList);

        // we found blacklisted files !!!
        boolean hasBlackListedFirmware = !blackListedFirmwareList.isEmpty();

        // Get the blacklist map
        final BlackListObject blackListMap = buildBlackListObject(blackListedFirmwareList, firmwareList);

        // check if  has missing  replacement files
        boolean missingReplacementFiles = false;
        // Example: supported controllers A and B with one blacklisted file for A give a map of
        // size 2 and a list of size 1, so replacements count as missing. Two blacklisted files of
        // one type also differ from that type's single map entry. An empty map never counts as
        // missing.
        if (!blackListMap.isEmpty()) {
            missingReplacementFiles = blackListedFirmwareList.isEmpty() || blackListMap.size() != blackListedFirmwareList.size();
        }

        // we are missing some of the replacement black list files, do not continue
        if (missingReplacementFiles) {

            String errorMessage = "Error: BlackListed Firmware Replacement Missing. (" + blackListMap.toString() +
                    " ,  Found Only: " + blackListedFirmwareList.toString() + ")";

            AppLogger.logError(errorMessage);
            FirebaseCrashlytics.getInstance().recordException(new Exception(errorMessage));

            WifiDisconnectionManager.getInstance().start(true);

            // start fail activity
            BlackListedFirmwareFailureActivity.BlackListedFailureReason reason = BlackListedFirmwareFailureActivity.BlackListedFailureReason.UPGRADE_IS_MISSING;
            AppLogger.logMessage("Starting BlackListedFirmwareFailureActivity");
            Intent intent = new Intent(this, BlackListedFirmwareFailureActivity.class);
            intent.putExtra("BLACK_LISTED_FIRMWARE_FAILURE", reason);
            // The map travels as an intent extra, so BlackListObject has to be a type that
            // putExtra accepts.
            intent.putExtra("BLACK_LIST_MAP", blackListMap);
            startActivityFromIntent(intent);

            return;
        }

        // we don't have any black listed firmware.
        if (!hasBlackListedFirmware) {
            continueProcessing();
            return;
        }

        // we have blacklist files for upload
        ArrayList<FirmwareVersionInfo> fileToUpgrade = new ArrayList<>(UpdateFirmwareUtils.getControllerFilesToUpload(blackListedFirmwareList, mIdentityStatusSetApp.getIdentityFlag(), false));

        AppLogger.logMessage("We have blacklist files for upload, we will try updating them.");

        // A true result means handleRepetitiveUploadIfNecessary has taken over, so no new upload
        // starts.
        if (handleRepetitiveUploadIfNecessary(fileToUpgrade, mIdentityStatusSetApp.getIdentityFlag(), status))
            return;

        showUploadingState();

        startUploadingProcess(fileToUpgrade, new UploadingFirmwareTask.UploadFirmwareCallbacks() {

            @Override
            public void onProgress(final int progress) {

                // Callbacks can arrive after the activity has begun finishing, and the isFinishing
                // check drops them. The post moves the view update onto mHandler's thread.
                if (isFinishing())
                    return;

                BlackListActivity.this.mHandler.post(new Runnable() {
                    @Override
                    public void run() {

                        if (processUpdateView != null) {
                            processUpdateView.setPercent(progress);
                        }
                    }
                });
            }

            @Override
            public void onGiveUp() {

                if (isFinishing())
                    return;

                BlackListActivity.this.mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        showFailure();
                    }
                });
            }

            @Override
            public void onFinished(final List<FirmwareVersionInfo> uploadedFiles, final Description.ExecutionType executionType, final Description.PostExecutionAction postExecutionAction) {

                if (isFinishing())
                    return;

                mHandler.post(new Runnable() {
                    @Override
                    public void run() {

                        // Errors are reset on each success signal: once per file in onFileUploaded
                        // and once for the whole batch here. A null or empty list then returns
                        // without updating the progress or calling execute.
                        resetErrors();

                        // make sure we have files
                        if (uploadedFiles == null || uploadedFiles.size() <= 0)
                            return;

                        AppLogger.logMessage("All of the files were uploaded successfully.");

                        // save SUCCESSFUL UPLOAD data
                        if (TextUtils.isEmpty(sInstallingFileTypes)) {
                            // The start time and file names are stored only while
                            // sInstallingFileTypes is empty, so values recorded by an earlier
                            // upload are kept.
                            sInstallationStartTimeStamp = System.currentTimeMillis();
                            sInstallingFileTypes = UpdateFirmwareUtils.getFirmwareNamesString(uploadedFiles);
                        }

                        // set progress to 100%
                        processUpdateView.setPercent(100);

                        execute(uploadedFiles, executionType, postExecutionAction);
                    }
                });
            }

            @Override
            public void onFileUploaded(String fileName) {
                resetErrors();
            }
        });
    }

    @Override
    public final void onProcessing(StatusSetApp.StatusObject status) {

        processUpdateView.setTitle(LocalizationManager.getInstance().getString("API_Activator_Processing"));
        processUpdateView.setProgressState(0, true);
        processUpdateView.showMessage(LocalizationManager.getInstance().getString("API_Please_Wait__MAX_30"));
        processUpdateView.setSubtitleVisible(false);
        noticeView.setVisibility(View.GONE);
        setWaitingAnimation(true);
        showCancelButton(false);
        super.onProcessing(status);
    }

    @Override
    public final void onInstalling(StatusSetApp.StatusObject status) {

        // initInstallingUI sets up the progress view first. The notice shown below stays up only
        // while installing, because every other state hides it.
        initInstallingUI(status, processUpdateView);

        noticeView.setVisibility(View.VISIBLE);
        com.google.firebase.firestore.d.t("API_Activator_BlackListed_Do_Not_Disconnect__MAX_100", noticeView);

        showCancelButton(false);
        super.onInstalling(status);
    }
}

/*
 * Drives one device through central commissioning. A master device tells Portia that scanning is
 * done and then opens the commissioning web page. Any other device is polled for its identity
 * status and then gets its activation firmware uploaded. For such a device, onCreate starts
 * pollRunnable through scheduleStatusCheck. Each poll either retries after an error, gives up once
 * errors have lasted over 30 seconds, or, for an idle and allowed identity, settles the inverter
 * model, shows a popup if needed and runs startFirmwareUpload. These paths end in finishSlave,
 * which records the result and opens the summary screen, or in a switch to another screen such as
 * the model picker.
 */
package com.evnelio.apps.activator.Activity.CentralCommissioning;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.firebase.firestore.d;
import com.evnelio.apps.activator.Activity.Ira.IraSelectModelActivity;
import com.evnelio.apps.activator.Activity.Ira.IraSetMoudleManager;
import com.evnelio.apps.activator.Activity.SetAppBaseActivity;
import com.evnelio.apps.activator.CentralCommissioningHelper;
import com.evnelio.apps.activator.R;
import com.evnelio.apps.activator.Views.ProcessUpdateTopView;
import com.evnelio.common.CommonInitializer;
import com.evnelio.common.managers.LocalizationManager;
import com.evnelio.common.utils.AppLogger;
import com.evnelio.common.views.SEDialog;
import com.evnelio.setapp_lib.CustomPopup.CompletionHandlerCallBack;
import com.evnelio.setapp_lib.CustomPopup.CustomPopupManager;
import com.evnelio.setapp_lib.CustomPopup.CustomPopupScreenId;
import com.evnelio.setapp_lib.CustomPopup.SetAppPopupConditions;
import com.evnelio.setapp_lib.Modules.DeviceIdentitySetApp;
import com.evnelio.setapp_lib.Modules.FirmwareVersionInfo;
import com.evnelio.setapp_lib.Modules.IdentityStatusSetApp;
import com.evnelio.setapp_lib.Modules.InverterModel;
import com.evnelio.setapp_lib.Modules.StatusSetApp;
import com.evnelio.setapp_lib.PortiaManager;
import com.evnelio.setapp_lib.QRManager;
import com.evnelio.setapp_lib.SetAppLibManager;
import com.evnelio.setapp_lib.SetAppServiceClient;
import com.evnelio.setapp_lib.UploadingFirmwareTask;
import com.evnelio.setapp_lib.utils.UpdateFirmwareUtils;

import commissioning.Description;

import zenvidor.Version;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class CentralCommissioningProcessingActivity extends SetAppBaseActivity {

    /**
     * The upload currently running, kept so that a later prepare step can clean up its executor
     * before a new task replaces it.
     */
    protected UploadingFirmwareTask uploadingFirmwareTask;
    /**
     * Start of the current run of failed polls, or null once a poll returns a status;
     * scheduleStatusCheck measures its 30 second limit from this value.
     */
    protected Long errorTimeMillis = null;
    private ProcessUpdateTopView processTopView;
    /**
     * How many notify-scanning-completed calls have been made since the last success;
     * handleFailure reads it to decide between retrying and giving up.
     */
    private int scanAttempts = 0;
    /**
     * The latest notify call, kept so that a new attempt can cancel the one before it.
     */
    private Call<ResponseBody> pendingCall = null;

    @Override
    protected final String getScreenName() {
        return "Central Commissioning Processing";
    }

    /**
     * Not calling super discards the back press, so the screen stays up while polling and
     * uploading go on.
     */
    @Override
    public final void onBackPressed() {
        // do nothing.
    }

    @Override
    protected final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppLogger.logMessage("- Starting Central Commissioning Processing Activity -");
        setContentView(R.layout.activity_central_commissioning_processing);
        // All views are set before the flow starts, because both branches below update
        // processTopView from callbacks.
        reportActivationDataUsed();
        PortiaManager.getInstance().refreshIpAddress();
        processTopView = findViewById(R.id.process_view);
        processTopView.setProgressState(0, true);
        processTopView.setTitle(LocalizationManager.getInstance().getString("API_Activator_Processing"));
        processTopView.showMessage(LocalizationManager.getInstance().getString("API_Please_Wait__MAX_30"));

        TextView title = findViewById(R.id.tvVerifyTopicsTitle);
        title.setText(LocalizationManager.getInstance().getString("API_Activator_CentralCommissioning_Upgrade_Please_Verify_Title__MAX_80"));
        TextView firstVerifyTopic = findViewById(R.id.tvVerifyTopicFirstDescription);
        firstVerifyTopic.setText(LocalizationManager.getInstance().getString("API_Activator_CentralCommissioning_Upgrade_Please_Verify_First_Topic__MAX_150"));
        TextView secondVerifyTopic = findViewById(R.id.tvVerifyTopicSecondDescription);
        secondVerifyTopic.setText(LocalizationManager.getInstance().getString("API_Activator_CentralCommissioning_Upgrade_Please_Verify_Second_Topic__MAX_150"));
        // The serial from the scanned QR code decides the whole flow: a master only notifies
        // Portia and opens the web page, and any other device goes through status polling and
        // firmware upload.
        boolean isMaster = CentralCommissioningHelper.getInstance().isMasterSerial(QRManager.getInstance().getSerialNumber());
        LinearLayout verifyTopics = findViewById(R.id.vwVerifyTopics);
        if (verifyTopics != null) {
            // The verify topics only concern a device that will receive firmware, so they are
            // hidden for the master.
            verifyTopics.setVisibility(isMaster ? View.GONE : View.VISIBLE);
        }

        if (isMaster) {
            notifyPortiaScanningCompleted();
        } else {
            // The first poll is posted with no delay; later polls after errors wait 5 seconds.
            scheduleStatusCheck(true);
        }
    }

    private void notifyPortiaScanningCompleted() {
        // The counter is raised before the call is made, so the first call counts as attempt 1.
        scanAttempts++;
        AppLogger.logMessage("notifyPortiaScanningCompleted: " + " (attempt number:" + scanAttempts + ")");
        if (pendingCall != null) {
            // The call that is replaced is cancelled, and its onFailure sees isCanceled and does
            // nothing, so it cannot start a second retry chain.
            pendingCall.cancel();
        }
        // Portia versions from 4.15 on support the newer notification call
        Version portiaVersion = DeviceIdentitySetApp.portiaVersion;
        // Examples: version 4.14 gives false and uses the legacy call, 4.15 or 5.0 gives true, and
        // an unknown version (null) falls back to the legacy call.
        boolean supportsNewNotification = portiaVersion != null && (portiaVersion.major.intValue() > 4 || (portiaVersion.major.intValue() == 4 && portiaVersion.minor.intValue() >= 15));
        pendingCall = supportsNewNotification ? SetAppServiceClient.getInstance().getProtobufService().notifyScanningCompleted() : SetAppServiceClient.getInstance().getProtobufService().notifyScanningCompletedLegacy();
        pendingCall.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                if (response.isSuccessful()) {
                    AppLogger.logMessage("notifyPortiaScanningCompleted call succeeded.");
                    // The counter is reset so that any later call starts a fresh budget of
                    // retries.
                    scanAttempts = 0;
                    d.p(mFirebaseAnalytics, "CC_Completed_API_Succeeded");
                    openCentralCommissioningUrl();
                } else {
                    AppLogger.logMessage("notifyPortiaScanningCompleted not successful: " + response.message() + ", code: " + response.code());
                    handleFailure();
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                // A cancelled call is skipped here because the attempt that cancelled it already
                // owns the retry.
                if (!call.isCanceled()) {
                    d.y(t, new StringBuilder("notifyPortiaScanningCompleted failure: "));
                    handleFailure();
                }
            }

            private void handleFailure() {
                // The checks run at counts 1 through 10, so up to eleven calls are made 600 ms
                // apart. When call 11 also fails, the count is 11 and the page is opened anyway,
                // so the master is never left stuck on this screen.
                if (scanAttempts <= 10) {
                    new Handler().postDelayed(() -> notifyPortiaScanningCompleted(), 600);
                } else {
                    mFirebaseAnalytics.logEvent("CC_Completed_API_Failed", new Bundle());
                    AppLogger.logMessage("we failed notifying the portia that we concluded the scanning process, we'll skip and just open the url.");
                    openCentralCommissioningUrl();
                }
            }
        });
    }

    private void openCentralCommissioningUrl() {
        AppLogger.logMessage("onFinishProcessingMaster");
        Bundle params = new Bundle();
        // The same URL is logged with the analytics event and loaded in the web view.
        String centralCommissioningUrl = CentralCommissioningHelper.getInstance().getFullPath();
        params.putString("url", centralCommissioningUrl);
        mFirebaseAnalytics.logEvent("CC_Start_Web_View", params);
        openWebViewActivity(centralCommissioningUrl);
    }

    /**
     * Queues the next identity poll. With immediate set it runs at once, and otherwise after 5
     * seconds. It gives up with the failure dialog when errors have lasted more than 30 seconds.
     */
    protected final void scheduleStatusCheck(boolean immediate) {
        boolean timedOut = false;
        if (errorTimeMillis != null) {
            long currentTimeInMillis = System.currentTimeMillis();
            long timePassed = 0;
            if (this.errorTimeMillis != null) {
                timePassed = currentTimeInMillis - errorTimeMillis;
                AppLogger.logMessage("Time elapsed since error occurred: " + timePassed + " ms )");
            }
            // Example: an error first recorded at 10000 ms and a check at 41000 ms gives 31000 ms,
            // which is more than 30000, so polling stops and the dialog is shown.
            timedOut = timePassed > 30 * 1000;
        }
        if (timedOut) {
            AppLogger.logMessage("We have waited too much time and weren't able to succeed.. giving up..");
            showUpgradeFailedDialog();
            return;
        }
        int delayInMilliseconds = (!immediate) ? 5000 : 0;
        // Removing any queued poll first keeps at most one pollRunnable waiting on mHandler, even
        // if several callbacks reschedule.
        mHandler.removeCallbacks(pollRunnable);
        mHandler.postDelayed(pollRunnable, delayInMilliseconds);
    }

    /**
     * Asks Portia for identity and status. Any answer clears the error timer. The four error
     * callbacks record the error time and retry in 5 seconds, so a steady failure ends after about
     * 30 seconds through scheduleStatusCheck.
     */
    private Runnable pollRunnable = new Runnable() {
        @Override
        public void run() {
            PortiaManager.getInstance().getIdentityStatus(new PortiaManager.DeviceIdentityStatusCallbacks() {
                @Override
                public void onIdentityStatus(final IdentityStatusSetApp identityStatus) {
                    // The activity may have been closed while the request was in flight, so a late
                    // answer does nothing.
                    if (isFinishing()) {
                        return;
                    }
                    AppLogger.logMessage(identityStatus.toString());
                    // A received status ends the error run, so a later error starts a new 30
                    // second window.
                    errorTimeMillis = null;
                    StatusSetApp.StatusObject statusObject = identityStatus.status.getStatusObject();
                    DeviceIdentitySetApp.IdentityObject identityObject = identityStatus.identity.getIdentityObject();
                    // Upload goes ahead only when the device is idle, has an identity object and
                    // is allowed. Any other state goes straight to the failure dialog with no
                    // retry.
                    if (statusObject != null &&
                            statusObject.currentState == StatusSetApp.CurrentState.IDLE &&
                            identityObject != null &&
                            identityStatus.identity.isAllowed()) {

                        // A true result means the model step has taken over, either by opening the
                        // model picker or by showing the failure dialog, so this poll stops here.
                        if (handleIraModelSelection(identityStatus)) return;

                        String partNumber = QRManager.getInstance().getPartNumber();
                        // The firmware list is built from the QR part number, the versions the
                        // device reports and the mapping object from SetAppLibManager.
                        ArrayList<FirmwareVersionInfo> files =
                                UpdateFirmwareUtils.getUpgradeFirmware(partNumber, identityObject.firmwareInfos, SetAppLibManager.getInstance().getMappingObject());
                        UpdateFirmwareUtils.logNewFirmwareVersions(files);
                        ArrayList<FirmwareVersionInfo> activationFiles = UpdateFirmwareUtils.getAllFirmwareToUpload(partNumber, files, identityObject.isActivated, true);
                        // A device without the identity flag needs an activated firmware file in
                        // the upload set. Without one, the missing file is recorded in Crashlytics
                        // with the part number and the flow fails.
                        if (!identityStatus.getIdentityFlag() && !UpdateFirmwareUtils.hasActivatedFirmware(activationFiles)) {
                            AppLogger.logError("We're not activated and we don't have an activation file to upload");
                            FirebaseCrashlytics.getInstance().recordException(new Exception("Missing Activation File For Activation. (PN: " + QRManager.getInstance().getPartNumber() + ")"));
                            showUpgradeFailedDialog();
                            return;
                        }

                        if (handleIraModelSelection(identityStatus)) return;

                        DeviceIdentitySetApp identity = identityStatus.identity;
                        // Runs only after any popup is dismissed. A device that already has the
                        // identity flag and nothing to upload is reported as a success, and in
                        // every other case the upload starts.
                        CompletionHandlerCallBack completionHandler = () -> {
                            if (identityStatus.getIdentityFlag() && activationFiles.isEmpty()) {
                                finishSlave(true);
                                return;
                            }
                            startFirmwareUpload(activationFiles);
                        };
                        SetAppPopupConditions conditions = new SetAppPopupConditions(null, CustomPopupScreenId.Processing_Screen_Central_Commissioning, identity.getIdentity());
                        // The popup can send the user to Wi-Fi search or back to scanning instead;
                        // only onDismiss continues into the upload.
                        CustomPopupManager.getInstance().showCustomPopUpIfNeeded(conditions, CentralCommissioningProcessingActivity.this, new CustomPopupManager.CustomPopupManagerInterface() {
                            @Override
                            public void startWiFiConnection() {
                                openSearchingWifi();
                            }

                            @Override
                            public void startScanScreen() {
                                openScanSerialAndReset();
                            }

                            @Override
                            public void onDismiss() {
                                completionHandler.completionHandler();
                            }
                        });
                        // The return keeps an accepted status from falling through to the failure
                        // dialog below.
                        return;
                    }
                    showUpgradeFailedDialog();
                }

                @Override
                public void onInvalidSerialNumber(String portiaSN) {
                    if (!isFinishing()) {
                        // Both serials go into the log so a mismatch between the QR code and the
                        // device can be seen.
                        String sn = "QR:" + QRManager.getInstance().getSerialNumber() + "," +
                                "PORTIA:" + portiaSN;
                        AppLogger.logError("Error: Invalid Serial. " + sn);
                        recordErrorTime();
                        scheduleStatusCheck(false);
                    }
                }

                @Override
                public void onNotSuccessful(int status) {
                    if (!isFinishing()) {
                        recordErrorTime();
                        scheduleStatusCheck(false);
                    }
                }

                @Override
                public void onGeneralError() {
                    if (!isFinishing()) {
                        recordErrorTime();
                        scheduleStatusCheck(false);
                    }
                }

                @Override
                public void onFailure(Throwable t) {
                    if (!isFinishing()) {
                        recordErrorTime();
                        scheduleStatusCheck(false);
                    }
                }
            });
        }
    };

    /**
     * Returns true when it has taken over the flow and the caller must stop, and false when the
     * upload may go ahead. A model name reported by the device must match one of the part number's
     * models in the mapping. A device without the flag and without a chosen model is sent to the
     * model picker when the mapping lists models for the part number.
     */
    final boolean handleIraModelSelection(final IdentityStatusSetApp identityStatus) {
        // Ira checker

        String iraModel = identityStatus.identity.getIdentity().inverterModelName;

        if (!(iraModel == null || iraModel.isEmpty())) {
            AppLogger.logMessage("identity already have ira model  ... set selected model as" + iraModel);
            // The name match ignores case and skips null entries. When several entries match, each
            // one is set in turn and the last one stays selected.
            SetAppLibManager.getInstance().getMappingObject().getInverterModels(QRManager.getInstance().getPartNumber()).forEach(new Consumer<InverterModel>() {
                @Override
                public void accept(InverterModel inverterModel) {
                    if (inverterModel != null && iraModel.equalsIgnoreCase(inverterModel.getName())) {
                        IraSetMoudleManager.instance.setSelectedModel(inverterModel);
                        d.p(FirebaseAnalytics.getInstance(CommonInitializer.getInstance().getApplicationContext()), "Ira_Model_Already_Selected");
                    }
                }
            });
            // The selection is read after the loop. If no entry matched and none was chosen
            // before, the failure dialog is shown and true tells the caller to stop.
            if (IraSetMoudleManager.instance.getSelectedModel() == null) {
                d.f().logEvent("Ira_Model_Selected_Not_Found", new Bundle());
                String msg = "identity already have ira model  ... but model not found in mapping file model in portia is :" + iraModel;
                AppLogger.logMessage(msg);
                d.u(msg, FirebaseCrashlytics.getInstance());
                showUpgradeFailedDialog();
                return true;
            } else {
                return false;
            }
        } else {
            // This branch acts only when the device reports no model name, lacks the identity flag
            // and no model has been chosen yet. In every other case it returns false.
            if (!identityStatus.getIdentityFlag() && IraSetMoudleManager.instance.getSelectedModel() == null) {
                // An empty model list for the part number means the device needs no model choice,
                // so the flow goes on without one.
                if (SetAppLibManager.getInstance().getMappingObject().getInverterModels(QRManager.getInstance().getPartNumber()).isEmpty()) {
                    AppLogger.logMessage("Skip IRA , portia does not support IRA  ");

                } else {
                    if (IraSetMoudleManager.instance.getSelectedModel() != null) {
                        return false;
                    }
                    Intent activity = new Intent(CentralCommissioningProcessingActivity.this, IraSelectModelActivity.class);
                    // The picker opens and true is returned, so this screen stops here and the
                    // picker takes over the flow.
                    startActivityFromIntent(activity);
                    return true;
                }
            }
            return false;
        }
    }

    private void startFirmwareUpload(final List<FirmwareVersionInfo> activationFiles) {
        // The bar switches from the waiting state to a percentage, which onProgress fills in.
        processTopView.setIndeterminate(false);
        processTopView.setTitle(LocalizationManager.getInstance().getString("API_Activator_Uploading_Firmware"));
        processTopView.showMessage(LocalizationManager.getInstance().getString("API_Activator_Uploading_Firmware_Waiting_Text"));
        processTopView.setSubtitleVisible(false);
        Description.ExecutionType executionType = Description.ExecutionType.EXECUTION_TYPE_THIS_DEVICE_ONLY;
        Description.PostExecutionAction postExecutionAction = Description.PostExecutionAction.NO_ACTION;
        // Upload runs in three stages: prepareForUpload chooses the files to send,
        // UploadingFirmwareTask sends them, and execute applies them. The activation hash from the
        // QR code is passed in the first stage.
        PortiaManager.getInstance().prepareForUpload(activationFiles, QRManager.getInstance().getPartNumber(), QRManager.getInstance().getActivationHash(), executionType, postExecutionAction, new PortiaManager.PrepareUploadCallbacks() {
            @Override
            public void onPrepared(List<FirmwareVersionInfo> filesToUpload) {
                AppLogger.logMessage("Starting uploading process...");
                if (uploadingFirmwareTask != null) {
                    // Any earlier task's executor is cleaned up before the field is replaced, so
                    // two tasks do not run at once.
                    uploadingFirmwareTask.cleanExecutorSafe();
                }
                uploadingFirmwareTask = new UploadingFirmwareTask(new UploadingFirmwareTask.UploadFirmwareCallbacks() {
                    @Override
                    public void onFileUploaded(String filename) {
                        // do nothing.
                    }

                    @Override
                    public void onFinished(List<FirmwareVersionInfo> uploadedFiles, final Description.ExecutionType executionType, final Description.PostExecutionAction postExecutionAction) {
                        if (!isFinishing()) {
                            // The prepared list filesToUpload is executed, not the uploadedFiles
                            // reported back, together with the execution type and action that the
                            // task returns.
                            PortiaManager.getInstance().execute(filesToUpload, executionType, postExecutionAction, new PortiaManager.ExecuteUploadCallbacks() {
                                @Override
                                public void onError() {
                                    if (!isFinishing()) {
                                        // The dialog and the summary screen are started through
                                        // mHandler rather than directly on the thread that ran the
                                        // callback.
                                        mHandler.post(new Runnable() {
                                            @Override
                                            public void run() {
                                                showUpgradeFailedDialog();
                                            }
                                        });
                                    }
                                }

                                @Override
                                public void onSuccess() {
                                    if (!isFinishing()) {
                                        mHandler.post(new Runnable() {
                                            @Override
                                            public void run() {
                                                finishSlave(true);
                                            }
                                        });
                                    }
                                }
                            });
                        }
                    }

                    @Override
                    public void onGiveUp() {
                        if (!isFinishing()) {
                            mHandler.post(new Runnable() {
                                @Override
                                public void run() {
                                    showUpgradeFailedDialog();
                                }
                            });
                        }
                    }

                    @Override
                    public void onProgress(final int progressPercent) {
                        if (!isFinishing()) {
                            mHandler.post(new Runnable() {
                                @Override
                                public void run() {
                                    // The view is checked again inside the posted runnable because
                                    // the runnable runs later than the check above.
                                    if (processTopView != null) {
                                        processTopView.setPercent(progressPercent);
                                    }
                                }
                            });
                        }
                    }
                }, filesToUpload, executionType, postExecutionAction);
                uploadingFirmwareTask.startUploads();
            }

            @Override
            public void onError() {
                showUpgradeFailedDialog();
            }
        });
    }

    /**
     * Keeps the earliest error time of the current run. Later errors do not move it, so the 30
     * second limit counts from the first failure. Example: errors at 1000 and 6000 ms keep 1000.
     * The value is only replaced when the clock reads earlier than the stored time.
     */
    public final void recordErrorTime() {
        long currentTime = System.currentTimeMillis();
        if (errorTimeMillis == null || currentTime < errorTimeMillis) {
            AppLogger.logMessage("Error occurred..");
            errorTimeMillis = currentTime;
        }
    }

    /**
     * The OK action dismisses the dialog and reports this device as failed through
     * dismissDialogAndFailSlave.
     */
    private void showUpgradeFailedDialog() {
        AppLogger.logMessage("onProcessingError: SN: " + QRManager.getInstance().getSerialNumber() + "(Slave)");
        d.z("API_Dialog_OK",
                d.g("API_Activator_CentralCommissioning_Upgrade_Failed_Dialog_Body__MAX_150",
                        d.B("API_Activator_CentralCommissioning_Dialog_Title__MAX_30", new SEDialog.Builder(this))))
                .onPrimary(this::dismissDialogAndFailSlave)
                .show();
    }

    public void dismissDialogAndFailSlave(SEDialog dialog) {
        dialog.dismiss();
        finishSlave(false);
    }

    private void finishSlave(boolean success) {
        AppLogger.logMessage("onFinishProcessingSlave -> success: " + success);
        Bundle params = new Bundle();
        params.putString("sn", QRManager.getInstance().getSerialNumber());
        mFirebaseAnalytics.logEvent(success ? "CC_Upload_Succeeded" : "CC_Upload_Failed", params);
        // The serial and its result are recorded before the count check below, so that check sees
        // the helper's state after this device.
        CentralCommissioningHelper.getInstance().recordSerial(QRManager.getInstance().getSerialNumber(), success);
        CentralCommissioningHelper.getInstance().logState();


        Intent intent = new Intent(this, CentralCommissioningProcessingSummaryActivity.class);
        // Example: with a slave count of 3 and 3 processed serials, this is the last device and
        // the summary gets the FINISHED_LAST_SLAVE state. With 2 processed it gets a single-slave
        // state.
        boolean isLastSlave = CentralCommissioningHelper.getInstance().getProcessedSerials().size() >= CentralCommissioningHelper.getInstance().getSlaveCount();
        if (isLastSlave) {
            // The summary state is passed as an extra keyed by the enum class name, and is chosen
            // by two facts: whether this is the last device and whether it succeeded.
            intent.putExtra(CentralCommissioningProcessingSummaryActivity.SummaryState.class.getName(), success ? CentralCommissioningProcessingSummaryActivity.SummaryState.FINISHED_LAST_SLAVE_SUCCEEDED : CentralCommissioningProcessingSummaryActivity.SummaryState.FINISHED_LAST_SLAVE_FAILED);
        } else {
            intent.putExtra(CentralCommissioningProcessingSummaryActivity.SummaryState.class.getName(), success ? CentralCommissioningProcessingSummaryActivity.SummaryState.SINGLE_SLAVE_SUCCESS : CentralCommissioningProcessingSummaryActivity.SummaryState.SINGLE_SLAVE_FAILURE);
        }
        startActivityFromIntent(intent);
    }
}

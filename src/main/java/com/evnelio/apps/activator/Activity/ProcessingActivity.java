/*
 * Runs the processing screen of device activation. The base class reports the device's state
 * through onActivating, onIdle, onInstalling and onProcessing, and each of these refreshes the
 * progress view, the firmware table and the upgrading banner. On idle, a JWT check and a features
 * request run first. An optional custom popup follows, and its dismissal hands control to
 * validateIdentity. validateIdentity either opens the next screen (IRA, CSIP, CBU, blacklist,
 * pre-commissioning, available updates, summary or already-activated) or calls
 * startUploadingFirmware, whose upload callbacks are posted back through mHandler. The static CBU
 * and CSIP flags outlive each instance. File names missing for an upgrade arrive as sticky
 * EventBus events; they are fetched before any upload and the status is then polled again.
 */
package com.evnelio.apps.activator.Activity;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.util.Pair;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.evnelio.apps.activator.Activity.BrileVel.BrileVelNotAllowedActivity;
import com.evnelio.apps.activator.Activity.BrileVel.BrileVelStartActivity;
import com.evnelio.apps.activator.Activity.CsipRegistration.CsipRegistrationActivity;
import com.evnelio.apps.activator.Activity.Ira.IraSelectModelActivity;
import com.evnelio.apps.activator.Activity.Ira.IraSetMoudleManager;
import com.evnelio.apps.activator.Activity.Support_Troubleshooting.SupportNoUpdatesFoundActivity;
import com.evnelio.apps.activator.CurrentLocationManager;
import com.evnelio.apps.activator.FetchMissingUpgradeFilesHandler;
import com.evnelio.apps.activator.FireBaseRealTimeDataBaseHelper;
import com.evnelio.apps.activator.FirebaseFireStoreHelper;
import com.evnelio.apps.activator.PortiaFeaturesHandler;
import com.evnelio.apps.activator.R;
import com.evnelio.apps.activator.SetAppBIManager;
import com.evnelio.apps.activator.Views.FirmwareVersionTableView;
import com.evnelio.apps.activator.Views.ProcessUpdateTopView;
import com.evnelio.common.CommonInitializer;
import com.evnelio.common.managers.LocalizationManager;
import com.evnelio.common.managers.ToastManager;
import com.evnelio.common.utils.AppLogger;
import com.evnelio.common.utils.QRUtils;
import com.evnelio.common.views.SEDialog;
import com.evnelio.csip.CsipController;
import com.evnelio.setapp_lib.CustomPopup.CompletionHandlerCallBack;
import com.evnelio.setapp_lib.CustomPopup.CustomPopupManager;
import com.evnelio.setapp_lib.CustomPopup.CustomPopupScreenId;
import com.evnelio.setapp_lib.CustomPopup.SetAppPopupConditions;
import com.evnelio.setapp_lib.DummyControllerHandler;
import com.evnelio.setapp_lib.JwtEnabler;
import com.evnelio.setapp_lib.Modules.ControllerTypeObject;
import com.evnelio.setapp_lib.Modules.DeviceIdentitySetApp;
import com.evnelio.setapp_lib.Modules.FirmwareVersionInfo;
import com.evnelio.setapp_lib.Modules.FirmwareVersionInfoResponse;
import com.evnelio.setapp_lib.Modules.InverterModel;
import com.evnelio.setapp_lib.Modules.MissingUpgradeFirmwareFile;
import com.evnelio.setapp_lib.Modules.StatusSetApp;
import com.evnelio.setapp_lib.PortiaManager;
import com.evnelio.setapp_lib.QRManager;
import com.evnelio.setapp_lib.SetAppLibManager;
import com.evnelio.setapp_lib.SetAppServiceClient;
import com.evnelio.setapp_lib.SupportHelper;
import com.evnelio.setapp_lib.UploadingFirmwareTask;
import com.evnelio.setapp_lib.WebViewManager;
import com.evnelio.setapp_lib.utils.ActivatorConstants;
import com.evnelio.setapp_lib.utils.UpdateFirmwareUtils;
import com.evnelio.setapp_lib.utils.Utils;

import commissioning.Description;
import commissioning.DeviceIdentity;
import commissioning.Status;

import brileVel.Activation;
import brileVel.BrileVelController;
import brileVel.ControllerKmm;
import brileVel.ControllerTypeKmm;
import brileVel.DeviceIdentityKmm;

import de.greenrobot.event.EventBus;

import zenvidor.Controller;
import zenvidor.ControllerType;
import zenvidor.Device;
import zenvidor.DeviceConnectionType;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import lorrevo.Information;

/**
 * Relies on the base class for the device handles, mFinished, mHandler, status polling and the
 * upload and execute steps. This class only decides which of them to use, and in what order, once
 * an identity or information response is in.
 */
public class ProcessingActivity extends ProcessingBaseActivity {

    /**
     * Static, so it outlives each instance. In this class it becomes true only in
     * validateIdentity, when the eligibility check passes on an activated identity. Every onCreate
     * ANDs it with the skip and force flags. While it is true, startAvailableUpdates declines, and
     * the upload is cut down to activation and configuration files or sent to the summary.
     */
    public static boolean cbuEligible;
    /**
     * Static. onCreate only ORs into it, so once it is true it stays true for the process as far
     * as this class goes. While it is true, the CBU eligibility check in validateIdentity is not
     * run.
     */
    public static boolean cbuNotRequired;
    /**
     * Read just before the CSIP registration check. While it is true, validateIdentity does not
     * open CsipRegistrationActivity.
     */
    public static boolean csipStarted;
    /**
     * Top progress view. The status callbacks null-check it even though onCreate assigns it,
     * because they can run on paths where the view is not guaranteed.
     */
    protected ProcessUpdateTopView processUpdateView;
    protected TextView activateAnotherText;
    /**
     * Banner with the "activate another inverter" button. updateUpgradingBanner shows it only
     * while the status reports an upgrade in progress.
     */
    private LinearLayout upgradeStatusLayout;
    private FirmwareVersionTableView firmwareTableView;
    /**
     * Set from the FORCE_UPDATE_ALL intent extra. It clears cbuEligible, skips the new-device and
     * CBU eligibility branches, and is passed to getAllFirmwareToUpload.
     */
    private boolean forceUpdateAll = false;
    /**
     * Set from the SKIP_CHECKING_AVAILABLE_UPDATES extra. When true, startAvailableUpdates returns
     * false, so the flow never stops at the available-updates screen.
     */
    protected boolean skipCheckingUpdates = false;
    /**
     * File names collected by onEvent. The LinkedHashSet keeps them in arrival order and drops
     * duplicates. When it is not empty, validateIdentity fetches these files first and then
     * restarts from getStatus instead of uploading.
     */
    private Set<String> missingUpgradeFiles = new LinkedHashSet<>();
    private final FetchMissingUpgradeFilesHandler fetchMissingFilesHandler = new FetchMissingUpgradeFilesHandler();
    /**
     * Reached from the idle lambda through the static getPortiaFeaturesHandler accessor.
     */
    private PortiaFeaturesHandler portiaFeaturesHandler = new PortiaFeaturesHandler();
    private JwtEnabler jwtEnabler = new JwtEnabler();
    /**
     * Gate read by shouldIgnoreInformation. onIdle resets it to false before offering the popup,
     * and onDismiss sets it to true just before validation runs.
     */
    private boolean customPopupDismissed = false;

    @Override
    protected String getScreenName() {
        // This name is the analytics label when the user chooses to activate another device, and
        // it is part of the crash message for the identity error loop.
        return "Processing";
    }

    @Override
    public void onActivating(final StatusSetApp.StatusObject statusObject) {
        // Switches the top view to the activating title and puts the time-left text taken from the
        // status object in place of the subtitle. The animation runs because the device is working
        // without an upload.
        if (processUpdateView != null) {
            processUpdateView.setProgressState(0, true);
            processUpdateView.setTitle(LocalizationManager.getInstance().getString("API_Activator_Activating_Inverter"));
            processUpdateView.setSubtitleVisible(false);
            processUpdateView.showMessage(StatusSetApp.getProcessingTimeLeftText(statusObject));
            updateUpgradingBanner(statusObject);
            setProcessingAnimation(true);
        }
        setRetryVisible(false);
        // Builds the table rows for the scanned serial from the identity object and the current
        // status, so the table follows each activating poll.
        FirmwareInstallationTracker.FirmwareUpdateSummary summary = FirmwareInstallationTracker.getProcessingSummary(QRManager.getInstance().getSerialNumber(), mIdentityStatusSetApp.identity.getIdentityObject(), statusObject);
        if (firmwareTableView != null)
            firmwareTableView.setVersionData(summary.controllerRows, summary.isStatusActive());
        // The base handler runs after the UI changes, so the screen already shows the new state
        // when base processing continues.
        super.onActivating(statusObject);
    }

    @Override
    public void onIdle(final StatusSetApp.StatusObject statusStatusObject) {
        // Idle triggers a chain: the JWT check, then the features request, then the custom popup,
        // and only when the popup is dismissed, validateIdentity. A features failure stops the
        // chain and shows Retry, which calls getStatus and re-enters this path if the device is
        // still idle.
        jwtEnabler.checkAndEnable(() ->
                ProcessingActivity.getPortiaFeaturesHandler(ProcessingActivity.this).requestFeatures(new PortiaFeaturesHandler.FeaturesCallback() {
                    @Override
                    public void onFailure() {
                        setRetryVisible(true);
                    }

                    @Override
                    public void onSuccess() {
                        final ProcessingActivity activity = ProcessingActivity.this;
                        final boolean cbuEligible = ProcessingActivity.cbuEligible;
                        CompletionHandlerCallBack completionHandlerCallBack = new CompletionHandlerCallBack() {
                            @Override
                            public void completionHandler() {
                                ProcessingActivity.validateIdentity(ProcessingActivity.this, statusStatusObject);
                            }
                        };
                        // The popup is chosen from the general processing screen id and the
                        // current identity. The scan and Wi-Fi callbacks leave this screen without
                        // validating.
                        SetAppPopupConditions conditions = new SetAppPopupConditions(null, CustomPopupScreenId.Processing_Screen_General, activity.mIdentityStatusSetApp.identity.getIdentity());
                        // Reset before each popup so that information arriving from an earlier
                        // cycle is ignored until this popup is closed.
                        activity.customPopupDismissed = false;
                        CustomPopupManager.getInstance().showCustomPopUpIfNeeded(conditions, activity, new CustomPopupManager.CustomPopupManagerInterface() {
                            @Override
                            public void startScanScreen() {
                                activity.openScanSerial(true, true, true);
                            }

                            @Override
                            public void startWiFiConnection() {
                                activity.openSearchingWifi();
                            }

                            @Override
                            public void onDismiss() {
                                // The flag is set before validation so that a getInformation
                                // response triggered by validateIdentity is not ignored.
                                activity.customPopupDismissed = true;
                                completionHandlerCallBack.completionHandler();
                            }
                        });
                    }
                })
        );
    }

    @Override
    public void onInstalling(final StatusSetApp.StatusObject statusObject) {
        // When the battery dialog takes the status, polling resumes from the dialog's completion
        // handler, and the normal progress update is skipped.
        if (showSmcuCurrentlyUpgradingDialogIfNecessary(statusObject)) {
            return;
        }

        // The base helper fills the installing state of the top view. Banner, Retry and table then
        // follow, as in the other state callbacks.
        initInstallingUI(statusObject, processUpdateView);
        updateUpgradingBanner(statusObject);
        setRetryVisible(false);
        // Uses the same summary as onActivating, so the table reflects install progress on each
        // poll.
        FirmwareInstallationTracker.FirmwareUpdateSummary summary = FirmwareInstallationTracker.getProcessingSummary(QRManager.getInstance().getSerialNumber(), mIdentityStatusSetApp.identity.getIdentityObject(), statusObject);
        if (firmwareTableView != null)
            firmwareTableView.setVersionData(summary.controllerRows, summary.isStatusActive());
        super.onInstalling(statusObject);
    }

    @Override
    public void onProcessing(StatusSetApp.StatusObject statusObject) {
        if (processUpdateView != null) {
            // Generic processing look: the wait text, no subtitle and the running animation. Retry
            // is hidden because a status arrived.
            processUpdateView.setTitle(LocalizationManager.getInstance().getString("API_Activator_Processing"));
            processUpdateView.setProgressState(0, true);
            processUpdateView.showMessage(LocalizationManager.getInstance().getString("API_Please_Wait__MAX_30"));
            processUpdateView.setSubtitleVisible(false);
            updateUpgradingBanner(statusObject);
            setProcessingAnimation(true);
        }
        setRetryVisible(false);
        super.onProcessing(statusObject);
    }

    @Override
    public void onBackPressed() {
        // Do Nothing
    }

    /**
     * The top view's gif runs while the device works on its own; an upload shows the bar instead.
     */
    private void setProcessingAnimation(boolean visible) {
        if (processUpdateView != null) {
            processUpdateView.setIndeterminate(visible);
        }
    }

    /**
     * Retry reads the device's status again, after the features check failed.
     */
    private void setRetryVisible(boolean visible) {
        // The button is looked up on every call and null-checked, so the method does nothing on a
        // layout without it.
        View retryButton = findViewById(R.id.retry_button);
        if (retryButton != null) {
            retryButton.setVisibility(visible ? View.VISIBLE : View.GONE);
            // The listener is set again on each call. A click first hides the button, so it cannot
            // be tapped twice while the new status request is pending.
            retryButton.setOnClickListener(v -> {
                setRetryVisible(false);
                getStatus();
            });
        }
    }

    /**
     * Information that arrives after this screen moved on, or before the processing popup was
     * dismissed, is not used.
     */
    private boolean shouldIgnoreInformation() {
        // mFinished becomes true whenever this screen launches its next activity, and the popup
        // flag stays false until onIdle's popup is closed.
        return mFinished || !customPopupDismissed;
    }

    private void updateUpgradingBanner(StatusSetApp.StatusObject statusObject) {
        if (upgradeStatusLayout != null) {
            // Null is passed from startUploadingFirmware, which hides the banner during an upload.
            // Any status other than upgrading also hides it.
            if (statusObject != null && statusObject.upgradeStatus == Status.UpgradeStatus.upgrading) {
                upgradeStatusLayout.setVisibility(View.VISIBLE);
                if (activateAnotherText != null) {
                    // While a serially connected battery is attached, the banner invites the user
                    // to add more batteries instead of activating another inverter.
                    activateAnotherText.setText((mSeBatteryHandler != null && mSeBatteryHandler.isConnectedSerially())
                            ? LocalizationManager.getInstance().getString("API_Activator_Se_Battery_Connected_Serially_Add_More_Batteries")
                            : LocalizationManager.getInstance().getString("API_Activator_Activate_Another_Inverter_Text"));
                }
            } else {
                upgradeStatusLayout.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Counts consecutive identity errors, and each one retries through getInformation. Trace:
     * calls one to four raise the counter to 4 and retry. The fifth call raises it to 5, which is
     * over the limit, so it resets to 0, records the loop and ends in onFailure. validateIdentity
     * resets the counter once a valid identity gets through.
     */
    protected final void onGeneralIdentityError(StatusSetApp.StatusObject statusObject) {
        if (!isFinishing()) {
            mNumOfIdentityGeneralErrors++;
            if (mNumOfIdentityGeneralErrors > 4) {
                mNumOfIdentityGeneralErrors = 0;
                AppLogger.logError("onGeneralGetIdentityError: we entered an endless processing getIdentity error loop..");
                FirebaseCrashlytics.getInstance().recordException(new Exception("Endless Identity Error Loop on the " + getScreenName()));
                com.google.firebase.firestore.d.v("API_Unknown_Error", ToastManager.getInstance(), 1);
                onFailure(null, statusObject);
                return;
            }
            AppLogger.logMessage("Error: onGeneralGetIdentityError, we will call get information in an attempt to solve the issue.");
            getInformation(statusObject);
        }
    }

    /**
     * Tries to recover by calling get information
     */
    private void getInformation(final StatusSetApp.StatusObject statusObject) {
        // Only an IDLE status leads anywhere useful. The callback builds a single PORTIA
        // controller from the reported CPU version, compares it with the mapping for the part
        // number, and uploads the controller files. Any other outcome counts as a general status
        // error.
        if (!isFinishing()) {
            final GetInformationCallbackInterface callbackInterface = new GetInformationCallbackInterface() {
                @Override
                public void onInformationReceived(Information information) {
                    // Checked again when the response arrives, because the screen may have moved
                    // on while the request was in flight.
                    if (isFinishing()) {
                        return;
                    }
                    if (shouldIgnoreInformation()) {
                        return;
                    }
                    if (statusObject.currentState == StatusSetApp.CurrentState.IDLE) {
                        // The controller carries the short serial number without its checksum,
                        // matching the form the firmware helpers expect.
                        String serialNumber = QRUtils.GetShortSerialNumberWithoutChecksum(information.serialNumber);
                        Controller.Builder builder = new Controller.Builder();
                        builder.type = ControllerType.PORTIA;
                        // The controller is given id 0, is enabled and uses the RF connection
                        // type, and its version is the CPU version from the information response.
                        builder.id = 0;
                        builder.version = information.cpu;
                        builder.serialNumber = serialNumber;
                        builder.enabled = Boolean.TRUE;
                        builder.connectionType = DeviceConnectionType.RF_CONNECTION_TYPE;
                        Controller controller = builder.build();
                        ArrayList<Controller> controllerList = new ArrayList<>();
                        controllerList.add(controller);
                        // Lists the firmware currently on the one built controller. The upgrade
                        // list then keeps what the part number's mapping offers for it.
                        ArrayList<FirmwareVersionInfo> firmwares = UpdateFirmwareUtils.getFirmwareVersionInfos(controllerList, null, null);
                        ArrayList<FirmwareVersionInfo> upgradeList = UpdateFirmwareUtils.getUpgradeFirmware(QRManager.getInstance().getPartNumber(), firmwares, SetAppLibManager.getInstance().getMappingObject());
                        UpdateFirmwareUtils.logNewFirmwareVersions(upgradeList);
                        AppLogger.logMessage("GetInformation: IDLE State");
                        List<FirmwareVersionInfo> files = UpdateFirmwareUtils.getControllerFilesToUpload(upgradeList, null, true);
                        ArrayList<FirmwareVersionInfo> filesArray = new ArrayList<>(files);
                        if (!filesArray.isEmpty()) { // Upload Firmware
                            Bundle bundle = new Bundle();
                            mFirebaseAnalytics.logEvent("Get_Info_No_Files_To_Upload", bundle);
                            // The controller types seen now are recorded as known before the
                            // upload, so they are not reported as new on the next identity.
                            ProcessingBaseActivity.UpdateNewFirmwareTypeDetected(firmwares);
                            // A true result means the base class has taken over the
                            // repeated-upload case, so no second upload is started here.
                            if (handleRepetitiveUploadIfNecessary(filesArray, null, statusObject)) {
                                return;
                            }
                            startUploadingFirmware(filesArray, firmwares, false);
                        } else {
                            // Nothing to upload while idle leaves no way forward from this path,
                            // so the response is logged and treated as a status error.
                            AppLogger.logMessage("GetInformation Error: Nothing to upload (" + information.toString() + ")");
                            onGeneralGetStatusError();
                        }
                    } else { // GetIdentity should not get called also for other states, don't continue
                        AppLogger.logMessage("GetInformation not suppose to get called under state: " + statusObject.currentState);
                        onGeneralGetStatusError();
                    }
                }
            };

            AppLogger.logMessage("Calling getInformation..");
            Utils.logStackTraceError("Calling getInformation..","Calling getInformation..","Calling getInformation..","Calling getInformation..");
            // A pending request is cancelled so that only the latest response is processed. Its
            // onFailure sees isCanceled and stays silent.
            if (mGetInformationCall != null)
                mGetInformationCall.cancel();
            mGetInformationCall = SetAppServiceClient.getInstance().getProtobufService().getInformation();
            mGetInformationCall.enqueue(new Callback<ResponseBody>() {
                @Override
                public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                    if (response.isSuccessful()) {
                        try {
                            // The raw body is decoded as the protobuf Information message. A null
                            // body throws inside the try and ends in the catch below.
                            byte[] bytes = response.body().bytes();
                            Information information = Information.ADAPTER.decode(bytes);
                            if (information != null) {
                                String serialNumber = information.serialNumber;
                                AppLogger.logMessage("Information received: " + information.toString());
                                // A serial that does not match the scanned QR means a different
                                // device answered, so validation fails before any data is used.
                                if (!QRManager.matchesSerialNumber(serialNumber)) {
                                    onSerialValidationFailure(serialNumber);
                                    return;
                                }

                                Long lastSaveTime = ProcessingBaseActivity.sInstallationStartTimeStamp;
                                // Every field that the controller built later reads must be
                                // present. The serial and the CPU major, minor and build are
                                // required, and a missing one is recorded and counted as a status
                                // error.
                                boolean isValid = serialNumber != null && information.cpu != null && information.cpu.major != null && information.cpu.minor != null && information.cpu.build != null;
                                if (!isValid) {
                                    String errorMsg = "GetInformation isn't valid: " + information.toString();
                                    AppLogger.logError(errorMsg);
                                    FirebaseCrashlytics.getInstance().recordException(new Exception(errorMsg));
                                    onGeneralGetStatusError();
                                    return;
                                }

                                FirebaseCrashlytics.getInstance().setCustomKey("GetInformation Version", information.toString());
                                callbackInterface.onInformationReceived(information);
                            }
                        } catch (Exception e) {
                            String errorMsg = "GetInformation Exception:" + e.getMessage();
                            AppLogger.logError(errorMsg);
                            e.printStackTrace();
                            FirebaseCrashlytics.getInstance().recordException(new Exception(errorMsg));
                            ToastManager.getInstance().showToast(LocalizationManager.getInstance().getString("API_Error_Something_Went_Wrong"), 1);
                            onGeneralGetStatusError();
                        }
                    } else {
                        // A non-2xx HTTP reply is logged with its code and message and handled
                        // like any other status error.
                        String errorMsg = "GetInformation Not successful: " + response.code() + " ," + response.message();
                        AppLogger.logError(errorMsg);
                        FirebaseCrashlytics.getInstance().recordException(new Exception(errorMsg));
                        onGeneralGetStatusError();
                    }
                }

                @Override
                public void onFailure(Call<ResponseBody> call, Throwable t) {
                    // Cancellation comes from the request replacement above, so only real
                    // transport failures count as communication errors.
                    if (!call.isCanceled()) {
                        String error = "GetInformation: Failed -> " + t.getMessage();
                        AppLogger.logMessage(error);
                        com.google.firebase.firestore.d.u(error, FirebaseCrashlytics.getInstance());
                        onCommunicationError();
                    }
                }
            });
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        AppLogger.logMessage("- Starting Processing Activity -");

        // The layout must contain the views looked up below. processUpdateView,
        // activateAnotherText and the button are used without null checks and would throw if
        // absent.
        setContentView(R.layout.activity_processing);

        Intent intent = getIntent();
        if (intent != null) {
            // CBU can be switched off per serial. That result feeds both static CBU flags below.
            boolean skipCbuForAll = BrileVelController.INSTANCE.shouldSkipCBU(QRManager.getInstance().getSerialNumber());
            forceUpdateAll = intent.getBooleanExtra("FORCE_UPDATE_ALL", false);
            // cbuEligible survives only if it was already true and neither the serial skip nor a
            // forced update applies. For example, true with no skip and no force stays true, while
            // a forced update turns it false.
            cbuEligible = cbuEligible && !skipCbuForAll && !forceUpdateAll;
            // CBU is also not required when the part number has inverter models in the mapping,
            // which is the IRA case.
            cbuNotRequired = cbuNotRequired || skipCbuForAll || !SetAppLibManager.getInstance().getMappingObject().getInverterModels(QRManager.getInstance().getPartNumber()).isEmpty();
            skipCheckingUpdates = intent.getBooleanExtra("SKIP_CHECKING_AVAILABLE_UPDATES", false);
        }
        String wifiSerialNumber = QRManager.getInstance().getSerialNumber();
        if (!TextUtils.isEmpty(wifiSerialNumber)) {
            // Stamps the processing start time into the Wi-Fi analytics entry for this serial only
            // once, and only while that connection entry is not yet completed.
            HashMap wifiInfoMap = ConnectingToWifiAnalyticsHelper.connectionInfoMap;
            if (wifiInfoMap != null) {
                ConnectingToWifiAnalyticsHelper.Info wifiInfo = (ConnectingToWifiAnalyticsHelper.Info) wifiInfoMap.get(wifiSerialNumber);
                if (wifiInfo != null && !wifiInfo.completed && wifiInfo.processingStartTime == null) {
                    wifiInfo.processingStartTime = System.currentTimeMillis();
                    ConnectingToWifiAnalyticsHelper.connectionInfoMap.put(wifiSerialNumber, wifiInfo);
                }
            }
        }
        // Counts every creation of this screen in a static counter shared with the base class.
        ProcessingBaseActivity.sMaxTimesProcessing++;
        firmwareTableView = findViewById(R.id.firmware_table_view);
        processUpdateView = findViewById(R.id.processUpdateView);
        processUpdateView.setProgressState(0, true);
        processUpdateView.setTitle(LocalizationManager.getInstance().getString("API_Activator_Processing"));
        processUpdateView.showMessage(LocalizationManager.getInstance().getString("API_Please_Wait__MAX_30"));
        upgradeStatusLayout = findViewById(R.id.activate_another_inverter_layout);
        activateAnotherText = findViewById(R.id.activate_another_inverter_text);
        activateAnotherText.setText(LocalizationManager.getInstance().getString("API_Activator_Activate_Another_Inverter_Text"));
        Button button = findViewById(R.id.activate_another_inverter_btn);
        button.setText(LocalizationManager.getInstance().getString("API_Activator_Activate_Another_Inverter_Button"));
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The button is disabled against repeated taps. It is enabled again when the
                // dialog closes or when another device is chosen.
                button.setEnabled(false);
                ProcessingActivity.onActivateAnotherButtonClick(ProcessingActivity.this, button);
            }
        });
        // The screen starts in the waiting look until the first status callback decides what to
        // show.
        setProcessingAnimation(true);
    }

    /**
     * Runs when the user confirms switching devices. It re-enables the button, closes the dialog,
     * logs the analytics event and opens the serial scan.
     */
    public static void activateAnotherDevice(ProcessingActivity activity, Button button, SEDialog dialog) {
        button.setEnabled(true);
        dialog.dismiss();
        AppLogger.logMessage("Activate Another Inverter Button pressed.");
        Bundle bundle = new Bundle();
        bundle.putString("label", activity.getScreenName());
        activity.mFirebaseAnalytics.logEvent("Action_Activate_Another_Device", bundle);
        activity.openScanSerial(true, true, true);
    }

    /**
     * Static bridge used from the click listener, leaving the dialog itself to the private
     * instance method.
     */
    static void onActivateAnotherButtonClick(ProcessingActivity activity, Button button) {
        activity.showActivateAnotherDialog(button);
    }

    /**
     * Each of the three exits re-enables the button the click disabled. onPrimary just closes the
     * dialog and keeps this screen, onSecondary goes to another device, and cancel logs the back
     * event.
     */
    private void showActivateAnotherDialog(Button button) {
        Bundle params = new Bundle();
        mFirebaseAnalytics.logEvent("Activate_Another_Device_Dialog_Show", params);

        com.google.firebase.firestore.d.C("API_Activator_Continue",
                com.google.firebase.firestore.d.z("API_Back",
                        com.google.firebase.firestore.d.B("API_Activator_Activate_Another_Device_Dialog_Title__MAX_40",
                                new SEDialog.Builder(this))
                                .body(Html.fromHtml(LocalizationManager.getInstance().getString("API_Activator_Activate_Another_Device_Dialog_Text__MAX_500")))))
                .onPrimary(dialog -> {
                    button.setEnabled(true);
                    dialog.dismiss();
                })
                .onSecondary(dialog -> ProcessingActivity.activateAnotherDevice(this, button, dialog))
                .show()
                .setOnCancelListener(new DialogInterface.OnCancelListener() {
                    @Override
                    public void onCancel(DialogInterface dialog) {
                        button.setEnabled(true);
                        mFirebaseAnalytics.logEvent("Activate_Another_Device_Dialog_Back", params);
                    }
                });
    }

    /**
     * A true result means AvailableUpdatesActivity was launched and the caller must stop. The
     * files argument only decides whether to go there: it returns false when checks are skipped,
     * CBU applies, or nothing among files is mandatory or an activation file.
     */
    private boolean startAvailableUpdates(DeviceIdentitySetApp.IdentityObject identityObject,  ArrayList<FirmwareVersionInfo> files, boolean newDeviceDetected, boolean allowSkip) {
        if (skipCheckingUpdates || cbuEligible || UpdateFirmwareUtils.getMandatoryOrActivated(files).isEmpty()) {
            return false;
        }

        // Marked finished before launching, so late status or information callbacks on this screen
        // are ignored.
        mFinished = true;
        Intent intent = new Intent(this, AvailableUpdatesActivity.class);
        intent.putExtra("ALLOW_SKIP", allowSkip);
        intent.putExtra("NEW_DEVICE_DETECTED", newDeviceDetected);

        FirmwareInstallationTracker.FirmwareUpdateSummary updateSummary = new FirmwareInstallationTracker.FirmwareUpdateSummary();
        updateSummary.status = FirmwareInstallationTracker.FirmwareInstallationStatus.UPLOAD_PREVIEW;
        // The preview is built from the identity's full firmware list and its mapping upgrades,
        // not from the files argument, so every controller appears in the table.
        ArrayList<FirmwareVersionInfo> allFiles = new ArrayList<>(identityObject.firmwareInfos);
        ArrayList<FirmwareVersionInfo> upgradeList = UpdateFirmwareUtils.getUpgradeFirmware(QRManager.getInstance().getPartNumber(), allFiles, SetAppLibManager.getInstance().getMappingObject());

        updateSummary.controllerRows = FirmwareInstallationTracker.createAdditionalInfoMap(allFiles, upgradeList, R.drawable.right_arrows);
        intent.putExtra("FIRMWARE_SUMMARY", updateSummary);
        startActivityFromIntent(intent);
        return true;
    }

    /**
     * Decides the next step once an identity is in. In order it checks: serial match, validity,
     * view-only mode, new firmware types, IRA model, state, missing files, activation file, CSIP,
     * readiness, support, new devices, blacklist, pre-commissioning, CBU, and nothing-to-upload.
     * Only when none of these stops the flow are the files uploaded.
     */
    static void validateIdentity(final ProcessingActivity activity, final StatusSetApp.StatusObject statusObject) {
        final DeviceIdentitySetApp deviceIdentity = activity.mIdentityStatusSetApp.identity;
        // Some devices return no identity at all. The information endpoint is then used to rebuild
        // a controller and carry on.
        if (!deviceIdentity.hasIdentity()) {
            AppLogger.logMessage("validateIdentity: identity null (for old devices this could indicate 102 issue");
            activity.getInformation(statusObject);
            return;
        }
        final String identityIdx = deviceIdentity.getSerial();
        // An empty identity serial is let through. Only a non-empty serial that differs from the
        // scanned QR fails validation.
        if (!TextUtils.isEmpty(identityIdx) && !QRManager.matchesSerialNumber(identityIdx)) {
            activity.onSerialValidationFailure(deviceIdentity.getSerial());
            return;
        } else {
            if (!deviceIdentity.isValid()) {
                activity.onGeneralIdentityError(statusObject);
                return;
            }
            boolean isPortiaActivated = activity.mIdentityStatusSetApp.getIdentityFlag();
            // A true result means the base class has handled view-only mode and nothing more is
            // done here.
            if (activity.handleViewOnlyModeIfNecessary(isPortiaActivated, statusObject.currentState)){
                return;
            }
            //controller is valid, proceed
            DummyControllerHandler.getInstance().prepareControllers();
            final DeviceIdentitySetApp.IdentityObject identityObject = activity.mIdentityStatusSetApp.identity.getIdentityObject();
            if (identityObject == null) {
                AppLogger.logError("identityObject is null");
                activity.onGeneralIdentityError(statusObject);
                return;
            }
            UpdateFirmwareUtils.logIdentity(identityObject);

            final ArrayList<FirmwareVersionInfo> firmwares = new ArrayList<>(identityObject.firmwareInfos);
            String SN = QRManager.getInstance().getSerialNumber();
            // Reaching this point means the identity is valid, which ends any run of general
            // identity errors.
            if (activity.mNumOfIdentityGeneralErrors > 0) {
                //general get identity error reset here
                //if we get here there is no errors we can reset the error counter
                com.google.firebase.firestore.d.u("Recovered from identity general error", FirebaseCrashlytics.getInstance());
                activity.mNumOfIdentityGeneralErrors = 0;
            }
            AppLogger.logMessage("Is Portia Activated: " + isPortiaActivated);

            // Starts with each distinct firmware type on the device, in first-seen order.
            final ArrayList<String> detectedFw = new ArrayList<>();
            if (!TextUtils.isEmpty(SN) && firmwares != null) {
                Set<String> detectType = new LinkedHashSet<>();
                for (FirmwareVersionInfo firmwareInfo : firmwares) {
                    detectType.add(firmwareInfo.getType().name());
                }
                detectedFw.addAll(detectType);

                // The stored JSON maps a timestamp to the serial and the set of types seen at that
                // time.
                final Long curTimeInMillis = System.currentTimeMillis();
                final SharedPreferences sharedPreferences = com.google.firebase.firestore.d.e("ACTIVATOR_SHARED", 0);

                Gson gson = new Gson();
                Map<Long, Pair<String, Set<String>>> newFirmwareMap = new HashMap<>();
                String json = sharedPreferences.getString("NEW_FIRMWARE_DETECTED", "");
                boolean foundWithin24Hours = false;
                try {
                    if (!TextUtils.isEmpty(json)) {
                        Type type = new TypeToken<Map<Long, Pair<String, Set<String>>>>() {
                        }.getType();
                        newFirmwareMap = gson.fromJson(json, type);
                    }
                    if (newFirmwareMap != null) {
                        for (Map.Entry<Long, Pair<String, Set<String>>> entry : newFirmwareMap.entrySet()) {
                            Long key = entry.getKey();
                            // Only entries from the last 24 hours count, 86400000 ms, and future
                            // timestamps are skipped. Example: types [A, B, C] with an entry two
                            // hours old for this serial holding {A, B} leave [C] as new. An entry
                            // thirty hours old is ignored.
                            if (curTimeInMillis - key >= 0 && curTimeInMillis - key <= 86400000L) {
                                Pair<String, Set<String>> value = entry.getValue();
                                // The serial is compared without case. A matching entry with an
                                // empty type set neither removes types nor counts as found.
                                if (value != null && SN.equalsIgnoreCase(value.first) && value.second != null && !value.second.isEmpty()) {
                                    detectedFw.removeAll(value.second);
                                    foundWithin24Hours = true;
                                }
                            }
                        }
                    }
                    // Without a matching recent entry no type is reported as new, so a serial seen
                    // for the first time shows no new devices.
                    if (!foundWithin24Hours)
                        detectedFw.clear(); // nothing found,
                } catch (Exception ignore) {
                    com.google.firebase.firestore.d.q(ignore, new StringBuilder("GetNewFirmwareTypeIfDetected: exception: "));
                }
            }
            final ArrayList<ControllerTypeObject> newDeviceIfDetected = new ArrayList<>();
            for (String fw : detectedFw) {
                newDeviceIfDetected.add(ControllerTypeObject.Parse(fw));
            }
            if (!newDeviceIfDetected.isEmpty()) {
                for (FirmwareVersionInfo fileInfo : firmwares) {
                    // Firmware entries whose type is among the new types are flagged, so later
                    // screens can mark them.
                    if (newDeviceIfDetected.contains(fileInfo.getType())) {
                        fileInfo.setNewFirmwareDetected();
                    }
                }
                AppLogger.logMessage("New Firmwares detected that didn't display in previous identity response: " + newDeviceIfDetected);
            }

            boolean skipProcessing = false;
            // Skip IRA if controller have already iraModel configure and if no Models in Mapping File are configure for this controller
            if (activity.mIdentityStatusSetApp != null) {
                // If the device already reports an IRA model, it is looked up by name, ignoring
                // case, in the mapping for the part number. Each match sets the selected model, so
                // the last match wins.
                String iraModel = activity.mIdentityStatusSetApp.identity.getIdentity().inverterModelName;
                if (iraModel != null && !iraModel.isEmpty()) {
                    AppLogger.logMessage("identity already have ira model  ... set selected model as" + iraModel);
                    List<InverterModel> inverterModelSet = SetAppLibManager.getInstance().getMappingObject().getInverterModels(QRManager.getInstance().getPartNumber());
                    inverterModelSet.forEach((InverterModel model) -> {
                        if (model != null && iraModel.equalsIgnoreCase(model.getName())) {
                            IraSetMoudleManager.instance.setSelectedModel(model);
                            com.google.firebase.firestore.d.p(FirebaseAnalytics.getInstance(CommonInitializer.getInstance().getApplicationContext()), "Ira_Model_Already_Selected");
                        }
                    });
                    // A device model missing from the mapping cannot be configured, so the failure
                    // screen opens and processing stops.
                    if (IraSetMoudleManager.instance.getSelectedModel() == null) {
                        com.google.firebase.firestore.d.f().logEvent("Ira_Model_Selected_Not_Found", new Bundle());
                        String message = "identity already have ira model  ... but model not found in mapping file model in portia is :" + iraModel;
                        AppLogger.logMessage(message);
                        com.google.firebase.firestore.d.u(message, FirebaseCrashlytics.getInstance());
                        activity.startUpgradeFailureActivity(false);
                        skipProcessing = true;
                    }
                } else if (!activity.mIdentityStatusSetApp.getIdentityFlag() && IraSetMoudleManager.instance.getSelectedModel() == null) {
                    if (SetAppLibManager.getInstance().getMappingObject().getInverterModels(QRManager.getInstance().getPartNumber()).isEmpty()) {
                        AppLogger.logMessage("Skip IRA , portia does not support IRA  ");
                    } else {
                        com.google.firebase.firestore.d.f().logEvent("Ira_Model_Start_Select_Model", new Bundle());
                        Intent iIRA = new Intent(activity, IraSelectModelActivity.class);
                        activity.startActivityFromIntent(iIRA, true);
                        skipProcessing = true;
                    }
                }
            }

            if (skipProcessing) {
                return;
            }
            // Only IDLE continues, or RECEIVING_FILES while this app's own upload task is still
            // running. Any other state is a status error.
            if (statusObject.currentState != StatusSetApp.CurrentState.IDLE) { // Should not get below, don't continue
                if (!(statusObject.currentState == StatusSetApp.CurrentState.RECEIVING_FILES && activity.isUploadTaskRunning())) {
                    AppLogger.logMessage("GetIdentity not suppose to get called under state: " + statusObject.currentState);
                    activity.onGeneralGetStatusError();
                    return;
                }
            }
            // Upgrade FW
            ArrayList<FirmwareVersionInfo> upgradeFirmware = UpdateFirmwareUtils.getUpgradeFirmware(QRManager.getInstance().getPartNumber(), firmwares, SetAppLibManager.getInstance().getMappingObject());
            UpdateFirmwareUtils.logNewFirmwareVersions(upgradeFirmware);
            // The upload list depends on activation and the force flag, so a forced update can
            // include files that would otherwise be left out.
            ArrayList<FirmwareVersionInfo> files = UpdateFirmwareUtils.getAllFirmwareToUpload(QRManager.getInstance().getPartNumber(), upgradeFirmware, isPortiaActivated, activity.forceUpdateAll);

            // first - download missing files
            if (activity.fetchMissingFilesHandler != null && !activity.fetchMissingFilesHandler.shouldSkip() &&
                    activity.missingUpgradeFiles != null && !activity.missingUpgradeFiles.isEmpty()) {

                // Fetch missing files
                ArrayList<String> missingFileList = new ArrayList<>(activity.missingUpgradeFiles);
                // Missing files are fetched before anything else. When the fetch finishes, the set
                // is replaced with an empty one and getStatus is posted to the main handler, so
                // the whole check runs again with the files on disk.
                activity.fetchMissingFilesHandler.fetchMissingFiles(missingFileList, new FetchMissingUpgradeFilesHandler.FetchMissingFilesHandlerInterface() {
                    @Override
                    public void onFinished() {
                        ProcessingActivity.setMissingUpgradeFiles(activity, new LinkedHashSet<>());
                        activity.mHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                // Call the getIdentity
                                activity.getStatus();
                            }
                        });
                    }
                });
                return;
            } // done with attempt to download missing fw files
            if (!isPortiaActivated) {
                // A device that is not activated can only be activated with an activation file, so
                // without one the flow ends in failure.
                if (!UpdateFirmwareUtils.hasActivatedFirmware(files)) {
                    AppLogger.logError("We're not activated and we don't have an activation file to upload, we can't recover from this.");
                    ToastManager.getInstance().showToast(LocalizationManager.getInstance().getString("API_Activator_Missing_Activation_File"), 1);
                    FirebaseCrashlytics.getInstance().recordException(new Exception("Missing Activation File For Activation. (PN: " + QRManager.getInstance().getPartNumber() + ")"));
                    activity.onFailure(isPortiaActivated, statusObject);
                    return;
                }
            }

            // A test setting for manual mode on an activated device empties both lists, which
            // sends the flow to the already-activated or summary path.
            if (SetAppLibManager.getInstance().isManualMode() && isPortiaActivated) {
                SharedPreferences mSharedPrefs = CommonInitializer.getInstance().getApplicationContext().getSharedPreferences("ACTIVATOR_SHARED", Context.MODE_PRIVATE);
                boolean skipAll = mSharedPrefs.getBoolean("SIMULATION_TEST_SETTING_SKIP_FW_UPGRADE", false);
                if (skipAll) {
                    AppLogger.logMessage("Test Settings Skip FW is ON, Skipping all files.");
                    files = new ArrayList<>();
                    upgradeFirmware = new ArrayList<>();
                }
            }
            //start new CSIP activity
            if (!ProcessingActivity.csipStarted && CsipController.INSTANCE.shouldStartCsip(QRManager.getInstance().getSerialNumber(), isPortiaActivated, CurrentLocationManager.getInstance().getCountryCode())) {
                // Marked finished before leaving for CSIP registration, so status callbacks on
                // this screen stop acting.
                activity.mFinished = true;
                Intent csipIntent = new Intent(activity, CsipRegistrationActivity.class);
                activity.startActivityFromIntent(csipIntent);
                return;
            }
            // Whether the identity is allowed and whether files exist decide if the base class's
            // auto procedure replaces this path.
            if (activity.shouldHandleNotReadyIdentity(activity.mIdentityStatusSetApp.identity.isAllowed(), !files.isEmpty())) {
                activity.startAutoProcedure(false);
                return;
            }

            // In support mode, a device with nothing to upload and no upgrades gets a dedicated
            // screen, but only if this screen has not already moved on.
            if (SupportHelper.getInstance().isFlagged() && files.isEmpty() && upgradeFirmware.isEmpty()
                && !activity.isFinishing() && !activity.mFinished) {
                activity.mFinished = true;
                Intent supportNoUpdatesFoundIntent = new Intent(activity, SupportNoUpdatesFoundActivity.class);
                activity.startActivityFromIntent(supportNoUpdatesFoundIntent);
                return;
            }

            if (!activity.forceUpdateAll && !WebViewManager.hasBasePath()) {
                // if portia activated
                if (isPortiaActivated && !newDeviceIfDetected.isEmpty() && !files.isEmpty() && !ControllerTypeObject.IsInverters(newDeviceIfDetected)) {
                    // Launch new Activity with new firmware list

                    boolean isMandatory = UpdateFirmwareUtils.hasMandatoryFirmware(files);
                    // Saved tracker data for the serial is cleared first, so the coming upload is
                    // tracked from scratch.
                    FirmwareInstallationTracker.clearSerial(QRManager.getInstance().getSerialNumber());
                    // Mark as known yet
                    ProcessingBaseActivity.UpdateNewFirmwareTypeDetected(firmwares);
                    activity.startAvailableUpdates(identityObject, files, true, !isMandatory);
                    return;
                } else if (!newDeviceIfDetected.isEmpty() && (files.isEmpty() || ControllerTypeObject.IsInverters(newDeviceIfDetected))) {
                    AppLogger.logMessage("handleNewDeviceDetectedIfNecessary: New firmware types detected: " + newDeviceIfDetected.toString() + ", but there's no relevant non inverter firmware update.. marking the new types.");
                    ProcessingBaseActivity.UpdateNewFirmwareTypeDetected(firmwares);
                }
            }
            // start blacklist activity if necessary
            if (!WebViewManager.hasBasePath() && BlackListActivity.startBlackListIfNeeded(activity, activity.mIdentityStatusSetApp)) {
                AppLogger.logMessage("-> Blacklist firmware update");
                activity.mFinished = true;
                return;
            }

            // start pre commissioning actvity if needed
            if (PreCommissioningActivity.startPreCommissioningIfNeeded(activity, activity.mIdentityStatusSetApp.isPreCommissioning(), isPortiaActivated)) {
                activity.mFinished = true;
                SetAppBIManager.getInstance().getJson().setZennerio(true);
                SetAppBIManager.updateData2();
                return;
            }

            // The CBU eligibility check runs only when idle, and only while CBU is neither
            // eligible, not required nor overridden by a forced update.
            if ((statusObject.currentState == StatusSetApp.CurrentState.IDLE)
                    && (!cbuEligible && !cbuNotRequired && !activity.forceUpdateAll)) {

                // check if eligible
                ArrayList<ControllerKmm> controllerList = new ArrayList<>();
                for (Controller controller : identityObject.controllers) {
                    // Each controller's version is flattened to "major.minor.build". For example
                    // 3, 12 and 45 give "3.12.45", paired with its type for the eligibility check.
                    String version = controller.version.major + "." + controller.version.minor + "." + controller.version.build;
                    controllerList.add(new ControllerKmm(ControllerTypeKmm.Companion.getTypeFromInt(controller.type.getValue()), version));
                }
                DeviceIdentityKmm identity = new DeviceIdentityKmm(QRManager.getInstance().getSerialNumber(), identityObject.isActivated, controllerList);

                BrileVelController cbuController = BrileVelController.INSTANCE;
                // Eligible and activated only sets the flag and continues. Eligible and not
                // activated opens the CBU start screen. Not eligible may open the not-allowed
                // screen.
                if (cbuController.upgradeEligibilityCheck(QRManager.getInstance().getSerialNumber(), identity)) {
                    // An activated, eligible device only sets the flag and continues. A
                    // non-activated one leaves for the CBU start screen.
                    if (identityObject.isActivated) {
                        ProcessingActivity.cbuEligible = true;
                    } else {
                        Intent startCbuActivity = new Intent(activity, BrileVelStartActivity.class);
                        activity.startActivityFromIntent(startCbuActivity, true);
                        return;
                    }
                } else {
                    // A device that is not eligible may be sent to the not-allowed screen.
                    // Otherwise processing continues without CBU.
                    if (cbuController.shouldStartNotAllowedScreen(QRManager.getInstance().getSerialNumber(), identityObject.isActivated)) {
                        Intent startCbuActivity = new Intent(activity, BrileVelNotAllowedActivity.class);
                        activity.startActivityFromIntent(startCbuActivity, true);
                        return;
                    }
                }
            }

            FirmwareInstallationTracker.SavedDataPerSerial serialData = FirmwareInstallationTracker.getSavedDataPerSerial(QRManager.getInstance().getSerialNumber());
            // True when tracker data for this serial exists and is complete.
            boolean recentlyActivated = null != serialData && serialData.isComplete();
            // An activated device with nothing required to upload may still be shown optional
            // upgrades, with skipping allowed.
            if (isPortiaActivated && files.isEmpty() && activity.startAvailableUpdates(identityObject, upgradeFirmware, false, true)) {
                return;
            }

            // A failure to fill the BI data is only logged and does not stop the upload.
            if (!SetAppBIManager.getInstance().fillActivationData(identityObject, files)) {
                AppLogger.logError("ProcessingActivity: SetApp Bi Set Data failure.");
            }

            // An activated device with nothing to upload, not recently activated by this serial's
            // data or the global record, goes to the already-activated screen once the mandatory
            // APIs have run.
            if (isPortiaActivated && files.isEmpty() && !recentlyActivated && !FirmwareInstallationTracker.isRecentlyActivated()) {
                synchronized (activity) {
                    PortiaManager.getInstance().testJwt();
                    // Checked after the JWT test and inside the lock, since another path may have
                    // finished the screen meanwhile.
                    if (activity.isFinishing() || activity.mFinished) {
                        return;
                    }

                    PortiaMandatoryApisInitializer initializer = activity.mPortiaMandatoryApisInitializer;
                    synchronized (initializer) {
                        initializer.start(activity.mIdentityStatusSetApp, false, QRManager.getInstance().getPartNumber(), new PortiaMandatoryApisInitializer.PortiaMandatoryApisInitializerInterface() {
                            @Override
                            public void onFinished() {
                                AppLogger.logMessage("GetIdentity: starting already activated activity ");
                                // The table shows the full firmware list with an empty upgrade
                                // list, because nothing is being installed.
                                ArrayList<FirmwareVersionInfo> versionInfos = identityObject != null ? new ArrayList<>(identityObject.firmwareInfos) : new ArrayList<>();
                                LinkedHashMap updateList = FirmwareInstallationTracker.createAdditionalInfoMap(versionInfos, new ArrayList<>(), null);
                                FirmwareInstallationTracker.FirmwareUpdateSummary updateSummary = new FirmwareInstallationTracker.FirmwareUpdateSummary();
                                updateSummary.controllerRows = updateList;
                                activity.mFinished = true;
                                activity.stopStatusPolling();
                                AppLogger.logMessage("Inverter is already activated");
                                Intent finishActivationIntent = new Intent(activity, AlreadyActivatedActivity.class);
                                finishActivationIntent.putExtra("FIRMWARE_SUMMARY", updateSummary);
                                activity.startActivityFromIntent(finishActivationIntent);
                            }
                        });
                    }
                }
                return;
            } else if (files.isEmpty()) {

                activity.startUpdatingSummary(identityObject);

                return;
            }

            AppLogger.logMessage("GetIdentity: We have files for upload, so start update process");
            // A true result means the base class has handled a repeat of the same upload.
            if(activity.handleRepetitiveUploadIfNecessary(files, isPortiaActivated, statusObject))
                return;

            // Mandatory titles are used only for activated devices. Before activation the upload
            // is the activation itself.
            boolean hasMandatoryFiles = UpdateFirmwareUtils.hasMandatoryFirmware(upgradeFirmware) && isPortiaActivated;
            if (hasMandatoryFiles) {
                AppLogger.logMessage("We have mandatory updates to install.");
            }

            // block upgrades for identity wants to update OFF
            if (activity.mIdentityStatusSetApp.identity.isFlagSet()) {
                AppLogger.logMessage("shouldBlockUpgrade: skip upgrade from identity ");
                if (isPortiaActivated) {
                    activity.startUpdatingSummary(identityObject);
                    return;
                } else {
                    // allow only non mandatory
                    files = UpdateFirmwareUtils.getNonMandatoryFirmware(files);
                }
            }

            // A CBU upload on an activated device has nothing more to send, so it goes to the
            // summary. Otherwise the list is rebuilt from activation and configuration files.
            if (ProcessingActivity.cbuEligible && !activity.forceUpdateAll) {
                if (isPortiaActivated) {
                    activity.startUpdatingSummary(identityObject);
                    return;
                }
                ArrayList<FirmwareVersionInfo> cbuFiles = new ArrayList<>();
                BrileVelController cbuController = BrileVelController.INSTANCE;
                Activation activationData = cbuController.getActivationData(QRManager.getInstance().getSerialNumber());
                // Without stored CBU activation data, the activation and configuration files
                // already in the list are used.
                if (activationData == null) {
                    for (FirmwareVersionInfo f : files) {
                        if (f.isActivation() || f.isConfiguration()) {
                            cbuFiles.add(f);
                        }
                    }
                } else {
                    // The stored activation file is used only if it exists on disk. Otherwise the
                    // activation files from the list take its place.
                    if (activationData.getActivationFile() != null && !activationData.getActivationFile().isEmpty() && UpdateFirmwareUtils.isUpgradeFileExists(activationData.getActivationFile())) {
                        FirmwareVersionInfoResponse firmwareVersionInfoResponse = new FirmwareVersionInfoResponse(activationData.getActivationFile());
                        cbuFiles.add(new FirmwareVersionInfo(firmwareVersionInfoResponse, FirmwareVersionInfo.FirmwareFileType.activation));
                    } else {
                        AppLogger.logMessage("CBU: ActivationFile is null or does not exist on disk");
                        for (FirmwareVersionInfo f : files) {
                            if (f.isActivation()) {
                                cbuFiles.add(f);
                            }
                        }
                    }
                    // Stored configuration names are kept only if their files exist on disk.
                    // Without stored names, the list's configuration files are used.
                    if (activationData.getConfigurations() != null && !activationData.getConfigurations().isEmpty()) {
                        for (String config : activationData.getConfigurations()) {
                            if (UpdateFirmwareUtils.isUpgradeFileExists(config)) {
                                FirmwareVersionInfoResponse firmwareVersionInfoResponse = new FirmwareVersionInfoResponse(config);
                                cbuFiles.add(new FirmwareVersionInfo(firmwareVersionInfoResponse, FirmwareVersionInfo.FirmwareFileType.configuration));
                            } else {
                                AppLogger.logMessage("CBU : " + config + " -> config file is not found");
                            }
                        }
                    } else {
                        for (FirmwareVersionInfo f : files) {
                            if (f.isConfiguration()) {
                                cbuFiles.add(f);
                            }
                        }
                    }
                    // A stored HMAC becomes the activation value for the QR manager before
                    // uploading.
                    if (activationData.getHmac() != null && !activationData.getHmac().isEmpty()) {
                        QRManager.getInstance().setActivation(activationData.getHmac());
                    }
                }
                files = cbuFiles;
            }
            // The firmware types are marked as known right before the upload, so the next identity
            // does not report them as new.
            ProcessingBaseActivity.UpdateNewFirmwareTypeDetected(firmwares);
            activity.startUploadingFirmware(files, firmwares, hasMandatoryFiles);
        }
    }

    /**
     * Runs the mandatory APIs and then opens the updating summary. The JWT is tested first, and
     * the method stops if the screen has already finished.
     */
    private void startUpdatingSummary (final DeviceIdentitySetApp.IdentityObject identityObject) {

        PortiaManager.getInstance().testJwt();
        if (isFinishing() || mFinished) {
            return;
        }

        PortiaMandatoryApisInitializer initializer = mPortiaMandatoryApisInitializer;
        synchronized (initializer) {
            initializer.start(mIdentityStatusSetApp, false, QRManager.getInstance().getPartNumber(), new PortiaMandatoryApisInitializer.PortiaMandatoryApisInitializerInterface() {
                @Override
                public void onFinished() {

                    AppLogger.logMessage("GetIdentity: starting summary activity ");
                    // The summary is built from the tracker's saved data for this serial and the
                    // given identity.
                    final FirmwareInstallationTracker.FirmwareUpdateSummary uploadedSummary = FirmwareInstallationTracker.getFirmwareUpdateSummary(QRManager.getInstance().getSerialNumber(), identityObject);
                    // Marked finished and polling stopped before starting the summary, so no
                    // further status callbacks act on this screen.
                    mFinished = true;
                    stopStatusPolling();
                    Intent finishActivationIntent = new Intent(ProcessingActivity.this, UpdatingSummaryActivity.class);
                    finishActivationIntent.putExtra("FIRMWARE_SUMMARY", uploadedSummary);
                    startActivityFromIntent(finishActivationIntent);
                }
            });
        }
    }

    @Override
    protected synchronized void startUpgradeFailureActivity(Boolean isMandatory) {
        if (!isFinishing() && !mFinished) {
            AppLogger.logMessage("startUpgradeFailureActivity");
            FirmwareInstallationTracker.SavedDataPerSerial serialData = FirmwareInstallationTracker.getSavedDataPerSerial(QRManager.getInstance().getSerialNumber());
            boolean recentlyActivated = null != serialData && serialData.isComplete();
            if (recentlyActivated && isMandatory != null && isMandatory) {
                startUpdatingSummary(mIdentityStatusSetApp.identity.getIdentityObject());
                return;
            }
            super.startUpgradeFailureActivity(isMandatory);
        }
    }

    /**
     * Records analytics and the initial firmware, switches the UI to upload mode, and starts the
     * base upload. Its callbacks reach the UI through mHandler, and only while the screen is not
     * finishing.
     */
    protected void startUploadingFirmware(ArrayList<FirmwareVersionInfo> files, ArrayList<FirmwareVersionInfo> identityFirmwareList, boolean hasMandatoryUpdates) {
        if (WIFIConnectedActivity.connectedAtMillis != null) {
            long currentMillis = System.currentTimeMillis();
            long duration = com.google.firebase.firestore.d.d(WIFIConnectedActivity.connectedAtMillis, currentMillis, 1000L);
            Bundle params = new Bundle();
            params.putLong("time", duration);
            mFirebaseAnalytics.logEvent("Upload_Start_Time_Since_Connecting", params);
            // Report only once
            WIFIConnectedActivity.connectedAtMillis = null;
        }
        String serialNumber = QRManager.getInstance().getSerialNumber();
        if (!TextUtils.isEmpty(serialNumber)) {
            // Per-serial analytics entry. firmwareFiles holds the unique mandatory or activation
            // file names, and firmwareFileList holds the non-mandatory ones.
            UpgradingFirmwareAnalyticsHelper.Info info = new UpgradingFirmwareAnalyticsHelper.Info();
            info.activation = UpdateFirmwareUtils.hasActivatedFirmware(files);
            boolean hasConfig = false;
            for (FirmwareVersionInfo f : files) {
                if (f.isConfiguration()) {
                    hasConfig = true;
                    break;
                }
            }
            info.config = hasConfig;
            info.controllers = UpdateFirmwareUtils.getFirmwareNames(files);
            info.firmwareFiles = UpdateFirmwareUtils.getUniqueFileNames(UpdateFirmwareUtils.getMandatoryOrActivated(files));
            info.firmwareFileList = UpdateFirmwareUtils.getUniqueFileNames(UpdateFirmwareUtils.getNonMandatoryFirmware(files));
            info.startTime = System.currentTimeMillis();
            UpgradingFirmwareAnalyticsHelper.infoMap.put(serialNumber, info);

            // Activation_Started carries the non-mandatory file names, while Upgrade_Started below
            // is sent only when mandatory or activation files exist.
            if (info.activation) {
                Bundle params = new Bundle();
                params.putString("fw_files", UpdateFirmwareUtils.joinStrings(info.firmwareFileList));
                FirebaseAnalytics.getInstance(CommonInitializer.getInstance().getApplicationContext()).logEvent("Activation_Started", params);
            }
            if (!info.firmwareFiles.isEmpty()) {
                Bundle params = new Bundle();
                params.putBoolean("activation", info.activation);
                params.putBoolean("config", info.config);
                params.putString("controllers", UpdateFirmwareUtils.joinStrings(info.controllers));
                params.putString("fw_files", UpdateFirmwareUtils.joinStrings(info.firmwareFiles));
                FirebaseAnalytics.getInstance(CommonInitializer.getInstance().getApplicationContext()).logEvent("Upgrade_Started", params);
            }
        }
        // The current identity's controllers, batteries and external devices are saved as the
        // starting firmware versions, before anything is uploaded.
        DeviceIdentity identity = DeviceIdentitySetApp.currentIdentity;
        if (identity != null) {
            List<Device> externalDevices = identity.externalDevices;
            HashMap<FirmwareVersionInfo, String> currentFirmwares = UpdateFirmwareUtils.getFirmwareVersionMap(identity.controllers, identity.batteries, externalDevices);
            FireBaseRealTimeDataBaseHelper.getInstance().currentFirmwares.updateInitialFirmwares(currentFirmwares);
        }

        FirebaseFireStoreHelper.getInstance().enqueueUpload(files);

        QRManager.getInstance().getSerialNumber();
        FirmwareInstallationTracker.FirmwareUpdateSummary uploadingSummary = new FirmwareInstallationTracker.FirmwareUpdateSummary();
        uploadingSummary.status = FirmwareInstallationTracker.FirmwareInstallationStatus.PROCESSING;
        // The table marks only mandatory or activation files as uploading, against the identity's
        // full firmware list.
        ArrayList<FirmwareVersionInfo> minFilesToUpload = new ArrayList<>(UpdateFirmwareUtils.getMandatoryOrActivated(files));
        LinkedHashMap updateList = FirmwareInstallationTracker.createAdditionalInfoMap(identityFirmwareList, minFilesToUpload, R.drawable.uploading_ic);
        uploadingSummary.controllerRows = updateList;
        if (firmwareTableView != null) {
            firmwareTableView.setVersionData(updateList, uploadingSummary.isStatusActive());
        }

        if (processUpdateView != null) {
            processUpdateView.setProgressState(0, false);
            processUpdateView.setTitle(hasMandatoryUpdates ? LocalizationManager.getInstance().getString("API_Activator_Uploading_Mandatory_Firmware") : LocalizationManager.getInstance().getString("API_Activator_Uploading_Firmware"));
            processUpdateView.showMessage(LocalizationManager.getInstance().getString("API_Activator_Uploading_Firmware_Waiting_Text"));
            processUpdateView.setSubtitleVisible(false);
        }

        // A null status hides the banner during the upload, and the indeterminate animation gives
        // way to the percent bar.
        updateUpgradingBanner(null);
        setProcessingAnimation(false);

        startUploadingProcess(files, new UploadingFirmwareTask.UploadFirmwareCallbacks() {

            @Override
            public void onFileUploaded(String completedFileName) {
                // Each completed file clears the error counters, so a long upload is not failed by
                // errors from before it.
                resetErrors();
            }

            @Override
            public void onFinished(final List<FirmwareVersionInfo> uploadedFiles, final Description.ExecutionType executionType, final Description.PostExecutionAction postExecutionAction) {
                if (!isFinishing()) {
                    mHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            resetErrors();

                            // continue if we have files list
                            if (uploadedFiles != null && uploadedFiles.size() > 0) {
                                AppLogger.logMessage("All of the files were uploaded successfully.");

                                // The install start time and file types are set only while no
                                // install is recorded, so later uploads in the same run keep the
                                // first start time.
                                if (TextUtils.isEmpty(ProcessingBaseActivity.sInstallingFileTypes)) {
                                    ProcessingBaseActivity.sInstallationStartTimeStamp = System.currentTimeMillis();
                                    ProcessingBaseActivity.sInstallingFileTypes = UpdateFirmwareUtils.getFirmwareNamesString(uploadedFiles);
                                }
                                // The activation time is stamped when the requested files included
                                // activation, and the serial's data is saved with these files and
                                // the identity list.
                                if (UpdateFirmwareUtils.hasActivatedFirmware(files)) {
                                    FirmwareInstallationTracker.updateActivationTimestamp(System.currentTimeMillis(), QRManager.getInstance().getSerialNumber());
                                }
                                FirmwareInstallationTracker.saveSerialData(QRManager.getInstance().getSerialNumber(), files, identityFirmwareList);

                                DummyControllerHandler.getInstance().requestUpdate();
                                if (processUpdateView != null) {
                                    processUpdateView.setPercent(100);
                                }
                                // Hands the uploaded files and the description's execution type
                                // and post action to the base class, which starts the execution.
                                execute(uploadedFiles, executionType, postExecutionAction);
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
                            // An upload that gives up ends on the failure screen through the base
                            // method.
                            startUpgradeFailureActivity();
                        }
                    });
                }
            }

            @Override
            public void onProgress(final int percent) {
                if (!isFinishing()) {
                    mHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            if (processUpdateView != null) {
                                processUpdateView.setPercent(percent);
                            }
                        }
                    });
                }
            }
        });
    }

    @Override
    protected void onStart() {
        super.onStart();
        try {
            if (!EventBus.getDefault().isRegistered(this)) {
                // Registering as sticky delivers a MissingUpgradeFirmwareFile event posted before
                // this screen started. The isRegistered check avoids registering twice.
                EventBus.getDefault().registerSticky(this);
            }
        } catch (Exception ignore) {
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        try {
            // Unregistered on stop so events arriving while the screen is hidden stay sticky until
            // the next start.
            if (EventBus.getDefault().isRegistered(this)) {
                EventBus.getDefault().unregister(this);
            }
        } catch (Exception ignore) {
        }
    }

    /**
     * The sticky event is removed after use, so it is not delivered again on the next start. The
     * set is recreated if it was null.
     */
    public synchronized void onEvent(MissingUpgradeFirmwareFile missingFileFWEvent) {
        EventBus.getDefault().removeStickyEvent(missingFileFWEvent);
        if (missingUpgradeFiles == null) {
            missingUpgradeFiles = new LinkedHashSet<>();
        }
        missingUpgradeFiles.add(missingFileFWEvent.getFileName());
    }

    static PortiaFeaturesHandler getPortiaFeaturesHandler(ProcessingActivity procActivity) {
        return procActivity.portiaFeaturesHandler;
    }

    /**
     * Replaces the set, not clears it. After a fetch, validateIdentity passes a new empty set, so
     * the next run does not fetch again.
     */
    static void setMissingUpgradeFiles(ProcessingActivity procActivity, LinkedHashSet<String> missingUpgradeFiles) {
        procActivity.missingUpgradeFiles = missingUpgradeFiles;
    }
}

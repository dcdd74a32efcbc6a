/*
 * Runs the firmware-upgrade screens by polling the device's identity status through mHandler and
 * sending each reported state to an overridable hook, while timing communication loss, an
 * unchanged status and repeated uploads. Polling starts in onCreate or onStart through
 * startAutoProcedure, which schedules getStatus. A good reply passes through processStatus and
 * updateOnState to onIdle, onProcessing, onInstalling or onActivating, whose default bodies
 * schedule the next poll. Errors start timers that startAutoProcedure checks before every poll,
 * and it opens a failure screen once a limit is exceeded. Subclasses upload through
 * startUploadingProcess and then call execute. Static fields keep installation timing and the
 * recovery delay across instances until CleanUp, and a JSON map in SharedPreferences records the
 * firmware types seen per serial within 24 hours.
 */
package com.evnelio.apps.activator.Activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Pair;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.lifecycle.Lifecycle;

import commissioning.Description;
import commissioning.DeviceIdentity;
import commissioning.Notification;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.firebase.firestore.d;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.evnelio.apps.activator.Activity.CentralUpgrade.CentralUpgradeReceivingFilesActivity;
import com.evnelio.apps.activator.CollectLogsHelper;
import com.evnelio.apps.activator.RateUsHelper;
import com.evnelio.apps.activator.SeBatteryUpgradeHandler;
import com.evnelio.apps.activator.SetAppBIManager;
import com.evnelio.apps.activator.UpdateFirmwareInterface;
import com.evnelio.apps.activator.Views.ProcessUpdateTopView;
import com.evnelio.common.CommonInitializer;
import com.evnelio.common.managers.CookieStoreManager;
import com.evnelio.common.managers.LocalizationManager;
import com.evnelio.common.managers.SettingsManager;
import com.evnelio.common.managers.ToastManager;
import com.evnelio.common.utils.D;
import com.evnelio.setapp_lib.ConnectToWifiManager;
import com.evnelio.setapp_lib.ConnectToWifiManagerBC;
import com.evnelio.setapp_lib.DummyControllerHandler;
import com.evnelio.setapp_lib.Modules.ControllerTypeObject;
import com.evnelio.setapp_lib.Modules.ControllerTypeSetApp;
import com.evnelio.setapp_lib.Modules.DeviceIdentitySetApp;
import com.evnelio.setapp_lib.Modules.FirmwareVersionInfo;
import com.evnelio.setapp_lib.Modules.IdentityStatusSetApp;
import com.evnelio.setapp_lib.Modules.StatusSetApp;
import com.evnelio.setapp_lib.Modules.WifiSurveyHandler;
import com.evnelio.setapp_lib.PortiaManager;
import com.evnelio.setapp_lib.QRManager;
import com.evnelio.setapp_lib.SupportHelper;
import com.evnelio.setapp_lib.UploadingFirmwareTask;
import com.evnelio.setapp_lib.utils.ActivatorConstants;
import com.evnelio.setapp_lib.utils.UpdateFirmwareUtils;
import com.evnelio.setapp_lib.utils.Utils;
import com.evnelio.setapp_lib.utils.WifiDisconnectionManager;

import java.io.File;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.TimeZone;

import lorrevo.Information;

import okhttp3.ResponseBody;
import retrofit2.Call;

import zenvidor.Version;


/**
 * Base for the processing screens. It implements the UpdateFirmwareInterface state hooks with a
 * plain "poll again" default, and keeps the error, retry and timing state that decides when
 * polling gives up.
 */
public abstract class ProcessingBaseActivity extends SetAppBaseActivity implements UpdateFirmwareInterface {
    public static final String MANDATORY_UPDATES = "MANDATORY_UPDATES";
    public static final String FORCE_UPDATE_ALL = "FORCE_UPDATE_ALL";
    public static final String SKIP_CHECKING_AVAILABLE_UPDATES = "SKIP_CHECKING_AVAILABLE_UPDATES";
    /**
     * 120 * 1000 ms, i.e. 2 minutes. It is not final because UpdateConnectivityRecoveryDelay
     * replaces it, and CleanUp then restores that replaced value instead of the 2 minutes.
     */
    private static long sTimeBeforeStartingConnectRecoveryDefault = 120 * 1000;
    /**
     * Static, so the 30 second "identity not ready" window survives the activity being recreated.
     * It is null whenever no such window is open.
     */
    private static Long sNotReadyIdentityErrorTime;
    /**
     * How long communication may fail before a Wi-Fi reconnect is considered. It is passed to
     * shouldStartConnectionProcess and handleConnectivityIssuesIfNecessary, and
     * updateTimeOutIfNeededForNewPortia raises it to 160 * 1000.
     */
    private static long sTimeBeforeStartingConnectRecovery = sTimeBeforeStartingConnectRecoveryDefault;
    /**
     * Compared against 6 by reportIfProcessingLoop, which zeroes it once it reaches that value.
     * CleanUp also zeroes it.
     */
    public static int sMaxTimesProcessing;
    /**
     * Written only together with sInstallationStartTimeStamp, and only while it is empty. While it
     * is set, a later saveInstallationStartTime call cannot move the start time.
     */
    public static String sInstallingFileTypes;
    public static Long sInstallationStartTimeStamp;
    /**
     * Start of the current controller's install, taken from the status stream after an upload. It
     * is null when no controller install is being timed, and onIdleState and a finished upload
     * both clear it.
     */
    private Long mFirmwareInstallationStartTime;
    protected UploadingFirmwareTask mUploadingFirmwareTask;
    /**
     * The last list handed to an upload. handleRepetitiveUploadIfNecessary compares each new
     * request with it to detect the same files being asked for again.
     */
    protected List<FirmwareVersionInfo> mRecentFilesUploaded = new ArrayList<>();
    /**
     * Counts the extra tries for an identical upload list. It only ever reaches 1 before the
     * upload is aborted.
     */
    protected int mRepetitiveUploadRetryCount = 0;
    protected Call<ResponseBody> mGetInformationCall;
    /**
     * Failed execute calls since the last success. It persists across execute calls and is zeroed
     * only by onSuccess.
     */
    private int mExecuteRetries = 0;
    protected final SeBatteryUpgradeHandler mSeBatteryHandler = new SeBatteryUpgradeHandler();
    /**
     * Start of the current error streak, or null when there is none. markErrorTimeIfNecessary sets
     * it once per streak so that the elapsed time keeps growing across repeated errors.
     */
    protected Long mLastErrorTime;
    /**
     * Start of the current transport-failure streak, used to decide when to reconnect Wi-Fi. Any
     * reply that reached the device clears it.
     */
    protected Long mLastCommunicationErrorTime;
    /**
     * Time at which the status first came back unchanged. startAutoProcedure gives up once it is
     * more than mMaxTimeBeforeSameStatusFailure old.
     */
    protected Long mFirstSameStatusTime = null;
    /**
     * 300000 ms. setMaxTimeParams can replace it per instance.
     */
    private int mMaxTimeBeforeFailure = 5 * 60 * 1000; // default 5 minutes
    private int mMaxTimeBeforeSameStatusFailure = 10 * 60 * 1000; // default 10 minutes
    /**
     * Subclasses can set this to false so that onStart sets up callbacks and banners without
     * starting the polling loop.
     */
    protected boolean allowStartAutoProcedureOnStart = true;
    protected boolean mGetInformationError = false;
    /**
     * Idle handlings counted since onCreate, not reset by other states. More than 20 is treated as
     * an endless idle loop.
     */
    protected int mNumOfIdleCalls = 0;
    /**
     * Consecutive general status errors. A successful processStatus zeroes it, and more than 4
     * ends in onFailure.
     */
    protected int mNumOfStatusGeneralErrors = 0;
    protected int mNumOfIdentityGeneralErrors = 0;
    protected PortiaMandatoryApisInitializer mPortiaMandatoryApisInitializer = new PortiaMandatoryApisInitializer();
    /**
     * The last processed reply. getStatus compares each new reply against it, and
     * ReportFirmwareInstallationDurationIfExists reads it as the previous status, so processStatus
     * must replace it last.
     */
    protected IdentityStatusSetApp mIdentityStatusSetApp = new IdentityStatusSetApp();
    protected boolean mGoToScanScreen = false;

    /**
     * Wi-Fi callbacks registered in onStart. Each one posts its real work to mHandler, the same
     * handler that runs the status polling.
     */
    private final ConnectToWifiManager.ConnectToWifiInterface mWifiNetworkCallback = new ConnectToWifiManager.ConnectToWifiInterface() {

        // Clears the error timers first, so the time spent reconnecting does not count toward the
        // no-communication give-up. It then resumes polling at the normal interval.
        private void onConnectedCallback() {
            resetErrorTimer();
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    startAutoProcedure(false);
                }
            });
        }

        @Override
        public void onAlreadyConnected() {
            // The finished checks stop a late callback from restarting polling after the screen
            // has moved on.
            if (!mFinished && !isFinishing()) {
                D.m("Processing WifiNetworkCallback: onAlreadyConnected");
                onConnectedCallback();
            }
        }

        @Override
        public void onConnected() {
            if (!mFinished && !isFinishing()) {
                D.m("Processing WifiNetworkCallback: onConnected");
                UpgradingFirmwareAnalyticsHelper.ReportConnectedSuccessfully(QRManager.getInstance().getSerialNumber());
                onConnectedCallback();
            }
        }

        @Override
        public void onNetworkLost() {
            // Unlike the other callbacks this one is not guarded by mFinished. onErrorOccurred
            // still returns early through its own isFinishing check.
            RateUsHelper.getInstance().notifyNetworkDisconnection();
            D.m("Processing WifiNetworkCallback: onNetworkLost");
            UpgradingFirmwareAnalyticsHelper.OnNetworkLost(QRManager.getInstance().getSerialNumber());
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    onCommunicationError();
                }
            });
        }

        @Override
        public void onNetworkRequestError() {
            if (!mFinished && !isFinishing()) {
                D.m("Processing WifiNetworkCallback: onNetworkRequestError");
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        // A request error while the phone is already on the inverter network, for
                        // example after a manual connection, keeps polling instead of failing.
                        if (!Utils.isConnectedToInverterNetwork()) {
                            onNetworkError();
                        } else {
                            D.m("it looks like we're connected to wifi (maybe due to manual mode), so not marking as failure");
                            startAutoProcedure(false);
                        }

                    }
                });
            }
        }

        @Override
        public void onRequestNetwork() {
            UpgradingFirmwareAnalyticsHelper.OnTryingToReconnect(QRManager.getInstance().getSerialNumber());
        }

        @Override
        public void onWifiDisabled() {
            D.m("Processing WifiNetworkCallback: onWifiDisabled");
            if (!mFinished && !isFinishing()) {
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        // The toast is followed by onNetworkError, so turning Wi-Fi off ends the
                        // procedure straight away rather than waiting for the timeouts.
                        ToastManager.getInstance().showToast(LocalizationManager.getInstance().getString("API_Activator_Keep_Alive_Wifi_Disabled_Toast__MAX_60"), 1);
                        onNetworkError();
                    }
                });
            }
        }
    };
    protected boolean mCentralUpgradeIgnoreReceivingFiles = false;
    /**
     * Registered as a field initializer because Activity Result launchers must be registered
     * before the activity reaches STARTED. Its results go to onCentralUpgradeReceivingFilesResult.
     */
    private final ActivityResultLauncher<Intent> centralUpgradeReceivingFilesLauncher = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(), this::onCentralUpgradeReceivingFilesResult
    );
    /**
     * Set when an upload finishes and cleared on idle. Installation durations are tracked only
     * while it is true.
     */
    protected boolean mDidUpload = false;

    /**
     * Valid only when the serial and all three CPU version parts are present. information itself
     * must not be null, since it is dereferenced directly.
     */
    public static boolean IsInformationValid(Information information) {
        return information.serialNumber != null && information.cpu != null && information.cpu.major != null && information.cpu.minor != null && information.cpu.build != null;
    }

    /**
     * Resets the static state shared by every instance. The recovery delay goes back to the
     * default, which may itself have been changed by UpdateConnectivityRecoveryDelay.
     */
    public static void CleanUp() {
        sNotReadyIdentityErrorTime = null;
        sMaxTimesProcessing = 0;
        sInstallingFileTypes = null;
        sInstallationStartTimeStamp = null;
        UpgradingFirmwareAnalyticsHelper.Clear();
        FirmwareInstallationTracker.clearOld();
        DummyControllerHandler.getInstance().reset();
        sTimeBeforeStartingConnectRecovery = sTimeBeforeStartingConnectRecoveryDefault;
    }

    private void startCollectDataActivity() {
        Intent intent = new Intent(this, CollectDataActivity.class);
        startActivityFromIntent(intent);
    }

    /**
     * Fills the top view for the installing state. The title is always set, the subtitle shows the
     * controller group when one exists, and the message shows the remaining-time text except on
     * the old-Smcu path.
     */
    protected void initInstallingUI(StatusSetApp.StatusObject statusObject, ProcessUpdateTopView processUpdateTopView) {
        if (processUpdateTopView == null) {
            D.m("processUpdateTopView null");
            return;
        }

        processUpdateTopView.setTitle(LocalizationManager.getInstance().getString("API_Activator_Processing_Installing_Firmware"));
        FirmwareVersionInfo currentActiveFile = statusObject.firmwareVersionInfo;
        // Used only for the log line below. A missing file still falls through to NONE for the
        // group and progress lookups.
        boolean hasCurrentFile = !statusObject.fileStates.isEmpty() && currentActiveFile != null && currentActiveFile.getType() != ControllerTypeObject.NONE;
        if (!hasCurrentFile) {
            D.m("It seems like we started installing but we don't know which file.");
        }

        // A null current file maps to NONE, so getControllerGroup and ShouldShowProgress always
        // receive a value.
        ControllerTypeObject controllerTypeObject = currentActiveFile != null ? currentActiveFile.getType() : ControllerTypeObject.NONE;
        String groupText = ControllerTypeSetApp.getGroupText(ControllerTypeSetApp.getControllerGroup(controllerTypeObject));
        if (TextUtils.isEmpty(groupText)) {
            processUpdateTopView.setSubtitleVisible(false);
        } else {
            processUpdateTopView.showSubtitle(groupText);
        }

        showSupportMenu(true);

        // Old Smcu units get an indeterminate bar and an empty message, and the method returns
        // before the time-left text is computed.
        if (mSeBatteryHandler != null && mSeBatteryHandler.isOldSmcu(controllerTypeObject)) {
            processUpdateTopView.setIndeterminate(true);
            processUpdateTopView.showMessage("");
            return;
        } else if (ControllerTypeObject.ShouldShowProgress(controllerTypeObject)) {
            // Only controller types that ShouldShowProgress accepts get a determinate bar from
            // totalProgress. All others spin indeterminately.
            processUpdateTopView.setProgressState(statusObject.totalProgress, false);
        } else {
            processUpdateTopView.setIndeterminate(true);
        }

        processUpdateTopView.showMessage(StatusSetApp.getProcessingTimeLeftText(statusObject));
    }

    protected void showSupportMenu(boolean isVisible) {
        getDrawerView().setSupportVisible(isVisible);
    }

    /**
     * Tracks how long the status has stayed unchanged. For the SE_BATTERY_SMCU type the timer is
     * cleared on every poll, so the same-status give-up can never fire while that file is active.
     */
    private void updateSameStatusState(boolean isSameStatus, StatusSetApp.StatusObject statusObject) {
        if (statusObject != null && statusObject.firmwareVersionInfo != null && statusObject.firmwareVersionInfo.getType() == ControllerTypeObject.SE_BATTERY_SMCU) {
            mFirstSameStatusTime = null;
            return;
        }

        // The timer starts at the first repeat and further repeats do not move it, while any
        // change clears it. Example: repeats from t=0 with the 600000 ms limit, so the first
        // startAutoProcedure after t=600000 fails.
        if (isSameStatus) {
            if (mFirstSameStatusTime == null) {
                mFirstSameStatusTime = System.currentTimeMillis();
            }
            printSameStatusDuration();
        } else {
            mFirstSameStatusTime = null;
        }
    }

    /**
     * Schedules the next getStatus unless a give-up limit has been crossed. The no-communication
     * check comes first, so it wins when both limits have expired.
     */
    protected void startAutoProcedure(boolean skipDelay) {
        if (maxTimePassedWithoutCommunication()) {
            printErrorDuration();
            D.e("We have waited too much time without communication and weren't able to recover.. giving up..");
            // The failure is reported only after WifiDisconnectionManager calls onFinished.
            WifiDisconnectionManager.getInstance().startWithListener(true, false, new WifiDisconnectionManager.WifiDisconnectionManagerListener() {
                @Override
                public void onFinished() {
                    onNetworkError();
                }
            });
            return;
        } else if (maxTimePassedOnSameStatus()) {
            // The empty prepare call from resetStatus is sent before the failure screen is opened.
            resetStatus();
            printSameStatusDuration();
            D.e("We have waited too much time on same status and weren't able to recover.. giving up..");
            startUpgradeFailureActivity();
            return;
        }

        // skipDelay is used for start-up and explicit restarts. Otherwise the poll waits
        // ActivatorConstants.GET_STATUS_INTERVAL.
        if (!skipDelay) {
            getStatusDelayed(ActivatorConstants.GET_STATUS_INTERVAL);
        } else {
            getStatusDelayed(0);
        }
    }

    /**
     * True only once the elapsed time strictly exceeds the limit. Every true result also reports
     * the give-up, so calling it repeatedly after expiry reports each time.
     */
    public boolean maxTimePassedOnSameStatus() {
        if (mFirstSameStatusTime != null) {
            Long currentTime = System.currentTimeMillis();
            long timePassed = 0;
            if (mFirstSameStatusTime != null) {
                timePassed = currentTime - mFirstSameStatusTime;
            }
            if (timePassed > mMaxTimeBeforeSameStatusFailure) {
                d.p(mFirebaseAnalytics, "Upgrade_Failed_Give_Up_Same_Status");

                String message = "Processing Give Up -> Same Status for too long";
                Utils.logStackTraceErrorDelayed(message,
                        message, message, message);
                return true;
            }
        }
        return false;
    }

    /**
     * Example: an error streak begins at t and the 300000 ms default limit applies, so this
     * returns false at t+300000 and true at t+300001. A null mLastErrorTime always gives false.
     */
    public boolean maxTimePassedWithoutCommunication() {
        if (mLastErrorTime != null) {
            Long currentTime = System.currentTimeMillis();
            long timePassed = 0;
            if (mLastErrorTime != null) {
                timePassed = currentTime - mLastErrorTime;
            }
            if (timePassed > mMaxTimeBeforeFailure) {
                d.p(mFirebaseAnalytics, "Upgrade_Failed_Give_Up_No_Communication");

                String message = "Processing Give Up -> Not communicating for too long";
                Utils.logStackTraceErrorDelayed(message,
                        message, message, message);
                return true;
            }
        }

        return false;
    }

    /**
     * Marks the start of the streak only if none is open, then keeps polling at the normal delay.
     * The timeout check at the top of startAutoProcedure is what eventually ends a streak that
     * never recovers.
     */
    public void onErrorOccurred() {
        if (!isFinishing()) {
            markErrorTimeIfNecessary();
            printErrorDuration();

            startAutoProcedure(false);
        }
    }

    /**
     * Synchronized on the activity. The communication time must be marked before
     * tryToRecoverIfNecessary, because that method measures from mLastCommunicationErrorTime.
     */
    public void onCommunicationError() {
        synchronized (this) {
            onErrorOccurred();
            markCommunicationErrorTimeIfNecessary();
            tryToRecoverIfNecessary();
        }
    }

    private void printErrorDuration() {
        if (mLastErrorTime != null) {
            D.m("Time elapsed since error occurred: " + ((System.currentTimeMillis() - mLastErrorTime) / 1000) + " seconds  (timeout after: " + mMaxTimeBeforeFailure / 1000 + " seconds)");
        }
    }

    private void printSameStatusDuration() {
        if (mFirstSameStatusTime != null) {
            D.m("Time elapsed since we got same status: " + ((System.currentTimeMillis() - mFirstSameStatusTime) / 1000) + " seconds  (timeout after: " + mMaxTimeBeforeSameStatusFailure / 1000 + " seconds)");
        }
    }

    /**
     * Clears all three timers. resetErrorTimer alone leaves the same-status timer running.
     */
    public void resetErrors() {
        resetErrorTimer();
        mFirstSameStatusTime = null;
    }

    private void resetErrorTimer() {
        mLastErrorTime = null;
        resetCommunicationError();
    }

    public void markCommunicationErrorTimeIfNecessary() {
        long currentTimeMs = System.currentTimeMillis();

        // It is also reset when the clock reads earlier than the stored time. This keeps the
        // elapsed time from going negative, which would push the reconnect decision back.
        if (mLastCommunicationErrorTime == null || currentTimeMs < mLastCommunicationErrorTime) {
            mLastCommunicationErrorTime = currentTimeMs;
        }
    }

    public void markErrorTimeIfNecessary() {
        long currentTimeMs = System.currentTimeMillis();

        // Same rule as the communication time: the first error opens the streak, and a clock that
        // moved backwards restarts it at the current time.
        if (mLastErrorTime == null || currentTimeMs < mLastErrorTime) {
            mLastErrorTime = currentTimeMs;
            D.m("Error occurred..");
        }
    }

    private void resetCommunicationError() {
        mLastCommunicationErrorTime = null;
    }

    /**
     * Recovery runs only while the screen is visible. On devices where ConnectToWifiManager is
     * supported, the process is bound to the inverter network and a reconnect starts once failures
     * have lasted longer than sTimeBeforeStartingConnectRecovery. Otherwise the code only checks
     * whether to report a network error. Unsupported devices use the ConnectToWifiManagerBC async
     * path instead.
     */
    private void tryToRecoverIfNecessary() {
        if (!isFinishing() && !mFinished && mVisible) {
            if (ConnectToWifiManager.IsSupported()) {
                ConnectToWifiManager.getInstance().bindToInverterNetwork();
                boolean startProcess = ConnectToWifiManager.getInstance().shouldStartConnectionProcess(
                        QRManager.getInstance().getSsid(),
                        mLastCommunicationErrorTime,
                        sTimeBeforeStartingConnectRecovery);

                if (startProcess) {
                    D.m("we've been failing for too long.. we will try to reconnect.");
                    ConnectToWifiManager.getInstance().start();
                } else {
                    handleConnectivityIssuesIfNecessary(Utils.isConnectedToInverterNetwork(), mLastCommunicationErrorTime, sTimeBeforeStartingConnectRecovery);
                }
            } else {
                ConnectToWifiManagerBC.ConnectToWiFiAsync();
            }
        }
    }

    // reports a network error when the requested network hasn't connected for too long
    private void handleConnectivityIssuesIfNecessary(boolean isConnectedToWifi, Long lastErrorTime, long timeoutMs) {
        try {
            // Every condition must hold: not on the inverter Wi-Fi, a network was requested at
            // least 60 * 1000 ms ago, the error window has passed, and the activity is at least
            // RESUMED. Any exception is caught so that a failed check cannot break the error path.
            if (!isConnectedToWifi &&
                    ConnectToWifiManager.getInstance().wasNetworkRequested() &&
                    ConnectToWifiManager.getInstance().maxTimePassedForError(lastErrorTime, timeoutMs) &&
                    ConnectToWifiManager.getInstance().timePassedFromNetworkRequest() != null &&
                    ConnectToWifiManager.getInstance().timePassedFromNetworkRequest() >= 60 * 1000 &&
                    getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.RESUMED)) {
                D.m("handleConnectivityIssues: Unable to connect to wifi");
                onNetworkError();
            }
        } catch (Exception e) {
            d.A(e, new StringBuilder("handleConnectivityIssues: "));
        }
    }

    /**
     * Idle means nothing is installing, so the upload flag and the controller timer are cleared
     * first. While a blocking task runs, onIdle is not called and this path schedules no poll.
     */
    protected void onIdleState(StatusSetApp.StatusObject obj) {
        if (isFinishing()) {
            return;
        }

        mDidUpload = false;
        mFirmwareInstallationStartTime = null;

        mNumOfIdleCalls++;

        // The 21st idle handling since onCreate triggers this. The counter is zeroed before
        // failing, so a later run starts counting from zero.
        if (mNumOfIdleCalls > 20) {
            mNumOfIdleCalls = 0;
            D.e("Error: Unknown error occurred which caused the " + getScreenName() + " to enter an endless idle loop..");
            FirebaseCrashlytics.getInstance().recordException(new Exception("Error: Endless Loop On Idle State (" + getScreenName() + ")"));
            ToastManager.getInstance().showToast(LocalizationManager.getInstance().getString("API_Unknown_Error"), 1);
            onFailure(mIdentityStatusSetApp.getIdentityFlag(), obj);
            return;
        }

        if (blockingTaskRunning()) {
            return;
        }

        onIdle(obj);
    }

    /**
     * The default hooks only keep polling. Subclasses decide what each state should do on screen.
     */
    @Override
    public void onIdle(StatusSetApp.StatusObject obj) {
        startAutoProcedure(false);
    }

    @Override
    public void onProcessing(StatusSetApp.StatusObject obj) {
        startAutoProcedure(false);
    }


    @Override
    public void onInstalling(StatusSetApp.StatusObject obj) {
        startAutoProcedure(false);
    }


    @Override
    public void onActivating(StatusSetApp.StatusObject obj) {
        startAutoProcedure(false);
    }

    /**
     * The rating helper is told about the failure even when the screen is already finishing. The
     * mandatory initializer runs with its second argument true unless isActivated is exactly true,
     * and showUpgradeFailureActivity is called as its completion.
     */
    protected synchronized void startUpgradeFailureActivity(Boolean isActivated) {
        RateUsHelper.getInstance().setFailureDuringUpgrade();

        if (!isFinishing() && !mFinished) {
            D.m("onUpgradeFailure");

            boolean isInCommissioning = isActivated != null && isActivated;

            mPortiaMandatoryApisInitializer.start(mIdentityStatusSetApp, !isInCommissioning, QRManager.getInstance().getPartNumber(),
                    () -> showUpgradeFailureActivity(isActivated));
        }
    }

    protected synchronized void startUpgradeFailureActivity() {
        // An identity flag of true passes true, and anything else passes null. This overload
        // therefore never reports "not activated", only "activated" or "unknown".
        startUpgradeFailureActivity(mIdentityStatusSetApp.getIdentityFlag() != null && mIdentityStatusSetApp.getIdentityFlag() ? true : null);
    }

    /**
     * Static entry point that shows the failure screen for a given activity instance.
     */
    static void onMandatoryApisInitialized(ProcessingBaseActivity activity, Boolean isActivated) {
        activity.showUpgradeFailureActivity(isActivated);
    }

    private void showUpgradeFailureActivity(Boolean isActivated) {
        // Set before the launch so that every path guarded by mFinished stops acting on this
        // screen.
        mFinished = true;

        Intent intent = new Intent(this, FailureActivity.class);
        intent.putExtra("ON_FAILURE", "UPGRADING_FAILURE");
        intent.putExtra("IS_ACTIVATED", isActivated);

        startActivityFromIntent(intent);
    }

    private void onStatusError(StatusSetApp.StatusObject obj) {
        if (isFinishing()) {
            return;
        }
        D.m("onStatusError");
        onFailure(mIdentityStatusSetApp.getIdentityFlag(), obj);
    }

    /**
     * In support mode every failure goes to data collection. An unknown activation state is first
     * resolved by asking the device for its identity. Only onActivated passes a real flag, an
     * unregistered device is handled as a serial validation failure, and every other outcome
     * continues with null.
     */
    protected void onFailure(Boolean isActivated, StatusSetApp.StatusObject statusObject) {
        D.m("onFailure");
        if (SupportHelper.getInstance().isFlagged()) {
            startCollectDataActivity();
            return;
        }

        if (isActivated == null) {
            // activation state is unknown, so ask the device for its identity first
            PortiaManager.getInstance().getIdentity(new PortiaManager.IdentityCallbacks() {
                @Override
                public void onNotRegistered(DeviceIdentity identity) {
                    onSerialValidationFailure(identity.serialNumber);
                }

                @Override
                public void onFailure(Throwable t) {
                    startRelevantScreenOnFailure(null, statusObject);
                }

                @Override
                public void onGeneralError() {
                    startRelevantScreenOnFailure(null, statusObject);
                }

                @Override
                public void onNotActivated(DeviceIdentity identity) {
                    startRelevantScreenOnFailure(null, statusObject);
                }

                @Override
                public void onNotSuccessful(int repeatTime) {
                    startRelevantScreenOnFailure(null, statusObject);
                }

                @Override
                public void onActivated(DeviceIdentity identity) {
                    startRelevantScreenOnFailure(identity.isActivated, statusObject);
                }
            });
        } else {
            startRelevantScreenOnFailure(isActivated, statusObject);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        D.m("ProcessingBase: onResume");

        // Clears a network request left over from before the pause. This restarts the 60 second
        // request-age condition in handleConnectivityIssuesIfNecessary.
        if (!mFinished && ConnectToWifiManager.IsSupported()) {
            if (ConnectToWifiManager.getInstance().wasNetworkRequested()) {
                D.m("initializing network requested field.");
                ConnectToWifiManager.getInstance().setNetworkRequested(false);
            }
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        D.m("ProcessingBase: onPause");
    }

    protected void onSerialValidationFailure(String serial) {
        Utils.reportInvalidSerial(serial);
        // The generic serial "0-00" is reported separately before the toast and the return to
        // scanning.
        if (TextUtils.equals(serial, "0-00")) {
            d.u("Invalid serial 0-00", FirebaseCrashlytics.getInstance());
        }
        ToastManager.getInstance().showToast(LocalizationManager.getInstance().getString("API_Activator_Serial_Validation_Failed"), 1);
        startScanScreenOnFailure();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Counters and the static installation timing are reset for a fresh screen, and then a
        // poll is scheduled at once. onStart may schedule another, but getStatusDelayed removes
        // any pending run, so at most one poll stays queued.
        reportActivationDataUsed();
        mIdentityStatusSetApp = new IdentityStatusSetApp();
        mNumOfIdleCalls = 0;
        mNumOfStatusGeneralErrors = 0;
        mNumOfIdentityGeneralErrors = 0;

        sInstallingFileTypes = null;
        sInstallationStartTimeStamp = null;

        startAutoProcedure(true);
    }

    @Override
    protected void onStart() {
        super.onStart();
        d.x(new StringBuilder("onStart "), getScreenName());

        // The start-up path runs only when mLastIntent is null and ensureValidState() returns
        // false.
        if (mLastIntent == null && !ensureValidState()) {
            reportIfProcessingLoop();

            if (mGoToScanScreen) {
                D.m("skipping processing and going to scan screen");
                openScanSerialDefault();
                return;
            }

            // While an upload, the mandatory initializer or the Smcu dialog is active, the Wi-Fi
            // callback is not registered and no poll is started.
            if (blockingTaskRunning())
                return;

            ConnectToWifiManager.getInstance().init(mWifiNetworkCallback);

            // show pre commissioning banners from status (if exists)
            Notification notification = StatusSetApp.lastStatus != null ? StatusSetApp.lastStatus.notification : null;
            // Banners come from the last known status so that they appear before the first poll
            // returns.
            initPreCommissioningBannersIfNecessary(notification);

            if (allowStartAutoProcedureOnStart) {
                startAutoProcedure(true);
            }
        }
    }

    /**
     * Reports the loop and zeroes the counter once it reaches 6, so the report is sent once per
     * six counts.
     */
    private void reportIfProcessingLoop() {
        if (sMaxTimesProcessing >= 6) {
            sMaxTimesProcessing = 0;
            D.e("Error: Unknown error occurred which caused the processing screen to enter an endless loop..");
            d.u("Error: Endless Loop", FirebaseCrashlytics.getInstance());
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        D.m("onStop " + getScreenName());
        // Only the information call is cancelled here. A pending status poll stays queued, but
        // getStatus does nothing while mVisible is false.
        cancelExistingCalls();
    }

    /**
     * Checked in this order: upload task, mandatory API initializer, Smcu dialog. The first match
     * returns true.
     */
    protected boolean blockingTaskRunning() {
        if (isUploadTaskRunning()) {
            D.m("UploadingService already running..");
            return true;
        }

        if (isPortiaMandatoryInitializationRunning()) {
            D.m("PortiaMandatoryApisInitializer is running.. Skipping");
            return true;
        }

        if (mSeBatteryHandler != null && mSeBatteryHandler.isDialogShowing()) {
            D.m("Smcu dialog is displaying.. skipping");
            return true;
        }
        return false;
    }

    protected boolean isUploadTaskRunning() {
        return mUploadingFirmwareTask != null && mUploadingFirmwareTask.isUploading();
    }

    protected boolean isPortiaMandatoryInitializationRunning() {
        return mPortiaMandatoryApisInitializer != null && mPortiaMandatoryApisInitializer.isRunning();
    }

    public void cancelExistingCalls() {
        if (mGetInformationCall != null) {
            mGetInformationCall.cancel();
        }
    }

    protected String getScreenName() {
        return "ProcessingBase";
    }

    /**
     * A single shared instance, so removeCallbacks in getStatusDelayed and stopStatusPolling can
     * find and drop a pending poll.
     */
    private Runnable mStatusDelayedRunnable = new Runnable() {
        @Override
        public void run() {
            getStatus();
        }
    };

    protected void stopStatusPolling() {
        mHandler.removeCallbacks(mStatusDelayedRunnable);
    }

    protected void getStatusDelayed(int delayMillis) {
        // Removing before posting keeps at most one queued poll, and the newest delay replaces any
        // older one.
        mHandler.removeCallbacks(mStatusDelayedRunnable);
        mHandler.postDelayed(mStatusDelayedRunnable, delayMillis);
    }

    /**
     * Each callback rechecks mVisible, because the reply can arrive after the screen has been
     * hidden. Only onFailure counts as a communication error. The other outcomes clear the
     * communication timer because the device did respond.
     */
    public void getStatus() {
        if (!isFinishing() && mVisible) {
            PortiaManager.getInstance().getIdentityStatus(new PortiaManager.DeviceIdentityStatusCallbacks() {
                @Override
                public void onInvalidSerialNumber(String serial) {
                    if (!mVisible) return;

                    resetCommunicationError();
                    onSerialValidationFailure(serial);
                }

                @Override
                public void onFailure(Throwable t) {
                    if (!mVisible) return;

                    onCommunicationError();
                }

                @Override
                public void onGeneralError() {
                    if (!mVisible) return;

                    resetCommunicationError();
                    onGeneralGetStatusError();
                }

                @Override
                public void onNotSuccessful(int repeatTime) {
                    if (!mVisible) return;

                    resetCommunicationError();
                    onErrorOccurred();
                }

                @Override
                public void onIdentityStatus(IdentityStatusSetApp identityStatusSetApp) {
                    if (!mVisible) return;

                    // On the first reply this compares against the empty IdentityStatusSetApp
                    // created in onCreate, so it normally reports a change.
                    boolean isSameStatusAsPreviousCall = identityStatusSetApp.status.equals(mIdentityStatusSetApp.status);
                    boolean isSameIdentityAsPreviousCall = identityStatusSetApp.identity.equals(mIdentityStatusSetApp.identity);

                    D.m(isSameStatusAsPreviousCall ? "Status hasn't changed.." : identityStatusSetApp.status.toString());
                    D.m(isSameIdentityAsPreviousCall ? "Identity hasn't changed.." : identityStatusSetApp.identity.toString());

                    // This will only be called if we get a successful identity status call
                    ConnectingToWifiAnalyticsHelper.ReportOnInitialSuccessfulCommunicationWithPortia();
                    WifiSurveyHandler.getInstance().requestSurvey();
                    resetCommunicationError();

                    processStatus(identityStatusSetApp, isSameStatusAsPreviousCall);
                }
            });
        }
    }

    /**
     * Steps run in a fixed order. A serial mismatch and the central-upgrade states end processing
     * first. Banners, duration tracking and the timers are then updated, and the reply becomes
     * mIdentityStatusSetApp last. An empty serial in the status skips the QR serial check.
     */
    public void processStatus(IdentityStatusSetApp identityStatusSetApp, boolean isSameStatusAsPreviousCall) {
        D.m("Processing Status..");
        String serial = identityStatusSetApp.status.getSerialNumber();

        if (!TextUtils.isEmpty(serial) && !QRManager.matchesSerialNumber(serial)) {
            onSerialValidationFailure(serial);
            return;
        }

        StatusSetApp.StatusObject statusObject = identityStatusSetApp.status.getStatusObject();

        if (statusObject == null) {
            onGeneralGetStatusError();
            return;
        }

        if (statusObject.currentState == null) {
            D.m("Current state is null");
            onGeneralGetStatusError();
            return;
        }

        // The central-upgrade checks run before the Smcu handler, banners and timers, so a reply
        // in those states leaves all three untouched.
        if (handleCentralUpgradeProcessing(statusObject.currentState)) {
            return;
        }

        if (handleCentralUpgradeReceivingFiles(statusObject.currentState)) {
            return;
        }

        if (mSeBatteryHandler != null) {
            mSeBatteryHandler.updateFromIdentity(identityStatusSetApp);
        }

        // show pre commissioning banners from status (if exists)
        Notification notification = identityStatusSetApp.status.getNotification();
        initPreCommissioningBannersIfNecessary(notification);

        // Must run before mIdentityStatusSetApp is replaced below, because it reads that field as
        // the previous status.
        ReportFirmwareInstallationDurationIfExists(statusObject);

        if (mNumOfStatusGeneralErrors > 0) {
            d.u("Recovered from status general error", FirebaseCrashlytics.getInstance());
            mNumOfStatusGeneralErrors = 0;
        }

        // A reply that reached this point ends any error streak, but an unchanged status keeps its
        // own timer running.
        updateSameStatusState(isSameStatusAsPreviousCall, statusObject);
        resetErrorTimer();

        mIdentityStatusSetApp = identityStatusSetApp;
        updateOnState(statusObject);
    }

    /**
     * In support mode only IDLE is allowed, and any other state goes to data collection.
     * RECEIVING_FILES reaches the IDLE branch only after the user chose to ignore it, because
     * handleCentralUpgradeReceivingFiles intercepts it otherwise. Unknown states are handled as
     * idle.
     */
    private void updateOnState(StatusSetApp.StatusObject statusObject) {
        if (SupportHelper.getInstance().isFlagged() && statusObject.currentState != StatusSetApp.CurrentState.IDLE) {
            String message = "Error: Invalid State During Support Mode.  Current State: " + statusObject.currentState;
            D.m(message);
            d.u(message, FirebaseCrashlytics.getInstance());
            startCollectDataActivity();
            return;
        }

        StatusSetApp.PrintFileStateMap(statusObject.fileStates);
        StatusSetApp.ReportProgressDuringInstallation(statusObject);

        if (handleOnViewOnlyAndNotIdle(statusObject.currentState)) {
            return;
        }

        switch (statusObject.currentState) {
            case IDLE:
            case RECEIVING_FILES:
                onIdleState(statusObject);
                break;
            case PROCESSING:
                onProcessing(statusObject);
                break;
            case INSTALLING:
                onInstalling(statusObject);
                break;
            case ACTIVATION:
                onActivating(statusObject);
                break;
            case ERROR:
                onStatusError(statusObject);
                break;
            default:
                onIdleState(statusObject);
                break;
        }
    }

    /**
     * The activity launches only while that state has not been ignored. Returning true stops
     * processStatus, so no poll is scheduled until the launched activity returns its result.
     */
    protected boolean handleCentralUpgradeReceivingFiles(StatusSetApp.CurrentState currentState) {
        if (currentState == StatusSetApp.CurrentState.RECEIVING_FILES && !mCentralUpgradeIgnoreReceivingFiles) {
            Bundle bundle = new Bundle();
            String UPGRADE_CENTRAL_RECEIVING_FILES = "Central_Upgrade_Receiving_Files";
            mFirebaseAnalytics.logEvent(UPGRADE_CENTRAL_RECEIVING_FILES, bundle);
            D.m("handleCentralUpgradeReceivingFiles: Current State is: " + currentState);
            Intent intent = new Intent(this, CentralUpgradeReceivingFilesActivity.class);
            centralUpgradeReceivingFilesLauncher.launch(intent);
            return true;
        }
        return false;
    }

    /**
     * RESULT_OK returns to inverter scanning. Any other code sets the ignore flag so that the next
     * RECEIVING_FILES status is treated as idle, then polls immediately. A null result does
     * nothing, and polling stays stopped.
     */
    private void onCentralUpgradeReceivingFilesResult(ActivityResult result) {
        if (result != null) {
            if (result.getResultCode() == Activity.RESULT_OK) {
                D.m("centralCommissioningReceivingFilesLauncher: Starting Scanning Inverter");
                openScanSerial(true, true, true);
            } else {
                D.m("centralCommissioningReceivingFilesLauncher: proceed anyway");
                mCentralUpgradeIgnoreReceivingFiles = true;
                startAutoProcedure(true);
            }
        }
    }

    /**
     * Returns false, letting normal processing continue, when the commissioning URL is incomplete
     * or the screen is already done. Otherwise it marks the screen finished and opens the URL.
     */
    protected boolean handleCentralUpgradeProcessing(StatusSetApp.CurrentState currentState) {
        if (currentState != StatusSetApp.CurrentState.CENTRAL_UPGRADE_PROCESSING) {
            return false;
        }
        D.m("handleCentralUpgradeProcessing: Current State is: " + currentState);
        DeviceIdentitySetApp.UrlData commissioningUrlData = DeviceIdentitySetApp.fetchUrl("COMMISSIONING");
        if (!commissioningUrlData.hasFullUrl() || isFinishing() || mFinished) {
            D.m("handleCentralUpgradeProcessing: Don't have a valid url to open");
            return false;
        }
        mFinished = true;
        D.m("handleCentralUpgradeProcessing: Starting commissioning");
        openPortiaUrl(commissioningUrlData);
        return true;
    }

    /**
     * Times each controller's install by comparing the active file in the previous and current
     * status, but only after an upload. The finish check runs before the start check, so a switch
     * from type A to type B reports A and starts B's timer in the same poll.
     */
    private void ReportFirmwareInstallationDurationIfExists(StatusSetApp.StatusObject statusObject) {
        if (mDidUpload) {
            FirmwareVersionInfo currentActiveFile = statusObject.firmwareVersionInfo;

            final StatusSetApp.StatusObject lastStatusObject = mIdentityStatusSetApp.status.getStatusObject();
            FirmwareVersionInfo prevActiveFile = lastStatusObject.firmwareVersionInfo;

            if (isFinishedInstallingFirmware(prevActiveFile, currentActiveFile)) {
                if (prevActiveFile != null) {
                    String identifier = prevActiveFile.getPortiaFileName();
                    if (!TextUtils.isEmpty(identifier)) {
                        // Underscores are removed and the name is uppercased, so a name like
                        // "ab_c" becomes "ABC". The result names the analytics event
                        // Upgrade_Duration_ABC and the BI entry.
                        identifier = identifier.replace("_", "").toUpperCase(Locale.US);
                        long currentTime = System.currentTimeMillis();
                        long time = d.d(mFirmwareInstallationStartTime, currentTime, 1000);
                        Bundle bundle = new Bundle();
                        bundle.putLong("time", time);
                        D.m("ReportFirmwareInstallationDurationIfExists: finished upgrade for: " + identifier + " , time: " + time);
                        // A Portia duration below 120 in the computed units is logged as invalid,
                        // but it is still reported below.
                        if (ControllerTypeObject.PORTIA.name().equalsIgnoreCase(identifier) && time < 120) {
                            String portiaUpgradeTimeTooShortMessage = "Invalid Upgrade_Duration time for Portia";
                            Utils.logStackTraceError(portiaUpgradeTimeTooShortMessage,
                                    portiaUpgradeTimeTooShortMessage, portiaUpgradeTimeTooShortMessage, portiaUpgradeTimeTooShortMessage);
                        }
                        SetAppBIManager.getInstance().setUpgradeTime(identifier, time);
                        mFirebaseAnalytics.logEvent("Upgrade_Duration_" + identifier, bundle);
                        mFirmwareInstallationStartTime = null;
                    }
                }
            }

            if (isNewControllerInstalling(prevActiveFile, currentActiveFile)) {
                mFirmwareInstallationStartTime = System.currentTimeMillis();
                D.m("ReportFirmwareInstallationDurationIfExists: starting upgrade duration counter for: " + currentActiveFile);
            }
        }
    }

    /**
     * True when a non-NONE file is active and either none was before or its type differs. Example:
     * null then PORTIA gives true, and PORTIA then PORTIA gives false.
     */
    private boolean isNewControllerInstalling(FirmwareVersionInfo prevActiveFile, FirmwareVersionInfo currentActiveFile) {
        return prevActiveFile == null && currentActiveFile != null && currentActiveFile.getType() != ControllerTypeObject.NONE ||
                prevActiveFile != null && currentActiveFile != null && currentActiveFile.getType() != ControllerTypeObject.NONE && currentActiveFile.getType() != prevActiveFile.getType();
    }

    /**
     * Requires a running timer and a previous non-NONE file whose type is gone or has changed in
     * the current status.
     */
    private boolean isFinishedInstallingFirmware(FirmwareVersionInfo prevActiveFile, FirmwareVersionInfo currentActiveFile) {
        return mFirmwareInstallationStartTime != null &&
                prevActiveFile != null &&
                prevActiveFile.getType() != ControllerTypeObject.NONE &&
                (currentActiveFile == null || currentActiveFile.getType() != prevActiveFile.getType());
    }

    /**
     * Any Portia file at version 4.19.0 or later raises the recovery delay to 160 * 1000 ms.
     * Nothing here lowers it again, so it stays until CleanUp or UpdateConnectivityRecoveryDelay.
     */
    protected void updateTimeOutIfNeededForNewPortia(List<FirmwareVersionInfo> firmwaresToUpload) {
        boolean is_above_4_19 = false;

        for (FirmwareVersionInfo firmware: firmwaresToUpload) {
            if (firmware.getType() == ControllerTypeObject.PORTIA && Utils.compareVersions(firmware.getVersion(), "4.19.0") >= 0) {
                is_above_4_19 = true;
                break;
            }
        }

        if (is_above_4_19) {
            sTimeBeforeStartingConnectRecovery = 160 * 1000;
            D.m("updateTimeOutIfNeededForNewPortia portia >= 4.19");
        }
    }

    protected void saveInstallationStartTime(List<FirmwareVersionInfo> firmwaresToUpload) {
        // Only the first call of an installation records the start, and later uploads keep the
        // original timestamp until reportInstallationDuration or CleanUp clears it.
        if (TextUtils.isEmpty(sInstallingFileTypes)) {
            sInstallationStartTimeStamp = System.currentTimeMillis();
            sInstallingFileTypes = UpdateFirmwareUtils.getFirmwareNamesString(firmwaresToUpload);
        }
    }

    protected void reportInstallationDuration() {
        // Reports once per recorded start, then clears both statics so a second call does nothing.
        if (sInstallationStartTimeStamp != null) {
            long currentTime = System.currentTimeMillis();
            long duration = d.d(sInstallationStartTimeStamp, currentTime, 1000);
            D.m("Installation Duration -> " + duration + " seconds (" + sInstallingFileTypes + ")");
            Bundle bundle = new Bundle();
            bundle.putString("label", sInstallingFileTypes);
            bundle.putLong("value", duration);
            Version portiaFirmwareVersion = DeviceIdentitySetApp.portiaVersion;
            if (portiaFirmwareVersion != null) {
                bundle.putString("portia_version", Utils.versionToString(portiaFirmwareVersion));
            }
            mFirebaseAnalytics.logEvent("Installation_Duration", bundle);
            sInstallingFileTypes = null;
            sInstallationStartTimeStamp = null;
        }
    }

    /**
     * Example: [A,B,C] is uploaded and stored. A request for [C] is a partial retry, so it is
     * stored and returns false. An identical [C] waits 30 s once and returns true, and a third [C]
     * reports the repeat and fails. A different list that is not smaller is simply stored. True
     * means the caller must not upload.
     */
    protected boolean handleRepetitiveUploadIfNecessary(List<FirmwareVersionInfo> filesToUpload, Boolean isActivated, StatusSetApp.StatusObject statusObject) {
        // for when a partial failure occurs (i.e. some files are successfully updated but one isn't)
        // on the second trial, we should only upload the files that failed
        if (mRecentFilesUploaded != null && !mRecentFilesUploaded.isEmpty()) {
            if (filesToUpload != null && filesToUpload.size() < mRecentFilesUploaded.size()) {
                Bundle bundle = new Bundle();
                bundle.putStringArrayList("files", new ArrayList<>(UpdateFirmwareUtils.getUniqueFileNames(new ArrayList<>(filesToUpload))));
                mFirebaseAnalytics.logEvent("Partial_Repetitive_Upload", bundle);
                mRecentFilesUploaded = filesToUpload;
                mRepetitiveUploadRetryCount = 0;
                D.m("   Uploading files again (after partial success): " + filesToUpload);
                return false;
            } else if (!mRecentFilesUploaded.equals(filesToUpload)) {
                D.m("   Uploading files: " + filesToUpload);
                mRecentFilesUploaded = filesToUpload;
                mRepetitiveUploadRetryCount = 0;
                return false;
            } else if (mRepetitiveUploadRetryCount < 1) {
                // retry one more time
                D.m("    Repetitive upload detected: " + filesToUpload + ", 'will retry shortly..");
                mRepetitiveUploadRetryCount++;
                d.p(d.f(), "Repetitive_Upload_Trying_To_Recover");
                getStatusDelayed(30000);
                return true;
            } else {
                D.e("    Repetitive upload detected: " + filesToUpload + ", aborting upload..");
                ArrayList<String> keys = new ArrayList<>();
                for (FirmwareVersionInfo fileInfo : filesToUpload) {
                    keys.add(fileInfo.getPortiaFileName());
                }

                reportRepetitiveUpload(keys);
                onFailure(isActivated, statusObject);
                return true;
            }
        }
        D.m("   Uploading files: " + filesToUpload);
        mRecentFilesUploaded = filesToUpload;
        mRepetitiveUploadRetryCount = 0;
        return false;
    }

    /**
     * Keys are sorted so the same set of files gives the same message in any order. With several
     * keys, a synthetic first stack frame carrying the message is put in front of the real trace
     * before it is recorded.
     */
    private void reportRepetitiveUpload(List<String> keys) {
        d.f().logEvent("Repetitive_Upload_Failure", new Bundle());
        Collections.sort(keys);
        String keysStr = TextUtils.join(",", keys);

        if (keys.size() == 1) {
            d.u("Repetitive upload detected: " + keysStr, FirebaseCrashlytics.getInstance());
        } else {
            String message = "Repetitive upload for controller: " + keysStr;
            Exception exception = new Exception(message);
            StackTraceElement[] oldStackTrace = exception.getStackTrace();

            StackTraceElement[] newStackTrace = new StackTraceElement[oldStackTrace.length + 1];
            newStackTrace[0] = new StackTraceElement(message, "", message, 0);
            System.arraycopy(oldStackTrace, 0, newStackTrace, 1, oldStackTrace.length);

            exception.setStackTrace(newStackTrace);
            FirebaseCrashlytics.getInstance().recordException(exception);
        }

        String identifier = QRManager.getInstance().getSerialNumber();
        // The collected logs go under Repetitive_Upload, then the joined keys, then the serial,
        // separated by File.separator.
        String fileName = "Repetitive_Upload" + File.separator + keysStr + File.separator + QRManager.getInstance().getSerialNumber();
        CollectLogsHelper.OnErrorOccurred(identifier, fileName);
    }

    @Override
    public void onBackPressed() {
        // back button is disabled on this screen
    }

    /**
     * The first two execute errors poll again after 5 s, and the third consecutive error opens the
     * failure screen. On success, the Smcu dialog may take over. Otherwise the next poll runs
     * after 2 s.
     */
    protected void execute(List<FirmwareVersionInfo> uploadedFiles, Description.ExecutionType executionType, Description.PostExecutionAction postAction) {
        updateTimeOutIfNeededForNewPortia(uploadedFiles);
        PortiaManager.getInstance().execute(uploadedFiles, executionType, postAction, new PortiaManager.ExecuteUploadCallbacks() {
            @Override
            public void onError() {
                if (!isFinishing()) {
                    mExecuteRetries++;
                    D.m("Execute: Unsuccessful.  Attempt Number: " + mExecuteRetries);

                    if (mExecuteRetries <= 2) {
                        getStatusDelayed(5000);
                    } else {
                        startUpgradeFailureActivity();
                    }
                }
            }

            @Override
            public void onSuccess() {
                if (!isFinishing()) {
                    mExecuteRetries = 0;

                    if (showSmcuUpgradeStartedDialogIfNecessary(uploadedFiles)) {
                        return;
                    }

                    getStatusDelayed(2000);
                }
            }
        });
    }

    /**
     * The completion either returns to scanning or restarts polling at once. A true result means
     * the dialog is shown and the caller must not poll itself.
     */
    protected boolean showSmcuUpgradeStartedDialogIfNecessary(List<FirmwareVersionInfo> firmwaresUploaded) {
        final SeBatteryUpgradeHandler.CompletionHandler completionHandler = new SeBatteryUpgradeHandler.CompletionHandler() {
            @Override
            public void disconnect() {
                openScanSerial(true, true, true);
            }

            @Override
            public void stayConnected() {
                startAutoProcedure(true);
            }
        };

        return mSeBatteryHandler != null && mSeBatteryHandler.showUpgradeStartedDialogIfNeeded(this, firmwaresUploaded, completionHandler);
    }

    /**
     * Same completion as the upgrade-started dialog, driven by the current status instead of the
     * uploaded list.
     */
    protected boolean showSmcuCurrentlyUpgradingDialogIfNecessary(StatusSetApp.StatusObject statusObject) {
        final SeBatteryUpgradeHandler.CompletionHandler completionHandler = new SeBatteryUpgradeHandler.CompletionHandler() {
            @Override
            public void disconnect() {
                openScanSerial(true, true, true);
            }

            @Override
            public void stayConnected() {
                startAutoProcedure(true);
            }
        };

        return mSeBatteryHandler != null && mSeBatteryHandler.showUpgradingDialogIfNeeded(this, statusObject, completionHandler);
    }

    /**
     * Filters the files, clears the support flag and prepares the upload. The upload then runs on
     * the list returned by prepare, not the list passed in. Any earlier task has its executor
     * cleaned before being replaced. A finished upload sets mDidUpload and reports versions before
     * the caller's onFinished runs.
     */
    protected void startUploadingProcess(List<FirmwareVersionInfo> firmwareFilesToUpload, UploadingFirmwareTask.UploadFirmwareCallbacks uploadFirmwareCallbacks) {
        List<FirmwareVersionInfo> filesForUpload = filterUploadFilesForJ48IfNeeded(firmwareFilesToUpload);

        SupportHelper.getInstance().setFlagged(false);
        Description.ExecutionType executionType = Description.ExecutionType.EXECUTION_TYPE_THIS_DEVICE_ONLY;
        Description.PostExecutionAction postExecutionAction = Description.PostExecutionAction.NO_ACTION;

        PortiaManager.getInstance().prepareForUpload(filesForUpload, QRManager.getInstance().getPartNumber(),
                QRManager.getInstance().getActivationHash(),
                executionType, postExecutionAction, new PortiaManager.PrepareUploadCallbacks() {
                    @Override
                    public void onError() {
                        // A failed prepare goes straight to the failure screen without retrying.
                        startUpgradeFailureActivity();
                    }

                    @Override
                    public void onPrepared(final List<FirmwareVersionInfo> filesToUpload) {
                        D.m("Starting uploading process...");

                        if (mUploadingFirmwareTask != null) {
                            mUploadingFirmwareTask.cleanExecutorSafe();
                        }

                        mUploadingFirmwareTask = new UploadingFirmwareTask(new UploadingFirmwareTask.UploadFirmwareCallbacks() {
                            @Override
                            public void onProgress(int progress) {
                                uploadFirmwareCallbacks.onProgress(progress);
                            }

                            @Override
                            public void onFileUploaded(String fileName) {
                                uploadFirmwareCallbacks.onFileUploaded(fileName);
                            }

                            @Override
                            public void onGiveUp() {
                                uploadFirmwareCallbacks.onGiveUp();
                            }

                            @Override
                            public void onFinished(List<FirmwareVersionInfo> uploadedFiles, Description.ExecutionType executionType, Description.PostExecutionAction postExecutionAction) {
                                mDidUpload = true;
                                mFirmwareInstallationStartTime = null;

                                reportInstallationsAndVersions(filesToUpload);
                                uploadFirmwareCallbacks.onFinished(uploadedFiles, executionType, postExecutionAction);
                            }
                        }, filesToUpload, executionType, postExecutionAction);

                        mUploadingFirmwareTask.startUploads();
                    }
                });
    }

    protected List<FirmwareVersionInfo> filterUploadFilesForJ48IfNeeded(List<FirmwareVersionInfo> firmwareFilesToUpload) {
        String partNumber = QRManager.getInstance().getPartNumber();
        List<FirmwareVersionInfo> filesForUpload = firmwareFilesToUpload;
        Version portiaFirmwareVersion = DeviceIdentitySetApp.portiaVersion;
        if (portiaFirmwareVersion != null) {
            // Example: major 3 with any minor filters, 4.18 filters, 4.19 does not. An
            // unknown version returns the original list instance.
            if (portiaFirmwareVersion.major <= 4 && !(portiaFirmwareVersion.major == 4 && portiaFirmwareVersion.minor >= 19)) {
                // Only part numbers containing -RWB or -ILB are filtered, and for them every
                // non-PORTIA entry is dropped from a new list.
                if (partNumber != null && (partNumber.contains("-RWB") || partNumber.contains("-ILB"))) {
                    D.m("We detect a bug in j48 and need to upload portia only... ");
                    filesForUpload = new ArrayList<>();
                    for (FirmwareVersionInfo firmware : firmwareFilesToUpload) {
                        if (firmware.getType() == ControllerTypeObject.PORTIA) {
                            filesForUpload.add(firmware);
                        }
                    }
                }
            }
        }
        return filesForUpload;
    }

    /**
     * For each controller or battery file that has a version and a name, the first saved firmware
     * that matches gives the from and to versions for the event. The account id defaults to 0 when
     * none is stored.
     */
    private void reportInstallationsAndVersions(List<FirmwareVersionInfo> firmwareFilesToUpload) {
        if (firmwareFilesToUpload != null && !firmwareFilesToUpload.isEmpty()) {
            if (FirmwareInstallationTracker.getSavedDataPerSerial(QRManager.getInstance().getSerialNumber()) != null) {
                FirmwareInstallationTracker.SavedDataPerSerial savedData = FirmwareInstallationTracker.getSavedDataPerSerial(QRManager.getInstance().getSerialNumber());

                if (savedData != null && savedData.identityFirmwares != null) {
                    for (FirmwareVersionInfo newFirmware : firmwareFilesToUpload) {
                        String identifier = newFirmware.getPortiaFileName();
                        if ((newFirmware.isController() || newFirmware.isBattery()) && newFirmware.getVersion() != null && !TextUtils.isEmpty(identifier)) {
                            for (FirmwareVersionInfo prevFirmware : savedData.identityFirmwares) {
                                if (FirmwareVersionInfo.isSameFirmware(prevFirmware, newFirmware)) {
                                    SharedPreferences sharedPref = CommonInitializer.getInstance().getApplicationContext().getSharedPreferences("sp_user_details", Context.MODE_PRIVATE);
                                    Long mAccountId = sharedPref.getLong("USER_DETAILS_ACCOUNT_ID", 0);
                                    Bundle bundle = new Bundle();
                                    bundle.putString("controller", identifier.toUpperCase(Locale.US));
                                    bundle.putString("from", prevFirmware.getVersion());
                                    bundle.putString("to", newFirmware.getVersion());
                                    bundle.putString("account_id", String.valueOf(mAccountId));
                                    mFirebaseAnalytics.logEvent("Installation_Versions", bundle);
                                    break;
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Returns true whenever view-only mode is on, even if the screen was already finishing, so
     * callers stop either way. An activated device with a full URL opens it unless the device is
     * not idle. Otherwise the failure reason is NOT_ACTIVATED only for an explicit false, and
     * NOT_SUPPORTED for null or a missing URL.
     */
    protected boolean handleViewOnlyModeIfNecessary(Boolean isActivated, StatusSetApp.CurrentState currentState) {
        if (!SettingsManager.getInstance().isViewOnlyMode())
            return false;

        DeviceIdentitySetApp.UrlData viewOnlyUrlData = DeviceIdentitySetApp.fetchUrl("VIEW_ONLY");
        D.m("View Only URL: " + viewOnlyUrlData.getUrl());
        if (!isFinishing() && !mFinished) {
            mFinished = true;

            if (isActivated != null && isActivated && viewOnlyUrlData.hasFullUrl()) {
                if (handleOnViewOnlyAndNotIdle(currentState)) {
                    return true;
                }

                openPortiaUrl(viewOnlyUrlData);

            } else {
                Intent intent = new Intent(this, FailureActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.putExtra("ON_FAILURE", (isActivated != null && !isActivated) ? "VIEW_ONLY_MODE_NOT_ACTIVATED" : "VIEW_ONLY_MODE_NOT_SUPPORTED");
                startActivityFromIntent(intent, false);
            }
        }
        return true;
    }

    /**
     * Both branches report the same failure screen. Session data only changes the message text.
     */
    protected boolean handleOnViewOnlyAndNotIdle(StatusSetApp.CurrentState currentState) {
        if (SettingsManager.getInstance().isViewOnlyMode() && currentState != StatusSetApp.CurrentState.IDLE) {
            if (CookieStoreManager.getInstance().isSessionDataAvailable()) {
                String message = "Error: Internal View Only mode should only work with IDLE state: (current state:" + currentState + ") -> showing failure screen";
                D.e(message);
                d.u(message, FirebaseCrashlytics.getInstance());
            } else {
                String message = "Error: View Only mode should only work with IDLE state: (current state:" + currentState + ") -> Going back to scan screen";
                D.e(message);
                d.u(message, FirebaseCrashlytics.getInstance());
            }

            Intent intent = new Intent(this, FailureActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            intent.putExtra("ON_FAILURE", "VIEW_ONLY_MODE_PORTIA_NOT_IDLE");
            startActivityFromIntent(intent, false);
            return true;
        }
        return false;
    }

    /**
     * Errors 1 to 4 retry through onErrorOccurred. The 5th exceeds 4 and fails with an empty
     * StatusObject and an unknown activation state, so onFailure asks the device for its identity.
     */
    protected void onGeneralGetStatusError() {
        if (isFinishing()) {
            return;
        }

        mNumOfStatusGeneralErrors++;
        if (mNumOfStatusGeneralErrors > 4) {
            mNumOfStatusGeneralErrors = 0;
            D.e("onGeneralGetStatusError: we entered an endless processing getStatus error loop..");
            FirebaseCrashlytics.getInstance().recordException(new Exception("Endless Status Error Loop on the " + getScreenName()));
            ToastManager.getInstance().showToast(LocalizationManager.getInstance().getString("API_Unknown_Error"), 1);
            onFailure(null, new StatusSetApp.StatusObject());
        } else {
            D.m("Error: onGeneralGetStatusError, we will retry.");
            onErrorOccurred();
        }
    }

    public static void UpdateConnectivityRecoveryDelay(long timeoutMs) {
        D.m("ProcessingBaseActivity: UpdateConnectivityRecoveryDelay: " + timeoutMs);
        sTimeBeforeStartingConnectRecovery = timeoutMs;

        // the default is updated too, so CleanUp restores this value
        sTimeBeforeStartingConnectRecoveryDefault = timeoutMs;
    }


    protected void startFailureActivity(Boolean isActivated, String statusError) {
        if (isFinishing())
            return;

        // The status is reset on the device before either screen starts.
        resetStatus();

        if (!TextUtils.isEmpty(statusError)) {
            startStatusErrorActivity(isActivated, statusError);
        } else {
            startUpgradeFailureActivity(isActivated);
        }
    }

    /**
     * hashError is passed through to DeviceNotActivatedActivity as an extra. It comes from
     * statusObject.hashVerificationError.
     */
    protected synchronized void startDeviceNotActivatedActivity(Boolean hashError) {
        if (!isFinishing() && !mFinished) {
            mFinished = true;

            D.m("startDeviceNotActivatedActivity");
            resetStatus();

            Intent intent = new Intent(this, DeviceNotActivatedActivity.class);
            intent.putExtra(DeviceNotActivatedActivity.ACTIVATION_HASH_ERROR, hashError);
            startActivityFromIntent(intent);
        }
    }

    /**
     * Sends a prepare with an empty file list. Both callbacks are empty, so success or failure of
     * the reset is never observed.
     */
    private void resetStatus() {
        D.m("prepare call triggered in order to reset status.");
        PortiaManager.getInstance().prepareForUpload(new ArrayList<FirmwareVersionInfo>(),
                QRManager.getInstance().getPartNumber(),
                QRManager.getInstance().getActivationHash(),
                Description.ExecutionType.EXECUTION_TYPE_THIS_DEVICE_ONLY,
                Description.PostExecutionAction.NO_ACTION,
                new PortiaManager.PrepareUploadCallbacks() {

                    @Override
                    public void onPrepared(List<FirmwareVersionInfo> files) {
                    }

                    @Override
                    public void onError() {
                    }
                });
    }

    private void startStatusErrorActivity(Boolean isActivated, String statusError) {
        if (!isFinishing()) {
            // Anything other than a confirmed activation counts as disconnected for the mandatory
            // initializer.
            boolean isDisconnected = isActivated == null || !isActivated;
            mPortiaMandatoryApisInitializer.start(mIdentityStatusSetApp, isDisconnected, QRManager.getInstance().getPartNumber(), () -> {
                D.e("Status Error: " + statusError);
                Intent intent = new Intent(ProcessingBaseActivity.this, FailureActivity.class);
                intent.putExtra("IS_ACTIVATED", isActivated);
                intent.putExtra("ON_FAILURE", "STATUS_ERROR_FAILURE");
                intent.putExtra("BODY_INPUT", statusError);
                startActivityFromIntent(intent);
            });
        }
    }

    /**
     * View-only mode is handled first. An explicitly non-activated device with a full monitoring
     * URL goes to the not-activated screen, and everything else goes to the failure screens.
     */
    private void startRelevantScreenOnFailure(Boolean isActivated, StatusSetApp.StatusObject statusObject) {
        D.m("startRelevantScreenOnFailure.");
        if (handleViewOnlyModeIfNecessary(isActivated, statusObject.currentState)) {
            return;
        }

        if (isActivated != null && !isActivated && DeviceIdentitySetApp.fetchUrl("MONITORING_ONLY").hasFullUrl()) {
            startDeviceNotActivatedActivity(statusObject.hashVerificationError);
        } else {
            startFailureActivity(isActivated, statusObject.errorMessage);
        }
    }

    protected void startScanScreenOnFailure() {
        D.m("startScanScreenOnFailure.");
        if (SupportHelper.getInstance().isFlagged()) {
            startCollectDataActivity();
        } else {
            openScanSerialDefault();
        }
    }

    /**
     * Returns true, meaning the caller should wait, while the identity has been not ready for at
     * most 30 s. Example: the first not-ready reply at t=0 gives true. At t=31000 it gives false
     * and clears the window, so the caller goes on with the incomplete data and a later not-ready
     * reply opens a new window.
     */
    protected boolean shouldHandleNotReadyIdentity(boolean isIdentityValid, boolean isIdentityPartiallyValid) {
        if (isIdentityValid || isIdentityPartiallyValid) {
            sNotReadyIdentityErrorTime = null;
            return false;
        } else {
            // skipped while in precommissioning mode
            if (mIdentityStatusSetApp.isPreCommissioning()) {
                sNotReadyIdentityErrorTime = null;
                D.m("shouldHandleNotReadyIdentity: Skipping when we're in precommissioning mode.");
                return false;
            }

            long currentTimeMs = System.currentTimeMillis();

            // A clock that reads earlier than the stored time restarts the window, as with the
            // error timers.
            if (sNotReadyIdentityErrorTime == null || currentTimeMs < sNotReadyIdentityErrorTime) {
                sNotReadyIdentityErrorTime = currentTimeMs;
            }

            long timePassed = currentTimeMs - sNotReadyIdentityErrorTime;
            final long MAX_TIME_BEFORE_USING_INCOMPLETE_RESPONSE_DATA = 30 * 1000;

            D.m("shouldHandleNotReadyIdentity: Time elapsed since first time identity is not ready: " + timePassed + " ms  (will use the incomplete response data after: " + MAX_TIME_BEFORE_USING_INCOMPLETE_RESPONSE_DATA + " ms)");

            if (timePassed > MAX_TIME_BEFORE_USING_INCOMPLETE_RESPONSE_DATA) {
                sNotReadyIdentityErrorTime = null;
                return false;
            }
            return true;
        }
    }

    /**
     * Sends once per recorded getInformation error, because the flag is cleared first.
     * Calendar.MONTH is zero-based, so the folder name is the 1-based month, an underscore and the
     * year. The provider authority is the package name plus ".provider".
     */
    public void sendLogsIfNecessary() {
        if (mGetInformationError) {
            mGetInformationError = false;
            D.m("sendLogsIfNecessary: getInformationIssue occurred so we'll upload log files.");
            String fileName = "getInformationIssue_";
            String basePath = ActivatorConstants.logsDir;
            Calendar calendar = Calendar.getInstance(TimeZone.getDefault());
            // logs are grouped in a month_year folder
            String folderPath = calendar != null
                    ? basePath + (calendar.get(Calendar.MONTH) + 1) + "_" + calendar.get(Calendar.YEAR) + File.separator
                    : basePath;
            String filePath = folderPath + fileName;
            String appName = CommonInitializer.getInstance().getApplicationContext().getPackageName();
            D.SendAvailableLogs(appName + ".provider", filePath, true);
        }
    }

    /**
     * Only the no-communication limit can be changed this way. The same-status limit stays at 10
     * minutes.
     */
    public void setMaxTimeParams(int maxTimeBeforeFailureMillis) {
        mMaxTimeBeforeFailure = maxTimeBeforeFailureMillis;
    }

    public interface GetInformationCallbackInterface {
        void onInformationReceived(Information information);
    }


    /**
     * Flags every entry whose type is newly detected, so several files of one type are all marked.
     */
    protected List<ControllerTypeObject> markNewFirmwareDetected(List<FirmwareVersionInfo> firmwares) {
        List<ControllerTypeObject> newFirmwares = getNewFirmwareTypeIfDetected(firmwares);
        if (!newFirmwares.isEmpty()) {
            for (FirmwareVersionInfo firmware : firmwares) {
                if (newFirmwares.contains(firmware.getType())) {
                    firmware.setNewFirmwareDetected();
                }
            }

            D.m("New Firmwares detected that didn't display in previous identity response: " + newFirmwares);
        }

        return newFirmwares;
    }

    /**
     * Returns the current types that are missing from this serial's snapshot within the last 24
     * hours. Example: a saved {PORTIA} and a current [PORTIA, X] give [X]. Without such a snapshot
     * nothing is new, so a first visit reports none. A null list or empty serial returns an empty
     * list.
     */
    public static List<ControllerTypeObject> getNewFirmwareTypeIfDetected(List<FirmwareVersionInfo> firmwares) {
        String serialNumber = QRManager.getInstance().getSerialNumber();

        if (!TextUtils.isEmpty(serialNumber) && firmwares != null) {
            Set<String> newFirmwaresSet = new LinkedHashSet<>();
            for (FirmwareVersionInfo firmware : firmwares) {
                newFirmwaresSet.add(firmware.getType().name());
            }

            List<String> newFirmwaresRelevantTypes = new ArrayList<>(newFirmwaresSet);

            final long TIME_RANGE = 24 * 60 * 60 * 1000;  // 24 hours
            Long currTime = System.currentTimeMillis();

            SharedPreferences sharedPref = d.e("ACTIVATOR_SHARED", Context.MODE_PRIVATE);
            Gson gson = new Gson();
            Map<Long, Pair<String, Set<String>>> map = new HashMap<>();
            String mapJson = sharedPref.getString("NEW_FIRMWARE_DETECTED", "");

            try {
                if (!TextUtils.isEmpty(mapJson)) {
                    // The TypeToken keeps the generic map type for Gson. Gson writes the Long keys
                    // as JSON strings and parses them back into Long.
                    Type type = new TypeToken<Map<Long, Pair<String, Set<String>>>>() {
                    }.getType();
                    map = gson.fromJson(mapJson, type);
                }

                if (map == null) {
                    map = new HashMap<>();
                }

                boolean deviceHasRelevantSnapshot = false;

                for (Map.Entry<Long, Pair<String, Set<String>>> entry : map.entrySet()) {
                    // Entries with a future timestamp count as out of range, just as entries older
                    // than 24 hours do.
                    boolean inRange = (currTime - entry.getKey() >= 0 && currTime - entry.getKey() <= TIME_RANGE);

                    if (inRange) {
                        Pair<String, Set<String>> data = entry.getValue();

                        if (data != null) {
                            // new firmwares per device serial
                            String savedSerial = data.first;

                            if (serialNumber.equalsIgnoreCase(savedSerial)) {
                                Set<String> newTypes = data.second;

                                if (newTypes != null && !newTypes.isEmpty()) {
                                    newFirmwaresRelevantTypes.removeAll(data.second);
                                    deviceHasRelevantSnapshot = true;
                                }
                            }
                        }
                    }
                }

                // With no usable snapshot the list is emptied, so types are reported only when
                // there is a recent baseline to compare against.
                if (!deviceHasRelevantSnapshot) {
                    newFirmwaresRelevantTypes.clear();
                }

            } catch (Exception e) {
                d.A(e, new StringBuilder("GetNewFirmwareTypeIfDetected: exception: "));
            }

            List<ControllerTypeObject> newFirmwares = new ArrayList<>();

            for (String name : newFirmwaresRelevantTypes) {
                newFirmwares.add(ControllerTypeObject.Parse(name));
            }

            return newFirmwares;
        }

        return new ArrayList<>();
    }

    /**
     * Prunes entries outside 24 hours, removes every older snapshot for this serial, and stores
     * the current types under the current time. At most one snapshot per serial remains. apply()
     * writes asynchronously.
     */
    public static void UpdateNewFirmwareTypeDetected(List<FirmwareVersionInfo> firmwares) {
        String serialNumber = QRManager.getInstance().getSerialNumber();

        if (!TextUtils.isEmpty(serialNumber) && firmwares != null) {
            Set<String> newFirmwares = new LinkedHashSet<>();
            for (FirmwareVersionInfo firmware : firmwares) {
                newFirmwares.add(firmware.getType().name());
            }

            Long currTime = System.currentTimeMillis();

            SharedPreferences sharedPref = d.e("ACTIVATOR_SHARED", Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = sharedPref.edit();
            Gson gson = new Gson();
            Map<Long, Pair<String, Set<String>>> map = new HashMap<>();
            String mapJson = sharedPref.getString("NEW_FIRMWARE_DETECTED", "");
            try {
                if (!TextUtils.isEmpty(mapJson)) {
                    Type type = new TypeToken<Map<Long, Pair<String, Set<String>>>>() {
                    }.getType();
                    map = gson.fromJson(mapJson, type);
                }

                if (map == null) {
                    map = new HashMap<>();
                }

                clearOldFirmwareTypesDetected(currTime, map);
                overrideAndClearOlderSnapshotsForCurrDevice(serialNumber, map);

                map.put(currTime, new Pair<>(serialNumber, newFirmwares));
                String newMapJson = gson.toJson(map);
                editor.putString("NEW_FIRMWARE_DETECTED", newMapJson);
                editor.apply();

                D.m("NewFirmwareTypesDetection: updating map to: " + newMapJson);

            } catch (Exception e) {
                d.A(e, new StringBuilder("NewFirmwareTypesDetection: exception: "));
            }
        }
    }

    /**
     * Entries newer than currTime, for example after the clock moved back, are removed along with
     * those older than 24 hours.
     */
    private static void clearOldFirmwareTypesDetected(Long currTime, Map<Long, Pair<String, Set<String>>> map) {
        if (map != null) {
            final long TIME_RANGE = 24 * 60 * 60 * 1000;  // 24 hours
            List<Long> toDelete = new ArrayList<>();

            for (Map.Entry<Long, Pair<String, Set<String>>> entry : map.entrySet()) {
                if (currTime - entry.getKey() < 0 || currTime - entry.getKey() > TIME_RANGE) {
                    toDelete.add(entry.getKey());
                }
            }

            for (Long key : toDelete) {
                map.remove(key);
            }
        }
    }

    /**
     * The serial matches case-insensitively, and entries with null data are removed as well.
     */
    private static void overrideAndClearOlderSnapshotsForCurrDevice(String serialNumber, Map<Long, Pair<String, Set<String>>> map) {
        if (!TextUtils.isEmpty(serialNumber) && map != null) {
            List<Long> toDelete = new ArrayList<>();

            for (Map.Entry<Long, Pair<String, Set<String>>> entry : map.entrySet()) {
                Pair<String, Set<String>> data = entry.getValue();

                if (data == null || serialNumber.equalsIgnoreCase(data.first)) {
                    toDelete.add(entry.getKey());
                }
            }

            for (Long key : toDelete) {
                map.remove(key);
            }
        }
    }
}

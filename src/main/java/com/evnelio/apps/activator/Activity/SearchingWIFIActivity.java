/*
 * Runs the screen that waits for the phone to join the scanned device's Wi-Fi. From there it moves
 * on to the web view, or to a troubleshooting, Wi-Fi-disabled, failure or mobile-data screen.
 * ConnectToWifiManager.IsSupported() picks one of two paths. On the supported path, the user
 * presses a continue button that starts a network request and arms a 30-second timeout task. On
 * the other path, a ConnectToWifiManagerBC instance is started and stopped with the lifecycle, and
 * a 60-second progress animation that ends in troubleshooting runs beside it. The inherited
 * mFinished flag guards the outcome methods, so only the first outcome opens a follow-up screen
 * until onStart or handleSearchResult resets it. onCreate defers the start of the search to the
 * dismissal of an instruction popup.
 */
package com.evnelio.apps.activator.Activity;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.Intent;
import android.graphics.PorterDuff;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.lifecycle.Lifecycle;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.evnelio.apps.activator.Activity.BrileVel.BrileVelFetchDataFailed;
import com.evnelio.apps.activator.CurrentLocationManager;
import com.evnelio.apps.activator.FireBaseRealTimeDataBaseHelper;
import com.evnelio.apps.activator.InternetConnectivity;
import com.evnelio.apps.activator.R;
import com.evnelio.common.CommonInitializer;
import com.evnelio.common.managers.LocalizationManager;
import com.evnelio.common.managers.SettingsManager;
import com.evnelio.common.utils.AppLogger;
import com.evnelio.kmmsharedmodule.ActivationData.ActivationDataController;
import com.evnelio.kmmsharedmodule.VirtualCharger.VirtualChargerController;
import com.evnelio.setapp_lib.Activity.ConnectivityIssueMobileDataActivity;
import com.evnelio.setapp_lib.ConnectToWifiManager;
import com.evnelio.setapp_lib.ConnectToWifiManagerBC;
import com.evnelio.setapp_lib.CustomPopup.CompletionHandlerCallBack;
import com.evnelio.setapp_lib.CustomPopup.CustomPopupManager;
import com.evnelio.setapp_lib.CustomPopup.CustomPopupScreenId;
import com.evnelio.setapp_lib.CustomPopup.SetAppPopupConditions;
import com.evnelio.setapp_lib.QRManager;
import com.evnelio.setapp_lib.SetAppLibManager;
import com.evnelio.setapp_lib.SupportHelper;
import com.evnelio.setapp_lib.WebViewManager;
import com.evnelio.setapp_lib.utils.Utils;
import com.evnelio.setapp_lib.utils.WifiDisconnectionManager;

import brileVel.CBUPreConditions;
import brileVel.BrileVelController;

import java.util.HashMap;
import java.util.concurrent.Executors;

import me.zhanghai.android.materialprogressbar.MaterialProgressBar;

import pl.droidsonroids.gif.GifImageView;

public class SearchingWIFIActivity extends SetAppBaseActivity {
    /**
     * Determinate bar animated from 0 to 1000 on the fallback path; onCreate hides it on the
     * supported path.
     */
    private MaterialProgressBar progressBar;
    /**
     * Current progress animator, replaced on each startProgressAnimation call, nulled once it
     * ends, and cancelled in onDestroy on the fallback path.
     */
    private ObjectAnimator animator;
    /**
     * Taken from WebViewManager.isAddressOverridden in onCreate; while true, the toolbar back
     * button is hidden and back presses do nothing.
     */
    private boolean webViewFlow = false;
    /**
     * Fallback connection manager, created only in reinitWifiManager, so it stays null until the
     * instruction popup callback runs; onDestroy destroys and nulls it.
     */
    private ConnectToWifiManagerBC wifiManagerBC;
    /**
     * Retry counter carried in the "SEARCHING_WIFI_RETRIES" extra: read from the start intent,
     * sent to troubleshooting and refreshed from its result.
     */
    private int retryCount = 0;
    private TextView titleText;
    private TextView subtitleText;
    private TextView bottomText;
    private Button continueButton;
    private LinearLayout retryLayout;
    private ProgressBar spinner;
    /**
     * Consulted in onResume; when it shows its certification block dialog, the rest of resume is
     * skipped.
     */
    private final PortiaRmaHelper rmaHelper = new PortiaRmaHelper();
    /**
     * One shared instance, so removeCallbacks can cancel exactly the pending timeout; it is posted
     * 30 s after a continue press and removed on pause or before a repost.
     */
    private final FirmwareTaskRunnable timeoutTask = new FirmwareTaskRunnable(this, 4);
    /**
     * Listener registered with ConnectToWifiManager on the supported path. Both success callbacks
     * lead to onConnectedSuccessfully, a request error posts a FirmwareTaskRunnable, and a
     * disabled radio leads to showWifiDisabled.
     */
    private final ConnectToWifiManager.ConnectToWifiInterface wifiInterface = new ConnectToWifiManager.ConnectToWifiInterface() {
        @Override
        public void onConnected() {
            // The mFinished check stops a late success from opening the web view after another
            // outcome already took over.
            if (!isFinishing() && !mFinished) {
                AppLogger.logMessage("initConnectToWifiManager: onConnected");
                onConnectedSuccessfully();
            }
        }

        @Override
        public void onNetworkRequestError() {
            if (!isFinishing()) {
                AppLogger.logMessage("initConnectToWifiManager: onNetworkRequestError ");
                // The handler is null-checked here before posting; onWifiDisabled posts without
                // that check.
                if(mHandler!=null)
                    mHandler.post(new FirmwareTaskRunnable(SearchingWIFIActivity.this, 1));
            }
        }

        @Override
        public void onRequestNetwork() {
            if (!isFinishing()) {
                AppLogger.logMessage("initConnectToWifiManager: onRequestNetwork ");
            }
        }

        @Override
        public void onWifiDisabled() {
            if (!mFinished && !isFinishing()) {
                // On the simulation server a disabled radio is ignored, matching the same
                // exception in checkWifiAndConnect.
                if (!SetAppLibManager.getInstance().isSimulationServer()) {
                    // Posted to the handler so the screen switch runs there instead of on the
                    // calling thread.
                    mHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            AppLogger.logMessage("initConnectToWifiManager: onWifiDisabled");
                            showWifiDisabled();
                        }
                    });
                }
            }
        }

        @Override
        public void onNetworkLost() {
            if (!isFinishing()) {
                AppLogger.logMessage("initConnectToWifiManager: onNetworkLost ");
            }
        }

        @Override
        public void onAlreadyConnected() {
            if (!mFinished && !isFinishing()) {
                AppLogger.logMessage("initConnectToWifiManager: onAlreadyConnected");
                onConnectedSuccessfully();
            }
        }
    };

    /**
     * Registered as a field initializer, so registration happens during construction, before the
     * activity starts, as the result API requires; showTroubleshooting launches through it.
     */
    private final ActivityResultLauncher<Intent> resultLauncher = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(),
            new ActivityResultDialogCallback(this, 7));

    // resultLauncher callback
    public static void handleSearchResult(SearchingWIFIActivity activity, ActivityResult result) {
        // A null result returns at once and leaves mFinished set, so no outcome can fire again.
        if (result == null) {
            return;
        }
        // Clears mFinished so timeouts, errors and successes can act again after the user returns
        // from troubleshooting.
        activity.mFinished = false;
        Intent data = result.getData();
        if (data != null) {
            // Keeps the current count when the extra is missing, e.g. 2 stays 2.
            activity.retryCount = data.getIntExtra("SEARCHING_WIFI_RETRIES", activity.retryCount);
        }
        if (ConnectToWifiManager.IsSupported()) {
            // Re-registers the listener. On RESULT_OK (-1) it presses continue automatically after
            // 100 ms, so the retry starts without a tap.
            ConnectToWifiManager.getInstance().init(activity.wifiInterface);
            if (result.getResultCode() == -1 && activity.continueButton != null) {
                activity.scheduleContinueClick();
            }
        } else {
            ConnectToWifiManagerBC bcManager = activity.wifiManagerBC;
            if (bcManager != null) {
                // Fallback path: restarts the existing manager if one has been created.
                bcManager.onStart();
            }
        }
        // UI work is posted to the handler. The image is reloaded only when the result carried
        // data.
        activity.mHandler.post(new Runnable() {
            @Override
            public void run() {
                if (data != null) {
                    loadGifImage(activity);
                }
                if (ConnectToWifiManager.IsSupported()) {
                    // Supported path: the retry layout shows at once without the delayed fade, and
                    // continue is re-enabled with its spinner hidden. The fallback path restarts
                    // the 60-second animation.
                    getRetryLayout(activity).setVisibility(View.VISIBLE);
                    if (getContinueButton(activity) != null) {
                        getContinueButton(activity).setEnabled(true);
                        getSpinner(activity).setVisibility(View.INVISIBLE);
                    }
                } else {
                    startProgressAnimationFromCallback(activity);
                }
            }
        });
    }

    // Connection timeout callback
    public static void onConnectionTimeout(SearchingWIFIActivity activity) {
        // Acts only while the activity is at least RESUMED, so a timeout cannot open
        // troubleshooting over another screen. Any exception is swallowed.
        try {
            if (!activity.isFinishing() && activity.getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.RESUMED)) {
                AppLogger.logMessage("Timeout on connecting to wifi..");
                activity.showTroubleshooting();
            }
        } catch (Exception ignored) {
        }
    }

    /**
     * Package-visible accessors that let static helpers and callbacks reach private fields.
     */
    static ConnectToWifiManagerBC getWifiManagerBC(SearchingWIFIActivity activity) {
        return activity.wifiManagerBC;
    }

    static Button getContinueButton(SearchingWIFIActivity activity) {
        return activity.continueButton;
    }

    static ProgressBar getSpinner(SearchingWIFIActivity activity) {
        return activity.spinner;
    }

    static LinearLayout getRetryLayout(SearchingWIFIActivity activity) {
        return activity.retryLayout;
    }

    static FirmwareTaskRunnable getTimeoutTask(SearchingWIFIActivity activity) {
        return activity.timeoutTask;
    }

    /**
     * Drops the finished animator so onDestroy does not cancel an animation that already ended.
     */
    static void clearAnimator(SearchingWIFIActivity activity) {
        activity.animator = null;
    }

    /**
     * Returns true after opening the fetch-failed screen when BrileVelController has no data on
     * disk for the scanned serial; callers must then stop their own work.
     */
    static boolean redirectIfDataMissing(SearchingWIFIActivity activity) {
        BrileVelController controller = BrileVelController.INSTANCE;
        String serialNumber = QRManager.getInstance().getSerialNumber();
        if (!controller.isDataOnDisk(serialNumber)) {
            activity.startActivityFromIntent(new Intent(activity, BrileVelFetchDataFailed.class));
            return true;
        }
        return false;
    }

    /**
     * Supported path: re-registers the shared listener. Fallback path: builds a new
     * ConnectToWifiManagerBC on each call and stores it in wifiManagerBC.
     */
    static void reinitWifiManager(SearchingWIFIActivity activity) {
        if (ConnectToWifiManager.IsSupported()) {
            ConnectToWifiManager.getInstance().init(activity.wifiInterface);
        } else {
            activity.wifiManagerBC = new ConnectToWifiManagerBC(new ConnectToWifiManagerBC.ConnectToWifiInterface() {
                @Override
                public void onConnected() {
                    if (!activity.isFinishing()) {
                        activity.onConnectedSuccessfully();
                    }
                }

                @Override
                public void onGiveUp() {
                    // mFinished is set before posting, so a later give-up, timeout or
                    // data-connectivity callback cannot launch a second screen.
                    if (!activity.isFinishing() && !activity.mFinished) {
                        activity.mFinished = true;
                        activity.mHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                Intent intent = new Intent(activity, FailureActivity.class);
                                // FailureActivity reads "ON_FAILURE" to know that the searching
                                // step failed.
                                intent.putExtra("ON_FAILURE", "SEARCHING_WIFI_FAILURE");
                                activity.startActivityFromIntent(intent);
                            }
                        });
                    }
                }

                @Override
                public void onConnectionAttemptFailure(long timePassedNow) {
                }

                @Override
                public void onMobileDataConnectivityIssue() {
                    if (!activity.isFinishing() && !activity.mFinished) {
                        activity.mFinished = true;
                        activity.mHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                AppLogger.logMessage("SetAppLib: StartMobileDataConnectivityActivity");
                                // Callbacks are reset to null before the screen starts. Request
                                // code 999 returns through onActivityResult, not through
                                // resultLauncher.
                                ConnectivityIssueMobileDataActivity.InitCallbacks(null);
                                Intent intent = new Intent(activity,
                                        ConnectivityIssueMobileDataActivity.class);
                                activity.startActivityForResult(intent, 999);
                            }
                        });
                    }
                }
            }, 60000);
        }
    }

    static void checkWifiStateFromCallback(SearchingWIFIActivity activity) {
        activity.checkWifiAndConnect();
    }

    static void startProgressAnimationFromCallback(SearchingWIFIActivity activity) {
        activity.startProgressAnimation();
    }

    static void onSearchTimedOut(SearchingWIFIActivity activity) {
        activity.showTroubleshooting();
    }

    static void onWifiDisabledFailure(SearchingWIFIActivity activity) {
        activity.showWifiDisabled();
    }

    static void loadGifImage(SearchingWIFIActivity activity) {
        // Reloads the device image into the GIF view; handleSearchResult calls it after
        // troubleshooting returns data.
        QRManager.setPortiaIcon((GifImageView) activity.findViewById(R.id.portia_gif_imageview));
    }

    @Override
    protected String getScreenName() {
        return "Searching Wifi";
    }

    @Override
    public void onBackPressed() {
        // In web view flow the press is swallowed entirely. Otherwise, after the default back
        // handling, unless the support flag is set, it starts the disconnection manager with false
        // and clears QRManager's data.
        if (!webViewFlow) {
            super.onBackPressed();
            if (!SupportHelper.getInstance().isFlagged()) {
                WifiDisconnectionManager.getInstance().start(false);
                QRManager.getInstance().clearData();
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppLogger.logMessage("Starting To Search For WiFi..");
        setContentView(R.layout.activity_search_wifi);
        // In view-only mode or with the support flag set, the CBU step is skipped for this serial;
        // otherwise upgrade eligibility is synced for it.
        if (SettingsManager.getInstance().isViewOnlyMode() || SupportHelper.getInstance().isFlagged()) {
            BrileVelController.INSTANCE.skipCBUForSn(QRManager.getInstance().getSerialNumber());
        } else {
            // The account ID falls back to 0 when none is stored and is sent as the string "0".
            long accountID = CommonInitializer.getInstance().getApplicationContext()
                    .getSharedPreferences("sp_user_details", Context.MODE_PRIVATE)
                    .getLong("USER_DETAILS_ACCOUNT_ID", 0L);
            String countryCode = CurrentLocationManager.getInstance().getCountryCode();
            QRManager lQRManager = QRManager.getInstance();
            BrileVelController.INSTANCE.syncUpgradeEligibilityDataIfSupported(
                    lQRManager.getSerialNumber(),
                    lQRManager.getPartNumber(),
                    SettingsManager.getInstance().getEmail(CommonInitializer.getInstance().getApplicationContext()),
                    String.valueOf(accountID),
                    countryCode,
                    null);
        }
        String sn = QRManager.getInstance().getSerialNumber();
        HashMap<String, ConnectingToWifiAnalyticsHelper.Info> connectionInfoMap = ConnectingToWifiAnalyticsHelper.connectionInfoMap;
        // The map records serials that already had an attempt, so "WiFi_Connection_Attempt" goes
        // out only for a serial's first entry into the map.
        if (!TextUtils.isEmpty(sn) && connectionInfoMap != null && !connectionInfoMap.containsKey(sn)) {
            connectionInfoMap.put(sn, new ConnectingToWifiAnalyticsHelper.Info());
            com.google.firebase.firestore.d.p(FirebaseAnalytics.getInstance(CommonInitializer.getInstance().getApplicationContext()), "WiFi_Connection_Attempt");
        }
        Intent intent = this.getIntent();
        if (intent != null) {
            // Starts at 0 when the extra is absent. A value above 0 means the screen was reopened
            // after a failed search.
            this.retryCount = intent.getIntExtra("SEARCHING_WIFI_RETRIES", 0);
        }
        if (this.retryCount > 0) {
            AppLogger.logMessage("SearchingWIFIActivity: Number of retries: " + this.retryCount);
        }
        this.webViewFlow = WebViewManager.isAddressOverridden();
        this.setToolbarBackButton(!this.webViewFlow);
        progressBar = findViewById(R.id.searching_wifi_progress);
        titleText = findViewById(R.id.searching_title_textview);
        subtitleText = findViewById(R.id.searching_subtitle_textview);
        bottomText = findViewById(R.id.searching_bottom_textview);
        continueButton = findViewById(R.id.continue_button);
        retryLayout = findViewById(R.id.retry_layout);
        spinner = findViewById(R.id.continue_loading_progress);
        // The tint only changes how the spinner looks, so any failure is ignored.
        try {
            if (spinner.getIndeterminateDrawable() != null) {
                spinner.getIndeterminateDrawable()
                        .setColorFilter(getResources().getColor(com.evnelio.common.R.color.White),
                                PorterDuff.Mode.SRC_IN);
            }
        } catch (Exception ignored) {
        }
        // Returns at once on the supported path, where the bar is hidden below.
        startProgressAnimation();
        updateLabels();
        GifImageView portia = findViewById(R.id.portia_gif_imageview);
        QRManager.setPortiaIcon(portia);
        TextView ssidTextView = findViewById(R.id.ssid_textview);
        String ssid = QRManager.getInstance().getSsid();
        // The SSID label is filled only when the QR data supplied one.
        if (!TextUtils.isEmpty(ssid)) ssidTextView.setText("Wi-Fi-SSID: " + ssid);
        if (ConnectToWifiManager.IsSupported()) {
            if (continueButton != null) {
                // The retry layout fades in 2 s after the screen opens.
                this.showRetryLayoutDelayed();
                com.google.firebase.firestore.d.s("API_Activator_Continue", this.continueButton);
                // Requests the network and arms the connection timeout
                continueButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View e) {
                        AppLogger.logMessage("continue button pressed");
                        SearchingWIFIActivity activity = SearchingWIFIActivity.this;
                        // Checks for the stored data before arming the timeout, so a redirect
                        // leaves no pending task.
                        if (redirectIfDataMissing(activity)) {
                            return;
                        }
                        // Removing before posting keeps at most one timeout pending. Presses at 0
                        // s and 10 s leave a single timeout due at 40 s.
                        mHandler.removeCallbacks(getTimeoutTask(activity));
                        mHandler.postDelayed(getTimeoutTask(activity), 30000L);
                        ConnectToWifiManager.getInstance().start();
                        // Disables the button and shows the spinner until checkWifiAndConnect or a
                        // troubleshooting result re-enables it.
                        mHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                if (getContinueButton(activity) != null) {
                                    getContinueButton(activity).setEnabled(false);
                                    getSpinner(activity).setVisibility(View.VISIBLE);
                                }
                            }
                        });
                    }
                });
            }
            if (this.progressBar != null) {
                this.progressBar.setVisibility(View.GONE);
            }
        }
        FireBaseRealTimeDataBaseHelper.getInstance().updateSerialScanned();
        SetAppLibManager setAppLibManager = SetAppLibManager.getInstance();
        // Activation data is fetched only when the part number maps to more than one entry in
        // SetAppLibManager.
        if (setAppLibManager.getPartNumberDataList(QRManager.getInstance().getPartNumber()).size() > 1) {
            ActivationDataController.INSTANCE.fetchActivationDataFromServer(
                    QRManager.getInstance().getSerialNumber(),
                    QRManager.getInstance().getPartNumber());
        }
        // The virtual charger serial is refreshed only for users outside view-only mode whom the
        // controller supports.
        if (!SettingsManager.getInstance().isViewOnlyMode()) {
            VirtualChargerController virtualChargerController = VirtualChargerController.INSTANCE;
            if (virtualChargerController.isSupportedUser(SettingsManager.getInstance()
                    .getEmail(CommonInitializer.getInstance().getApplicationContext()))) {
                virtualChargerController.updateIsSupportedSerialFromServer(
                        QRManager.getInstance().getSerialNumber(),
                        null);
            }
        }
        AppLogger.logMessage("reportHasCellularConnectivity: Checking cellular connectivity.");
        FirebaseAnalytics.getInstance(CommonInitializer.getInstance().getApplicationContext())
                .logEvent("Cellular_Connectivity_After_Scan_Try", new Bundle());
        // The connectivity check runs on a new single-thread executor off the main thread. Yes or
        // No is logged after the "Try" event above.
        Executors.newSingleThreadExecutor().execute(new Runnable() {
            @Override
            public void run() {
                if (InternetConnectivity.isInternetAvailable()) {
                    AppLogger.logMessage("reportHasCellularConnectivity: Has cellular connectivity.");
                    com.google.firebase.firestore.d.p(FirebaseAnalytics.getInstance(CommonInitializer.getInstance().getApplicationContext()),
                            "Cellular_Connectivity_After_Scan_Yes");
                } else {
                    AppLogger.logMessage("reportHasCellularConnectivity: No cellular connectivity.");
                    com.google.firebase.firestore.d.p(FirebaseAnalytics.getInstance(CommonInitializer.getInstance().getApplicationContext()),
                            "Cellular_Connectivity_After_Scan_No");
                }
            }
        });
        // The search starts only from here: reinitWifiManager creates or registers the manager
        // first, then the fallback path checks CBU eligibility and the supported path checks the
        // Wi-Fi state.
        CompletionHandlerCallBack completionCallback = new CompletionHandlerCallBack() {
            @Override
            public void completionHandler() {
                reinitWifiManager(SearchingWIFIActivity.this);

                if (!ConnectToWifiManager.IsSupported()) {
                    checkCbuEligibility();
                } else {
                    checkWifiStateFromCallback(SearchingWIFIActivity.this);
                }
            }
        };
        SetAppPopupConditions condition = new SetAppPopupConditions(null, CustomPopupScreenId.WiFI_Connection_Instruction);
        CustomPopupManager.CustomPopupManagerInterface completionHandler = new CustomPopupManager.CustomPopupManagerInterface() {
            @Override
            public void onDismiss() {
                if (completionCallback != null) completionCallback.completionHandler();
            }

            @Override
            public void startScanScreen() {
                // Lets the popup send the user back to the serial scan screen.
                openScanSerialDefault();
            }
        };
        // Whether a popup is shown depends on CustomPopupManager; the search starts through
        // onDismiss.
        CustomPopupManager.getInstance().showCustomPopUpIfNeeded(condition, this, completionHandler);
    }

    private void scheduleContinueClick() {
        // The 100 ms delay lets the posted UI updates in handleSearchResult run before the click.
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                getContinueButton(SearchingWIFIActivity.this).callOnClick();
            }
        }, 100L);
    }

    private void showRetryLayoutDelayed() {
        // After 2 s the layout becomes visible at alpha 0 and fades to 1 over 200 ms. Clearing the
        // listener drops any listener left from an earlier animation on that view.
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                SearchingWIFIActivity activity = SearchingWIFIActivity.this;
                getRetryLayout(activity).setVisibility(View.VISIBLE);
                getRetryLayout(activity).setAlpha(0f);
                getRetryLayout(activity).animate().alpha(1f).setDuration(200).setListener(null).start();
            }
        }, 2000L);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cleanup covers only the fallback path, the only one that creates wifiManagerBC and the
        // animator.
        if (!ConnectToWifiManager.IsSupported()) {
            if (this.wifiManagerBC != null) {
                this.wifiManagerBC.onDestroy();
                this.wifiManagerBC = null;
            }
            if (this.animator != null) {
                this.animator.cancel();
            }
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        try {
            // Removes the timeout while the screen is in the background; the next continue press
            // re-arms it.
            if (ConnectToWifiManager.IsSupported() && mHandler != null) {
                AppLogger.logMessage("clearConnectionTimeout");
                mHandler.removeCallbacks(timeoutTask);
            }
        } catch (Exception ignored) {
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        AppLogger.logMessage("SearchingWIFIActivity: onResume");
        // When ensureValidState returns true, nothing else happens on this resume.
        if (ensureValidState()) {
            return;
        }
        CurrentLocationManager currentLocationManager = CurrentLocationManager.getInstance();
        boolean shouldDismiss = false;
        // Without a country code outside view-only mode, country selection opens and the fallback
        // manager stops, so no search runs meanwhile.
        if (!isFinishing() && !SettingsManager.getInstance().isViewOnlyMode()
                && currentLocationManager.getCountryCode() == null) {
            Intent intent = new Intent(this, SelectCountryActivity.class);
            this.startActivityFromIntent(intent, false);
            shouldDismiss = true;
        }
        if (shouldDismiss) {
            if (!ConnectToWifiManager.IsSupported() && this.wifiManagerBC != null) {
                this.wifiManagerBC.onStop();
            }
            return;
        }
        // A shown certification block dialog also stops the fallback manager and ends resume.
        if (this.rmaHelper != null && this.rmaHelper.showCertificationBlockDialog(this)) {
            if (!ConnectToWifiManager.IsSupported() && this.wifiManagerBC != null) {
                this.wifiManagerBC.onStop();
            }
            return;
        }
        // init is called from reinitWifiManager and handleSearchResult, so this check depends on
        // the manager's state after those calls.
        if (ConnectToWifiManager.getInstance().initialized()) {
            checkWifiAndConnect();
        }
    }

    private synchronized void checkWifiAndConnect() {
        // Runs only on the supported path while no outcome has fired. It re-enables continue
        // before deciding.
        if (isFinishing() || mFinished || !ConnectToWifiManager.IsSupported()) {
            return;
        }
        if (this.continueButton != null) {
            this.continueButton.setEnabled(true);
            this.spinner.setVisibility(View.INVISIBLE);
        }
        Context mContext = CommonInitializer.getInstance().getApplicationContext();
        WifiManager wifiManager = (WifiManager) mContext.getSystemService(Context.WIFI_SERVICE);
        // A null WifiManager counts as disabled; on the simulation server the check is skipped and
        // the flow goes on.
        if (wifiManager == null || !wifiManager.isWifiEnabled()) {
            if (!SetAppLibManager.getInstance().isSimulationServer()) {
                this.showWifiDisabled();
                return;
            }
        }
        if (isFinishing() || mFinished) {
            return;
        }
        // handleAlreadyConnected returns true when it has taken over, opening the web view or
        // troubleshooting.
        if (this.handleAlreadyConnected()) {
            return;
        }
        if (Utils.isConnectedToInverterNetwork()) {
            // Binds to the inverter network before opening the web view.
            ConnectToWifiManager.getInstance().bindToInverterNetwork();
            openWebViewIfAvailable();
        }
    }

    private void startProgressAnimation() {
        // The animation exists only on the fallback path.
        if (ConnectToWifiManager.IsSupported()) {
            return;
        }
        this.progressBar.setProgress(0);
        this.progressBar.setMax(1000);
        // Cancelling first keeps a single animator driving the bar.
        if (animator != null) animator.cancel();
        animator = ObjectAnimator.ofInt(progressBar, "progress", 0, 1000);
        animator.addListener(new AnimatorListenerAdapter() {
            // Opens troubleshooting once the full 60000 ms run ends, unless the activity is
            // finishing.
            @Override
            public void onAnimationEnd(Animator animation) {
                if (!isFinishing()) {
                    super.onAnimationEnd(animation);
                    onSearchTimedOut(SearchingWIFIActivity.this);
                    clearAnimator(SearchingWIFIActivity.this);
                }
            }

            // Android still calls onAnimationEnd after a cancel, so removing listeners here stops
            // a cancelled run from opening troubleshooting.
            @Override
            public void onAnimationCancel(Animator animation) {
                animation.removeAllListeners();
            }
        });
        animator.setInterpolator(new LinearInterpolator());
        animator.setDuration(60000);
        animator.start();
    }

    private synchronized void showTroubleshooting() {
        // Sets mFinished first, then stops the active connection on whichever path is in use, and
        // launches troubleshooting with the retry count through resultLauncher, so
        // handleSearchResult receives its result.
        if (!isFinishing() && !this.mFinished) {
            this.mFinished = true;
            if (ConnectToWifiManager.IsSupported()) {
                ConnectToWifiManager.getInstance().cancelConnection();
            } else if (this.wifiManagerBC != null) {
                this.wifiManagerBC.onStop();
            }
            Intent intent = new Intent(this, SearchingWifiTroubleShootingActivity.class);
            intent.putExtra("SEARCHING_WIFI_RETRIES", this.retryCount);
            if (this.resultLauncher != null) {
                this.resultLauncher.launch(intent);
            }
        }
    }

    private synchronized void showWifiDisabled() {
        // Same mFinished guard as troubleshooting, so at most one of the two screens opens per
        // search.
        if (!isFinishing() && !mFinished) {
            mFinished = true;
            Intent intent = new Intent(this, WifiDisabledActivity.class);
            startActivityFromIntent(intent);
        }
    }

    private synchronized boolean handleAlreadyConnected() {
        // Returns false, leaving checkWifiAndConnect to continue, unless the flow is active on the
        // supported path and the phone is connected to some inverter. Once connected, it opens the
        // web view on the inverter network and otherwise opens troubleshooting.
        if (isFinishing() || mFinished || !ConnectToWifiManager.IsSupported()
                || !Utils.isConnectedToAnyInverter()) {
            return false;
        }
        if (Utils.isConnectedToInverterNetwork()) {
            openWebViewIfAvailable();
        } else {
            showTroubleshooting();
        }
        return true;
    }

    public synchronized void onConnectedSuccessfully() {
        // Called by both the supported listener and the fallback manager. It checks only
        // isFinishing before opening the web view.
        if (!isFinishing()) {
            AppLogger.logMessage("Connected Successfully To Inverter");
            openWebViewIfAvailable();
        }
    }

    public void checkCbuEligibility() {
        // Fallback only. When CBUPreConditions says the user is eligible, the manager starts after
        // 5 s and only if the serial's data is on disk; otherwise it starts at once.
        if (ConnectToWifiManager.IsSupported()) {
            return;
        }
        Context mContext = CommonInitializer.getInstance().getApplicationContext();
        // Same account ID lookup as onCreate, defaulting to 0.
        long accountID = mContext.getSharedPreferences("sp_user_details", Context.MODE_PRIVATE)
                .getLong("USER_DETAILS_ACCOUNT_ID", 0L);

        String countryCode = CurrentLocationManager.getInstance().getCountryCode();
        CBUPreConditions cbuPc = new CBUPreConditions();
        if (cbuPc.isEligible(countryCode, SettingsManager.getInstance().getEmail(this), String.valueOf(accountID))) {
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    SearchingWIFIActivity activity = SearchingWIFIActivity.this;
                    if (redirectIfDataMissing(activity)) {
                        return;
                    }

                    if (getWifiManagerBC(activity) != null) {
                        getWifiManagerBC(activity).onStart();
                    }
                }
            }, 5000);
        } else {
            if (this.wifiManagerBC != null) {
                this.wifiManagerBC.onStart();
            }
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        // When mLastIntent is set, onStart does nothing more; otherwise it refreshes labels,
        // clears mFinished and restarts the fallback flow through checkCbuEligibility.
        if (this.mLastIntent != null) {
            return;
        }
        this.updateLabels();
        this.mFinished = false;
        this.checkCbuEligibility();
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Stops the fallback manager whenever the screen leaves the foreground; onStart starts it
        // again.
        if (!ConnectToWifiManager.IsSupported()) {
            if (this.wifiManagerBC != null) this.wifiManagerBC.onStop();
        }
    }

    @Override
    protected void updateLabels() {
        super.updateLabels();
        if (this.titleText != null) {
            com.google.firebase.firestore.d.t("API_Activator_Searching_For_Wifi_Title", this.titleText);
        }
        if (this.subtitleText != null) {
            // Subtitle choice: a Linux replacement uses one of two strings depending on
            // isStProductType, an EVSA unit uses its own key, and all other devices use the
            // default text.
            if (QRManager.getInstance().isLinuxReplacement()) {
                if (QRManager.getInstance().isStProductType()) {
                    this.subtitleText.setText(LocalizationManager.getInstance()
                            .getString("API_Activator_Searching_For_Wifi_Linux_Replacement_Portia_Rma_Text"));
                } else {
                    this.subtitleText.setText(LocalizationManager.getInstance()
                            .getString("API_Activator_Searching_For_Wifi_Linux_Replacement_Portia_Rma_Jupiter_Text"));
                }
            } else if (QRManager.getInstance().isEvsa()) {
                com.google.firebase.firestore.d.t("API_MyEvneLio_EVSA_Charger_Wifi_Body__MAX_100", this.subtitleText);
            } else {
                com.google.firebase.firestore.d.t("API_Activator_Searching_For_Wifi_Text", this.subtitleText);
            }
        }
        if (this.bottomText != null) {
            // The bottom text stays visible for Linux replacements and is hidden for EVSA units
            // otherwise.
            if (QRManager.getInstance().isLinuxReplacement()) {
                com.google.firebase.firestore.d.t("API_Activator_Searching_For_Wifi_Linux_Replacement_Portia_Rma_Bottom_Text", this.bottomText);
            } else {
                com.google.firebase.firestore.d.t("API_Activator_Searching_For_Wifi_Move_And_Release", this.bottomText);
                this.bottomText.setVisibility(QRManager.getInstance().isEvsa()
                        ? View.GONE : View.VISIBLE);
            }
        }
    }
}

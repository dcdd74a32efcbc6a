/*
 * Shows the screen that follows a successful join to the device Wi-Fi, then moves the user on to
 * the next step of whichever flow is active. onCreate reports signal strength and, for the scanned
 * serial number, a one-time connection duration event. It then adjusts network binding, checks
 * internet access 200 ms later on a background thread and binds to the inverter network. It may
 * show a custom popup, and only after that popup is dismissed does the 12-second auto-advance
 * timer start. Pressing Continue, or the timer firing, calls proceedToNextScreen, and the
 * proceeded flag stops it from navigating more than once.
 */
package com.evnelio.apps.activator.Activity;

import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.evnelio.apps.activator.ActivatorManager;
import com.evnelio.apps.activator.Activity.CentralCommissioning.CentralCommissioningProcessingActivity;
import com.evnelio.apps.activator.Activity.CentralCommissioning.CentralCommissioningScanActivity;
import com.evnelio.apps.activator.Activity.CentralUpgrade.CentralUpgradeActivity;
import com.evnelio.apps.activator.Activity.CentralUpgrade.CentralUpgradeHelper;
import com.evnelio.apps.activator.Activity.Support_Troubleshooting.SupportCheckForUpdatesActivity;
import com.evnelio.apps.activator.CentralCommissioningHelper;
import com.evnelio.apps.activator.InternetConnectivity;
import com.evnelio.apps.activator.R;
import com.evnelio.apps.activator.RateUsHelper;
import com.evnelio.common.CommonInitializer;
import com.evnelio.common.utils.D;
import com.evnelio.setapp_lib.ConnectToWifiManager;
import com.evnelio.setapp_lib.CustomPopup.CompletionHandlerCallBack;
import com.evnelio.setapp_lib.CustomPopup.CustomPopupManager;
import com.evnelio.setapp_lib.CustomPopup.CustomPopupScreenId;
import com.evnelio.setapp_lib.CustomPopup.SetAppPopupConditions;
import com.evnelio.setapp_lib.QRManager;
import com.evnelio.setapp_lib.SupportHelper;
import com.evnelio.setapp_lib.utils.NetworkBindingManager;
import com.evnelio.setapp_lib.utils.Utils;
import com.evnelio.setapp_lib.utils.WifiDisconnectionManager;

import java.util.Locale;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

public class WIFIConnectedActivity extends SetAppBaseActivity {

    /**
     * Public and static, so it outlives this activity. It stays null until the last branch of
     * proceedToNextScreen sets it, just before ProcessingActivity opens.
     */
    public static Long connectedAtMillis;

    private TextView titleView, bodyView, continueButton;
    private ImageView animationView;
    private AnimationDrawable animation;
    /**
     * Created on the main thread with the no-argument constructor, so it binds to that thread's
     * looper and proceedRunnable runs on the UI thread.
     */
    private Handler handler = new Handler();
    /**
     * Once true, scheduleProceed posts nothing and proceedToNextScreen returns at once, so each
     * instance navigates at most once.
     */
    private boolean proceeded = false;
    private boolean popupShowing = true; // Initially true, until explicitly dismissed.

    /**
     * A single shared instance, so removeCallbacks in scheduleProceed and onStop can cancel
     * whatever was posted earlier.
     */
    private Runnable proceedRunnable = new Runnable() {
        @Override
        public void run() {
            proceedToNextScreen();
        }
    };

    @Override
    protected String getScreenName() {
        return "Wifi Connected";
    }

    @Override
    public void onBackPressed() {
        // The support flag is checked before central commissioning. When commissioning is active
        // and support is not flagged, Back opens the scan screen instead of returning to the
        // previous one.
        if (SupportHelper.getInstance().isFlagged()) {
            WifiDisconnectionManager.getInstance().start(false);
            super.onBackPressed();
        } else if (CentralCommissioningHelper.getInstance().isActive()) {
            WifiDisconnectionManager.getInstance().start(true);
            Intent intent = new Intent(this, CentralCommissioningScanActivity.class);
            startActivityFromIntent(intent);
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.layout_wifi_connected);

        D.logMessage("Connected To Wifi");

        int wifiSignalLevel = Utils.getWifiSignalLevel();
        // A level of -1 means no reading, so no signal-strength event is logged.
        if (wifiSignalLevel != -1) {
            Bundle bundle = new Bundle();
            bundle.putString("label", "" + wifiSignalLevel);
            FirebaseAnalytics.getInstance(CommonInitializer.getInstance().getApplicationContext()).logEvent("Wifi_Signal_Strength", bundle);
            D.logMessage("Wifi Signal Strength: " + wifiSignalLevel);
        }

        ConnectingToWifiAnalyticsHelper.Info.Error errorType;
        ConnectingToWifiAnalyticsHelper.Info currentConnectionInfo;
        String currentSN = QRManager.getInstance().getSerialNumber();
        if (!TextUtils.isEmpty(currentSN) && ConnectingToWifiAnalyticsHelper.connectionInfoMap != null ) {
            currentConnectionInfo = ConnectingToWifiAnalyticsHelper.connectionInfoMap.get(currentSN);
            // The finished flag makes the duration event fire only the first time this screen is
            // created for a serial number. A recreated activity finds finished already true and
            // logs nothing.
            if (currentConnectionInfo != null && !currentConnectionInfo.finished) {
                currentConnectionInfo.finished = true;
                // The updated record is stored back under the same serial number key.
                ConnectingToWifiAnalyticsHelper.connectionInfoMap.put(currentSN, currentConnectionInfo);
                long connectionEnd = System.currentTimeMillis();
                long connectionDuration = com.google.firebase.firestore.d.d(currentConnectionInfo.startTimeMillis, connectionEnd, 1000L);
                RateUsHelper.getInstance().getClass();
                RateUsHelper.setConnectingDuration(connectionDuration);
                Bundle duration = new Bundle();
                // The value is cast to int for the bundle, and the log lines below label it as
                // seconds.
                duration.putInt("duration", (int)connectionDuration);
                duration.putInt("autoWithRetry", currentConnectionInfo.autoAttempts);
                duration.putInt("manual", currentConnectionInfo.retryCount);

                duration.putInt("unableToConnect",currentConnectionInfo.autoAttempts);

                errorType = currentConnectionInfo.errorType;
                // A null errorType means no error was recorded during the attempts, which selects
                // the plain success event. Otherwise the error's enum name is added as lastError.
                if (errorType == null) {
                    D.logMessage("Total duration Connecting to Wifi: " + connectionDuration + " (seconds)");
                    FirebaseAnalytics.getInstance(CommonInitializer.getInstance().getApplicationContext()).logEvent("WiFi_Connection_Succeeded", duration);
                } else {
                    duration.putString("lastError", errorType.name());
                    D.logMessage("Total duration Connecting to Wifi (with errors): " + connectionDuration + " (seconds)");
                    FirebaseAnalytics.getInstance(CommonInitializer.getInstance().getApplicationContext()).logEvent("WiFi_Connection_Succeeded_With_Error", duration);
                }
            }
        }
        reportHasCellularConnectivity();

        setToolbarBackButton(true);
        titleView = findViewById(R.id.main_title);
        bodyView = findViewById(R.id.main_text);
        continueButton = findViewById(R.id.button);
        TextView wifiNetworkValueTextView = findViewById(R.id.wifi_network_value_textview);
        wifiNetworkValueTextView.setText(String.format(Locale.getDefault(), "Wi-Fi-SSID: %s", QRManager.getInstance().getSsid()));

        // Runs after the three views are assigned, because updateLabels skips any that are still
        // null.
        updateLabels();

        continueButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                D.logMessage("User clicked on continue button.");
                if (animation != null)
                    animation.stop();

                // Passing true posts proceedRunnable with zero delay and cancels any pending
                // 12-second timer.
                scheduleProceed(true);
            }
        });

        animationView = (ImageView) findViewById(R.id.load_animation_iv2);
        animationView.setBackgroundResource(R.drawable.warning_wait);
        animation = (AnimationDrawable) animationView.getBackground();
        // Called from onDismiss below. It starts the waiting animation and arms the 12-second
        // timer.
        CompletionHandlerCallBack completionCallback = new CompletionHandlerCallBack() {
            @Override
            public void completionHandler() {
                if (animation != null)
                    animation.start();

                scheduleProceed(false);
            }
        };

        SetAppPopupConditions conditions = new SetAppPopupConditions(null, CustomPopupScreenId.WiFi_Connected_Screen);
        CustomPopupManager.getInstance().showCustomPopUpIfNeeded(conditions, this, new CustomPopupManager.CustomPopupManagerInterface() {
            @Override
            public void startScanScreen() {
                // The popup can send the user back to scanning or to the Wi-Fi search instead of
                // continuing.
                openScanSerial(false, true, true);
            }

            @Override
            public void startWiFiConnection() {
                openSearchingWifi();
            }

            @Override
            public void onDismiss() {
                if (completionCallback != null) {
                    completionCallback.completionHandler();
                }

                // Clears popupShowing, so that a later onStart re-arms the timer rather than
                // waiting for a popup that is gone.
                dismissPopup();
            }
        });
    }

    private void reportHasCellularConnectivity() {
        D.logMessage("reportHasCellularConnectivity: Checking cellular connectivity.");
        // On the inverter network the process is bound to Wi-Fi, but only where
        // ConnectToWifiManager reports support. On any other network, any existing binding is
        // released.
        if (Utils.isConnectedToInverterNetwork()) {
            if (ConnectToWifiManager.IsSupported()) {
                NetworkBindingManager.getInstance().bindToWifiNetwork();
            }
        } else {
            NetworkBindingManager.getInstance().getClass();
            NetworkBindingManager.releaseBinding();
        }
        // The try event is logged before the check, so every attempt is counted whatever the
        // outcome.
        com.google.firebase.firestore.d.f().logEvent("Cellular_Connectivity_With_Portia_Try", new Bundle());

        // Check internet connectivity shortly after connecting, off the main thread.
        ScheduledExecutorService service = Executors.newSingleThreadScheduledExecutor();
        service.schedule(new Runnable() {
            @Override
            public void run() {
                if (InternetConnectivity.isInternetAvailable()) {
                    D.logMessage("reportHasCellularConnectivity: Has cellular connectivity.");
                    com.google.firebase.firestore.d.p(FirebaseAnalytics.getInstance(CommonInitializer.getInstance()
                            .getApplicationContext()), "Cellular_Connectivity_With_Portia_Yes");
                } else {
                    D.logMessage("reportHasCellularConnectivity: No cellular connectivity.");
                    com.google.firebase.firestore.d.p(FirebaseAnalytics.getInstance(CommonInitializer.getInstance()
                            .getApplicationContext()), "Cellular_Connectivity_With_Portia_No");
                }
                // Runs on the executor's thread, not the main thread, after either result has been
                // logged.
                afterConnectivityCheck();
            }
        }, 200, TimeUnit.MILLISECONDS);
        // A scheduled executor by default still runs delayed tasks submitted before shutdown. The
        // 200 ms check therefore runs, and the thread ends afterwards.
        service.shutdown();
    }

    /**
     * The requests that follow go to the inverter, so the process stays bound to its network once
     * the internet check is done.
     */
    private void afterConnectivityCheck() {
        ConnectToWifiManager.getInstance().bindToInverterNetwork();
    }

    private void dismissPopup() {
        popupShowing = false;
    }

    @Override
    protected void onStart() {
        super.onStart();

        // When mLastIntent is set, onStart neither restarts the animation nor schedules
        // navigation.
        if (mLastIntent != null)
            return;

        if (ensureValidState())
            return;

        // While the popup is up, the timer is left to onDismiss.
        if (popupShowing)
            return;

        if (animation != null)
            animation.start();

        // Reached on a return to the screen after the popup was dismissed, and re-arms the
        // 12-second auto-advance.
        scheduleProceed(false);
    }

    @Override
    protected void onStop() {
        super.onStop();

        // Cancels the pending advance so nothing navigates while the screen is stopped. onStart
        // arms it again.
        if (handler != null)
            handler.removeCallbacks(proceedRunnable);

        if (animation != null)
            animation.stop();
    }

    /**
     * With immediate false the delay is 12 * 1000 = 12000 ms, and with true it is 0. Removing the
     * callback first keeps at most one pending run.
     */
    private void scheduleProceed(boolean immediate) {
        if (isFinishing())
            return;

        if (handler != null && !proceeded) {
            handler.removeCallbacks(proceedRunnable);
            handler.postDelayed(proceedRunnable, immediate ? 0 : 12 * 1000);
        }
    }

    private void proceedToNextScreen() {
        // The proceeded check and set happen under the lock, so only the first caller continues.
        synchronized (this) {

            if (isFinishing() || proceeded)
                return;

            proceeded = true;

            // The first matching condition wins. For example, with support flagged and the
            // activator also active, the support path is taken.
            if (SupportHelper.getInstance().isFlagged())
            {
                // When isMappingValid fails, the firmware update check is skipped and data
                // collection opens instead.
                if (isMappingValid()) {
                    Intent intent = new Intent(this, SupportCheckForUpdatesActivity.class);
                    startActivityFromIntent(intent, false);
                } else {
                    D.logMessage("We can't check for firmware updates, proceeding with collecting data.");
                    startActivityFromIntent(new Intent(this, CollectDataActivity.class));
                }
            }
            else if (ActivatorManager.getInstance().isActive()) {
                startActivityFromIntent(new Intent(this, CollectDataActivity.class));
            }
            else if (CentralUpgradeHelper.getInstance().isActiveFor(QRManager.getInstance().getSerialNumber()))
            {
                D.logMessage("WIFIConnectedActivity: CentralUpgrade Is Active");
                startActivityFromIntent(new Intent(this, CentralUpgradeActivity.class), false);
            }
            else if (CentralCommissioningHelper.getInstance().isActive()) {
                Intent intent = new Intent(this, CentralCommissioningProcessingActivity.class);
                startActivityFromIntent(intent, false);
            }
            else if (!Utils.isConnectedToInverterNetwork())  {
                // proceeded is already true here, so this instance will not try to navigate again
                // after the network error.
                onNetworkError();
            }
            else {
                connectedAtMillis = System.currentTimeMillis();
                startActivityFromIntent(new Intent(this, ProcessingActivity.class));
            }
        }
    }

    @Override
    protected void updateLabels() {
        super.updateLabels();

        // Each label is set only for a view that exists, which covers calls made before onCreate
        // has assigned the views.
        if (titleView != null)
            com.google.firebase.firestore.d.t("API_Activator_Wifi_Connected_Title", titleView);

        if (bodyView != null)
            com.google.firebase.firestore.d.t("API_Activator_Wifi_Connected_Text", bodyView);

        if (continueButton != null)
            com.google.firebase.firestore.d.t("API_Activator_Continue", continueButton);
    }

}

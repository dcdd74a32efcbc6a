/*
 * Shows the Wi-Fi SSID and password from QRManager, lets the user copy the password and open the
 * system Wi-Fi settings, then polls Wi-Fi reachability until the phone is connected or two minutes
 * pass. connectionCheckTask runs on the inherited mHandler: onResume posts it at once, each
 * negative reachability result reposts it after 2000 ms through scheduleConnectionCheck, and
 * onPause removes it, so polling happens only while the screen is in the foreground. On success it
 * logs the elapsed seconds and calls openWebViewIfAvailable. On timeout it finishes with RESULT_OK
 * and a MAX_TIME_PASSED extra. onCreate also marks the shared ConnectingToWifiAnalyticsHelper
 * record for the scanned serial number as a manual retry.
 */
package com.evnelio.apps.activator.Activity;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.google.firebase.firestore.d;
import com.evnelio.apps.activator.R;
import com.evnelio.common.CommonInitializer;
import com.evnelio.common.managers.LocalizationManager;
import com.evnelio.common.utils.AppLogger;
import com.evnelio.setapp_lib.CustomPopup.CustomPopupManager;
import com.evnelio.setapp_lib.CustomPopup.CustomPopupScreenId;
import com.evnelio.setapp_lib.CustomPopup.SetAppPopupConditions;
import com.evnelio.setapp_lib.QRManager;
import com.evnelio.setapp_lib.ReachabilityManager;
import com.evnelio.setapp_lib.utils.Utils;

public class ConnectToWifiManuallyActivity extends SetAppBaseActivity {

    private TextView titleView;
    private TextView paragraph1View;
    private TextView paragraph2View;
    private Button mainButton;
    private TextView copyPasswordView;
    private LinearLayout waitingLayout;
    private TextView waitingTextView;
    private LinearLayout contentLayout;
    /**
     * Set once in onCreate; it drives both the two-minute timeout and the duration reported on
     * success.
     */
    private Long startTimeMillis;
    /**
     * Set when the user leaves for Wi-Fi settings, so that the next onResume shows the waiting
     * layout.
     */
    private boolean waitingShown = false;
    /**
     * Each run checks for finish first, then the timeout, and then asks ReachabilityManager
     * asynchronously; the task reschedules itself only from a negative result, so polling ends
     * once the device connects or the activity closes.
     */
    private final Runnable connectionCheckTask = new Runnable() {
        public void run() {
            if (isFinishing() || mFinished) {
                return;
            }

            if (isTimedOut()) {
                AppLogger.logMessage("ConnectToWifiManuallyActivity: Max Time Passed.");
                Intent intent = new Intent();
                intent.putExtra("MAX_TIME_PASSED", true);
                setResult(RESULT_OK, intent);
                finish();
                return;
            }

            ReachabilityManager.getInstance().checkWifiReachability(new ReachabilityManager.CheckWifiReachabilityInterface() {
                @Override
                public void onResult(Boolean connected) {
                    // The finish check is repeated here because the result arrives later, and the
                    // activity may have closed in the meantime.
                    if (isFinishing() || mFinished) {
                        return;
                    }
                    if (connected) {
                        {
                            Bundle b = new Bundle();
                            // Elapsed time is reported in whole seconds; for example, 95,400 ms
                            // since onCreate gives 95.
                            if (startTimeMillis != null)
                                b.putLong("time", (System.currentTimeMillis() - startTimeMillis) / 1000);
                            d.o(b, "WiFi_Connection_Succeeded_Manual");
                        }
                        openWebViewIfAvailable();
                    } else {
                        // A failed check waits 2 seconds before trying again, instead of retrying
                        // immediately.
                        scheduleConnectionCheck();
                    }
                }
            }, false);

        }
    };

    /**
     * Returns true only once more than 120,000 ms have passed since onCreate; exactly 120,000 ms
     * still counts as not timed out, and a null start never times out.
     */
    public boolean isTimedOut() {

        if (startTimeMillis == null)
            return false;

        long curr = System.currentTimeMillis();
        long diff = curr - startTimeMillis;

        if (diff > ((1000 * 60) * 2)) {
            return true;
        }

        return false;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        //No handling required.
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_connect_to_wifi_manually);

        // Recreating the activity restarts both the timeout clock and the reported duration.
        startTimeMillis = System.currentTimeMillis();
        waitingShown = false;
        ConnectingToWifiAnalyticsHelper.Info info = null;
        {
            String sn = QRManager.getInstance().getSerialNumber();
            // Only an existing, unfinished record for this serial number is updated: no record is
            // created here, and finished ones are left untouched.
            if (!TextUtils.isEmpty(sn) && ConnectingToWifiAnalyticsHelper.connectionInfoMap != null) {
                info = ConnectingToWifiAnalyticsHelper.connectionInfoMap.get(sn);
                if (info != null && !info.finished) {
                    info.retryCount++;
                    info.errorType = ConnectingToWifiAnalyticsHelper.Info.Error.Manual;
                    ConnectingToWifiAnalyticsHelper.connectionInfoMap.put(sn, info);
                }
            }

        }

        titleView = findViewById(R.id.title);
        paragraph1View = findViewById(R.id.paragraph1);
        paragraph2View = findViewById(R.id.paragraph2);
        waitingLayout = findViewById(R.id.waiting_layout);
        waitingTextView = findViewById(R.id.waiting_textview);

        setToolbarBackButton(true);

        TextView ssidView = findViewById(R.id.ssid);
        ssidView.setText(QRManager.getInstance().getSsid());

        mainButton = findViewById(R.id.main_button);
        mainButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Request code 501 is passed, but onActivityResult ignores the result; the restart
                // comes from onResume, which runs when the user returns from settings.
                Utils.openWifiSettings(ConnectToWifiManuallyActivity.this, 501);
                waitingShown = true;
                hideHints();
            }
        });

        copyPasswordView = findViewById(R.id.copy_password);
        // This is the initial colour; a click replaces it with the disabled colour.
        copyPasswordView.setBackgroundColor(getResources().getColor(com.evnelio.common.R.color.go_blue_button));

        copyPasswordView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The copy action works once: the view is disabled, recoloured and relabelled, and
                // the main button is then enabled with the primary style at full opacity.
                copyPasswordView.setEnabled(false);
                copyPasswordView.setBackgroundColor(ContextCompat.getColor(CommonInitializer.getInstance().getApplicationContext(), R.color.buttonDisabled));
                copyPasswordView.setText(LocalizationManager.getInstance().getString("API_Activator_Manual_Connecting_To_Wifi_Copied"));

                ClipboardManager clipboard = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                ClipData clip = ClipData.newPlainText("password", QRManager.getInstance().getPassword());
                clipboard.setPrimaryClip(clip);

                mainButton.setEnabled(true);
                mainButton.setBackground(ContextCompat.getDrawable(CommonInitializer.getInstance().getApplicationContext(), com.evnelio.common.R.drawable.primary_button));
                mainButton.setAlpha(1.0f);
            }
        });

        TextView passwordView = findViewById(R.id.password);
        passwordView.setText(QRManager.getInstance().getPassword());


        contentLayout = findViewById(R.id.content_layout);
        SetAppPopupConditions setAppPopupConditions = new SetAppPopupConditions(null, CustomPopupScreenId.Manual_WiFi_Connection_Screen);
        CustomPopupManager.getInstance().showCustomPopUpIfNeeded(setAppPopupConditions, ConnectToWifiManuallyActivity.this, new CustomPopupManager.CustomPopupManagerInterface() {
            @Override
            public void startScanScreen() {
                openScanSerial(false, true,true);
            }
        });

    }

    @Override
    protected void onPause() {
        super.onPause();
        // Drops any queued check so that no reachability poll runs while the screen is paused.
        if (mHandler != null)
            mHandler.removeCallbacks(connectionCheckTask);
    }

    @Override
    protected void onResume() {
        super.onResume();

        // When mLastIntent is set, onResume returns before restarting polling or resetting any
        // visibility.
        if (mLastIntent != null)
            return;

        if (!isFinishing() && !mFinished) {
            synchronized (this) {
                // Removing before posting leaves a single queued check even if one was already
                // waiting.
                mHandler.removeCallbacks(connectionCheckTask);
                mHandler.postDelayed(connectionCheckTask, 0);
            }
        }

        if (waitingLayout != null) {
            // The hints hidden by hideHints are shown again on every resume, while the waiting
            // layout appears only after settings have been opened.
            waitingLayout.setVisibility(waitingShown ? View.VISIBLE : View.GONE);
        }
        if (paragraph1View != null) {
            paragraph1View.setVisibility(View.VISIBLE);
        }
        if (contentLayout != null) {
            contentLayout.setVisibility(View.VISIBLE);
        }

        updateLabels();
    }

    @Override
    protected String getScreenName() {
        return "Connect Manually";
    }

    @Override
    protected void updateLabels() {
        super.updateLabels();

        // Views stay null until onCreate looks them up, so each one is checked before its label is
        // applied.
        if (copyPasswordView != null)
            d.t("API_Activator_Manual_Connecting_To_Wifi_Copy", copyPasswordView);


        if (paragraph2View != null)
            d.t("API_Activator_Manual_Connecting_To_Wifi_Paragraph2_With_Wifi_Settings", paragraph2View);

        if (paragraph1View != null)
            d.t("API_Activator_Manual_Connecting_To_Wifi_Paragraph1", paragraph1View);

        if (titleView != null)
            d.t("API_Activator_Manual_Connecting_To_Wifi_Title", titleView);

        if (mainButton != null)
            d.s("API_Activator_Manual_Connecting_To_Wifi_Button", mainButton);

        if (waitingTextView != null)
            d.t("API_Activator_Waiting_Connection", waitingTextView);
    }

    private void scheduleConnectionCheck() {
        synchronized (this) {
            mHandler.removeCallbacks(connectionCheckTask);
            mHandler.postDelayed(connectionCheckTask, 2000);
        }
    }

    /**
     * Hides the instructions while the user is in Wi-Fi settings; the next onResume makes them
     * visible again.
     */
    private void hideHints() {

        if (paragraph1View != null) {
            paragraph1View.setVisibility(View.GONE);
        }

        if (contentLayout != null) {
            contentLayout.setVisibility(View.GONE);
        }

    }
}

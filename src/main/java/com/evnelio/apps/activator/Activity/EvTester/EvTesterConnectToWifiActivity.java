/*
 * Asks the user to put the phone on Wi-Fi for the EV charger tester and moves to
 * EvTesterWifiConnectedActivity once that has happened. Tapping the button opens the system Wi-Fi
 * settings and sets connectClicked. While the activity is resumed, checkWifiRunnable binds to the
 * Wi-Fi network on each pass. Once connectClicked is set and the network type is Wi-Fi, it calls
 * openWebViewIfAvailable; otherwise it runs again after 2 seconds. The navigated flag, set under
 * the activity's monitor, limits the hand-off to one launch, and onPause removes any pending check
 * so polling runs only in the foreground.
 */
package com.evnelio.apps.activator.Activity.EvTester;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.firebase.firestore.d;
import com.evnelio.apps.activator.Activity.SetAppBaseActivity;
import com.evnelio.apps.activator.R;
import com.evnelio.setapp_lib.utils.NetworkBindingManager;
import com.evnelio.setapp_lib.utils.Utils;

public class EvTesterConnectToWifiActivity extends SetAppBaseActivity
{
    private TextView titleView;
    private TextView subtitleView;
    private TextView textView;
    private Button connectButton;
    private LinearLayout containerLayout;
    private TextView waitingView;
    /**
     * Set only by the button tap; it gates navigation in the poll and the visibility of
     * containerLayout on resume.
     */
    private boolean connectClicked = false;
    /**
     * The no-argument Handler is tied to the Looper of the thread that constructs the activity, so
     * the poll and the launch run on that thread.
     */
    private final Handler handler = new Handler();
    /**
     * Becomes true once, inside openWebViewIfAvailable, and then stops both further polling and
     * any second launch.
     */
    private boolean navigated = false;

    // Polls until the device is on Wi-Fi after the user opened the Wi-Fi settings
    private final Runnable checkWifiRunnable = () -> {
        if (!isFinishing() && !navigated) {
            // The bind is retried on every pass, whether or not the user has tapped the button
            // yet.
            NetworkBindingManager.getInstance().bindToWifiNetwork();
                // Being on Wi-Fi alone does not navigate. The button must have been tapped first,
                // because connectClicked is only set in its click handler.
                if (connectClicked && Utils.isNetworkTypeWifi()) {
                    openWebViewIfAvailable(); // Already protected inside
                } else {
                    // For example, after a tap while still on mobile data, the check runs at 0 s,
                    // then again at about 2 s, 4 s and so on until Wi-Fi is detected or the
                    // activity pauses.
                    scheduleWifiCheck();
                }
        }
    };

    @Override
    protected final void openWifiConnected() {
        Intent intent = new Intent(EvTesterConnectToWifiActivity.this, EvTesterWifiConnectedActivity.class);
        startActivityFromIntent(intent);
    }

    @Override
    protected final String getScreenName() {
        return "Ev Tester Connecting To Wifi";
    }

    @Override
    protected final void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only calls super; the result for request 501 is not read, and the return from settings
        // is detected by the poll that onResume restarts.
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected final void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_connect_to_wifi);
        connectClicked = false;

        titleView = findViewById(R.id.titleView);
        subtitleView = findViewById(R.id.subtitleView);
        textView = findViewById(R.id.textView);
        containerLayout = findViewById(R.id.containerLayout);
        waitingView = findViewById(R.id.waitingView);

        setToolbarBackButton(true);

        connectButton = (Button)findViewById(R.id.connectBtn);
        connectButton.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                Utils.openWifiSettings(EvTesterConnectToWifiActivity.this, 501);
                // The flag is set after the settings screen is requested, so the next onResume
                // shows the waiting container and lets the poll navigate.
                connectClicked = true;
            }
        });
    }

    @Override
    protected final void onPause()
    {
        super.onPause();
        if (handler != null) {
            // Removing the queued check ends the poll loop while paused; onResume starts it again.
            handler.removeCallbacks(checkWifiRunnable);
        }
    }

    @Override
    protected final void onResume()
    {
        super.onResume();

        // When mLastIntent is set, this resume skips polling, the container visibility update and
        // the label refresh.
        if (mLastIntent != null) {
            return;
        }
        if (!isFinishing() && !navigated) {
            synchronized (this) {
                // Removing before posting keeps at most one check queued; the delay of 0 runs the
                // first check as soon as the handler reaches it.
                handler.removeCallbacks(checkWifiRunnable);
                handler.postDelayed(checkWifiRunnable, 0);
            }
        }
        if (containerLayout != null) {
            containerLayout.setVisibility(connectClicked ? View.VISIBLE : View.GONE);
        }

        updateLabels();
    }

    @Override
    protected final synchronized void openWebViewIfAvailable() {
        if (!isFinishing() && !navigated) {
            // Set before posting, so a second caller, waiting on the same monitor, finds it true
            // and does nothing.
            navigated = true;
            // Posting defers openWifiConnected to the handler's queue instead of running it inside
            // the poll pass.
            handler.post(this::openWifiConnected);
        }
    }

    @Override
    protected final void updateLabels()
    {
        super.updateLabels();

        if (titleView != null) {
            d.t("API_Activator_Ev_Charger_Tester_Connect_To_Wifi_Title", titleView);
        }
        if (textView != null) {
            d.t("API_Activator_Ev_Charger_Tester_Connect_To_Wifi_Text", textView);
        }
        if (subtitleView != null) {
            d.t("API_Activator_Ev_Charger_Tester_Connect_To_Wifi_Subtitle", subtitleView);
        }
        if (connectButton != null) {
            d.s("API_Activator_Manual_Connecting_To_Wifi_Button", connectButton);
        }
        if (waitingView != null) {
            d.t("API_Activator_Waiting_Connection", waitingView);
        }
    }

    private void scheduleWifiCheck() {
        synchronized (this) {
            // Same remove-then-post step as in onResume and under the same monitor, so a
            // reschedule never leaves two checks queued.
            handler.removeCallbacks(checkWifiRunnable);
            handler.postDelayed(checkWifiRunnable, 2000);
        }
    }
}

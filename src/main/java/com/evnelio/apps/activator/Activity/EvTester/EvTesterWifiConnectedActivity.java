/*
 * Shows a Wi-Fi connected screen in the EV tester flow, with the current SSID when one can be read
 * and a connecting animation, while a 12 second timer runs. When the timer fires or the user taps
 * continue, continueToConnectivityTest logs an analytics event and opens
 * EvTesterConnectivityTestActivity. The continuePressed flag is shared by the timer, the button
 * and the lifecycle callbacks, and it lets that navigation happen at most once. onStop cancels the
 * pending timer and onStart posts a fresh one, so leaving and returning restarts the full 12
 * seconds.
 */
package com.evnelio.apps.activator.Activity.EvTester;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.firestore.d;
import com.evnelio.apps.activator.Activity.SetAppBaseActivity;
import com.evnelio.apps.activator.R;
import com.evnelio.common.CommonInitializer;
import com.evnelio.common.utils.AppLogger;
import com.evnelio.setapp_lib.utils.Utils;

import java.util.Locale;

public class EvTesterWifiConnectedActivity extends SetAppBaseActivity {
    private AnimationDrawable animation;
    private TextView titleView;
    private TextView bodyView;
    private TextView continueButton;
    private final Handler handler = new Handler();
    /**
     * Set once navigation begins and never cleared, so later scheduling calls and timer runs
     * return early.
     */
    private boolean continuePressed = false;

    private final Runnable autoContinueTask = this::continueToConnectivityTest;

    @Override
    protected String getScreenName() {
        return "Ev Tester Wifi Connected";
    }

    private void scheduleAutoContinue(boolean immediate) {
        if (isFinishing() || handler == null || continuePressed) return;
        // Removing first keeps at most one pending task, so the posts from onCreate, onStart and
        // the button replace one another instead of stacking.
        handler.removeCallbacks(autoContinueTask);
        long delay = immediate ? 0 : 12000L;  // 12 seconds
        handler.postDelayed(autoContinueTask, delay);
    }

    private void continueToConnectivityTest() {
        // The check and the set of continuePressed happen together under the activity's lock, so
        // only the first caller gets past them and starts the next screen.
        synchronized (EvTesterWifiConnectedActivity.this) {
            if (isFinishing() || continuePressed) return;
            continuePressed = true;
            FirebaseAnalytics.getInstance(CommonInitializer.getInstance().getApplicationContext()).logEvent("Keba_Test_Wifi_Connected_Continue", new Bundle());
            startActivityFromIntent(new Intent(this, EvTesterConnectivityTestActivity.class));
        }
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_evtester_wifi_connected);
        setToolbarBackButton(true);
        
        titleView = findViewById(R.id.evtester_wifi_connected_title);
        bodyView = findViewById(R.id.evtester_wifi_connected_body);
        continueButton = findViewById(R.id.evtester_wifi_connected_continue_button);
        TextView wifiSsidText = findViewById(R.id.evtester_wifi_connected_ssid_text);

        // Extract and display SSID
        String ssid = null;
        try {
            WifiManager wm = (WifiManager) CommonInitializer.getInstance().getApplicationContext().getSystemService(Context.WIFI_SERVICE);
            if (wm != null) {
                WifiInfo wifiInfo = wm.getConnectionInfo();
                // On Android Q and later a non-null SSID alone counts as connected; older versions
                // also need Utils.isWifiConnected() to be true.
                boolean isConnectedToWifi = wifiInfo != null && wifiInfo.getSSID() != null;
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
                    isConnectedToWifi = isConnectedToWifi && Utils.isWifiConnected();
                }
                if (isConnectedToWifi) {
                    ssid = wifiInfo.getSSID();
                }
            }
        } catch (Exception e) {
            d.A(e, new StringBuilder("GetWifiSSID exception: "));
        }
        
        // With a null ssid the text reads "Wi-Fi: null", but TextUtils.isEmpty(null) is true, so
        // the next line sets the view to GONE.
        wifiSsidText.setText(String.format(Locale.getDefault(), "Wi-Fi: %s", ssid));
        wifiSsidText.setVisibility(TextUtils.isEmpty(ssid) ? View.GONE : View.VISIBLE);
        
        continueButton.setOnClickListener(v -> {
            AppLogger.logMessage("User clicked on continue button.");
            if (animation != null) animation.stop();
            // A zero delay replaces the pending 12 second task; if navigation already started,
            // scheduleAutoContinue does nothing.
            scheduleAutoContinue(true);
        });
        
        ImageView connectingImage = findViewById(R.id.evtester_wifi_connected_image);
        connectingImage.setBackgroundResource(R.drawable.connecting);
        animation = (AnimationDrawable) connectingImage.getBackground();
        
        d.p(d.f(), "Keba_Test_Wifi_Connected");
        if (animation != null) {
            animation.start();
        }
        // If onStart calls this again, removeCallbacks in scheduleAutoContinue turns the second
        // call into a reset of the same timer rather than a second one.
        scheduleAutoContinue(false);
    }
    
    @Override
    protected void updateLabels() {
        super.updateLabels();
        if (titleView != null) {
            d.t("API_Activator_Wifi_Connected_Title", titleView);
        }
        if (bodyView != null) {
            d.t("API_Activator_Wifi_Connected_Text", bodyView);
        }
        if (continueButton != null) {
            d.t("API_Activator_Continue", continueButton);
        }
    }
    
    @Override
    protected void onStart() {
        super.onStart();
        
        // When the base class has set mLastIntent, onStart returns before restarting the
        // animation, refreshing labels or posting the timer.
        if (mLastIntent != null) {
            return;
        }
        
        if (animation != null) {
            animation.start();
        }
        updateLabels();
        scheduleAutoContinue(false);
    }
    
    @Override
    protected void onStop() {
        super.onStop();
        // Cancelling here means the timer cannot open the next screen while this activity is
        // stopped.
        if (handler != null) handler.removeCallbacks(autoContinueTask);
        if (animation != null)
            animation.stop();
    }
}

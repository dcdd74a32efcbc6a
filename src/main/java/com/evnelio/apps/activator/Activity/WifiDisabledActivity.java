/*
 * Tells the user that Wi-Fi is off, offers a button that opens the system Wi-Fi settings, and
 * moves on to the Wi-Fi search as soon as Wi-Fi is on. onCreate logs the visit and sets up the
 * title, body and button. The check itself is in onResume, so it runs when the screen first
 * appears and again each time the user returns from the settings screen.
 */
package com.evnelio.apps.activator.Activity;

import android.content.Context;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.evnelio.apps.activator.R;
import com.evnelio.common.CommonInitializer;
import com.evnelio.common.utils.AppLogger;
import com.evnelio.setapp_lib.utils.Utils;

public class WifiDisabledActivity extends SetAppBaseActivity {

	private Button wifiSettingsButton;
	@Override
	protected String getScreenName() {
		return "Wifi Disabled Screen";
	}

	@Override
	protected void onCreate(@Nullable Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		AppLogger.logMessage("Starting WifiDisabledActivity..");
		setContentView(R.layout.activity_wifi_disabled_screen);
		FirebaseAnalytics.getInstance(CommonInitializer.getInstance().getApplicationContext()).logEvent("WiFi_Disabled", new Bundle());

		this.setToolbarBackButton(true);
		TextView titleTextView = findViewById(R.id.wifi_disabled_title);
		// Each view is used only if the layout contains it, so a missing id skips that view
		// instead of causing a crash.
		if (titleTextView != null) {
			com.google.firebase.firestore.d.t("API_Activator_Wifi_Disabled_Title__MAX_60", titleTextView);
		}

		TextView bodyTextView = findViewById(R.id.wifi_disabled_info);
		if (bodyTextView != null) {
			com.google.firebase.firestore.d.t("API_Activator_Wifi_Disabled_Body__MAX_130", bodyTextView);
		}

		wifiSettingsButton = findViewById(R.id.wifi_settings_button);
		if (wifiSettingsButton != null) {
			com.google.firebase.firestore.d.s("API_Activator_Wifi_Disabled_Button__MAX_40", wifiSettingsButton);
			wifiSettingsButton.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					Utils.openWifiSettings(WifiDisabledActivity.this, 2222);
				}
			});
		}
	}



	@Override
	protected void onResume() {
		super.onResume();
		WifiManager wifiManager = (WifiManager) CommonInitializer.getInstance().getApplicationContext().getSystemService(Context.WIFI_SERVICE);
		// A null WifiManager counts as Wi-Fi being off, which keeps the user on this screen. When
		// Wi-Fi is on, openSearchingWifi is called every time the screen resumes.
		boolean wifiEnabled = wifiManager != null && wifiManager.isWifiEnabled();
		if (wifiEnabled) {
			openSearchingWifi();
		}
	}

}

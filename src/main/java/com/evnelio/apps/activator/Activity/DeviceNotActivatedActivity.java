/*
 * Screen for a device that communicates but is not activated; the ACTIVATION_HASH_ERROR intent
 * extra selects one of two modes. With the flag set, it shows both error texts, the "or" text and
 * a monitoring button, and the primary button leads to re-entering device details; without it, the
 * primary button starts monitoring. Buttons disable themselves on click, and onStart enables them
 * again. Monitoring opens the MONITORING_ONLY URL only when that URL is complete and the phone is
 * on the inverter network, and calls onNetworkError otherwise. Back navigation does nothing.
 */
package com.evnelio.apps.activator.Activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.google.firebase.firestore.d;
import com.evnelio.apps.activator.CollectLogsHelper;
import com.evnelio.apps.activator.R;
import com.evnelio.apps.activator.RateUsHelper;
import com.evnelio.common.managers.LocalizationManager;
import com.evnelio.setapp_lib.CustomPopup.CustomPopupManager;
import com.evnelio.setapp_lib.CustomPopup.CustomPopupScreenId;
import com.evnelio.setapp_lib.CustomPopup.SetAppPopupConditions;
import com.evnelio.setapp_lib.Modules.DeviceIdentitySetApp;
import com.evnelio.setapp_lib.QRManager;
import com.evnelio.setapp_lib.utils.Utils;

public class DeviceNotActivatedActivity extends SetAppBaseActivity {

    /**
     * Stays false when the launching intent lacks the extra, which gives the monitoring-only
     * layout.
     */
    private boolean hashError = false;
    public static final String ACTIVATION_HASH_ERROR = "ACTIVATION_HASH_ERROR";

    private TextView titleView;
    private TextView errorTextView1;
    private TextView errorTextView2;
    private TextView orTextView;
    private TextView infoTextView;
    private Button primaryButton;
    private Button monitoringButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_device_not_activated_screen);
        // Runs before the popup conditions below read DeviceIdentitySetApp.currentIdentity.
        SetAppBaseActivity.syncDeviceIdentity();

        Intent extras = getIntent();
        if (extras != null) {
            hashError = extras.getBooleanExtra(ACTIVATION_HASH_ERROR, false);
        }

        titleView = findViewById(R.id.device_not_activated_title);
        errorTextView1 = findViewById(R.id.error_text_1);
        errorTextView2 = findViewById(R.id.error_text_2);
        orTextView = findViewById(R.id.or_text);
        infoTextView = findViewById(R.id.info_text);


        // All three visibilities follow the same flag, together with the monitoring button further
        // down.
        errorTextView1.setVisibility(hashError ? View.VISIBLE : View.GONE);
        errorTextView2.setVisibility(hashError ? View.VISIBLE : View.GONE);
        orTextView.setVisibility(hashError ? View.VISIBLE : View.GONE);
        infoTextView.setVisibility(View.VISIBLE);

        primaryButton = findViewById(R.id.primary_button);
        primaryButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Disabled to stop repeated taps; onStart enables it again when the screen comes
                // back.
                primaryButton.setEnabled(false);
                if (hashError)
                    openEnterDetails();
                else
                    startMonitoringCommunication();
            }

        });

        monitoringButton = findViewById(R.id.monitoring_communication);
        monitoringButton.setVisibility(hashError ? View.VISIBLE : View.GONE);
        monitoringButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                monitoringButton.setEnabled(false);
                startMonitoringCommunication();
            }
        });

        TextView ssidTextView = findViewById(R.id.ssid_textview);
        String ssid = QRManager.getInstance().getSsid();
        // The label is set only for a non-empty SSID; otherwise the layout's own text stays.
        if (!TextUtils.isEmpty(ssid)) {
            ssidTextView.setText("Wi-Fi-SSID: " + ssid);
        }
        updateLabels();


        initKeepAlive(false, true);

        SetAppPopupConditions setAppPopupConditions = new SetAppPopupConditions(null, CustomPopupScreenId.Communication_Before_Activation, DeviceIdentitySetApp.currentIdentity);
        CustomPopupManager.getInstance().showCustomPopUpIfNeeded(setAppPopupConditions, DeviceNotActivatedActivity.this, new CustomPopupManager.CustomPopupManagerInterface() {
            @Override
            public void startScanScreen() {
                openScanSerial(false, true,true);
            }

            @Override
            public void startWiFiConnection() {
                openSearchingWifi();
            }
        });

        // Both of these calls run on every onCreate, including when the activity is recreated.
        CollectLogsHelper.collectLogs(QRManager.getInstance().getSerialNumber());
        RateUsHelper.getInstance().setCommunicationBeforeActivation();
    }

    @Override
    protected String getScreenName() {
        return "Communication Before Activation";
    }

    private void openEnterDetails() {

        // The mFinished guard and the lock make this navigation happen at most once; mFinished is
        // never reset here, so later clicks return early.
        synchronized (this) {
            if (mFinished || isFinishing())
                return;
            mFinished = true;
            mFirebaseAnalytics.logEvent("Not_Activated_Enter_Details", new Bundle());
            Intent intent = new Intent(DeviceNotActivatedActivity.this, EnterDeviceDetailsManually.class);
            // Tells EnterDeviceDetailsManually that details are being entered again.
            intent.putExtra("RE_ENTERING_DETAILS", true);
            startActivity(intent);
        }

    }

    @Override
    public void onBackPressed() {
        // Back navigation is disabled on this screen.
    }

    @Override
    protected void onStart() {
        super.onStart();
        // onStart runs after onCreate, so both buttons already exist when they are enabled again.
        primaryButton.setEnabled(true);
        monitoringButton.setEnabled(true);
        updateLabels();
    }

    @Override
    protected void updateLabels() {
        super.updateLabels();

        if (titleView != null)
            d.t("API_Activator_Device_Not_Activated_Screen_Title", titleView);

        if (errorTextView1 != null)
            d.t("API_Activator_Device_Not_Activated_Screen_Text1", errorTextView1);

        if (errorTextView2 != null)
            d.t("API_Activator_Device_Not_Activated_Screen_Text2", errorTextView2);

        if (orTextView != null)
            d.t("API_OR", orTextView);

        if (infoTextView != null)
            d.t("API_Activator_Device_Not_Activated_Screen_Text3", infoTextView);

        // The label follows hashError, just like the primary button's click handler, so the text
        // matches the action.
        if (primaryButton != null)
            primaryButton.setText(hashError ?
                    LocalizationManager.getInstance().getString("API_Activator_Device_Not_Activated_Screen_Enter_Device_Details_Button__MAX_45") :
                    LocalizationManager.getInstance().getString("API_Activator_Monitoring_Communication_Button__MAX_45"));

        if (monitoringButton != null)
            d.s("API_Activator_Monitoring_Communication_Button__MAX_45", monitoringButton);
    }

    private void startMonitoringCommunication() {

        DeviceIdentitySetApp.UrlData urlData = DeviceIdentitySetApp.fetchUrl("MONITORING_ONLY");
        // Both conditions are needed: the inverter-network check runs only when the URL is
        // complete, and either failure falls through to onNetworkError.
        boolean openPortai = urlData.hasFullUrl();

        if (openPortai) {
            openPortai = Utils.isConnectedToInverterNetwork();
        }

        if (openPortai) {

            // The analytics event is logged only on the path that actually opens the URL.
            d.p(mFirebaseAnalytics, "Not_Activated_Monitoring_Communication");

            openPortiaUrl(urlData);

        } else {
            onNetworkError();
        }
    }
}

/*
 * Shows the screen for a device that is already activated. On creation it records analytics and BI
 * data (the installation-wizard flag when an IWS state is set, and the time since the scan screen
 * started). It then reports the firmware upgrade result, syncs the device identity, clears the
 * firmware tracker for the serial and fills the firmware table from an optional intent summary.
 * Disconnect returns to serial scanning. Continue opens a Portia URL chosen by stored back path,
 * IWS state or plain commissioning, or reports a network error when the phone is off the inverter
 * network. Both buttons disable on click and re-enable in onStart.
 */
package com.evnelio.apps.activator.Activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evnelio.apps.activator.CollectLogsHelper;
import com.evnelio.apps.activator.PortiaFeaturesHandler;
import com.evnelio.apps.activator.R;
import com.evnelio.apps.activator.SetAppBIManager;
import com.evnelio.apps.activator.Views.FirmwareVersionTableView;
import com.evnelio.common.managers.LocalizationManager;
import com.evnelio.common.utils.AppLogger;
import com.evnelio.setapp_lib.CustomPopup.CustomPopupManager;
import com.evnelio.setapp_lib.CustomPopup.CustomPopupScreenId;
import com.evnelio.setapp_lib.CustomPopup.SetAppPopupConditions;
import com.evnelio.setapp_lib.Modules.DeviceIdentitySetApp;
import com.evnelio.setapp_lib.Modules.StatusSetApp;
import com.evnelio.setapp_lib.PortiaManager;
import com.evnelio.setapp_lib.QRManager;
import com.evnelio.setapp_lib.WebViewManager;
import com.evnelio.setapp_lib.utils.Utils;

import commissioning.Status;

import pl.droidsonroids.gif.GifImageView;

public class AlreadyActivatedActivity extends SetAppBaseActivity {


    private TextView disconnectButton;
    private TextView statusTitle;
    private Button continueButton;
    private LinearLayout firmwareInfoLayout;

    /**
     * Left empty without calling super, so the back key does nothing on this screen.
     */
    @Override
    public void onBackPressed() {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_alerady_activated);

        AppLogger.logMessage("Starting Already Activated Activity");

        com.google.firebase.firestore.d.p(mFirebaseAnalytics, "Already_Activated_Screen");

        initKeepAlive(false, true);

        // Any IWS state other than NONE counts as completed.
        boolean wasIwsCompleted = (PortiaFeaturesHandler.getIwsState() != PortiaFeaturesHandler.IwsState.NONE);
        if (wasIwsCompleted) {
            SetAppBIManager.getJson().setInstallation_wizard(Boolean.TRUE);
            SetAppBIManager.updateData2();
        }

        SetAppBIManager.updateData2();

        // Runs only when a scan start time was recorded. It is nulled afterwards, so the event is
        // logged once per scan.
        if (ScanSerialActivity.scanScreenStartTime != null) {
            long currentTimeMillis = System.currentTimeMillis();
            long timeInSeconds = com.google.firebase.firestore.d.d(ScanSerialActivity.scanScreenStartTime, currentTimeMillis, 1000L);

            Bundle bundle = new Bundle();
            bundle.putLong("time", timeInSeconds);
            mFirebaseAnalytics.logEvent("Scan_Screen_To_Already_Activated_Screen", bundle);
            ScanSerialActivity.scanScreenStartTime = null;
        }

        UpgradingFirmwareAnalyticsHelper.reportUpgradeResult(QRManager.getInstance().getSerialNumber(), QRManager.getInstance().getPartNumber());

        syncDeviceIdentity();

        // Clear the firmware installation tracker for this device
        FirmwareInstallationTracker.clearSerial(QRManager.getInstance().getSerialNumber());

        statusTitle = findViewById(R.id.statusTitle);
        disconnectButton = findViewById(R.id.disconnect_button);
        firmwareInfoLayout = findViewById(R.id.status_layout);
        continueButton = findViewById(R.id.primary_button);

        GifImageView statusIcon = findViewById(R.id.status_icon);
        // EVSA devices get the ongoing animation. All other devices get the activated one.
        statusIcon.setImageResource(QRManager.getInstance().isEvsa() ?
                R.drawable.gif_ongoing_cv : R.drawable.gif_activated);

        // Show the firmware summary if one was passed in
        FirmwareVersionTableView firmwareTable = findViewById(R.id.firmware_status);
        Intent intent = getIntent();
        if (intent != null) {
            // When the extra is absent, the cast yields null and the table keeps its layout
            // default.
            FirmwareInstallationTracker.FirmwareUpdateSummary summary = (FirmwareInstallationTracker.FirmwareUpdateSummary)
                    intent.getSerializableExtra("FIRMWARE_SUMMARY");
            if (summary != null) {
                firmwareTable.setVersionData(summary.controllerRows, false);
            }
        }

        disconnectButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AppLogger.logMessage("Disconnect Button pressed.");

                Bundle bundle = new Bundle();
                bundle.putString("label",getScreenName());
                mFirebaseAnalytics.logEvent("Action_Activate_Another_Device", bundle);

                // Disabled at once so that a second tap cannot start another navigation. onStart
                // re-enables it.
                disconnectButton.setEnabled(false);
                openScanSerial(true, true, true);
            }
        });

        continueButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Back-URL mode logs the stored path instead of sending the start-commissioning
                // analytics event.
                if (WebViewManager.hasBasePath()) {
                    final String backUrl = WebViewManager.getStoredBasePath();
                    AppLogger.logMessage("Primary Button pressed -> Back URL: " + backUrl);
                } else {
                    AppLogger.logMessage("Start Commissioning Button pressed.");

                    Bundle bundle = new Bundle();
                    mFirebaseAnalytics.logEvent("Action_Start_Commissioning", bundle);
                }
                continueButton.setEnabled(false);

                // This check runs after the button is disabled. On a network error the button
                // stays disabled until the next onStart.
                if (Utils.isConnectedToInverterNetwork()) {
                    WebViewActivity.onCommissioningOpen(WebViewActivity.OpenCommissioningSource.idle);
                    if (WebViewManager.hasBasePath()) {
                        DeviceIdentitySetApp.UrlData commissioningUrl = new DeviceIdentitySetApp.UrlData(
                                PortiaManager.getInstance().getBaseUrl(),
                                PortiaManager.getInstance().getBaseUrl() + WebViewManager.getStoredBasePath());
                        openPortiaUrl(commissioningUrl);
                    } else if (PortiaFeaturesHandler.getIwsState() != PortiaFeaturesHandler.IwsState.NONE) {
                        openPortiaUrl(DeviceIdentitySetApp.fetchUrl("INSTALLATION_WIZARD"));
                    } else {
                        openPortiaUrl(DeviceIdentitySetApp.fetchUrl("COMMISSIONING"));
                    }
                } else {
                    onNetworkError();
                }
            }
        });

        updateLabels();

        SetAppPopupConditions popupConditions = new SetAppPopupConditions(null, CustomPopupScreenId.Already_Activated_Screen, DeviceIdentitySetApp.currentIdentity);
        // The popup's callbacks route to the scan screen or to the Wi-Fi search screen.
        CustomPopupManager.getInstance().showCustomPopUpIfNeeded(popupConditions, AlreadyActivatedActivity.this, new CustomPopupManager.CustomPopupManagerInterface() {
            @Override
            public void startScanScreen() {
                openScanSerial(true, true, true);
            }

            @Override
            public void startWiFiConnection() {
                openSearchingWifi();
            }
        });

        CollectLogsHelper.collectLogs(QRManager.getInstance().getSerialNumber());
    }

    @Override
    protected String getScreenName() {
        return "Already Activated";
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Undoes the disabling done by the click handlers when the screen returns to the front
        // after a navigation.
        continueButton.setEnabled(true);
        disconnectButton.setEnabled(true);

        // A non-null mLastIntent skips the state check and the pre-commissioning banners.
        if (mLastIntent != null) {
            return;
        }

        if (!ensureValidState()) {
            Status lastStatus = StatusSetApp.lastStatus;
            // The banners are built from the last status notification, or from null when no status
            // has arrived yet.
            initPreCommissioningBannersIfNecessary(lastStatus != null ? lastStatus.notification : null);
        }
    }

    @Override
    protected void updateLabels() {
        super.updateLabels();

        com.google.firebase.firestore.d.s("API_Activator_Continue", continueButton);
        com.google.firebase.firestore.d.t("API_Activator_Disconnect_From_Inverter", disconnectButton);
        statusTitle.setText(LocalizationManager.getInstance().getString("API_Activator_Device_Is_Ready__MAX_40"));

        // Back-URL mode overrides the title set just above and hides the firmware layout. The EVSA
        // relabel of continue applies only outside this mode.
        if (WebViewManager.hasBasePath()) {
            com.google.firebase.firestore.d.t("API_Activator_Back_Url_Mode_FW_Up_To_Date", statusTitle);
            firmwareInfoLayout.setVisibility(View.GONE);
        } else if (QRManager.getInstance().isEvsa()) {
            com.google.firebase.firestore.d.s("API_Settings", continueButton);
        }
    }
}

/*
 * Shows the outcome of a firmware update or activation and routes the user onward. onCreate first
 * reports scan-to-summary timing and the upgrade result to analytics. It then reads a
 * FirmwareUpdateSummary from the FIRMWARE_SUMMARY extra to fill the version table, status image
 * and try-again button. The activated flag, taken from FirmwareInstallationTracker, steers the
 * analytics labels, the title, the commissioning source and which custom popup screen is
 * requested. Continue opens commissioning when the phone is on the inverter network, disconnect
 * returns to serial scanning, and try again either restarts the Wi-Fi search or reruns processing
 * with every update forced.
 */
package com.evnelio.apps.activator.Activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evnelio.apps.activator.CollectLogsHelper;
import com.evnelio.apps.activator.PortiaFeaturesHandler;
import com.evnelio.apps.activator.R;
import com.evnelio.apps.activator.RateUsHelper;
import com.evnelio.apps.activator.Views.FirmwareVersionTableView;
import com.evnelio.common.managers.LocalizationManager;
import com.evnelio.common.utils.AppLogger;
import com.evnelio.setapp_lib.ConnectToWifiManager;
import com.evnelio.setapp_lib.CustomPopup.CustomPopupManager;
import com.evnelio.setapp_lib.CustomPopup.CustomPopupScreenId;
import com.evnelio.setapp_lib.CustomPopup.SetAppPopupConditions;
import com.evnelio.setapp_lib.Modules.DeviceIdentitySetApp;
import com.evnelio.setapp_lib.Modules.StatusSetApp;
import com.evnelio.setapp_lib.PortiaManager;
import com.evnelio.setapp_lib.QRManager;
import com.evnelio.setapp_lib.SupportHelper;
import com.evnelio.setapp_lib.WebViewManager;
import com.evnelio.setapp_lib.utils.Utils;

import commissioning.Status;

import pl.droidsonroids.gif.GifImageView;

public class UpdatingSummaryActivity extends SetAppBaseActivity {
    private TextView titleText, disconnectView;
    private Button tryAgainButton, continueButton;
    /**
     * Starts true but is replaced in onCreate before updateLabels and the popup request read it.
     * The click handlers read it only when tapped, so they see the replaced value.
     */
    private boolean activated = true;
    private LinearLayout bannerLayout;

    protected String getScreenName() {
        return "Updating_Summary";
    }

    /**
     * Without the super call, the system Back press has no effect on this screen.
     */
    @Override
    public void onBackPressed() {
        // do not go back!
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_updating_summary);

        AppLogger.logMessage("Starting Updating Summary Activity");

        initKeepAlive(false, true);

        // Logs the time from the scan screen to this summary once; clearing the start time
        // afterwards keeps a later summary from reporting the same scan again.
        if (ScanSerialActivity.scanScreenStartTime != null) {
            long now = System.currentTimeMillis();
            long durationSeconds = com.google.firebase.firestore.d.d(ScanSerialActivity.scanScreenStartTime, now, 1000L);
            Bundle analyticsBundle = new Bundle();
            analyticsBundle.putLong("time", durationSeconds);
            mFirebaseAnalytics.logEvent("Scan_Screen_To_Summary_Screen", analyticsBundle);
            ScanSerialActivity.scanScreenStartTime = null;
        }

        // Runs before syncDeviceIdentity and before the serial is cleared from
        // FirmwareInstallationTracker. It reads the analytics record kept for this serial and the
        // identity held at this moment, and it retires that record so the result is reported once.
        UpgradingFirmwareAnalyticsHelper.reportUpgradeResult(QRManager.getInstance().getSerialNumber(), QRManager.getInstance().getPartNumber());

        syncDeviceIdentity();

        FirmwareInstallationTracker.clearSerial(QRManager.getInstance().getSerialNumber());

        final GifImageView statusImage = findViewById(R.id.text_view_image);
        statusImage.setVisibility(View.VISIBLE);
        continueButton = findViewById(R.id.btn_continue);
        disconnectView = findViewById(R.id.view_top_of_image);
        bannerLayout = findViewById(R.id.llBanner);
        tryAgainButton = findViewById(R.id.btn_try_again);

        continueButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (WebViewManager.hasBasePath()) {
                    AppLogger.logMessage("Primary Button pressed -> Back URL: " + WebViewManager.getStoredBasePath());
                } else {
                    AppLogger.logMessage("Continue Button pressed.");
                    Bundle bundle = new Bundle();
                    mFirebaseAnalytics.logEvent("Action_Start_Commissioning", bundle);
                }

                // Disabled to block double taps; onStart enables it again when the user returns to
                // this screen.
                continueButton.setEnabled(false);

                // Commissioning opens only while the phone is on the inverter network; otherwise
                // onNetworkError runs and the button stays disabled until the next onStart.
                if (Utils.isConnectedToInverterNetwork()) {
                    openCommissioningFlow();
                } else {
                    onNetworkError();
                }
            }
        });

        disconnectView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AppLogger.logMessage("Disconnect from device Button pressed.");
                Bundle bundle = new Bundle();

                bundle.putString("label", activated ? "Activation_Completed" : "Updating_Summary");
                mFirebaseAnalytics.logEvent("Action_Activate_Another_Device", bundle);

                disconnectView.setEnabled(false);
                openScanSerial(true, true, true);
            }
        });

        tryAgainButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AppLogger.logMessage("User clicked on try again button.");

                Bundle bundle = new Bundle();
                bundle.putString("label", activated ? "Activation_Completed" : "Updating_Summary");
                mFirebaseAnalytics.logEvent("Update_Summary_Try_Again", bundle);

                tryAgainButton.setEnabled(false);
                // With a known SSID and no inverter connection, the Wi-Fi search restarts first.
                // An empty SSID skips that step and goes straight to ProcessingActivity, even when
                // not connected.
                if (!TextUtils.isEmpty(QRManager.getInstance().getSsid()) && !Utils.isConnectedToInverterNetwork()) {
                    AppLogger.logMessage("not connected to wifi, restarting wifi connection process.");
                    openSearchingWifiScreen(!SupportHelper.getInstance().isFlagged(), true);
                } else {
                    Intent intent = new Intent(UpdatingSummaryActivity.this, ProcessingActivity.class);
                    // CLEAR_TOP closes the activities above an existing ProcessingActivity in the
                    // task instead of stacking a new one on top, and FORCE_UPDATE_ALL is passed as
                    // true for the rerun.
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    intent.putExtra("FORCE_UPDATE_ALL", true);
                    startActivityFromIntent(intent);
                }
            }
        });

        titleText = findViewById(R.id.text_view_title);
        FirmwareVersionTableView tableView = findViewById(R.id.table_layout);

        activated = FirmwareInstallationTracker.isRecentlyActivated();
        RateUsHelper.getInstance().setActivationSucceeded(activated);
        FirmwareInstallationTracker.updateActivationTimestamp(null, QRManager.getInstance().getSerialNumber());
        Intent intent = getIntent();

        if (intent != null) {
            FirmwareInstallationTracker.FirmwareUpdateSummary summary = (FirmwareInstallationTracker.FirmwareUpdateSummary) intent.getSerializableExtra("FIRMWARE_SUMMARY");
            // Without a summary the table is left unfilled, the status image stays visible with
            // its layout source, and the try-again button keeps its layout visibility.
            if (summary != null) {
                tableView.setVersionData(summary.controllerRows, summary.isStatusActive());
                Bundle bundle = new Bundle();
                bundle.putString("label", activated ? "Activation_Completed" : "Updating_Summary");
                // The image follows the status. PARTIAL_SUCCESS shows the partial image, and
                // FAILURE shows the partial image when activated and the failure image when not.
                // SUCCESS shows the success image, and any other status hides the image. Each
                // image has an Evsa variant, and both PARTIAL_SUCCESS and FAILURE report a failure
                // to RateUsHelper.
                if (summary.status == FirmwareInstallationTracker.FirmwareInstallationStatus.PARTIAL_SUCCESS) {
                    statusImage.setImageResource(QRManager.getInstance().isEvsa() ? R.drawable.status_image_partial_success_evsa : R.drawable.status_image_partial_success);
                    mFirebaseAnalytics.logEvent("Update_Summary_Partial_Success", bundle);
                    RateUsHelper.getInstance().setFailureDuringUpgrade();
                } else if (summary.status == FirmwareInstallationTracker.FirmwareInstallationStatus.FAILURE) {
                    RateUsHelper.getInstance().setFailureDuringUpgrade();
                    if (activated) {
                        statusImage.setImageResource(QRManager.getInstance().isEvsa() ? R.drawable.status_image_partial_success_evsa : R.drawable.status_image_partial_success);
                    } else {
                        statusImage.setImageResource(QRManager.getInstance().isEvsa() ? R.drawable.status_image_failure_evsa : R.drawable.status_image_failure);
                    }
                    mFirebaseAnalytics.logEvent("Update_Summary_Failure", bundle);
                } else if (summary.status == FirmwareInstallationTracker.FirmwareInstallationStatus.SUCCESS) {
                    statusImage.setImageResource(QRManager.getInstance().isEvsa() ? R.drawable.status_image_success_evsa : R.drawable.status_image_success);
                    mFirebaseAnalytics.logEvent("Update_Summary_Success", bundle);
                } else {
                    statusImage.setVisibility(View.GONE);
                }

                // Depends only on failedControllers, not on status; for example, one failed
                // controller shows try again even alongside a SUCCESS status.
                tryAgainButton.setVisibility(summary.failedControllers.size() > 0 ? View.VISIBLE : View.GONE);
            }
        }

        // Called only after activated is set and the views are bound, because it reads both.
        updateLabels();

        CollectLogsHelper.collectLogs(QRManager.getInstance().getSerialNumber());

        // The popup screen id follows activated. Its callbacks reopen the Wi-Fi search or the scan
        // screen in place of this summary.
        String screenId = (activated ? CustomPopupScreenId.Activation_Completed_Screen : CustomPopupScreenId.Already_Activated_Summary_Screen);
        SetAppPopupConditions conditions = new SetAppPopupConditions(null, screenId, DeviceIdentitySetApp.currentIdentity);
        CustomPopupManager.getInstance().showCustomPopUpIfNeeded(conditions, this, new CustomPopupManager.CustomPopupManagerInterface() {
            @Override
            public void startWiFiConnection() {
                openSearchingWifi();
            }

            @Override
            public void startScanScreen() {
                openScanSerial(false, true, true);
            }
        });
    }

    /**
     * Picks the commissioning source from activated. With a stored base path, it opens
     * PortiaManager's base URL with that path appended. Otherwise it opens the URL fetched for
     * INSTALLATION_WIZARD when the IWS state is anything but NONE, or for COMMISSIONING when it is
     * NONE.
     */
    private void openCommissioningFlow() {
        WebViewActivity.OpenCommissioningSource source = activated ? WebViewActivity.OpenCommissioningSource.activation : WebViewActivity.OpenCommissioningSource.upgrade;
        WebViewActivity.onCommissioningOpen(source);

        if (WebViewManager.hasBasePath()) {
            openPortiaUrl(new DeviceIdentitySetApp.UrlData(PortiaManager.getInstance().getBaseUrl(), PortiaManager.getInstance().getBaseUrl() + WebViewManager.getStoredBasePath()));
        } else {
            boolean isInstallationWizard = PortiaFeaturesHandler.getIwsState() != PortiaFeaturesHandler.IwsState.NONE;
            openPortiaUrl(DeviceIdentitySetApp.fetchUrl(isInstallationWizard ? "INSTALLATION_WIZARD" : "COMMISSIONING"));
        }
    }

    @Override
    protected void updateLabels() {
        // The Inverter Activated title key is used only when activated is true, no base path is
        // stored and the device is not Evsa. For example, an activated Evsa device still gets the
        // Upgrade Summary key.
        super.updateLabels();

        // check if it's the first time or not
        if (activated && !(WebViewManager.hasBasePath()) && !(QRManager.getInstance().isEvsa())) {
            com.google.firebase.firestore.d.t("API_Activator_Inverter_Activated", titleText);
        } else {
            com.google.firebase.firestore.d.t("API_Activator_Upgrade_Summary", titleText);
        }

        com.google.firebase.firestore.d.s("API_Activator_Continue", continueButton);
        com.google.firebase.firestore.d.t("API_Activator_Disconnect_From_Inverter", disconnectView);
        tryAgainButton.setText(LocalizationManager.getInstance().getString("API_Activator_Failure_Try_Again"));

        // A stored base path hides the banner, but nothing here shows it again when the path is
        // absent.
        if (WebViewManager.hasBasePath()) {
            bannerLayout.setVisibility(View.GONE);
        }
        // For Evsa devices continueButton is also given the API_Settings key, after the shared
        // API_Activator_Continue call above.
        if (QRManager.getInstance().isEvsa()) {
            com.google.firebase.firestore.d.s("API_Settings", continueButton);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Re-enables continue after a commissioning attempt or a network error disabled it.
        continueButton.setEnabled(true);

        // When mLastIntent is set the pre-commissioning banners are not set up. Otherwise the
        // notification of the last known status is passed on, or null when no status exists.
        if (mLastIntent != null) return;

        Status status = StatusSetApp.lastStatus;
        initPreCommissioningBannersIfNecessary(status == null ? null : status.notification);
    }
}

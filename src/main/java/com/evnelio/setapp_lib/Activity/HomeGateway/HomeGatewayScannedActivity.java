/*
 * Runs the screen shown after a home gateway or repeater has been scanned or entered by hand, and
 * decides where setup goes next. onCreate reads the device type, manual flag and device data from
 * the launching intent, fills in the serial number and SSID, and wires both buttons. Continue
 * after a gateway opens the scanner for a repeater. Continue after a repeater either asks to
 * conclude or concludes scanning at once. Each button disables itself on click, and onStart,
 * onActivityResult and a cancelled back dialog re-enable them. Back while device data is held asks
 * for confirmation, then removes the device from HomeGatewayManager before leaving.
 */
package com.evnelio.setapp_lib.Activity.HomeGateway;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.google.firebase.firestore.d;
import com.evnelio.common.managers.LocalizationManager;
import com.evnelio.common.utils.AppLogger;
import com.evnelio.common.views.SEDialog;
import com.evnelio.setapp_lib.CustomPopup.CustomPopupManager;
import com.evnelio.setapp_lib.CustomPopup.CustomPopupScreenId;
import com.evnelio.setapp_lib.CustomPopup.SetAppPopupConditions;
import com.evnelio.setapp_lib.Modules.DeviceIdentitySetApp;
import com.evnelio.setapp_lib.Modules.HomeGatewayDataObject;
import com.evnelio.setapp_lib.Modules.HomeGatewayManager;
import com.evnelio.setapp_lib.R;

import java.util.Locale;

import pl.droidsonroids.gif.GifImageView;

public class HomeGatewayScannedActivity extends BaseHomeGatewayActivity {

    /**
     * Scanned device data from the intent; onBackPressed shows the confirmation dialog only while
     * this is non-null.
     */
    private HomeGatewayDataObject mHomeGatewayDataObject;
    /**
     * Type passed in the intent under the enum's class name; it is null if that extra is absent.
     */
    private HomeGatewayManager.DeviceScanType mDeviceTypeScanned;

    private Button mContinueButton;
    private Button mScanAnotherDeviceButton;
    private TextView snTextView;
    private TextView ssidTextView;
    private TextView mTitle;
    private GifImageView mScannedDeviceIcon;
    /**
     * True when the launching intent's ARG_MANUAL_MODE extra was set, defaulting to false; it
     * selects the "entered manually" titles.
     */
    private boolean mManualMode;

    /**
     * Holds the current back dialog so that showBackDialog can dismiss it before opening a new
     * one.
     */
    private SEDialog mDialog;

    @Override
    protected void updateLabels() {
        super.updateLabels();

        // Any type other than GATEWAY, including null, gets the repeater title key in both
        // branches.
        if (mManualMode) {

            String title = "API_Activator_Repeater_Entered_Manually_Title__MAX_40";
            if (mDeviceTypeScanned == HomeGatewayManager.DeviceScanType.GATEWAY) {
                title = "API_Activator_Gateway_Entered_Manually_Title__MAX_40";
            }

            mTitle.setText(LocalizationManager.getInstance().getString(title));
        } else {

            String scannedDeviceTxt = "API_Activator_Repeater_Scanned__MAX_40";
            if (mDeviceTypeScanned == HomeGatewayManager.DeviceScanType.GATEWAY) {
                scannedDeviceTxt = "API_Activator_Gateway_Scanned__MAX_40";
            }

            mTitle.setText(LocalizationManager.getInstance().getString(scannedDeviceTxt));
        }

        d.s("API_Activator_Continue", mContinueButton);

        // The extra scan button is offered only while the repeater just scanned is the single one
        // the manager holds.
        mScanAnotherDeviceButton.setVisibility(isThisFirstRepeaterScanned() ? View.VISIBLE : View.GONE);
        d.s("API_Activator_Scan_Another_Repeater__MAX_30", mScanAnotherDeviceButton);
    }

    @Override
    protected void onStart() {

        super.onStart();

        enableButtons();
        updateLabels();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_home_gateway_scanned);
        super.onCreate(savedInstanceState);

        mTitle = findViewById(R.id.home_gateway_scanned_title);
        mContinueButton = findViewById(R.id.home_gateway_scanned_continue_button);
        mScanAnotherDeviceButton = findViewById(R.id.home_gateway_scanned_retry_button);
        snTextView = findViewById(R.id.home_gateway_scanned_sn);
        ssidTextView = findViewById(R.id.home_gateway_scanned_ssid);
        mScannedDeviceIcon = findViewById(R.id.home_gateway_scanned_icon);

        Intent intent_data = getIntent();
        if (intent_data != null) {

            mManualMode = intent_data.getBooleanExtra("ARG_MANUAL_MODE", false);
            mDeviceTypeScanned = (HomeGatewayManager.DeviceScanType) intent_data.getSerializableExtra(HomeGatewayManager.DeviceScanType.class.getName());
            mHomeGatewayDataObject = (HomeGatewayDataObject) intent_data.getSerializableExtra("ARG_DEVICE_DATA");

            if (mHomeGatewayDataObject != null) {

                // The text is set even when the view is hidden; an empty serial number, for
                // example, hides the view and leaves its text as "SN: ".
                snTextView.setVisibility(!TextUtils.isEmpty(mHomeGatewayDataObject.serialNumber) ? View.VISIBLE : View.GONE);
                snTextView.setText(String.format(Locale.getDefault(), "SN: %s", mHomeGatewayDataObject.serialNumber));

                ssidTextView.setVisibility(!TextUtils.isEmpty(mHomeGatewayDataObject.ssid) ? View.VISIBLE : View.GONE);
                ssidTextView.setText(String.format(Locale.getDefault(), "SSID: %s", mHomeGatewayDataObject.ssid));

                mScannedDeviceIcon.setImageResource(R.drawable.activator_product_dataconverter);
            }
        }

        mScanAnotherDeviceButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                AppLogger.logMessage("Scan Another Repeater Button pressed.");

                Bundle bundle = new Bundle();
                mFirebaseAnalytics.logEvent("Action_Scan_Another_Repeater", bundle);

                // Disabling before launching blocks repeat taps; the button is enabled again in
                // onStart or onActivityResult when the user returns.
                mScanAnotherDeviceButton.setEnabled(false);

                startScanningDevice(HomeGatewayManager.DeviceScanType.REPEATER);
            }
        });

        mContinueButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                AppLogger.logMessage("Continue Button pressed.");

                Bundle bundle = new Bundle();
                bundle.putString("label", mDeviceTypeScanned.name());
                mFirebaseAnalytics.logEvent("Action_Continue_After_Device_Scanned", bundle);

                mContinueButton.setEnabled(false);

                // After a gateway the next step is always a repeater scan; after a repeater, the
                // first one gets a concluding dialog and later ones finish directly.
                if (mDeviceTypeScanned == HomeGatewayManager.DeviceScanType.REPEATER) {

                    if (isThisFirstRepeaterScanned()) {

                        showConcludeScanningDialog();
                    } else {

                        concludeHomeGatewayScanning();
                    }

                } else {
                    startScanningDevice(HomeGatewayManager.DeviceScanType.REPEATER);
                }
            }
        });

        showCustomPopupIfNeeded();
    }

    /**
     * True only for a repeater scan while HomeGatewayManager reports exactly one repeater.
     */
    private boolean isThisFirstRepeaterScanned() {

        return (mDeviceTypeScanned == HomeGatewayManager.DeviceScanType.REPEATER && HomeGatewayManager.getInstance().hasSingleRepeater());
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        enableButtons();
    }

    @Override
    protected String getScreenName() {

        // Any type other than GATEWAY, null included, is reported as a repeater screen.
        return (mDeviceTypeScanned == HomeGatewayManager.DeviceScanType.GATEWAY ? "Gateway Scanned" : "Repeater Scanned");
    }

    @Override
    public void onBackPressed() {

        // After approveBackDialog clears this field and calls back in, this check fails and the
        // normal back handling runs.
        if (mHomeGatewayDataObject != null) { // Scanned device data is still held

            showBackDialog();
        } else { // No scanned device data

            super.onBackPressed();
        }
    }

    private void showBackDialog() {

        // Dismissing the previous dialog keeps at most one back dialog open.
        if (mDialog != null && mDialog.isShowing()) {
            mDialog.dismiss();
        }

        mDialog = d.C("API_Cancel",
                d.z("API_Activator_Continue",
                d.g("API_Activator_Gateway_Scanned_Back_Dialog_Body",
                d.B("API_Activator_Gateway_Dialog_Title_Are_You_Sure__MAX_40", new SEDialog.Builder(this)))))
                .onPrimary(this::approveBackDialog)
                .onSecondary(dialog -> dialog.cancel())
                .show();

        // The secondary button cancels the dialog, which lands in cancelBackDialog, so cancelling
        // logs the event and re-enables the buttons.
        mDialog.setOnCancelListener(this::cancelBackDialog);
    }

    public void approveBackDialog(SEDialog dialog) {

        dialog.dismiss();

        Bundle bundle = new Bundle();
        bundle.putString("label", mDeviceTypeScanned.name());
        mFirebaseAnalytics.logEvent("Action_Back_Dialog_Approval", bundle);

        // The device is removed while the field still refers to it; clearing the field next makes
        // the following onBackPressed leave instead of showing the dialog again.
        HomeGatewayManager.getInstance().removeDevice(mHomeGatewayDataObject, mDeviceTypeScanned);
        mHomeGatewayDataObject = null;
        onBackPressed();
    }

    private void cancelBackDialog(DialogInterface dialogInterface) {

        Bundle bundle = new Bundle();
        bundle.putString("label", mDeviceTypeScanned.name());
        mFirebaseAnalytics.logEvent("Action_Back_Dialog_Cancel", bundle);

        enableButtons();
    }

    /**
     * Launches ScanHomeGatewayActivity for the given type only if the activity is not finishing
     * and the inherited mFinished flag is false. Setting the flag first stops a second launch from
     * this instance while it stays set.
     */
    private void startScanningDevice(HomeGatewayManager.DeviceScanType deviceType) {

        if (!isFinishing() && !mFinished) {

            mFinished = true;
            Intent intent = new Intent(HomeGatewayScannedActivity.this, ScanHomeGatewayActivity.class);
            intent.putExtra(HomeGatewayManager.DeviceScanType.class.getName(), deviceType);
            startActivity(intent);
        }
    }

    @Override
    protected void enableButtons() {

        // The null checks keep this harmless if it runs before onCreate has bound the views.
        if (mContinueButton != null) {
            mContinueButton.setEnabled(true);
        }

        if (mScanAnotherDeviceButton != null) {
            mScanAnotherDeviceButton.setEnabled(true);
        }
    }

    private void showCustomPopupIfNeeded() {

        // Defaults to the gateway screen id, so a null type also gets the gateway popup, unlike
        // getScreenName.
        String screenId = CustomPopupScreenId.Gateway_Scanned_Screen_Gateway;

        if (mDeviceTypeScanned != null && mDeviceTypeScanned == HomeGatewayManager.DeviceScanType.REPEATER) {
            screenId = CustomPopupScreenId.Gateway_Scanned_Screen_Repeater;
        }

        SetAppPopupConditions popupConditions = new SetAppPopupConditions(null, screenId, DeviceIdentitySetApp.currentIdentity);
        // Popup actions are forwarded to the shared sHomeGatewayCallbacks, and they do nothing
        // when it is not set.
        CustomPopupManager.getInstance().showCustomPopUpIfNeeded(popupConditions, this, new CustomPopupManager.CustomPopupManagerInterface() {

            @Override
            public void startScanScreen() {
                if (sHomeGatewayCallbacks != null) {
                    sHomeGatewayCallbacks.openScanScreen();
                }
            }

            @Override
            public void startWiFiConnection() {
                if (sHomeGatewayCallbacks != null) {
                    sHomeGatewayCallbacks.openConnectingToWifi();
                }
            }
        });
    }

}

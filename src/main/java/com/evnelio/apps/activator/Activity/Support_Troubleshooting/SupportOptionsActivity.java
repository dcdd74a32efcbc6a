/*
 * Lets the user choose what support is about: the device whose serial QRManager holds, another
 * device found by scanning a serial, or other issues. refreshSerialInfo sets hasSerial from that
 * serial, hides the current-device row when the serial is empty, and then calls updateLabels.
 * updateLabels picks the with-serial or without-serial text for the other two rows. Choosing the
 * current device leads to a firmware check, data collection or the Wi-Fi search, depending on the
 * inverter network and the mapping. Scanning another device while a serial exists first asks for
 * confirmation in a dialog, and the scan row stays disabled until that click is resolved.
 */
package com.evnelio.apps.activator.Activity.Support_Troubleshooting;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.firebase.firestore.d;
import com.evnelio.apps.activator.Activity.CollectDataActivity;
import com.evnelio.apps.activator.Activity.SetAppBaseActivity;
import com.evnelio.apps.activator.R;
import com.evnelio.common.managers.LocalizationManager;
import com.evnelio.common.utils.AppLogger;
import com.evnelio.common.views.SEDialog;
import com.evnelio.setapp_lib.QRManager;
import com.evnelio.setapp_lib.SupportHelper;
import com.evnelio.setapp_lib.utils.Utils;

import java.util.Locale;

public class SupportOptionsActivity extends SetAppBaseActivity {

    // Views
    private TextView titleView;
    private LinearLayout currentDeviceLayout;
    private TextView currentDeviceTitle;
    private TextView serialText;
    private LinearLayout scanDeviceLayout;
    private TextView anotherSerialTitle;
    private TextView anotherSerialText;
    private LinearLayout otherIssuesLayout;
    private TextView otherIssuesTitle;
    private TextView otherIssuesText;

    // Data
    private boolean hasSerial = false;

    //=================================================================================
    // Lifecycle
    //=================================================================================

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_support_options);
        setToolbarBackButton(true);

        AppLogger.logMessage("SupportOptionsActivity");
        if (Utils.isConnectedToInverterNetwork()) {
            initKeepAlive(true);
        }

        titleView = (TextView) findViewById(R.id.tv_title);

        currentDeviceLayout = (LinearLayout) findViewById(R.id.ll_current_device);
        currentDeviceTitle = (TextView) findViewById(R.id.tv_title_current);
        serialText = (TextView) findViewById(R.id.tv_serial_text);
        currentDeviceLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AppLogger.logMessage("User clicked on current device");
                d.p(mFirebaseAnalytics, "Current_Device_Pressed");
                onCurrentDeviceSelected();
            }
        });

        scanDeviceLayout = (LinearLayout) findViewById(R.id.ll_scan_serial);
        anotherSerialTitle = (TextView) findViewById(R.id.tv_another_serial_title);
        anotherSerialText = (TextView) findViewById(R.id.tv_another_serial_text);
        scanDeviceLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Disabled at once so a second tap cannot start another dialog or scan. It is
                // re-enabled by the cancel listener, by onDisconnectDialogOk, or right after
                // openScanSerial in the no-serial branch.
                scanDeviceLayout.setEnabled(false);
                AppLogger.logMessage("User clicked on scan device");
                d.p(mFirebaseAnalytics, "Other_Device_Pressed");
                if (hasSerial) {
                    // need to show a popup that warns the customer that his device will be disconnected
                    d.C("API_Cancel", d.z("API_OK", d.B("API_Activator_Support_Options_Scan_Serial_Warning_Dialog_Title__MAX_40",
                                    new SEDialog.Builder(SupportOptionsActivity.this))
                                    .body(LocalizationManager.getInstance().getString(
                                            "API_Activator_Support_Options_Scan_Serial_Warning_Dialog_Body__MAX_100",
                                            QRManager.getInstance().getSerialNumber()))))
                            .onPrimary(dialog -> onDisconnectDialogOk(SupportOptionsActivity.this, dialog))
                            .onSecondary(dialog -> dialog.cancel())
                            .show().
                            setOnCancelListener(new DialogInterface.OnCancelListener() {
                                // Runs when the dialog is cancelled, for example by the secondary
                                // button's dialog.cancel(). It logs the event and gives back the
                                // scan row that the click disabled.
                                @Override
                                public void onCancel(DialogInterface dialogInterface) {
                                    d.p(mFirebaseAnalytics, "Disconnect_Device_Dialog_Cancel");
                                    scanDeviceLayout.setEnabled(true);
                                }
                            });
                } else {
                    // With no current serial there is nothing to disconnect, so the scan opens
                    // directly and the row is enabled again straight away.
                    openScanSerial(false, false, false);
                    scanDeviceLayout.setEnabled(true);
                }
            }
        });

        otherIssuesLayout = (LinearLayout) findViewById(R.id.ll_other_issues);
        otherIssuesTitle = (TextView) findViewById(R.id.tv_other_issues_title);
        otherIssuesText = (TextView) findViewById(R.id.tv_other_issues_text);
        otherIssuesLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mFirebaseAnalytics.logEvent("Other_Issues_Pressed", new Bundle());
                AppLogger.logMessage("Other Issues Selected.");
                // Troubleshooting opens first. The support case then gets null for both serial and
                // type, unlike the typed-serial screen, which passes both.
                openTroubleshooting(true, true);
                SupportHelper.getInstance().openSupportCaseUrl(null, null);
            }
        });

        // This must come after all the findViewById calls, because refreshSerialInfo uses
        // currentDeviceLayout and serialText without null checks.
        refreshSerialInfo();
    }

    @Override
    protected void onStart() {
        super.onStart();
        SupportHelper.getInstance().setFlagged(true);
        // When mLastIntent is set, the row reset and serial refresh below are both skipped.
        if (mLastIntent != null) {
            return;
        }
        // The scan row is restored on each start so that it can be tapped even if it was left
        // disabled when the screen was last left.
        if (scanDeviceLayout != null) {
            scanDeviceLayout.setEnabled(true);
        }

        // The serial is read again so that the rows follow any change in QRManager since the last
        // start.
        refreshSerialInfo();
    }

    //=================================================================================
    // Network
    //=================================================================================

    @Override
    public void onNetworkError() {
        // Do Nothing
    }

    //=================================================================================
    // UI
    //=================================================================================

    @Override
    protected void updateLabels() {
        super.updateLabels();

        if (titleView != null) {
            d.t("API_Activator_Support_Options_Title__MAX_40", titleView);
        }

        if (currentDeviceTitle != null) {
            d.t("API_Activator_Support_Options_Current_Device_Title__MAX_60", currentDeviceTitle);
        }

        // Each of these texts has a with-serial key and a without-serial key. hasSerial must
        // already be current, which refreshSerialInfo ensures by setting it before calling this.
        if (anotherSerialTitle != null) {
            anotherSerialTitle.setText(hasSerial ?
                    LocalizationManager.getInstance().getString("API_Activator_Support_Options_With_Serial_Scan_Another_Serial_Title__MAX_60") :
                    LocalizationManager.getInstance().getString("API_Activator_Support_Options_Without_Serial_Scan_Another_Serial_Title__MAX_60"));
        }

        if (anotherSerialText != null) {
            anotherSerialText.setText(hasSerial ?
                    LocalizationManager.getInstance().getString("API_Activator_Support_Options_With_Serial_Scan_Another_Serial_Text__MAX_90") :
                    LocalizationManager.getInstance().getString("API_Activator_Support_Options_Without_Serial_Scan_Another_Serial_Text__MAX_90"));
        }

        if (otherIssuesTitle != null) {
            otherIssuesTitle.setText(hasSerial ?
                    LocalizationManager.getInstance().getString("API_Activator_Support_Options_With_Serial_Other_Issues_Title__MAX_60") :
                    LocalizationManager.getInstance().getString("API_Activator_Support_Options_Without_Serial_Other_Issues_Title__MAX_60"));
        }

        if (otherIssuesText != null) {
            otherIssuesText.setText(hasSerial ?
                    LocalizationManager.getInstance().getString("API_Activator_Support_Options_With_Serial_Other_Issues_Text__MAX_90") :
                    LocalizationManager.getInstance().getString("API_Activator_Support_Options_Without_Serial_Other_Issues_Text__MAX_90"));
        }
    }

    private void refreshSerialInfo() {
        // TextUtils.isEmpty treats both null and "" as empty, so either one counts as no serial.
        hasSerial = !TextUtils.isEmpty(QRManager.getInstance().getSerialNumber());
        // With no serial the current-device row is GONE, so stale serialText is never visible and
        // is not cleared.
        currentDeviceLayout.setVisibility(hasSerial ? View.VISIBLE : View.GONE);
        if (hasSerial) {
            // For example, the serial ABC123 is shown as "SN: ABC123".
            serialText.setText(String.format(Locale.getDefault(), "SN: %s", QRManager.getInstance().getSerialNumber()));
        }

        // This is called last so that the label choice uses the hasSerial value just computed.
        updateLabels();
    }

    //=================================================================================
    // Navigation
    //=================================================================================

    private void onCurrentDeviceSelected() {
        // The check and set of mFinished happen under the activity's monitor, so two callers
        // holding that lock cannot both pass the guard.
        synchronized (SupportOptionsActivity.this) {
            if (!isFinishing() && !mFinished) {
                mFinished = true;
                if (Utils.isConnectedToInverterNetwork()) {
                    // if mapping is valid, check for firmware updates
                    if (isMappingValid()) {
                        startActivityFromIntent(new Intent(SupportOptionsActivity.this, SupportCheckForUpdatesActivity.class), false);
                    }
                    // if we don't have valid mapping, we won't be able to check for FW updates, proceeding with data collection
                    else {
                        AppLogger.logMessage("We can't check for firmware updates, proceeding with collecting data.");
                        startActivityFromIntent(new Intent(SupportOptionsActivity.this, CollectDataActivity.class), false);
                    }
                } else {
                    // mFinished has already been set on this path too, before the Wi-Fi search
                    // screen opens.
                    AppLogger.logMessage("Current device isn't connected.. start searching for wifi screen");
                    openSearchingWifiScreen(false, false);
                }
            }
        }
    }

    @Override
    protected String getScreenName() {
        return "Support Options";
    }

    /**
     * Static handler for the dialog's primary button. It works through the given activity's
     * fields, so that activity must still be alive. It dismisses the dialog, clears the pending
     * binding before the scan opens, and then re-enables the scan row that the click disabled.
     */
    public static void onDisconnectDialogOk(SupportOptionsActivity supportOptionsActivity, SEDialog dialog) {
        dialog.dismiss();
        supportOptionsActivity.mFirebaseAnalytics.logEvent("Disconnect_Device_Dialog_Ok", new Bundle());
        SupportHelper.getInstance().setBindingPending(false);
        supportOptionsActivity.openScanSerial(false, false, false);
        supportOptionsActivity.scanDeviceLayout.setEnabled(true);
    }
}

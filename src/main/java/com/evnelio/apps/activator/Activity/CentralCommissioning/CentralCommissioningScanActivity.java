/*
 * Runs the central-commissioning scan screen, where the user scans follower inverters one at a
 * time and each is checked against the list held by CentralCommissioningHelper. Each detected code
 * goes to QRManager. A rejected code shows an error dialog, and the camera resumes when it closes.
 * A serial that is unknown or already succeeded gets its own dialog. Any other serial is recorded,
 * written into the BI JSON, and leads through an optional custom popup to Wi-Fi search or a
 * scan-only summary. The continue button hands the stored master QR data back to QRManager and
 * opens the processing summary. It is clicked automatically in onCreate once the processed count
 * reaches the slave count.
 */
package com.evnelio.apps.activator.Activity.CentralCommissioning;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.firebase.firestore.d;
import com.google.zxing.BarcodeFormat;
import com.evnelio.apps.activator.Activity.Ira.IraSetMoudleManager;
import com.evnelio.apps.activator.Activity.SetAppBaseActivity;
import com.evnelio.apps.activator.CentralCommissioningHelper;
import com.evnelio.apps.activator.R;
import com.evnelio.apps.activator.ScanErrorHandling;
import com.evnelio.apps.activator.SetAppBIManager;
import com.evnelio.common.managers.LocalizationManager;
import com.evnelio.common.managers.ToastManager;
import com.evnelio.common.models.BottomSheetPageData;
import com.evnelio.common.models.QRData;
import com.evnelio.common.utils.AppLogger;
import com.evnelio.common.utils.SerialHelperDialogFragment;
import com.evnelio.common.views.SEDialog;
import com.evnelio.kmmsharedmodule.SetAppBi.SetAppBiJson;
import com.evnelio.setapp_lib.CustomPopup.CompletionHandlerCallBack;
import com.evnelio.setapp_lib.CustomPopup.CustomPopupManager;
import com.evnelio.setapp_lib.CustomPopup.CustomPopupScreenId;
import com.evnelio.setapp_lib.CustomPopup.SetAppPopupConditions;
import com.evnelio.setapp_lib.Modules.DeviceIdentitySetApp;
import com.evnelio.setapp_lib.QRManager;
import com.evnelio.setapp_lib.SetAppLibManager;
import com.evnelio.setapp_lib.Views.ScanSerialView;
import com.evnelio.setapp_lib.utils.Utils;

import java.util.ArrayList;
import java.util.Arrays;

public class CentralCommissioningScanActivity extends SetAppBaseActivity implements ScanSerialView.ScanSerialListener {

    private ScanSerialView mZXingView;
    private TextView mTitle;
    /**
     * Progress labels, refreshed by updateLabels from the helper's processed, succeeded and slave
     * counts.
     */
    private TextView mSlavesNotScanned, mSlavesSucceeded;
    private TextView mContinue;
    private TextView mHelp;
    private SerialHelperDialogFragment mHelper;
    private LinearLayout mHelpLayout;

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_central_commissioning_scan);
        getDrawerView().setAboutVisible(true);
        getDrawerView().setSettingsVisible(true);
        // The helper is activated before anything below reads its counts or master data.
        CentralCommissioningHelper.getInstance().activate();

        // BI data is reset only when this screen is created; processCentralCommissioningScan fills
        // it again for each accepted device.
        SetAppBIManager.getInstance().reset();

        Intent intent = getIntent();
        // No inverter serial is tagged on logs until a scan is accepted and
        // processCentralCommissioningScan sets it.
        AppLogger.SetCurrentInverterSerial(null);
        // This is the same reset that rejected scans and the dialog OK handlers run before the
        // camera resumes.
        resetAndReload();

        mTitle = (TextView) findViewById(R.id.title);
        mTitle.setText(LocalizationManager.getInstance().getString("API_Activator_Scan_Serial_Title"));

        mSlavesNotScanned = (TextView) findViewById(R.id.slavesNotScanned);
        mSlavesSucceeded = (TextView) findViewById(R.id.slavesSucceeded);

        mContinue = (TextView) findViewById(R.id.continueWith);
        mContinue.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Disabled so a second tap cannot start a second navigation; onStart enables it
                // again when the screen comes back.
                mContinue.setEnabled(false);

                AppLogger.logMessage("continuing with processed slaves.");
                CentralCommissioningHelper.getInstance().logState();

                Bundle params = new Bundle();
                // Analytics get the total slave count and how many were processed, for example
                // slaves=5 and x=3.
                params.putInt("slaves", CentralCommissioningHelper.getInstance().getSlaveCount());
                params.putInt("x", CentralCommissioningHelper.getInstance().getProcessedSerials().size());
                mFirebaseAnalytics.logEvent("CC_Continue_With", params);

                QRData master = CentralCommissioningHelper.getInstance().getMasterQrData();
                // After follower scans, QRManager holds the last scanned code's data, so the
                // stored master data is put back before the summary screen needs the master.
                QRManager.getInstance().replaceData(master);
                if (QRManager.getInstance().isValid()) {
                    Intent serialSummaryIntent = new Intent(CentralCommissioningScanActivity.this,
                            CentralCommissioningProcessingSummaryActivity.class);
                    serialSummaryIntent.putExtra(CentralCommissioningProcessingSummaryActivity.SummaryState.class.getName(),
                            CentralCommissioningProcessingSummaryActivity.SummaryState.FINISHED_NO_INDICATIONS);
                    startActivityFromIntent(serialSummaryIntent);
                } else {
                    AppLogger.logError("QR data stored is not valid, can't connect to master inverter");
                    ToastManager.getInstance().showToast(LocalizationManager.getInstance().getString("API_Error_Something_Went_Wrong"), Toast.LENGTH_LONG);
                    // Invalid master data drops the whole session: the helper state is reset and
                    // the user is sent to the default scan screen.
                    CentralCommissioningHelper.reset();
                    openScanSerialDefault();
                }
            }
        });

        mHelpLayout = (LinearLayout) findViewById(R.id.bottom_layout);
        mHelp = (TextView) findViewById(R.id.help);
        d.t("API_Activator_Scan_Serial_Help_Text", mHelp);
        mHelp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showHideHelpView();
            }
        });

        mZXingView = findViewById(R.id.zxing_view);
        // Only QR and Data Matrix codes are decoded; this activity is passed as the listener, so
        // detections arrive in onBarcodeDetected.
        mZXingView.initialize(this, intent, savedInstanceState, this,
                Arrays.asList(BarcodeFormat.QR_CODE, BarcodeFormat.DATA_MATRIX));

        // The comparison is >=, so a processed count that equals or exceeds the slave count means
        // done. For example, 3 of 3 processed gives true, and the scan step is skipped.
        boolean bFinishedProcessing = (CentralCommissioningHelper.getInstance().getProcessedSerials().size()
                >= CentralCommissioningHelper.getInstance().getSlaveCount());

        if (bFinishedProcessing) {
            AppLogger.logMessage("all slaves finished processing -> continuing to summary screen.");
            // callOnClick runs the same handler as a tap, including disabling the button and the
            // master-data validity check.
            mContinue.callOnClick();
        }
    }

    @Override
    protected String getScreenName() {
        return "Central Commissioning Scan Serial";
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mZXingView != null) {
            mZXingView.destroyScanner();
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (mZXingView != null) {
            mZXingView.saveScannerState(outState);
        }
    }

    @Override
    public void onBackPressed() {
        // Prevent going back
    }

    /**
     * Reached when permissions were missing during onResume and the user has now granted them.
     */
    @Override
    public void onPermissionsGranted() {
        resumeZXingCamera();
    }

    @Override
    protected void onPause() {
        super.onPause();

        if (mZXingView != null) {
            mZXingView.pauseScanner();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

        // The scanner resumes here only if the permissions are already held; otherwise
        // onPermissionsGranted resumes it later.
        if (Utils.requestRequiredPermissions(this)) {
            resumeZXingCamera();
        }
    }

    private void resumeZXingCamera() {
        if (mZXingView != null) {
            mZXingView.resumeScanner();
        }
    }

    @Override
    public synchronized void onBarcodeDetected(final String barcode, final BarcodeFormat format) {
        if (!mFinished && !TextUtils.isEmpty(barcode)) {
            QRManager.getInstance().processScannedCode(QRManager.QRMode.SETAPP, barcode, format, new QRManager.ScannedQRValidation() {
                @Override
                public void onPartNumberST() {
                    ScanErrorHandling.onScanningNotSupportedBarcode(CentralCommissioningScanActivity.this, barcode, new ScanErrorHandling.DialogInterface() {
                        @Override
                        public void onDismiss() {
                            resumeZXingCamera();
                        }
                    });
                }

                @Override
                public void onLinuxReplacementKit() {
                    ScanErrorHandling.onScanningWrongBarcode(CentralCommissioningScanActivity.this, barcode, new ScanErrorHandling.DialogInterface() {
                        @Override
                        public void onDismiss() {
                            resumeZXingCamera();
                        }
                    });
                }

                @Override
                public void onInvalid(QRManager.InvalidType invalidType) {
                    ScanErrorHandling.onScanningInvalidType(invalidType, CentralCommissioningScanActivity.this, barcode, new ScanErrorHandling.DialogInterface() {
                        @Override
                        public void onDismiss() {
                            resumeZXingCamera();
                        }
                    });
                }

                @Override
                public void onError() {
                    ScanErrorHandling.onScanningInvalidQRCode(CentralCommissioningScanActivity.this, barcode, new ScanErrorHandling.DialogInterface() {
                        @Override
                        public void onDismiss() {
                            resumeZXingCamera();
                        }
                    });
                }

                @Override
                public void onSuccess() {
                    // Three cases: a serial not in the slave list, which includes the master, gets
                    // the unknown-follower dialog. An already succeeded serial gets its own
                    // dialog. Any other listed serial is processed.
                    if (!CentralCommissioningHelper.getInstance().hasSlaveSerial(QRManager.getInstance().getSerialNumber())) {
                        showUnknownFollowerDialog(barcode);
                    } else if (CentralCommissioningHelper.getInstance().isSerialSucceeded(QRManager.getInstance().getSerialNumber())) {
                        showAlreadySucceededDialog(barcode);
                    } else { // slave in list and not succeeded
                        processCentralCommissioningScan();
                    }
                }
            });
        }
    }

    private void processCentralCommissioningScan() {
        // Outside view-only mode, an unmapped serial is rejected with a toast and scanning
        // resumes; mFinished stays false, so the next code is still handled.
        if (!mIsViewOnly && !SetAppLibManager.getInstance().isCurrentSerialMapped()) {
            resetAndReload();

            String error = LocalizationManager.getInstance().getString("API_Activator_Unknown_Part_Number");
            AppLogger.logError("Error:" + error);
            ToastManager.getInstance().showToast(error, Toast.LENGTH_LONG);
            resumeZXingCamera();
            return;
        }

        // The scan-only flag equals whether this slave already succeeded; the completion callback
        // below reuses it to choose the next screen.
        boolean bSlaveIsSucceeded = CentralCommissioningHelper.getInstance().isSlaveSucceeded(QRManager.getInstance().getSerialNumber());
        boolean bCurrentlyOnScanOnly = bSlaveIsSucceeded;

        // Recorded before updateLabels so that the on-screen counts already include this serial.
        CentralCommissioningHelper.getInstance().recordSerial(QRManager.getInstance().getSerialNumber(), bCurrentlyOnScanOnly);
        updateLabels();

        // Activation data is filled first, and the central-commissioning fields set below then go
        // into that JSON.
        SetAppBIManager.getInstance().fillActivationData(null, null);

        String masterSN = CentralCommissioningHelper.getInstance().getMasterQrData().getSerialNumber();
        SetAppBiJson json = SetAppBIManager.getInstance().getJson();

        json.setLeader_sn(masterSN);
        json.setCentral_commissioning_flow(true);

        // Compared case-insensitively against the master serial. For example, "ab12" scanned with
        // master "AB12" sets leader true and follower false.
        if (QRManager.getInstance().getSerialNumber().equalsIgnoreCase(masterSN)) {
            json.set_follower(false);
            json.set_leader(true);
        } else {
            json.set_follower(true);
            json.set_leader(false);
        }
        // The serial tagged on logs is stored upper-cased.
        AppLogger.SetCurrentInverterSerial(QRManager.getInstance().getSerialNumber().toUpperCase());
        // From here on onBarcodeDetected ignores further codes on this screen.
        mFinished = true;

        Bundle params = new Bundle();
        mFirebaseAnalytics.logEvent("Scan_Scanned_QR_Success", params);

        IraSetMoudleManager.instance.clearSelection();

        // Chooses the next screen once the popup flow is dismissed: the scan-only summary for an
        // already succeeded slave, otherwise Wi-Fi search.
        CompletionHandlerCallBack completionCallback = new CompletionHandlerCallBack() {
            @Override
            public void completionHandler() {
                if (bCurrentlyOnScanOnly) {
                    navigateToScanOnlySummary();
                } else {
                    openSearchingWifiScreen(false, false);
                }
            }
        };

        //check if Need to show pop up
        SetAppPopupConditions conditions = new SetAppPopupConditions(null, CustomPopupScreenId.Central_Commissioning_Scan_Screen, DeviceIdentitySetApp.currentIdentity);
        // The popup's own buttons can jump straight to Wi-Fi search or the default scan screen;
        // only onDismiss runs the completion callback above.
        CustomPopupManager.getInstance().showCustomPopUpIfNeeded(conditions, CentralCommissioningScanActivity.this, new CustomPopupManager.CustomPopupManagerInterface() {
            @Override
            public void startWiFiConnection() {
                openSearchingWifi();
            }

            @Override
            public void startScanScreen() {
                openScanSerialDefault();
            }

            @Override
            public void onDismiss() {
                if (completionCallback != null) {
                    completionCallback.completionHandler();
                }
            }
        });
    }

    private void navigateToScanOnlySummary() {
        AppLogger.logMessage("scan_only device scanned : " + QRManager.getInstance().getSerialNumber());
        // The serial is recorded a second time, now always flagged as scan-only.
        CentralCommissioningHelper.getInstance().recordSerial(QRManager.getInstance().getSerialNumber(), true);

        Bundle params = new Bundle();
        params.putString("sn", QRManager.getInstance().getSerialNumber());
        mFirebaseAnalytics.logEvent("CC_Scan_Only_Slave_Succeeded", params);

        Intent slaveSummaryIntent = new Intent(CentralCommissioningScanActivity.this,
                CentralCommissioningProcessingSummaryActivity.class);

        // Checked after recording, so the current slave counts. With 4 slaves, the 4th processed
        // gives FINISHED_LAST_SLAVE_SCAN_ONLY; the 2nd of 4 gives SINGLE_SLAVE_SCAN_ONLY_SUCCESS.
        boolean bFinishedProcessing = (CentralCommissioningHelper.getInstance().getProcessedSerials().size()
                >= CentralCommissioningHelper.getInstance().getSlaveCount());

        slaveSummaryIntent.putExtra(CentralCommissioningProcessingSummaryActivity.SummaryState.class.getName(),
                bFinishedProcessing ? CentralCommissioningProcessingSummaryActivity.SummaryState.FINISHED_LAST_SLAVE_SCAN_ONLY
                        : CentralCommissioningProcessingSummaryActivity.SummaryState.SINGLE_SLAVE_SCAN_ONLY_SUCCESS);
        startActivityFromIntent(slaveSummaryIntent);
    }

    /**
     * The most recently shown dialog is kept so that a new one replaces it instead of stacking on
     * top.
     */
    private SEDialog mCurrentDialog;

    private void showUnknownFollowerDialog(String barcode) {
        AppLogger.logMessage("onScanningSerialNotInFollowerList: " + QRManager.getInstance().getSerialNumber());

        Bundle params = new Bundle();
        params.putString("sn", QRManager.getInstance().getSerialNumber());

        // The master is never in the follower list, so scanning it lands here; it is logged as a
        // separate event from a truly unknown device.
        if (CentralCommissioningHelper.getInstance().isMasterSerial(QRManager.getInstance().getSerialNumber())) {
            mFirebaseAnalytics.logEvent("CC_Scan_Leader", params);
        } else {
            mFirebaseAnalytics.logEvent("CC_Unknown_Device", params);
        }

        if (mCurrentDialog != null && mCurrentDialog.isShowing()) {
            mCurrentDialog.dismiss();
        }
        // Button index 0 makes ScanDialogButtonCallback call onUnknownFollowerOk.
        mCurrentDialog = d.z("API_Dialog_OK",
                d.g("API_Activator_CentralCommissioning_Unknown_Follower_Dialog_Body__MAX_150",
                        d.B("API_Activator_CentralCommissioning_Dialog_Title__MAX_30", new SEDialog.Builder(this))))
                .onPrimary(new ScanDialogButtonCallback(this, 0)).show();
    }

    /**
     * Package-private so ScanDialogButtonCallback can reach it. Because mFinished was never set on
     * this path, scanning simply continues after the reset.
     */
    void onUnknownFollowerOk(SEDialog dialog) {
        dialog.dismiss();
        resetAndReload();
        resumeZXingCamera();
    }

    private void showAlreadySucceededDialog(String barcode) {
        AppLogger.logMessage("onScanningSerialNotInFollowerList: " + QRManager.getInstance().getSerialNumber());

        Bundle params = new Bundle();
        params.putString("sn", QRManager.getInstance().getSerialNumber());
        mFirebaseAnalytics.logEvent("CC_Already_Succeeded", params);

        if (mCurrentDialog != null && mCurrentDialog.isShowing()) {
            mCurrentDialog.dismiss();
        }
        // Button index 1 makes ScanDialogButtonCallback call onAlreadySucceededOk.
        mCurrentDialog = d.z("API_Dialog_OK",
                d.g("API_Activator_CentralCommissioning_Already_Succeeded_Dialog_Body__MAX_150",
                        d.B("API_Activator_CentralCommissioning_Dialog_Title__MAX_30", new SEDialog.Builder(this))))
                .onPrimary(new ScanDialogButtonCallback(this, 1)).show();
    }

    /**
     * This does the same as onUnknownFollowerOk: dismiss, reset, then resume the camera so another
     * serial can be scanned.
     */
    void onAlreadySucceededOk(SEDialog dialog) {
        dialog.dismiss();
        resetAndReload();
        resumeZXingCamera();
    }

    /**
     * On each return to this screen, for example back from a summary, continue is enabled again
     * and the counts are redrawn.
     */
    @Override
    protected void onStart() {
        super.onStart();

        if (mContinue != null) {
            mContinue.setEnabled(true);
        }

        updateLabels();
    }

    /**
     * Any open help sheet is dismissed first, so repeated taps replace the sheet instead of
     * stacking copies.
     */
    public void showHideHelpView() {
        if (mHelper != null) {
            mHelper.dismiss();
        }
        ArrayList<BottomSheetPageData> pages = new ArrayList<>();

        BottomSheetPageData page = new BottomSheetPageData(LocalizationManager.getInstance().getString("API_Show_Me_What_To_Scan_Non_Lcd_Inverter__MAX_40"),
                R.drawable.main_help_make_sure_scanned_non_arc_fl);
        pages.add(page);

        //show bottom sheet with the requested topic content
        mHelper = SerialHelperDialogFragment.newInstance(mHelpLayout.getHeight() - mSlavesSucceeded.getBottom() - 50, pages, com.evnelio.common.R.drawable.ic_close_blue);
        mHelper.show(getSupportFragmentManager(), "serial_helper_dialog_fragment");
    }

    /**
     * Every view is null-checked, so calling this before the views are looked up does nothing for
     * them.
     */
    @Override
    protected void updateLabels() {
        super.updateLabels();

        if (mTitle != null) {
            d.t("API_Activator_Scan_Serial_Title", mTitle);
        }

        if (mHelp != null) {
            d.t("API_Activator_Scan_Serial_Help_Text", mHelp);
        }

        // Filled with the processed count and the slave count, for example "3" and "5".
        if (mSlavesNotScanned != null) {
            mSlavesNotScanned.setText(LocalizationManager.getInstance().getString("API_Activator_CentralCommissioning_Completed__MAX_40",
                    String.valueOf(CentralCommissioningHelper.getInstance().getProcessedSerials().size()),
                    String.valueOf(CentralCommissioningHelper.getInstance().getSlaveCount())));
        }

        if (mSlavesSucceeded != null) {
            mSlavesSucceeded.setText(LocalizationManager.getInstance().getString("API_Activator_CentralCommissioning_Succeeded__MAX_70",
                    String.valueOf(CentralCommissioningHelper.getInstance().getSucceededSerials().size())));
        }

        if (mContinue != null) {
            boolean bFinishedProcessing = (CentralCommissioningHelper.getInstance().getProcessedSerials().size()
                    >= CentralCommissioningHelper.getInstance().getSlaveCount());

            // The same processed count goes into one of two texts: the plain continue text once
            // processing is done, or the "only" variant while slaves remain.
            mContinue.setText(bFinishedProcessing ?
                    LocalizationManager.getInstance().getString("API_Activator_CentralCommissioning_Continue_With__MAX_90",
                            String.valueOf(CentralCommissioningHelper.getInstance().getProcessedSerials().size())) :
                    LocalizationManager.getInstance().getString("API_Activator_CentralCommissioning_Continue_With_Only__MAX_90",
                            String.valueOf(CentralCommissioningHelper.getInstance().getProcessedSerials().size())));
        }
    }
}

/*
 * Runs a scanning screen that reads a 2D code to complete a replacement record started from an
 * earlier scan, which arrives as the "QR_DATA" intent extra. onCreate needs that extra. Without
 * it, onCreate reports the error and falls back to default serial scanning. ScanSerialView reports
 * each detection to onBarcodeDetected, which accepts a result only when it is a Data Matrix that
 * QRManager applies to qrData. It then checks part mapping and validity before opening the Wi-Fi
 * search screen, and every other result opens a dialog that resumes scanning and shows the help
 * sheet. Lifecycle callbacks pause, resume, save and destroy the scanner, and mFinished blocks
 * detections once navigation has begun.
 */
package com.evnelio.apps.activator.Activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.zxing.BarcodeFormat;
import com.evnelio.apps.activator.R;
import com.evnelio.common.managers.LocalizationManager;
import com.evnelio.common.managers.ToastManager;
import com.evnelio.common.models.BottomSheetPageData;
import com.evnelio.common.models.QRData;
import com.evnelio.common.utils.AppLogger;
import com.evnelio.common.utils.SerialHelperDialogFragment;
import com.evnelio.common.views.SEDialog;
import com.evnelio.setapp_lib.QRManager;
import com.evnelio.setapp_lib.SetAppLibManager;
import com.evnelio.setapp_lib.SupportHelper;
import com.evnelio.setapp_lib.Views.ScanSerialView;
import com.evnelio.setapp_lib.utils.Utils;

import java.util.ArrayList;
import java.util.Arrays;

public class ScanPortiaReplacement2DActivity extends SetAppBaseActivity implements ScanSerialView.ScanSerialListener {

    /**
     * Earlier scan from the intent, passed to QRManager with each Data Matrix result and forwarded
     * unchanged to the manual-entry screen.
     */
    private QRData qrData;
    private TextView titleView;
    private TextView descriptionView;
    private ScanSerialView scanView;
    /**
     * Kept so showHideHelpView can dismiss the sheet it showed before, leaving at most one tracked
     * sheet open.
     */
    private SerialHelperDialogFragment helpDialog;
    private TextView moreOptionsView;
    private LinearLayout container;

    @Override
    protected final String getScreenName() {
        return "Scan 2D Serial";
    }

    /**
     * Logs the raw scanned text and sends it as the "label" analytics parameter before showing the
     * dialog, whose confirm button goes through onDialogConfirmed.
     */
    private void showInvalidBarcodeDialog(String qrData) {
        AppLogger.logError("onScanningInvalidBarcode: " + qrData);
        Bundle bundle = new Bundle();
        bundle.putString("label", qrData);
        mFirebaseAnalytics.logEvent("Scan_Wrong_Sticker", bundle);
        new SEDialog.Builder(this)
                .title(LocalizationManager.getInstance().getString("API_Activator_Scan_2D_Invalid_QR_Dialog_Title__MAX_40"))
                .body(LocalizationManager.getInstance().getString("API_Activator_Scan_2D_Invalid_QR_Dialog_Text__MAX_300"))
                .primaryText(LocalizationManager.getInstance().getString("API_Activator_Scan_2D_Invalid_QR_Dialog_Button__MAX_40"))
                .onPrimary(dialog -> onDialogConfirmed(this, dialog))
                .show();
    }

    /**
     * Takes the activity explicitly rather than using this. It closes the dialog, restarts
     * scanning, then opens the help sheet so the user sees which code to scan.
     */
    static void onDialogConfirmed(ScanPortiaReplacement2DActivity activity, SEDialog dialog) {
        dialog.dismiss();
        if (activity.scanView != null) {
            activity.scanView.resumeScanner();
        }
        activity.showHideHelpView();
    }

    @Override
    protected final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.scan_2d_serial);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        Intent intent = getIntent();
        qrData = (QRData) intent.getSerializableExtra("QR_DATA");
        // Nothing can be combined without the first scan, so the method returns before any view is
        // looked up. The view fields stay null, which is why the lifecycle methods below check
        // them.
        if (qrData == null) {
            AppLogger.logError("Linux replacement portia RMA -> initial qr is missing.");
            FirebaseCrashlytics.getInstance().recordException(new Exception("Linux replacement portia RMA -> initial qr is missing."));
            ToastManager.getInstance().showToast(LocalizationManager.getInstance().getString("API_Error_Something_Went_Wrong"), Toast.LENGTH_LONG);
            openScanSerialDefault();
            return;
        }
        setToolbarBackButton(true);
        titleView = findViewById(R.id.title);
        descriptionView = findViewById(R.id.description);
        moreOptionsView = findViewById(R.id.bottomButton);
        moreOptionsView.setOnClickListener(v -> {
            // Disabled to stop repeated taps from starting several manual-entry screens; onStart
            // enables it again when the user comes back.
            moreOptionsView.setEnabled(false);
            Intent intent1 = new Intent(ScanPortiaReplacement2DActivity.this, Enter2DDetailsManually.class);
            intent1.putExtra("QR_DATA", qrData);
            startActivityFromIntent(intent1, false);
        });
        container = findViewById(R.id.scrollContainer);
        scanView = findViewById(R.id.scan_serial_view);
        // Limits detection to QR and Data Matrix, with this activity as the listener that receives
        // onBarcodeDetected.
        scanView.initialize(this, intent, savedInstanceState, this, Arrays.asList(BarcodeFormat.QR_CODE, BarcodeFormat.DATA_MATRIX));
    }

    @Override
    protected final void updateLabels() {
        super.updateLabels();
        if (titleView != null) {
            titleView.setText(LocalizationManager.getInstance().getString("API_Activator_Scan_2D_Title__MAX_40"));
        }
        if (descriptionView != null) {
            String first = LocalizationManager.getInstance().getString("API_Activator_Scan_2D_Text__MAX_300");
            // Plain text is set first, so a flagged support state leaves the description without
            // the help link.
            descriptionView.setText(first);
            if (!SupportHelper.getInstance().isFlagged()) {
                first += " ";
                // The span starts just after the added space. For example, a 10-character text
                // becomes 11 characters, so the link covers index 11 to the end of helperText.
                int start = first.length();
                String helperText = first + LocalizationManager.getInstance().getString("API_Activator_Scan_Serial_Help_Text");
                Spannable spannable = new SpannableString(helperText);
                // The appended help text opens the scan help sheet when tapped
                spannable.setSpan(new ClickableSpan() {
                    @Override
                    public void onClick(@NonNull View widget) {
                        showHideHelpView();
                    }

                    @Override
                    public void updateDrawState(@NonNull TextPaint ds) {
                        ds.setColor(ds.linkColor);
                        ds.setUnderlineText(false);
                    }
                }, start, helperText.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                descriptionView.setText(spannable);
                // Without LinkMovementMethod the ClickableSpan gets no taps, and highlight colour
                // 0 removes the tap background.
                descriptionView.setMovementMethod(LinkMovementMethod.getInstance());
                descriptionView.setHighlightColor(0);
            }
        }
        if (moreOptionsView != null) {
            moreOptionsView.setText(LocalizationManager.getInstance().getString("API_Activator_Scan_2D_More_Options_Text__MAX_50"));
        }
    }

    @Override
    public final synchronized void onBarcodeDetected(String rawResult, BarcodeFormat barcodeFormat) {
        if (mFinished || TextUtils.isEmpty(rawResult)) {
            return;
        }
        // A QR code, or a Data Matrix that QRManager does not apply, both fall through to the
        // invalid-code dialog.
        if (barcodeFormat == BarcodeFormat.DATA_MATRIX && QRManager.updatePortiaReplacementFromBarcode(QRManager.QRMode.SETAPP, qrData, rawResult)) {
            // View-only mode skips the part-mapping check; otherwise an unmapped serial shows a
            // toast and restarts scanning so another code can be tried.
            if (!mIsViewOnly && !SetAppLibManager.getInstance().isCurrentSerialMapped()) {
                String error = LocalizationManager.getInstance().getString("API_Activator_Unknown_Part_Number");
                AppLogger.logError("Error:" + error);
                ToastManager.getInstance().showToast(error, Toast.LENGTH_LONG);
                if (scanView != null) {
                    scanView.resumeScanner();
                }
                return;
            }
            // The upper-cased serial from QRManager is recorded with AppLogger before validity is
            // checked.
            AppLogger.SetCurrentInverterSerial(QRManager.getInstance().getSerialNumber().toUpperCase());
            AppLogger.logMessage("scanned data matrix successfully, we can proceed.");
            if (QRManager.getInstance().isValid()) {
                mFirebaseAnalytics.logEvent("Portia_Rma_Qr_Scanned_Succeeded", new Bundle());
                // Set before navigating so that any later detection returns at the first check.
                mFinished = true;
                openSearchingWifiScreen(false, false);
            } else {
                showInvalidBarcodeDialog(rawResult);
            }
        } else {
            showInvalidBarcodeDialog(rawResult);
        }
    }

    @Override
    protected final void onPause() {
        super.onPause();
        if (scanView != null) {
            scanView.pauseScanner();
        }
    }

    @Override
    protected final void onStart() {
        super.onStart();
        if (moreOptionsView != null) {
            moreOptionsView.setEnabled(true);
        }
        // Labels are rebuilt on every start, so text picked up while the screen was hidden is
        // shown.
        updateLabels();
    }

    @Override
    protected final void onResume() {
        super.onResume();
        // The scanner is resumed here only when requestRequiredPermissions returns true; otherwise
        // it stays paused until onPermissionsGranted is called.
        if (Utils.requestRequiredPermissions(this)) {
            onPermissionsGranted();
        }
    }

    @Override
    public final void onSaveInstanceState(@NonNull Bundle savedInstanceState) {
        super.onSaveInstanceState(savedInstanceState);
        if (scanView != null) {
            // Stores scanner state in the same bundle that onCreate later passes to initialize.
            scanView.saveScannerState(savedInstanceState);
        }
    }

    @Override
    public final void onPermissionsGranted() {
        if (scanView != null) {
            scanView.resumeScanner();
        }
    }

    @Override
    protected final void onDestroy() {
        super.onDestroy();
        if (scanView != null) {
            scanView.destroyScanner();
        }
    }

    public final void showHideHelpView() {
        if (helpDialog != null) {
            helpDialog.dismiss();
        }
        final ArrayList<BottomSheetPageData> helperPages = new ArrayList<>();
        helperPages.add(new BottomSheetPageData(LocalizationManager.getInstance().getString("API_Show_Me_What_To_Scan_2D_Matrix__MAX_40"), R.drawable.scan_2d_serial));
        // The sheet height is the space below the description minus 50. For example, a container
        // height of 1200 with the description bottom at 400 gives 1200 - 400 - 50 = 750.
        helpDialog = SerialHelperDialogFragment.newInstance(container.getHeight() - descriptionView.getBottom() - 50, helperPages, com.evnelio.common.R.drawable.ic_close_blue);
        helpDialog.show(ScanPortiaReplacement2DActivity.this.getSupportFragmentManager(), "serial_helper_dialog_fragment");
    }
}

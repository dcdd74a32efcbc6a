/*
 * Collects a replacement unit's serial and part number, starting from QR data that the launching
 * intent must carry under "QR_DATA"; without it the screen logs and records the problem, shows a
 * generic error toast and closes. Pressing continue validates both inputs, then checks the part
 * number against the mapping. On success it writes the entered values into the QR manager and
 * opens the Wi-Fi search screen. Labels are refreshed through updateLabels each time the screen
 * starts.
 */
package com.evnelio.apps.activator.Activity;

import android.content.Intent;
import android.os.Bundle;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.firebase.firestore.d;
import com.evnelio.apps.activator.R;
import com.evnelio.common.managers.LocalizationManager;
import com.evnelio.common.managers.ToastManager;
import com.evnelio.common.models.QRData;
import com.evnelio.common.utils.AppLogger;
import com.evnelio.common.utils.QRUtils;
import com.evnelio.common.utils.Utils;
import com.evnelio.common.views.BottomActionView;
import com.evnelio.common.views.BottomActionViewAdapter;
import com.evnelio.common.views.EnterSerialView;
import com.evnelio.common.views.PartNumberInputView;
import com.evnelio.setapp_lib.QRManager;
import com.evnelio.setapp_lib.SetAppLibManager;
import com.evnelio.setapp_lib.utils.WifiDisconnectionManager;

public class Enter2DDetailsManually extends SetAppBaseActivity {

    private BottomActionView bottomActionView;
    private ScrollView scrollView;
    private TextView titleTV, textTV;
    private TextView serialNumberLabel, partNumberLabel;

    private EnterSerialView serialView;
    private PartNumberInputView partNumberView;

    /**
     * Initial QR data from the intent; it is passed with the entered serial and part number to
     * updatePortiaReplacement.
     */
    private QRData qrData = null;

    @Override
    protected String getScreenName() {
        return "Enter 2D Details Manually";
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Restarts the Wi-Fi disconnection manager whenever any launched activity returns,
        // whatever the request or result code.
        WifiDisconnectionManager.getInstance().start(false);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Intent intent = getIntent();
        qrData = (QRData) intent.getSerializableExtra("QR_DATA");
        // A missing extra leaves qrData null, and the method returns before setContentView, so no
        // view field is ever assigned in that case.
        if (qrData == null) {
            AppLogger.logError("Enter2DDetailsManually: Linux replacement portia RMA -> initial qr is missing.");
            FirebaseCrashlytics.getInstance().recordException(new Exception("Enter2DDetailsManually: Linux replacement portia RMA -> initial qr is missing."));
            ToastManager.getInstance().showToast(LocalizationManager.getInstance().getString("API_Error_Something_Went_Wrong"), Toast.LENGTH_LONG);
            finish();
            return;
        }

        setContentView(R.layout.screen_portia_replacement_enter_2d_details);
        setToolbarBackButton(true);
        getDrawerView().setDrawerEnabled(true);
        getDrawerView().setDrawerVisible(true);

        scrollView = findViewById(R.id.scrollView);
        titleTV = findViewById(R.id.titleTV);
        textTV = findViewById(R.id.textTV);
        partNumberLabel = findViewById(R.id.partNumberLabel);
        partNumberView = findViewById(R.id.partNumberView);
        serialView = findViewById(R.id.serialView);
        serialNumberLabel = findViewById(R.id.serialNumberLabel);
        bottomActionView = findViewById(R.id.bottomActionView);
        bottomActionView.setViewListener(new BottomActionViewAdapter() {
            @Override
            public void onPrimaryButtonClick() {
                AppLogger.logMessage("clicked on continue button");

                Utils.CloseKeyboard(scrollView);

                // Both checks below always run, so serial and part number errors can appear
                // together. isValid only gates the mapping step. The same bundle tags the attempt
                // event and each failure event.
                boolean isValid = true;
                Bundle bundle = new Bundle();
                bundle.putBoolean("portia_rma", true);

                mFirebaseAnalytics.logEvent("Enter_details_Attempt", bundle);
                if (!QRUtils.IsInverterSerialValid(serialView.getFullSerialNumber())) {
                    AppLogger.logMessage("Invalid serial: " + serialView.getFullSerialNumber());
                    serialView.setAndShowError(LocalizationManager.getInstance().getString("API_Activator_Enter_Details_Screen_Invalid_Serial_Number__MAX_40"));
                    isValid = false;
                    mFirebaseAnalytics.logEvent("Enter_details_Invalid_SN", bundle);
                }

                // Either a failed format check or a failed ST check shows the same invalid part
                // number error.
                if (!QRUtils.IsPartNumberValid(partNumberView.getPartNumber()) ||
                        !QRUtils.IsPartNumberST(partNumberView.getPartNumber())) {
                    AppLogger.logMessage("Invalid partNumber: " + partNumberView.getPartNumber());
                    partNumberView.setAndShowError(LocalizationManager.getInstance().getString("API_Activator_Enter_Details_Screen_Invalid_Part_Number__MAX_100"));
                    isValid = false;
                    mFirebaseAnalytics.logEvent("Enter_details_Invalid_PN", bundle);
                }

                if (isValid) {
                    // Values are read again from the views after validation, and these are the
                    // ones written into the QR manager.
                    String sn = serialView.getFullSerialNumber();
                    String pn = partNumberView.getPartNumber();
                    boolean passed = true;
                    // The part number must be known to the mapping unless the screen is view-only
                    if (!mIsViewOnly && !SetAppLibManager.getInstance().isSerialMapped(pn)) {
                        partNumberView.setAndShowError(LocalizationManager.getInstance().getString("API_Activator_Unknown_Part_Number"));
                        AppLogger.logError("Error: part number not found in mapping.");
                        passed = false;
                    }

                    if (passed) {
                        Bundle valid = new Bundle();
                        valid.putBoolean("portia_rma", true);
                        mFirebaseAnalytics.logEvent("Enter_details_Succeeded", valid);
                        // mFinished is set before the update, so another continue tap after
                        // success, or a tap while the activity is finishing, skips the update and
                        // navigation.
                        if (!mFinished && !isFinishing()) {
                            mFinished = true;
                            QRManager.updatePortiaReplacement(QRManager.QRMode.SETAPP, qrData, sn, pn);

                            // The current inverter serial is taken from QRManager after the
                            // update, uppercased, rather than from the entered sn.
                            AppLogger.SetCurrentInverterSerial(QRManager.getInstance().getSerialNumber().toUpperCase());

                            // This local hides the field. It holds the manager's QR data after the
                            // update, not the data received in the intent.
                            QRData qrData = QRManager.getInstance().getQRData();
                            if (qrData != null) {
                                AppLogger.logMessage(qrData.toString());
                            }

                            // Navigation happens only on the first successful pass through the
                            // guard above.
                            openSearchingWifiScreen(false, false);
                        }
                    }
                }
            }
        });
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Labels are reapplied on every start, not only on first creation.
        updateLabels();
    }

    @Override
    protected void updateLabels() {
        // Each view is checked for null before its text is set, so a screen whose views were never
        // found is left untouched.
        super.updateLabels();
        if (titleTV != null) {
            d.t("API_Activator_Enter_Details_Screen_Title__MAX_45", titleTV);
        }

        if (textTV != null) {
            d.t("API_Activator_Enter_2D_Details_Screen_Text__MAX_300", textTV);
        }

        if (serialNumberLabel != null) {
            d.t("API_Activator_Enter_Details_Screen_Serial_Number__MAX_40", serialNumberLabel);
        }

        if (partNumberLabel != null) {
            d.t("API_Activator_Enter_Details_Screen_Part_Number__MAX_40", partNumberLabel);
        }

        if (bottomActionView != null) {
            // The button text is fetched from LocalizationManager and set directly, unlike the
            // labels above, which go through d.t.
            bottomActionView.setPrimaryButtonText(LocalizationManager.getInstance().getString("API_Continue__max_30"));
        }
    }
}

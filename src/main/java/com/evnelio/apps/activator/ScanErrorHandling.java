/*
 * Shows one error dialog for each kind of rejected scan. Before showing it, each method logs a
 * Firebase Analytics event that carries the raw scanned text under "label", and writes the text to
 * the app log. Each dialog's primary button is wired to a ScanErrorDialogCallback holding the
 * caller's DialogInterface and a separate int per dialog: 0 for gateway, 1 for invalid QR, 2 for
 * wrong barcode and 3 for unsupported barcode. onScanningInvalidType falls back to
 * onScanningInvalidQRCode when the scan is not a gateway code.
 */
package com.evnelio.apps.activator;

import android.os.Bundle;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.firestore.d;
import com.evnelio.apps.activator.Activity.SetAppBaseActivity;
import com.evnelio.common.CommonInitializer;
import com.evnelio.common.managers.LocalizationManager;
import com.evnelio.common.utils.AppLogger;
import com.evnelio.common.views.SEDialog;
import com.evnelio.setapp_lib.QRManager;

import syraTix.SyraTix;

public class ScanErrorHandling {
    /**
     * Implemented by the caller and handed to the dialog's primary-button callback.
     */
    public interface DialogInterface {
        void onDismiss();
    }

    public static void onScanningWrongBarcode(SetAppBaseActivity activity, String result, final DialogInterface dialogInterface) {
        AppLogger.logError("onScanningWrongBarcode: " + result);
        Bundle bundle = new Bundle();
        bundle.putString("label", result);
        FirebaseAnalytics firebaseAnalyticsLog = FirebaseAnalytics.getInstance(CommonInitializer.getInstance().getApplicationContext());
        firebaseAnalyticsLog.logEvent("Scan_Wrong_Sticker", bundle);

        // This is the only dialog here that sets a header image, and its OK text is fetched
        // straight from LocalizationManager.
        d.g("API_Activator_Invalid_QR__Certification_Label_Body__MAX_220", d.B("API_Activator_Invalid_QR", new SEDialog.Builder(activity))).primaryText(LocalizationManager.getInstance().getString("API_Dialog_OK")).header(2131231178).onPrimary(new ScanErrorDialogCallback(dialogInterface, 2)).show();

    }


    public static void onScanningInvalidQRCode(SetAppBaseActivity activity,String result, DialogInterface dialogInterface){
        Bundle bundle = new Bundle();
        bundle.putString("label", result);
        FirebaseAnalytics firebaseAnalyticsLog = FirebaseAnalytics.getInstance(CommonInitializer.getInstance().getApplicationContext());
        firebaseAnalyticsLog.logEvent("Scan_Invalid_QR_code", bundle);

        AppLogger.logError("onScanningInvalidQRCode: " + result);

        // Invalid-QR dialog, tagged 1 in its callback, which is also reached from
        // onScanningInvalidType for codes that are not gateway codes.
        d.z("API_Dialog_OK", d.g("API_Activator_Invalid_QR__SE_Inverters_Only_Dialog_Body__MAX_140", d.B("API_Activator_Invalid_QR", new SEDialog.Builder(activity)))).onPrimary(new ScanErrorDialogCallback(dialogInterface, 1)).show();
    }

    public static void onScanningInvalidType(QRManager.InvalidType invaldType, SetAppBaseActivity activity, String result, DialogInterface dialogInterface) {
        // A gateway code is recognised by the type passed in or by SyraTix checking the
        // raw text. A scan reported under another type can still get the gateway dialog.
        if (invaldType == QRManager.InvalidType.WIRELESS_GATEWAY || new SyraTix().needToFetchGwQRData(result)) {
            //onScanningWirelessGateway
            Bundle bundle = new Bundle();
        // The gateway path logs its own event name, so analytics can tell gateway scans apart from
        // plain invalid QR codes.
        bundle.putString("label", result);
            FirebaseAnalytics firebaseAnalyticsLog = FirebaseAnalytics.getInstance(CommonInitializer.getInstance().getApplicationContext());
            firebaseAnalyticsLog.logEvent("Scan_Invalid_QR_code_HG", bundle);

            AppLogger.logError("onScanningWirelessGateway: " + result);
            // The gateway dialog has its own title and body and is tagged 0 in its callback.
            d.z("API_Dialog_OK", d.g("API_Activator_Invalid_QR_Scanned_Wireless_Gateway_Dialog_Body__MAX_140", d.B("API_Activator_Invalid_QR_Scanned_Wireless_Gateway_Dialog_Title__MAX_40", new SEDialog.Builder(activity)))).onPrimary(new ScanErrorDialogCallback(dialogInterface, 0)).show();
        } else {
            // onScanningInvalidQRCode
            onScanningInvalidQRCode(activity,result, dialogInterface);
        }
    }

    public static void onScanningNotSupportedBarcode(SetAppBaseActivity activity, String result, DialogInterface dialogInterface) {
        AppLogger.logError("OnScanningNotSupportedBarcode: " + result);
        Bundle bundle = new Bundle();
        bundle.putString("label", result);
        FirebaseAnalytics firebaseAnalyticsLog = FirebaseAnalytics.getInstance(CommonInitializer.getInstance().getApplicationContext());
        firebaseAnalyticsLog.logEvent("Scan_Barcode_Not_Supported", bundle);

        // The unsupported-barcode dialog is tagged 3 and uses the enabled-inverters title and body
        // strings.
        d.z("API_Dialog_OK", d.g("API_Activator_Invalid_QR__Enabled_Inverters_Dialog_Body__MAX_140", d.B("API_Activator_Invalid_QR__Enabled_Inverters_Dialog_Title__MAX_40", new SEDialog.Builder(activity)))).onPrimary(new ScanErrorDialogCallback(dialogInterface, 3)).show();

    }
}

/*
 * Routes activity results and a completion signal back to one ScanSerialActivity. The action code
 * picks the scan result handler for 1, an inline barcode extraction for 2, or the more-options
 * handler for any other code, while onComplete always asks the activity to handle a pending
 * external link.
 */
package com.evnelio.apps.activator.Activity;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import com.google.zxing.BarcodeFormat;
import com.evnelio.setapp_lib.SetAppLibManager;

public final class ScanSerialCallback implements SetAppLibManager.OnCompleteInterface, ActivityResultCallback {

    public final int action;
    public final ScanSerialActivity activity;

    public ScanSerialCallback(ScanSerialActivity activity, int i) {
        this.action = i;
        this.activity = activity;
    }

    @Override
    public final void onActivityResult(Object obj) {
        int i = this.action;
        ScanSerialActivity scanSerialActivity = this.activity;
        switch (i) {
            case 1:
                ScanSerialActivity.handleScanResult(scanSerialActivity, (ActivityResult) obj);
                return;
            case 2: // barcode returned in the result intent
                ActivityResult activityResult = (ActivityResult) obj;
                // The barcode is used only when the result is not null, its code is -1
                // (RESULT_OK), data is present and the BARCODE extra exists; otherwise the result
                // is ignored. The string is always reported as a QR code.
                if (activityResult != null && activityResult.getResultCode() == -1 && activityResult.getData() != null && activityResult.getData().hasExtra("BARCODE")) {
                    scanSerialActivity.onBarcodeDetected(activityResult.getData().getStringExtra("BARCODE"), BarcodeFormat.QR_CODE);
                }
                return;
            default:
                ScanSerialActivity.handleMoreOptionsResult(scanSerialActivity, (ActivityResult) obj);
                return;
        }

    }

    @Override
    public final void onComplete() {
        ScanSerialActivity.handleExternalLinkIfExists(this.activity);
    }
}

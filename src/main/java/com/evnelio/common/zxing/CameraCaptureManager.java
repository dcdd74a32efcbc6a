/*
 * Replaces the library capture manager's result step so that each decoded barcode is passed to the
 * BarcodeDetected listener given at construction, as its text plus its format. Orientation locking
 * is turned off by overriding lockOrientation with an empty body.
 */
package com.evnelio.common.zxing;

import android.app.Activity;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.Result;
import com.journeyapps.barcodescanner.BarcodeResult;
import com.journeyapps.barcodescanner.CaptureManager;
import com.journeyapps.barcodescanner.DecoratedBarcodeView;
import com.evnelio.common.barcodescanning.BarcodeDetected;

public class CameraCaptureManager extends CaptureManager {

    /**
     * Must be non-null, because returnResult calls it without checking.
     */
    BarcodeDetected barcodeDetectedListener;

    public CameraCaptureManager(Activity activity, DecoratedBarcodeView barcodeView, BarcodeDetected listener) {
        super(activity, barcodeView);
        this.barcodeDetectedListener = listener;
    }

    @Override
    protected void lockOrientation() {
    }

    @Override
    protected void returnResult(BarcodeResult rawResult) {

        Result result = rawResult.getResult();
        // Stays null when the library result wraps no Result, so listeners must accept a null
        // format.
        BarcodeFormat barcodeFormat = null;
        if (result != null) {
            barcodeFormat = result.getBarcodeFormat();
        }

        barcodeDetectedListener.onBarcodeDetected(rawResult.getText(), barcodeFormat);
    }
}

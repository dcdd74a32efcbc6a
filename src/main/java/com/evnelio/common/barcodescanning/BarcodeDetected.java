/*
 * Callback for a decoded barcode, giving its text and its ZXing format.
 */
package com.evnelio.common.barcodescanning;

import com.google.zxing.BarcodeFormat;

public interface BarcodeDetected {
    void onBarcodeDetected(String barcode, BarcodeFormat format);
}

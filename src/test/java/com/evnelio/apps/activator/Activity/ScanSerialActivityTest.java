package com.evnelio.apps.activator.Activity;

import static org.junit.Assert.assertTrue;

import android.os.Looper;

import com.evnelio.common.views.SEDialog;
import com.google.zxing.BarcodeFormat;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowDialog;

/**
 * Scanning, from the scan screen (Robolectric has no camera, so the code is handed over as the
 * camera would): a foreign code shows the scan error.
 */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ScanSerialActivityTest {

    @Test
    public void foreignCodeShowsTheScanError() throws Exception {
        FetchingFirmwareActivityTest.logIn();
        ScanSerialActivity scan = Robolectric.buildActivity(ScanSerialActivity.class).setup().get();
        scan.onBarcodeDetected("https://example.com/not-an-inverter", BarcodeFormat.QR_CODE);
        Shadows.shadowOf(Looper.getMainLooper()).idle();

        assertTrue(ShadowDialog.getLatestDialog() instanceof SEDialog);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }
}

package com.evnelio.apps.activator.Activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import com.evnelio.apps.activator.AppRun;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.annotation.LooperMode;

/**
 * QR recovery: for a serial whose QR can't be read, the inverter's QR data comes from the backend
 * and is handed back as the scanned barcode.
 */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class FetchQrDataFromServerActivityTest {

    @Test
    public void qrDataOfASerialComesFromTheServer() throws Exception {
        FetchingFirmwareActivityTest.logIn();
        Intent intent = new Intent().putExtra("SERIAL", "7E1234567-8A");
        FetchQrDataFromServerActivity activity = Robolectric.buildActivity(FetchQrDataFromServerActivity.class, intent).setup().get();

        assertTrue(AppRun.waitFor(activity::isFinishing));
        assertEquals(Activity.RESULT_OK, Shadows.shadowOf(activity).getResultCode());
        String barcode = Shadows.shadowOf(activity).getResultIntent().getStringExtra("BARCODE");
        assertTrue(barcode, barcode.contains("SN:7E1234567-8A") && barcode.contains("PN:SE5000H-US000BNU4"));
    }
}

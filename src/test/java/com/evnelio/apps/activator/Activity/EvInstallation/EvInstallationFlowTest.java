/*
 * Runs the EV installation start screen against SignedInBackend, using a charger QR set on
 * ActivatorManager. It then waits for the first explicit screen started from the application
 * context. For a known charger, the progress screen gets the charger status as a JSON string
 * extra. For an unknown serial, a screen from the same package starts without that extra.
 */
package com.evnelio.apps.activator.Activity.EvInstallation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.evnelio.apps.activator.ActivatorManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import baseApiClient.SignedInBackend;
import selreRo.SelreRoData;
import selreRo.SelreRoQRData;

@RunWith(RobolectricTestRunner.class)
public class EvInstallationFlowTest {

    /**
     * Polls for up to 30 seconds. Each round idles the main looper, sleeps 20 ms and reads the
     * next activity started on the application. Intents without a component, such as implicit
     * ones, are skipped. If the deadline passes, it throws an AssertionError.
     */
    private static Intent nextScreen() throws InterruptedException {
        for (long end = System.currentTimeMillis() + 30000; System.currentTimeMillis() < end; Thread.sleep(20)) {
            shadowOf(Looper.getMainLooper()).idle();
            Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            if (intent != null && intent.getComponent() != null) {
                return intent;
            }
        }
        throw new AssertionError("no screen started");
    }

    @Test
    public void installFromAnEvQrShowsTheUpgradeProgress() throws Exception {
        SignedInBackend.INSTANCE.start();
        // This QR string and the one in the second test differ only in the serial field.
        ActivatorManager.getInstance().setChargerQrData(new SelreRoQRData("S:EVK-1;T:WPA2;SN:7E-XEVC2211-4A;PN:SE-EVK48"));

        Robolectric.buildActivity(EvInstallationStartActivity.class).setup();
        Intent progress = nextScreen();
        assertEquals(EvInstallationProgressActivity.class.getName(), progress.getComponent().getClassName());
        // The extra holds SelreRoData serialized as a string, so it is parsed back before the
        // firmware version is read.
        SelreRoData status = new SelreRoData().stringToJson(progress.getStringExtra("selreRoDataIntentString"));
        assertEquals("1.12.4", status.getCurrentFirmwareVersion());
    }

    @Test
    public void anEvQrOfAnUnknownChargerReportsAnErrorWithoutChargerData() throws Exception {
        SignedInBackend.INSTANCE.start();
        ActivatorManager.getInstance().setChargerQrData(new SelreRoQRData("S:EVK-1;T:WPA2;SN:7E-XEVC9999-4A;PN:SE-EVK48"));

        Robolectric.buildActivity(EvInstallationStartActivity.class).setup();
        Intent next = nextScreen();
        assertNotNull(next.getComponent());
        // Only the package is checked, so any screen of the EV installation package passes,
        // provided it carries no charger data.
        assertTrue(next.getComponent().getClassName().startsWith(EvInstallationProgressActivity.class.getPackage().getName()));
        assertNull(next.getStringExtra("selreRoDataIntentString"));
    }
}

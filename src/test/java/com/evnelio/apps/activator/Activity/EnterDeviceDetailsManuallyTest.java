/*
 * Drives the manual entry screen with typed serial, part number and Wi-Fi password, and checks the
 * outcome through the QRManager singleton and the screens the activity starts. The first test
 * reaches the screen through the scan and more-options screens. The other two build it directly
 * after signing in. All three fill the fields and press the primary action through
 * typeInAndContinue or the same steps written inline. Each then runs the paused main looper before
 * asserting, because the click's effects only happen once that queued work runs.
 */
package com.evnelio.apps.activator.Activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import android.os.Looper;

import com.evnelio.apps.activator.Activity.CentralCommissioning.ShadowGifViewUtils;
import com.evnelio.apps.activator.AppRun;
import com.evnelio.apps.activator.R;
import com.evnelio.apps.activator.Views.WiFiPasswordInputView;
import com.evnelio.common.views.BottomActionView;
import com.evnelio.common.views.EnterSerialView;
import com.evnelio.common.views.PartNumberInputView;
import com.evnelio.setapp_lib.QRManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowActivity;

/**
 * Manual entry of serial, part number and Wi-Fi password, from the scan screen's more options:
 * the details typed in identify the inverter and the flow goes on; a serial whose check digit is
 * wrong is refused, and the flow does not go on.
 */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
@Config(shadows = ShadowGifViewUtils.class, instrumentedPackages = "pl.droidsonroids.gif")
public class EnterDeviceDetailsManuallyTest {

    @Test
    public void detailsTypedInIdentifyTheInverterAndGoOn() throws Exception {
        // The scan screen comes from ScanSerialActivityTest's helper, so this test starts where
        // the installer would.
        ScanSerialActivity scan = ScanSerialActivityTest.scanScreen();
        scan.findViewById(R.id.more_options_link).performClick();
        // More options is opened for a result, so its intent is read from that queue. Robolectric
        // starts nothing by itself, so the next line builds the screen from the captured intent.
        ShadowActivity.IntentForResult toOptions = Shadows.shadowOf(scan).getNextStartedActivityForResult();
        ScanMoreOptionsLoadingQrActivity options = Robolectric.buildActivity(ScanMoreOptionsLoadingQrActivity.class, toOptions.intent).setup().get();
        options.findViewById(R.id.scan_more_options_loading_qr_type_manually_layout).performClick();
        // AppRun.next returns a plain Activity, so the result is cast to the expected class to
        // reach its views.
        EnterDeviceDetailsManually entry = (EnterDeviceDetailsManually) AppRun.next(options, EnterDeviceDetailsManually.class);

        typeInAndContinue(entry, "AB1226-7E1234567-B0");
        // Reaching the Wi-Fi search screen shows that the entry was accepted. Only after that does
        // the test read back what QRManager stored.
        AppRun.next(entry, SearchingWIFIActivity.class);
        assertEquals("AB1226-7E1234567-B0", QRManager.getInstance().getSerialNumber());
        assertEquals("SE5000H-US000BNU4", QRManager.getInstance().getPartNumber());
    }

    @Test
    public void serialWithWrongChecksumIsRefused() throws Exception {
        FetchingFirmwareActivityTest.logIn();
        // QRManager is a process-wide singleton. Without this clear, a valid serial left by an
        // earlier test could make isValid true and hide the refusal.
        QRManager.getInstance().clearData();
        EnterDeviceDetailsManually activity = Robolectric.buildActivity(EnterDeviceDetailsManually.class).setup().get();
        // This serial matches the accepted one except for its final character.
        typeInAndContinue(activity, "AB1226-7E1234567-B1");

        // The two checks together require that nothing was stored as valid and that no next screen
        // was started.
        assertFalse(QRManager.getInstance().isValid());
        assertNull(Shadows.shadowOf(activity).getNextStartedActivity());
    }

    /**
     * Every caller gets the same part number and password, so only the serial separates accepted
     * input from refused input.
     */
    private static void typeInAndContinue(EnterDeviceDetailsManually activity, String serial) {
        ((EnterSerialView) activity.findViewById(R.id.serial_input)).setInputText(serial);
        ((PartNumberInputView) activity.findViewById(R.id.part_number_input)).setInput("SE5000H-US000BNU4");
        ((WiFiPasswordInputView) activity.findViewById(R.id.wifi_password_input)).setPassword("a1b2c3d4");
        ((BottomActionView) activity.findViewById(R.id.bottom_view)).callPrimaryOnClick();
        // In PAUSED looper mode, work posted by the click waits until the main looper is idled.
        // Without this, the callers' asserts could run before the screen reacts.
        Shadows.shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * The serial here is the accepted one, so the refusal can only come from the three-character
     * part number. The test fails if the click throws.
     */
    @Test
    public void tooShortPartNumberIsRefusedWithoutACrash() throws Exception {
        FetchingFirmwareActivityTest.logIn();
        QRManager.getInstance().clearData();
        EnterDeviceDetailsManually activity = Robolectric.buildActivity(EnterDeviceDetailsManually.class).setup().get();
        ((EnterSerialView) activity.findViewById(R.id.serial_input)).setInputText("AB1226-7E1234567-B0");
        ((PartNumberInputView) activity.findViewById(R.id.part_number_input)).setInput("SE5");
        ((WiFiPasswordInputView) activity.findViewById(R.id.wifi_password_input)).setPassword("a1b2c3d4");
        ((BottomActionView) activity.findViewById(R.id.bottom_view)).callPrimaryOnClick();
        Shadows.shadowOf(Looper.getMainLooper()).idle();

        assertFalse(QRManager.getInstance().isValid());
        assertNull(Shadows.shadowOf(activity).getNextStartedActivity());
    }
}

package com.evnelio.apps.activator.Activity;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import android.os.Looper;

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
import org.robolectric.annotation.LooperMode;

/**
 * Manual entry of serial, part number and Wi-Fi password: a serial whose check digit is wrong is
 * refused, and the flow does not go on.
 */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class EnterDeviceDetailsManuallyTest {

    @Test
    public void serialWithWrongChecksumIsRefused() throws Exception {
        FetchingFirmwareActivityTest.logIn();
        QRManager.getInstance().clearData();
        EnterDeviceDetailsManually activity = Robolectric.buildActivity(EnterDeviceDetailsManually.class).setup().get();
        ((EnterSerialView) activity.findViewById(R.id.serial_input)).setInputText("AB1226-7E1234567-B1");
        ((PartNumberInputView) activity.findViewById(R.id.part_number_input)).setInput("SE5000H-US000BNU4");
        ((WiFiPasswordInputView) activity.findViewById(R.id.wifi_password_input)).setPassword("a1b2c3d4");

        ((BottomActionView) activity.findViewById(R.id.bottom_view)).callPrimaryOnClick();
        Shadows.shadowOf(Looper.getMainLooper()).idle();

        assertFalse(QRManager.getInstance().isValid());
        assertNull(Shadows.shadowOf(activity).getNextStartedActivity());
    }
}

/*
 * Checks that the tester settings screen, in manual mode, changes what ProcessingActivity does
 * with a scanned InverterStandIn device. testSettings prepares the synced app and starts the given
 * device. It points the app at the device, resets the Portia connection and switches to manual
 * mode. Only then does it build TestSettingsActivity, whose views each test sets before scanning.
 * ConnectAndActivateTest.scan and next then run the scan and report which activity processing
 * starts. Each test ends by checking the uploaded files and the controller versions on the device.
 * tearDown stops the device kept in the field.
 */
package com.evnelio.apps.activator.Activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.Spinner;

import com.evnelio.apps.activator.R;
import com.evnelio.setapp_lib.PortiaManager;
import com.evnelio.setapp_lib.SetAppLibManager;
import com.evnelio.setapp_lib.utils.Utils;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import standin.inverter.InverterStandIn;

import zenvidor.ControllerType;

import java.util.Collections;

/**
 * The tester's device settings in manual mode change what processing a scanned device does.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = com.evnelio.apps.activator.Activity.CentralCommissioning.ShadowGifViewUtils.class)
public class TestSettingsDeviceFlowTest {
    /**
     * The same value is the device's account and the scanned input, so the scan finds this device.
     */
    private static final String ACCOUNT = "7E0A1234";

    /**
     * Set inside testSettings and stopped after each test.
     */
    private InverterStandIn device;

    @After
    public void tearDown() {
        device.stop();
    }

    /** The synced app in manual mode (as About's hidden gesture leaves it) on this device's network, and the test settings screen. */
    private TestSettingsActivity testSettings(InverterStandIn inverter) throws Exception {
        ConnectAndActivateTest.prepareSyncedApp();
        device = inverter;
        device.start();
        device.pointApp(RuntimeEnvironment.getApplication());
        // The connection is reset after the app is pointed at the new device, so the next
        // connection goes to this device and not to a previous one.
        PortiaManager.getInstance().resetConnection();
        SetAppLibManager.getInstance().setManualMode();
        // The settings screen is built last, after manual mode is on, and its views are then
        // changed by the test before scanning.
        return Robolectric.buildActivity(TestSettingsActivity.class).setup().get();
    }

    @Test
    public void skipFirmwareUpgradeLeavesAnActivatedDeviceWithOlderFirmwareAsItIs() throws Exception {
        TestSettingsActivity settings = testSettings(new InverterStandIn(ACCOUNT, "SE10K-RWS48BEN4", true).inverterModel("SE10K")
                .controller(ControllerType.PORTIA, "4.21.12").controller(ControllerType.ORION_PWR, "1.5.0"));
        ((CheckBox) settings.findViewById(R.id.activity_test_settings_skip_fw_checkbox)).setChecked(true);

        ConnectAndActivateTest.scan(ACCOUNT);
        // next returns the intent that this ProcessingActivity starts once its work is done.
        Intent intent = ConnectAndActivateTest.next(Robolectric.buildActivity(ProcessingActivity.class).setup().get());
        assertEquals(AlreadyActivatedActivity.class.getName(), intent.getComponent().getClassName());
        // Skipping the firmware step means nothing is uploaded, and ORION_PWR stays at 1.5.0 even
        // though it is older firmware.
        assertTrue(device.getUploadedFiles().isEmpty());
        assertEquals("1.5.0", Utils.versionToString(device.getVersion(ControllerType.ORION_PWR)));
    }

    @Test
    public void aDummyControllerWithOlderFirmwareIsOfferedAndUpgradedOnAnUpToDateDevice() throws Exception {
        TestSettingsActivity settings = testSettings(new InverterStandIn(ACCOUNT, "SE10K-RWS48BEN4", true).inverterModel("SE10K")
                .controller(ControllerType.PORTIA, "4.21.12"));
        // Only the first row of the dummy controller layout is filled in.
        View row = ((ViewGroup) settings.findViewById(R.id.activity_test_settings_dummy_controller_layout)).getChildAt(0);
        Spinner type = row.findViewById(R.id.dummy_controller_type_spinner);
        // The type is chosen by matching the item text, not by a fixed position.
        for (int i = 0; i < type.getCount(); i++) {
            if ("ORION_PWR".equals(type.getItemAtPosition(i))) {
                type.setSelection(i);
            }
        }
        // Lets the spinner's posted selection handling run before the version fields are filled.
        shadowOf(Looper.getMainLooper()).idle();
        ((EditText) row.findViewById(R.id.dummy_controller_current_version)).setText("1.5.0");
        ((EditText) row.findViewById(R.id.dummy_controller_target_version)).setText("1.5.7");

        // The device itself is up to date: the dummy's update is offered, its file uploaded, and its simulated upgrade ends the flow.
        ConnectAndActivateTest.scan(ACCOUNT);
        Intent intent = ConnectAndActivateTest.next(Robolectric.buildActivity(ProcessingActivity.class).setup().get());
        assertEquals(AvailableUpdatesActivity.class.getName(), intent.getComponent().getClassName());
        // The screen is built with the intent processing sent, so it lists the offered update.
        // Pressing update yields an intent that a second ProcessingActivity receives.
        AvailableUpdatesActivity updates = Robolectric.buildActivity(AvailableUpdatesActivity.class, intent).setup().get();
        updates.findViewById(R.id.update).performClick();
        intent = ConnectAndActivateTest.next(updates);
        intent = ConnectAndActivateTest.next(Robolectric.buildActivity(ProcessingActivity.class, intent).setup().get());
        assertEquals(UpdatingSummaryActivity.class.getName(), intent.getComponent().getClassName());
        // Only the dummy's file is uploaded. Its name comes from the type and the target version:
        // ORION_PWR and 1.5.7 give orion_pwr_1_5_7.bin.
        assertEquals(Collections.singletonList("orion_pwr_1_5_7.bin"), device.getUploadedFiles());
    }
}

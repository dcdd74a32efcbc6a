/*
 * Runs commissioning before upgrade from a scanned label to an activated device. Remote config
 * opens the program for the US, the answers let the installer skip the upgrade, and the device is
 * activated on its current firmware. Each screen is built from the intent its predecessor started.
 * The order matters: the synced app and the signed-in backend come first, then the config, then
 * the device and the scan.
 */
package com.evnelio.apps.activator.Activity;

import static com.evnelio.apps.activator.Activity.ConnectAndActivateTest.await;
import static com.evnelio.apps.activator.Activity.ConnectAndActivateTest.next;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.Intent;
import android.widget.RadioButton;

import com.evnelio.apps.activator.Activity.BrileVel.BrileVelQuestionsActivity;
import com.evnelio.apps.activator.Activity.BrileVel.BrileVelStartActivity;
import com.evnelio.apps.activator.CurrentLocationManager;
import com.evnelio.apps.activator.FireBaseRemoteConfigHelper;
import com.evnelio.apps.activator.R;
import com.evnelio.setapp_lib.PortiaManager;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import baseApiClient.SignedInBackend;

import brileVel.CBUPreConditions;

import standin.inverter.InverterStandIn;

import zenvidor.ControllerType;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Collections;

/**
 * Commissioning before upgrade, from the scan: its own class, as ProcessingActivity keeps the CBU choice in static
 * fields for the rest of the run.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = com.evnelio.apps.activator.Activity.CentralCommissioning.ShadowGifViewUtils.class)
public class CommissioningBeforeUpgradeTest {
    /**
     * Used both for the device and for the scanned label.
     */
    private static final String ACCOUNT = "7E0A1234";
    // In the testing mapping with no inverter models, and in the backend's upgrade program for the US (data/cbu.json).
    private static final String PART_NUMBER = "SE5000H-US000BNC4";

    @Test
    public void theAnswersLetTheInstallerSkipTheUpgradeAndTheDeviceIsActivatedOnItsFirmware() throws Exception {
        ConnectAndActivateTest.prepareSyncedApp();
        // Java reaches the Kotlin object through INSTANCE, and start() with no argument uses the
        // shared BackendServer.
        SignedInBackend.INSTANCE.start();
        Context context = RuntimeEnvironment.getApplication();
        // The team's remote config opens the program to installers in the US; the login fetches it.
        Files.write(new File(context.getFilesDir(), FirebaseRemoteConfig.FILE_NAME).toPath(),
                "{\"CBUPreConditions\": \"{\\\"enableForAll\\\": false, \\\"countries\\\": [\\\"US\\\"]}\"}".getBytes(StandardCharsets.UTF_8));
        FireBaseRemoteConfigHelper.syncParams();
        // The US must be eligible before the scan goes on.
        assertTrue(await(() -> new CBUPreConditions().isEligible("US", null, null)));
        CurrentLocationManager.getInstance().setSelectedCountry(System.currentTimeMillis(), "US");
        // Not activated, on Portia 4.20.36, the version checked unchanged at the end.
        InverterStandIn device = new InverterStandIn(ACCOUNT, PART_NUMBER, false).controller(ControllerType.PORTIA, "4.20.36");
        device.start();
        device.pointApp(context);
        // Reset after pointApp, so the app connects afresh to this device.
        PortiaManager.getInstance().resetConnection();
        try {
            ConnectAndActivateTest.scan(ACCOUNT, PART_NUMBER);
            Intent intent = next(Robolectric.buildActivity(SearchingWIFIActivity.class).setup().get());
            intent = next(Robolectric.buildActivity(WIFIConnectedActivity.class, intent).setup().get());
            intent = next(Robolectric.buildActivity(ProcessingActivity.class, intent).setup().get());
            // Processing sends the flow to BrileVel instead of upgrading the device.
            assertEquals(BrileVelStartActivity.class.getName(), intent.getComponent().getClassName());

            BrileVelStartActivity start = Robolectric.buildActivity(BrileVelStartActivity.class, intent).setup().get();
            start.findViewById(R.id.continue_btn).performClick();
            intent = next(start);
            BrileVelQuestionsActivity questions = Robolectric.buildActivity(BrileVelQuestionsActivity.class, intent).setup().get();
            // BATTERY_CONNECTED: Yes (100) or No (101); the upgrade may be skipped only without a battery.
            ((RadioButton) questions.findViewById(100)).setChecked(true);
            // With Yes alone, continue stays disabled, since the upgrade may not be skipped with a
            // battery.
            assertFalse(questions.findViewById(R.id.continue_btn).isEnabled());
            ((RadioButton) questions.findViewById(101)).setChecked(true);
            questions.findViewById(R.id.continue_btn).performClick();
            // The dialog's secondary button takes the skip path.
            ShadowDialog.getLatestDialog().findViewById(com.evnelio.common.R.id.b_secondary).performClick();
            intent = next(questions);

            intent = next(Robolectric.buildActivity(ProcessingActivity.class, intent).setup().get());
            // Processing then ends on the summary, with no upgrade step in between.
            assertEquals(UpdatingSummaryActivity.class.getName(), intent.getComponent().getClassName());
            assertTrue(device.isActivated());
            // Only the CBU activation file was uploaded, with no firmware or configuration.
            assertEquals(Collections.singletonList("act_se5000h_us_cbu.bin"), device.getUploadedFiles());
            // The firmware is still 4.20.36, the version the device started on.
            assertEquals("4.20.36", com.evnelio.setapp_lib.utils.Utils.versionToString(device.getVersion(ControllerType.PORTIA)));
        } finally {
            // Stops the device even when an assertion above fails.
            device.stop();
        }
    }
}

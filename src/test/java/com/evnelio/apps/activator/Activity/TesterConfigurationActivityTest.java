/*
 * Checks that picking an environment on the tester configuration screen runs a firmware sync that
 * ends on the scan screen with the Portia file downloaded. The test writes a remote config file
 * that lists the installer as a tester, logs in, and waits until isSetAppTester holds. It then
 * opens the tester configuration from the settings screen with the intent the settings screen
 * sent. After choosing the second environment and confirming the dialog, it follows
 * FetchingFirmwareActivity on to ScanSerialActivity.
 */
package com.evnelio.apps.activator.Activity;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.ViewGroup;

import com.evnelio.apps.activator.AppRun;
import com.evnelio.apps.activator.R;
import com.evnelio.apps.activator.utils.Utils;
import com.evnelio.setapp_lib.utils.ActivatorConstants;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

/**
 * A tester's environment, chosen in the settings: the firmware sync then fetches that
 * environment's mapping and files from the backend. Its own class, as the remote config and the
 * setapp paths keep the first run's app in static state.
 */
@RunWith(RobolectricTestRunner.class)
public class TesterConfigurationActivityTest {

    @Test
    public void chosenTesterEnvironmentServesTheFirmwareSync() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // the team's remote config names this installer a tester
        Files.write(new File(app.getFilesDir(), FirebaseRemoteConfig.FILE_NAME).toPath(),
                "{\"setAppTesters\": \"{\\\"setAppTesters\\\": [\\\"installer@installer.test\\\"]}\"}".getBytes(StandardCharsets.UTF_8));
        FetchingFirmwareActivityTest.logIn();
        assertTrue(AppRun.waitFor(Utils::isSetAppTester));
        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        settings.findViewById(R.id.lTesterConfig).performClick();
        // The intent sent for a result becomes the environment screen's own intent. The
        // application's queue is then cleared, so only starts made after the pick remain.
        Intent pick = shadowOf(settings).getNextStartedActivityForResult().intent;
        shadowOf(app).clearNextStartedActivities();
        TesterConfigurationActivity environments = Robolectric.buildActivity(TesterConfigurationActivity.class, pick).setup().get();
        ((ViewGroup) environments.findViewById(R.id.test_configuration_list)).getChildAt(1).performClick();
        // Confirms the chosen environment with the dialog's primary button.
        ShadowDialog.getLatestDialog().findViewById(com.evnelio.common.R.id.b_primary).performClick();

        Activity sync = AppRun.next(environments, FetchingFirmwareActivity.class);
        AppRun.next(sync, ScanSerialActivity.class);
        // A non-empty file shows that the sync actually downloaded the firmware, not just that it
        // reached the scan screen.
        assertTrue(new File(ActivatorConstants.setappDir, "portia_4_21_12.bin").length() > 0);
    }
}

/*
 * Provides the shared logIn helper and tests the sync that the welcome screen's start button
 * opens. logIn prepares the app and key store and grants permissions. It then signs in through the
 * login screen's fields and returns the welcome screen that follows. The success test follows the
 * sync to the scan screen, then checks the synced files on disk and the logged environment line.
 * The failure test points the REST client at an unusable address before starting, and expects the
 * failure screen.
 */
package com.evnelio.apps.activator.Activity;

import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import com.evnelio.apps.activator.AppRun;
import com.evnelio.common.ui.activities.LoginActivity;
import com.evnelio.setapp_lib.SetAppServiceClient;
import com.evnelio.setapp_lib.utils.ActivatorConstants;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowLog;

import java.io.File;

/**
 * Firmware and mapping sync from its start: signed in, the welcome screen's start opens the sync,
 * which keeps the mapping's files on disk and goes on to the scan; a failed download leads to the
 * failure screen.
 */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class FetchingFirmwareActivityTest {

    /** Signs in with the backend stand-in's installer, as a user would, and returns the welcome screen. */
    public static WelcomeActivity logIn() throws Exception {
        // The app, key store and permissions are set up before the login screen is built, because
        // the screen is created with whatever state exists then.
        AppRun.prepare();
        standin.keystore.AndroidKeyStoreStandIn.install();
        AppRun.grantDevicePermissions();
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((TextView) login.findViewById(com.evnelio.common.R.id.login_username)).setText("installer@installer.test");
        ((TextView) login.findViewById(com.evnelio.common.R.id.login_password)).setText("Install-2026");
        login.findViewById(com.evnelio.common.R.id.btn_login).performClick();
        // Fails if the login click does not lead to the welcome screen, so callers can rely on
        // being signed in.
        return (WelcomeActivity) AppRun.next(login, WelcomeActivity.class);
    }

    @Test
    public void startSyncsMappingAndFilesOntoDisk() throws Exception {
        WelcomeActivity welcome = logIn();
        // startButton is a field of WelcomeActivity, so the click goes straight to it without a
        // view lookup.
        welcome.startButton.performClick();
        FetchingFirmwareActivity sync = (FetchingFirmwareActivity) AppRun.next(welcome, FetchingFirmwareActivity.class);

        AppRun.next(sync, ScanSerialActivity.class);
        // Each of these files must exist with a non-zero length under setappDir. The assert
        // message names any file that is missing or empty.
        for (String file : new String[]{"portia_4_20_36.bin", "orion_pwr_1_5_7.bin", "act_se5000h_us.bin", "act_se10k_rws.bin", "conf_se10k_rws.bin"}) {
            assertTrue(file, new File(ActivatorConstants.setappDir, file).length() > 0);
        }
        // The server's version page names its environment, which the sync logs.
        assertTrue(AppRun.waitFor(() -> ShadowLog.getLogsForTag("SetAppLogs: ").stream().anyMatch(log -> log.msg.contains("Environment Information: Environment: production,"))));
    }

    @Test
    public void failedDownloadShowsTheFailureScreen() throws Exception {
        WelcomeActivity welcome = logIn();
        // Port 9 is the well-known discard port, where nothing normally answers, so the downloads
        // fail.
        SetAppServiceClient.getInstance().initRestAdapter("http://127.0.0.1:9/");
        // The endpoints are rebuilt after the adapter is changed, so the new address takes effect.
        // Skipping this would keep the endpoints built on the earlier address.
        SetAppServiceClient.getInstance().initServiceEndpoints();
        welcome.startButton.performClick();
        FetchingFirmwareActivity sync = (FetchingFirmwareActivity) AppRun.next(welcome, FetchingFirmwareActivity.class);

        // A one-element array lets the lambda store the intent it finds, since a local captured by
        // a lambda must be effectively final.
        android.content.Intent[] next = new android.content.Intent[1];
        AppRun.waitFor(() -> (next[0] = Shadows.shadowOf(sync).getNextStartedActivity()) != null);
        org.junit.Assert.assertEquals(UpdatingFirmwareFailureActivity.class.getName(), next[0].getComponent().getClassName());
    }
}

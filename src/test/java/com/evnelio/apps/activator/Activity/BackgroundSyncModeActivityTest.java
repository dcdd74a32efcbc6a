/*
 * Drives the settings screen and its mode picker to choose Wi-Fi-only background sync, then runs
 * UpdateWorkerListenable by hand with Wi-Fi off. Both screens are destroyed before the worker is
 * built, so the mode it obeys has outlived them. The outcome is read from the notification
 * channel, which the test expects to be missing.
 */
package com.evnelio.apps.activator.Activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.NotificationManager;
import android.content.Intent;
import android.net.wifi.WifiManager;
import android.os.Looper;
import android.widget.ListView;
import android.widget.TextView;

import androidx.work.Data;
import androidx.work.ListenableWorker;
import androidx.work.WorkerFactory;
import androidx.work.WorkerParameters;

import com.evnelio.apps.activator.AppRun;
import com.evnelio.apps.activator.R;
import com.evnelio.apps.activator.UpdateWorkerListenable;
import com.evnelio.common.api.ServiceClient;
import com.evnelio.common.managers.LocalizationManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.util.Collections;
import java.util.UUID;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

/**
 * The background sync mode, chosen in the settings, is shown there and obeyed by the background
 * worker: Wi-Fi only holds the sync back while the phone has no Wi-Fi.
 */
@RunWith(RobolectricTestRunner.class)
public class BackgroundSyncModeActivityTest {

    @Test
    public void wifiOnlyModeIsShownAndHoldsTheSyncBackWithoutWifi() throws Exception {
        AppRun.prepare();
        Application app = RuntimeEnvironment.getApplication();
        // The settings screen is set up only after an account exists, and the sign-up must succeed
        // or the test stops here.
        assertTrue(ServiceClient.getInstance().getAuthService().signUp("installer@installer.test", "Install-2026").execute().isSuccessful());
        ActivityController<SettingsActivity> settings = Robolectric.buildActivity(SettingsActivity.class).setup();
        settings.get().findViewById(R.id.lBackgroundSync).performClick();
        // The settings row opens the picker for a result. The picker is built from that same
        // intent so its result can be routed back.
        Intent pick = shadowOf(settings.get()).getNextStartedActivityForResult().intent;
        ActivityController<BackgroundSyncModeActivity> modes = Robolectric.buildActivity(BackgroundSyncModeActivity.class, pick).setup();
        ListView list = modes.get().findViewById(R.id.list);
        // Clicks row 1, the second row, which the next assertion ties to the Wi-Fi label.
        list.performItemClick(list.getAdapter().getView(1, null, list), 1, 1);
        // Separately built activities don't pass results to each other, so the picker's result
        // code and data are handed back to settings by hand.
        shadowOf(settings.get()).receiveResult(pick, shadowOf(modes.get()).getResultCode(), shadowOf(modes.get()).getResultIntent());
        assertEquals(LocalizationManager.getInstance().getString("API_Activator_Background_Sync_Settings_Mode_Wifi"),
                ((TextView) settings.get().findViewById(R.id.tvBackgroundSyncModeValue)).getText().toString());

        // the user leaves the app, and the phone's Wi-Fi goes off
        modes.pause().stop().destroy();
        settings.pause().stop().destroy();
        // One second of main-looper time lets work posted while the screens closed run before the
        // worker starts.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // With Robolectric's WifiManager, this keeps Wi-Fi off for the rest of the test.
        app.getSystemService(WifiManager.class).setWifiEnabled(false);
        // Builds the worker directly, outside WorkManager's scheduling, with empty input, no tags,
        // the first attempt and a single-thread executor for its background work.
        Future<ListenableWorker.Result> run = new UpdateWorkerListenable(app, new WorkerParameters(UUID.randomUUID(), Data.EMPTY,
                Collections.emptyList(), new WorkerParameters.RuntimeExtras(), 0, 0, Executors.newSingleThreadExecutor(),
                null, WorkerFactory.getDefaultWorkerFactory(), null, null)).startWork();
        assertTrue(AppRun.waitFor(run::isDone));
        // With no Background_Sync channel, the worker finished without creating the channel that a
        // running sync would post to.
        assertNull(app.getSystemService(NotificationManager.class).getNotificationChannel("Background_Sync"));
    }
}

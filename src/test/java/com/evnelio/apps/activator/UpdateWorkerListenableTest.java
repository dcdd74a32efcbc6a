/*
 * Runs UpdateWorkerListenable directly with hand-built WorkerParameters after a login, with the
 * process lifecycle moved to stopped, and checks its result and side effects. setUp reuses
 * FetchingFirmwareActivityTest.logIn and makes sure WorkManager has been initialised, once,
 * through its startup provider. run starts the worker and drives the main looper through
 * AppRun.waitFor until the future completes, then returns the worker's Result. The tests vary the
 * BACKGROUND_SYNC_MODE preference and the firmware manager's shared state; the last test restores
 * that state in a finally block, because the manager is a singleton.
 */
package com.evnelio.apps.activator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.NotificationManager;
import android.content.Context;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleRegistry;
import androidx.lifecycle.ProcessLifecycleOwner;
import androidx.startup.InitializationProvider;
import androidx.work.Data;
import androidx.work.ListenableWorker;
import androidx.work.WorkerFactory;
import androidx.work.WorkerParameters;
import androidx.work.impl.WorkManagerImpl;

import com.evnelio.apps.activator.Activity.FetchingFirmwareActivityTest;
import com.evnelio.apps.activator.Activity.FetchingFirmwareManager;
import com.evnelio.kmmsharedmodule.countryTableCode.CountryTableCodeManager;
import com.evnelio.setapp_lib.AuthTokenManager;
import com.evnelio.setapp_lib.utils.ActivatorConstants;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.LooperMode;

import java.io.File;
import java.util.Collections;
import java.util.UUID;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

/**
 * The background sync worker, run as WorkManager runs it while the app is in the background: it
 * refreshes the files, grid codes and JWT and posts its notification; the sync mode setting turns it
 * off (Wi-Fi only: BackgroundSyncModeActivityTest).
 */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class UpdateWorkerListenableTest {

    /**
     * The Robolectric application, read after the login.
     */
    private Context context;

    @Before
    public void setUp() throws Exception {
        FetchingFirmwareActivityTest.logIn();
        context = RuntimeEnvironment.getApplication();
        // The system starts the manifest's providers with the app; WorkManager is initialised there.
        if (WorkManagerImpl.getInstance() == null) {
            Robolectric.setupContentProvider(InitializationProvider.class, "com.evnelio.apps.activator.androidx-startup");
        }
    }

    private ListenableWorker.Result run() throws Exception {
        // A random id, empty input, no tags and a single-thread executor for the worker's
        // background work.
        WorkerParameters parameters = new WorkerParameters(UUID.randomUUID(), Data.EMPTY, Collections.emptyList(),
                new WorkerParameters.RuntimeExtras(), 0, 0, Executors.newSingleThreadExecutor(), null,
                WorkerFactory.getDefaultWorkerFactory(), null, null);
        Future<ListenableWorker.Result> result = new UpdateWorkerListenable(context, parameters).startWork();
        // The worker may post to the main looper, so the test idles the looper while it waits
        // instead of blocking on get().
        assertTrue(AppRun.waitFor(result::isDone));
        return result.get();
    }

    @Test
    public void syncModeOffSkipsTheRun() throws Exception {
        // commit() writes the setting before the worker reads it.
        context.getSharedPreferences("ACTIVATOR_SHARED", Context.MODE_PRIVATE).edit().putString("BACKGROUND_SYNC_MODE", "OFF").commit();
        inBackground();
        assertEquals(ListenableWorker.Result.success(), run());
        // With sync off the worker still returns success, but the Background_Sync channel is never
        // created.
        assertNull(context.getSystemService(NotificationManager.class).getNotificationChannel("Background_Sync"));
    }

    @Test
    public void runRefreshesFilesGridCodesAndJwtAndPostsItsNotification() throws Exception {
        inBackground();
        assertEquals(ListenableWorker.Result.success(), run());
        // A non-empty firmware file in the setapp directory shows that the files were refreshed.
        assertTrue(new File(ActivatorConstants.setappDir, "portia_4_20_36.bin").length() > 0);
        // The JWT and the devices map may become valid after the worker's result is in, so the
        // test waits for both.
        assertTrue(AppRun.waitFor(() -> AuthTokenManager.isJwtValid() && CountryTableCodeManager.Companion.isDevicesMapOnDiskValid()));
        assertNotNull(context.getSystemService(NotificationManager.class).getNotificationChannel("Background_Sync"));
    }

    /** The user has left the app: its process goes to the background, where the worker runs. */
    private static void inBackground() {
        ((LifecycleRegistry) ProcessLifecycleOwner.get().getLifecycle()).handleLifecycleEvent(Lifecycle.Event.ON_STOP);
    }

    @Test
    public void aRunWhileTheFirmwareManagerIsBusyEnds() throws Exception {
        inBackground();
        // state is a public field on the singleton, set directly so that a download appears to be
        // in progress.
        FetchingFirmwareManager.getInstance().state = FetchingFirmwareManager.CurrentState.downloadingFiles;
        try {
            // A run that meets a busy manager still ends with success.
            assertEquals(ListenableWorker.Result.success(), run());
        } finally {
            // The manager is reset to idle so that later tests find it free.
            FetchingFirmwareManager.getInstance().state = FetchingFirmwareManager.CurrentState.idle;
        }
    }
}

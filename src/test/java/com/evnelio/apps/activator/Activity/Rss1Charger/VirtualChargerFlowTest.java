/*
 * Drives the virtual charger flow under Robolectric, from the charger list through the status
 * screen, a charging session, the battery turn-off info, the photo upload and the session-ended
 * screen. Each step builds the next activity from the intent the previous one started, so the
 * helpers chain: statusIntentFromTheList feeds sessionStarted, which feeds
 * pictureScreenAfterTheSession. Asynchronous work is awaited with waitFor, which both lets real
 * time pass and moves the main looper's clock forward, so background calls and posted polls can
 * both finish. Screen texts are checked against the translation manager's strings for the shared
 * KEYS object.
 */
package com.evnelio.apps.activator.Activity.Rss1Charger;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.evnelio.apps.activator.Activity.CentralCommissioning.ShadowGifViewUtils;
import com.evnelio.apps.activator.Activity.ScanSerialActivity;
import com.evnelio.apps.activator.AppRun;
import com.evnelio.common.R;
import com.evnelio.kmmsharedmodule.VirtualCharger.VirtualChargerImageUrlModel;
import com.evnelio.kmmsharedmodule.VirtualCharger.VirtualChargerListModel;
import com.evnelio.kmmsharedmodule.VirtualCharger.VirtualChargerSessionModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.Arrays;
import java.util.function.BooleanSupplier;

import baseApiClient.SignedInBackend;
import translations.SetAppKmmTranslationsKeys;
import translations.TranslationKey;
import translations.TranslationManagerKmm;

/**
 * The gif package is instrumented so that Robolectric applies the given shadow to its classes;
 * shadows take effect only on instrumented classes.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowGifViewUtils.class, instrumentedPackages = "pl.droidsonroids.gif")
public class VirtualChargerFlowTest {
    /**
     * One key set shared by all tests; its getters name the texts that shows() compares button and
     * status labels against.
     */
    private static final SetAppKmmTranslationsKeys KEYS = new SetAppKmmTranslationsKeys();

    /** Runs the main looper, its clock going faster than the wall clock, until the condition holds. */
    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        // The 20 s limit is wall-clock time. Each round that fails the check sleeps 20 ms for
        // background threads and moves the looper 250 ms, so a post delayed by 5 s is reached
        // after 20 rounds, about 0.4 s of real time.
        for (long end = System.currentTimeMillis() + 20000; !condition.getAsBoolean(); Thread.sleep(20)) {
            // Checking the deadline before idling makes a condition that never holds fail with
            // "timed out" instead of looping forever.
            assertTrue("timed out", System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(250));
        }
    }

    /** Whether the view shows the app's text for this key. */
    private static boolean shows(View view, TranslationKey key) {
        // A hidden view with the right text does not count, and the view must be a TextView, as a
        // Button is, or the cast throws.
        return view.getVisibility() == View.VISIBLE
                && ((TextView) view).getText().toString().equals(TranslationManagerKmm.INSTANCE.getString(key, null));
    }

    /** The next screen that the activity starts; the base activity's permission and settings requests are none. */
    private static Intent nextScreen(Activity activity) throws InterruptedException {
        // A one-element array lets the lambda keep the intent it last inspected, since a lambda
        // cannot assign a local variable.
        Intent[] next = new Intent[1];
        // Each poll takes one started intent off the queue, so skipped ones are gone. An intent
        // with a component is returned at once; only implicit intents reach the action checks, and
        // those are expected to carry an action.
        waitFor(() -> (next[0] = shadowOf(activity).getNextStartedActivity()) != null && (next[0].getComponent() != null
                || !next[0].getAction().equals(PackageManager.ACTION_REQUEST_PERMISSIONS) && !next[0].getAction().startsWith("android.settings.")));
        return next[0];
    }

    /** The status screen that the list opens for its first charger, on a backend of its own. */
    private static Intent statusIntentFromTheList() throws Exception {
        // Started and handed to SignedInBackend before the list activity is built, so the list's
        // first request already reaches it.
        standin.backend.BackendServer backend = new standin.backend.BackendServer();
        backend.start();
        SignedInBackend.INSTANCE.start(backend);
        VirtualChargerListActivity list = Robolectric.buildActivity(VirtualChargerListActivity.class).setup().get();
        RecyclerView chargers = list.findViewById(com.evnelio.apps.activator.R.id.recycler_view);
        waitFor(() -> chargers.getAdapter() != null);
        // The backend lists exactly two chargers, and row 0 is the one whose serial and name the
        // tests expect.
        assertEquals(2, chargers.getAdapter().getItemCount());
        // Creating and binding a holder directly gives a row whose click handler is the adapter's,
        // without depending on a layout pass.
        RecyclerView.ViewHolder first = chargers.getAdapter().createViewHolder(chargers, 0);
        chargers.getAdapter().bindViewHolder(first, 0);
        first.itemView.performClick();
        // The start is read from the application's shadow, so the intent is found whichever
        // context the row's click uses to start it.
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /** The workshop charger's status screen, its battery ready, after Start was pressed. */
    private static VirtualChargerStatusActivity sessionStarted() throws Exception {
        // Built from the list's intent so it carries CHARGER_SERIAL and CHARGER_NAME; without the
        // serial the screen finishes at once, as statusWithoutAChargerSerialCloses shows.
        VirtualChargerStatusActivity status = Robolectric.buildActivity(VirtualChargerStatusActivity.class, statusIntentFromTheList()).setup().get();
        Button action = status.findViewById(R.id.action_button);
        // The button's label is the state signal: Start while no session runs, Abort once one has
        // been accepted.
        waitFor(() -> shows(action, KEYS.getAPI_Activator_Rss_Charger_Charger_Status_Start_Session_Button()));
        action.performClick();
        waitFor(() -> shows(action, KEYS.getAPI_Activator_Rss_Charger_Charger_Status_Abort_Session_Button()));
        return status;
    }

    @Test
    public void chargerPickedFromTheListOpensItsStatus() throws Exception {
        Intent statusIntent = statusIntentFromTheList();
        assertEquals(VirtualChargerStatusActivity.class.getName(), statusIntent.getComponent().getClassName());
        // The list passes the charger on as extras; these values are the backend's first charger.
        assertEquals("RC100001", statusIntent.getStringExtra("CHARGER_SERIAL"));

        assertEquals("Workshop charger", statusIntent.getStringExtra("CHARGER_NAME"));
    }

    @Test
    public void startRunsASessionOnTheChargersBattery() throws Exception {
        VirtualChargerStatusActivity status = sessionStarted();
        assertTrue(shows(status.findViewById(R.id.status_text), KEYS.getAPI_Activator_Rss_Charger_Charger_Status_Session_Running()));
    }

    @Test
    public void abortEndsTheRunningSession() throws Exception {
        VirtualChargerStatusActivity status = sessionStarted();
        Button action = status.findViewById(R.id.action_button);
        // Pressing the button while it reads Abort opens a confirmation dialog; its secondary
        // button confirms, which the wait for Start then proves.
        action.performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.b_secondary).performClick();
        waitFor(() -> shows(action, KEYS.getAPI_Activator_Rss_Charger_Charger_Status_Start_Session_Button()));

        RecyclerView sessions = status.findViewById(R.id.sessions_list);
        // Both sessions must be listed before the rows are read; position 0 holds the newest, so
        // the list runs newest first.
        waitFor(() -> sessions.getAdapter() != null && sessions.getAdapter().getItemCount() == 2);
        RecyclerView.ViewHolder newest = sessions.getAdapter().createViewHolder(sessions, 0);
        sessions.getAdapter().bindViewHolder(newest, 0);
        // Only the end reason of the session just aborted is checked.
        assertEquals("ABORTED", ((TextView) newest.itemView.findViewById(R.id.txt_end_reason)).getText().toString());
    }

    /** The picture screen, reached once the session has charged the battery and it was disconnected. */
    private static Intent pictureScreenAfterTheSession() throws Exception {
        VirtualChargerStatusActivity status = sessionStarted();
        Button action = status.findViewById(R.id.action_button);
        // The session runs its 6 s; the next poll finds the battery waiting to be removed.
        Thread.sleep(6000);
        // The sleep above lets the session's time pass on the backend while looper time stands
        // still; idling 30 s of looper time then runs the status polls queued meanwhile, so the
        // button can move on to Disconnect.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(30));
        waitFor(() -> shows(action, KEYS.getAPI_Activator_Rss_Charger_Charger_Status_Disconnect_Battery_Button()));
        action.performClick();
        // nextScreen passes over permission and settings intents, so the turn-off info screen is
        // found even if those were started first.
        Intent next = nextScreen(status);
        assertEquals(VirtualChargerTurnOffBatteryInfoActivity.class.getName(), next.getComponent().getClassName());

        VirtualChargerTurnOffBatteryInfoActivity turnOff = Robolectric.buildActivity(VirtualChargerTurnOffBatteryInfoActivity.class, next).setup().get();
        // The result is read without waiting, so the continue click must start the picture screen
        // within the click itself.
        turnOff.findViewById(com.evnelio.apps.activator.R.id.continue_button).performClick();
        return shadowOf(turnOff).getNextStartedActivity();
    }

    @Test
    public void aChargedBatteryDisconnectedLeadsToTurningItOff() throws Exception {
        Intent picture = pictureScreenAfterTheSession();
        assertEquals(VirtualChargerTakePictureActivity.class.getName(), picture.getComponent().getClassName());
        assertEquals("RC100001", picture.getStringExtra("CHARGER_SERIAL"));
        // Charger and battery serials travel along the whole chain of screens; BAT-55501 is the
        // battery on charger RC100001.
        assertEquals("BAT-55501", picture.getStringExtra("BATTERY_SERIAL"));
    }

    @Test
    public void theUploadedPictureEndsTheSession() throws Exception {
        // The phone has a camera app, and the app has the permissions that it asks for.
        Application app = RuntimeEnvironment.getApplication();
        // Implicit intents resolve only to activities whose filter has the action and
        // CATEGORY_DEFAULT, so this test camera lets the capture intent find a handler.
        ComponentName cameraApp = new ComponentName("test.camera", "test.camera.Capture");
        IntentFilter capture = new IntentFilter(MediaStore.ACTION_IMAGE_CAPTURE);
        capture.addCategory(Intent.CATEGORY_DEFAULT);
        shadowOf(app.getPackageManager()).addActivityIfNotPresent(cameraApp);
        shadowOf(app.getPackageManager()).addIntentFilterForActivity(cameraApp, capture);
        AppRun.grantDevicePermissions();

        VirtualChargerTakePictureActivity picture = Robolectric.buildActivity(VirtualChargerTakePictureActivity.class, pictureScreenAfterTheSession()).setup().get();
        picture.findViewById(com.evnelio.apps.activator.R.id.primary_btn).performClick();
        // nextScreen passes over the permission request, leaving the capture intent.
        Intent camera = nextScreen(picture);
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
        // The camera app writes its photo where it was asked to.
        Uri photo = camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        // The photo is written to RssChargerPhotos in the app's files directory, named by the
        // output URI's last path segment; an 8x8 JPEG at quality 90 gives real bytes to upload.
        try (FileOutputStream out = new FileOutputStream(new File(picture.getFilesDir(), "RssChargerPhotos/" + photo.getLastPathSegment()))) {
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        // RESULT_OK with an empty intent is what a camera that saved to EXTRA_OUTPUT returns; the
        // screen reads the file itself.
        shadowOf(picture).receiveResult(camera, Activity.RESULT_OK, new Intent());
        // The overlay showing is the sign that the photo was taken in; only then is its secondary
        // button pressed, which leads to the session-ended screen.
        waitFor(() -> picture.findViewById(com.evnelio.apps.activator.R.id.overlay_layout).getVisibility() == View.VISIBLE);
        picture.findViewById(com.evnelio.apps.activator.R.id.secondary_btn).performClick();
        Intent ended = nextScreen(picture);
        assertEquals(VirtualChargerSessionEndedActivity.class.getName(), ended.getComponent().getClassName());

        VirtualChargerSessionEndedActivity done = Robolectric.buildActivity(VirtualChargerSessionEndedActivity.class, ended).setup().get();
        // The line begins with a translated label, so only its end, a space and the battery
        // serial, is checked.
        assertTrue(((TextView) done.findViewById(com.evnelio.apps.activator.R.id.serialNumber)).getText().toString().endsWith(" BAT-55501"));
        done.findViewById(com.evnelio.apps.activator.R.id.button).performClick();
        // Done leads back to the scan screen.
        assertEquals(ScanSerialActivity.class.getName(), nextScreen(done).getComponent().getClassName());
    }

    @Test
    public void statusWithoutAChargerSerialCloses() {
        VirtualChargerStatusActivity status = Robolectric.buildActivity(VirtualChargerStatusActivity.class).setup().get();
        // Built with no intent, the status screen has no CHARGER_SERIAL and finishes during setup.
        assertTrue(status.isFinishing());
    }

    /** Rows recycled from an item that hid a field show that field for an item that has it. */
    @Test
    public void recycledRowsShowTheFieldsOfTheirNewItem() {
        // A detached RecyclerView with a layout manager is enough as the parent for creating
        // holders.
        RecyclerView parent = new RecyclerView(RuntimeEnvironment.getApplication());
        parent.setLayoutManager(new LinearLayoutManager(parent.getContext()));
        // The same holder is bound to position 0 and then 1, as recycling would; the first item
        // has an empty name, the second a real one.
        VirtualChargerListActivity.ChargersAdapter chargers = new VirtualChargerListActivity.ChargersAdapter(Arrays.asList(
                new VirtualChargerListModel("", "RC100002", "RC100002-9B", ""),
                new VirtualChargerListModel("Workshop charger", "RC100001", "RC100001-4F", "")), i -> { });
        RecyclerView.ViewHolder row = chargers.createViewHolder(parent, 0);
        chargers.bindViewHolder(row, 0);
        chargers.bindViewHolder(row, 1);
        assertEquals(View.VISIBLE, row.itemView.findViewById(com.evnelio.apps.activator.R.id.tv_serial).getVisibility());

        // The first session has identity fields only and nulls elsewhere; the second is completed,
        // with end reason and times, so rebinding from the first to the second must show both
        // layouts again.
        VirtualChargerStatusActivity.SessionsAdapter sessions = new VirtualChargerStatusActivity.SessionsAdapter("", false, Arrays.asList(
                new VirtualChargerSessionModel("Workshop charger", "RC100001", "RC100001-4F", "BAT-55501", null, null, null, null, null, null, null, null, "s-2"),
                new VirtualChargerSessionModel("Workshop charger", "RC100001", "RC100001-4F", "BAT-55400", "completed", "2026-11-30T09:12:00Z", 3600, 3540, 18f, 100f, 47.6f, 54.1f, "s-1")));
        row = sessions.createViewHolder(parent, 0);
        sessions.bindViewHolder(row, 0);
        sessions.bindViewHolder(row, 1);
        assertEquals(View.VISIBLE, row.itemView.findViewById(R.id.end_reason_layout).getVisibility());
        assertEquals(View.VISIBLE, row.itemView.findViewById(R.id.end_time_layout).getVisibility());
    }

    /** An upload url that comes without its image id is no usable answer, so the upload does not ask again and again. */
    @Test
    public void anUploadUrlWithoutItsImageIdIsNotUsable() {
        // Only created, not set up, since the test calls the URL handler directly.
        VirtualChargerTakePictureActivity picture = Robolectric.buildActivity(VirtualChargerTakePictureActivity.class).get();
        boolean[] usable = {true};
        // usable starts true, so the assertion also proves the callback ran; the model has a URL
        // but a null image id.
        picture.onImageUrlFetched(success -> usable[0] = success,
                new VirtualChargerImageUrlModel("Workshop charger", "RC100001", "RC100001-4F", "PUT", null, "https://uploads.example/photo.jpg"));
        assertFalse(usable[0]);
    }
}

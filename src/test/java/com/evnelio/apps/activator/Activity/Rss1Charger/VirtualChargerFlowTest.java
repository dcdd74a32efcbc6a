package com.evnelio.apps.activator.Activity.Rss1Charger;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.evnelio.apps.activator.Activity.CentralCommissioning.ShadowGifViewUtils;
import com.evnelio.common.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import baseApiClient.SignedInBackend;
import translations.SetAppKmmTranslationsKeys;
import translations.TranslationKey;
import translations.TranslationManagerKmm;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowGifViewUtils.class, instrumentedPackages = "pl.droidsonroids.gif")
public class VirtualChargerFlowTest {
    private static final SetAppKmmTranslationsKeys KEYS = new SetAppKmmTranslationsKeys();

    /** Runs the main looper, its clock going faster than the wall clock, until the condition holds. */
    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        for (long end = System.currentTimeMillis() + 20000; !condition.getAsBoolean(); Thread.sleep(20)) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(250));
        }
    }

    /** Whether the view shows the app's text for this key. */
    private static boolean shows(View view, TranslationKey key) {
        return view.getVisibility() == View.VISIBLE
                && ((TextView) view).getText().toString().equals(TranslationManagerKmm.INSTANCE.getString(key, null));
    }

    /** The status screen that the list opens for its first charger, on a backend of its own. */
    private static Intent statusIntentFromTheList() throws Exception {
        standin.backend.BackendServer backend = new standin.backend.BackendServer();
        backend.start();
        SignedInBackend.INSTANCE.start(backend);
        VirtualChargerListActivity list = Robolectric.buildActivity(VirtualChargerListActivity.class).setup().get();
        RecyclerView chargers = list.findViewById(com.evnelio.apps.activator.R.id.recycler_view);
        waitFor(() -> chargers.getAdapter() != null);
        assertEquals(2, chargers.getAdapter().getItemCount());
        RecyclerView.ViewHolder first = chargers.getAdapter().createViewHolder(chargers, 0);
        chargers.getAdapter().bindViewHolder(first, 0);
        first.itemView.performClick();
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /** The workshop charger's status screen, its battery ready, after Start was pressed. */
    private static VirtualChargerStatusActivity sessionStarted() throws Exception {
        VirtualChargerStatusActivity status = Robolectric.buildActivity(VirtualChargerStatusActivity.class, statusIntentFromTheList()).setup().get();
        Button action = status.findViewById(R.id.action_button);
        waitFor(() -> shows(action, KEYS.getAPI_Activator_Rss_Charger_Charger_Status_Start_Session_Button()));
        action.performClick();
        waitFor(() -> shows(action, KEYS.getAPI_Activator_Rss_Charger_Charger_Status_Abort_Session_Button()));
        return status;
    }

    @Test
    public void chargerPickedFromTheListOpensItsStatus() throws Exception {
        Intent statusIntent = statusIntentFromTheList();
        assertEquals(VirtualChargerStatusActivity.class.getName(), statusIntent.getComponent().getClassName());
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
        action.performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.b_secondary).performClick();
        waitFor(() -> shows(action, KEYS.getAPI_Activator_Rss_Charger_Charger_Status_Start_Session_Button()));

        RecyclerView sessions = status.findViewById(R.id.sessions_list);
        waitFor(() -> sessions.getAdapter() != null && sessions.getAdapter().getItemCount() == 2);
        RecyclerView.ViewHolder newest = sessions.getAdapter().createViewHolder(sessions, 0);
        sessions.getAdapter().bindViewHolder(newest, 0);
        assertEquals("ABORTED", ((TextView) newest.itemView.findViewById(R.id.txt_end_reason)).getText().toString());
    }

    @Test
    public void aChargedBatteryDisconnectedLeadsToTurningItOff() throws Exception {
        VirtualChargerStatusActivity status = sessionStarted();
        Button action = status.findViewById(R.id.action_button);
        // The session runs its 6 s; the next poll finds the battery waiting to be removed.
        Thread.sleep(6000);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(30));
        waitFor(() -> shows(action, KEYS.getAPI_Activator_Rss_Charger_Charger_Status_Disconnect_Battery_Button()));
        action.performClick();
        Intent[] next = new Intent[1];
        // The base activity's permission and settings requests are no screens of the flow.
        waitFor(() -> (next[0] = shadowOf(status).getNextStartedActivity()) != null && next[0].getComponent() != null);
        assertEquals(VirtualChargerTurnOffBatteryInfoActivity.class.getName(), next[0].getComponent().getClassName());

        VirtualChargerTurnOffBatteryInfoActivity turnOff = Robolectric.buildActivity(VirtualChargerTurnOffBatteryInfoActivity.class, next[0]).setup().get();
        turnOff.findViewById(com.evnelio.apps.activator.R.id.continue_button).performClick();
        Intent picture = shadowOf(turnOff).getNextStartedActivity();
        assertEquals(VirtualChargerTakePictureActivity.class.getName(), picture.getComponent().getClassName());
        assertEquals("RC100001", picture.getStringExtra("CHARGER_SERIAL"));
        assertEquals("BAT-55501", picture.getStringExtra("BATTERY_SERIAL"));
    }

    @Test
    public void statusWithoutAChargerSerialCloses() {
        VirtualChargerStatusActivity status = Robolectric.buildActivity(VirtualChargerStatusActivity.class).setup().get();
        assertTrue(status.isFinishing());
    }
}

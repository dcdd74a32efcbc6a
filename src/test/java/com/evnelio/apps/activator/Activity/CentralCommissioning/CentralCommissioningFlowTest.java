/*
 * Walks the activator app's central commissioning screens with Robolectric, each follower answered
 * by its own InverterStandIn, and checks what the flow leaves in CentralCommissioningHelper and on
 * the devices. Screens are never started for real: next() polls the current screen for the intent
 * it started, retires that screen and builds the next one from the intent. Devices are kept in
 * followers so tearDown stops them whatever the outcome. The second test restores a session from
 * what CentralCommissioningHelper saved.
 */
package com.evnelio.apps.activator.Activity.CentralCommissioning;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Looper;
import android.widget.LinearLayout;

import com.evnelio.apps.activator.Activity.FetchingFirmwareActivity;
import com.evnelio.apps.activator.Activity.FetchingFirmwareActivityTest;
import com.evnelio.apps.activator.Activity.Ira.IraSelectModelActivity;
import com.evnelio.apps.activator.Activity.ScanSerialActivity;
import com.evnelio.apps.activator.Activity.SearchingWIFIActivity;
import com.evnelio.apps.activator.Activity.WIFIConnectedActivity;
import com.evnelio.apps.activator.Activity.WelcomeActivity;
import com.evnelio.apps.activator.AppRun;
import com.evnelio.apps.activator.CentralCommissioningHelper;
import com.evnelio.apps.activator.CurrentLocationManager;
import com.evnelio.apps.activator.R;
import com.evnelio.common.models.QRData;
import com.evnelio.common.utils.QRUtils;
import com.evnelio.common.utils.Utils;
import com.evnelio.setapp_lib.PortiaManager;
import com.evnelio.setapp_lib.QRManager;
import com.google.zxing.BarcodeFormat;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import commissioning.CentralCommissioning;
import okio.ByteString;
import standin.inverter.InverterStandIn;
import types.Bool;
import zenvidor.ControllerType;

/**
 * Central commissioning: each scanned follower is joined and activated, the last one leads back to the leader;
 * a saved session is resumed, and the summary counts the followers.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowGifViewUtils.class, instrumentedPackages = "pl.droidsonroids.gif")
public class CentralCommissioningFlowTest {
    /**
     * Shared by the leader's label and every follower device.
     */
    private static final String PART_NUMBER = "SE10K-RWS48BEN4";

    /**
     * Every device the first test starts; tearDown stops them even when an assertion fails midway.
     */
    private final List<InverterStandIn> followers = new ArrayList<>();

    @After
    public void tearDown() {
        followers.forEach(InverterStandIn::stop);
    }

    /** The code on the device's label: its Wi-Fi and its serial, whose last part is the app's checksum. */
    private static String label(String account) {
        // For account 7E0A0001, the SSID is SEDG-7E0A0001, SN is serial("7E0A0001") and M is left
        // empty.
        return "WIFI:S:SEDG-" + account + ";P:Abcd1234;SN:" + serial(account) + ";T:WPA2;PN:" + PART_NUMBER + ";M:;";
    }

    private static String serial(String account) {
        // The account sits between the fixed prefix and a dash. The upper-case hex of
        // Utils.CalculateCheckSum over the account alone follows the dash.
        return "AB1219-0" + account + "-" + Integer.toHexString(Utils.CalculateCheckSum(account)).toUpperCase();
    }

    /**
     * The screen that the given one starts next, started as the system would (the screen it covers is stopped, and
     * destroyed if it finished), while the devices answer and the screens' timers run.
     */
    private ActivityController<? extends Activity> next(ActivityController<? extends Activity> from, Class<? extends Activity> expected)
            throws InterruptedException {
        Intent started = null;
        // At most 400 rounds of 100 ms of looper time each, which is 40 s on the app's clock. A
        // real 40 ms sleep between empty rounds gives the device threads time to answer.
        for (int tick = 0; started == null && tick < 400; tick++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            started = shadowOf(from.get()).getNextStartedActivity();
            Thread.sleep(started == null ? 40 : 0);
        }
        // When nothing started, the comparison is with null, so the failure still names the
        // expected screen.
        assertEquals(expected.getName(), started == null ? null : started.getComponent().getClassName());
        from.pause().stop();
        // As the system would do it, only a finishing screen is destroyed; one left in the back
        // stack stays stopped.
        if (from.get().isFinishing()) {
            from.destroy();
        }
        // setup() runs the new screen through create, start and resume and makes it visible, as a
        // real launch would.
        return Robolectric.buildActivity(expected, started).setup();
    }

    @Test
    public void eachScannedFollowerIsJoinedAndActivatedAndTheLastLeadsBackToTheLeader() throws Exception {
        // logIn leaves the app on the welcome screen.
        WelcomeActivity welcome = FetchingFirmwareActivityTest.logIn();
        welcome.startButton.performClick();
        AppRun.next(AppRun.next(welcome, FetchingFirmwareActivity.class), ScanSerialActivity.class);
        CurrentLocationManager.getInstance().setSelectedCountry(System.currentTimeMillis(), "DE");
        String[] accounts = {"7E0A0001", "7E0A0002"};
        // The session lists both followers by serial, each with a false Bool, and the web app path
        // to return to. The leader is parsed from its own label, and its serial is checked at the
        // end.
        CentralCommissioningHelper.getInstance().startCommissioning(new CentralCommissioning(
                Arrays.asList(follower(serial(accounts[0])), follower(serial(accounts[1]))), new types.String("#/central/end", false), ByteString.EMPTY),
                QRUtils.ParseQR(label("7E0A0000")), InverterStandIn.WEB_APP);
        // The first follower is scanned on a scan screen built without an intent.
        ActivityController<? extends Activity> screen = Robolectric.buildActivity(CentralCommissioningScanActivity.class).setup();

        for (int i = 0; i < accounts.length; i++) {
            // Each follower gets its own device, not activated, with Portia firmware 4.20.36.
            InverterStandIn device = new InverterStandIn(accounts[i], PART_NUMBER, false).controller(ControllerType.PORTIA, "4.20.36");
            // Registered before start, so tearDown stops it even if a later step fails.
            followers.add(device);
            device.start();
            device.pointApp(RuntimeEnvironment.getApplication());
            // Reset after pointApp, so the connection is made afresh for this follower.
            PortiaManager.getInstance().resetConnection();
            ((CentralCommissioningScanActivity) screen.get()).onBarcodeDetected(label(accounts[i]), BarcodeFormat.QR_CODE);
            // Scanning leads through the Wi-Fi search to the connected screen.
            ActivityController<? extends Activity> connected = next(next(screen, SearchingWIFIActivity.class), WIFIConnectedActivity.class);
            connected.get().findViewById(R.id.button).performClick();
            // The connected screen's button starts processing, which then asks for the inverter
            // model.
            ActivityController<? extends Activity> ira = next(next(connected, CentralCommissioningProcessingActivity.class), IraSelectModelActivity.class);
            ((LinearLayout) ira.get().findViewById(R.id.ll_models_container)).getChildAt(0).performClick();
            // The first listed model was picked just above. Set opens a dialog, and its primary
            // button confirms.
            ira.get().findViewById(R.id.button_set).performClick();
            ShadowDialog.getLatestDialog().findViewById(com.evnelio.common.R.id.b_primary).performClick();
            // Processing runs again and ends on the summary.
            ActivityController<? extends Activity> summary = next(next(ira, CentralCommissioningProcessingActivity.class),
                    CentralCommissioningProcessingSummaryActivity.class);
            // The activation file must have been uploaded to this follower.
            assertTrue(device.getUploadedFiles().contains("act_se10k_rws.bin"));
            // Succeeded serials build up across the loop: 1 after the first follower, 2 after the
            // second.
            assertEquals(i + 1, CentralCommissioningHelper.getInstance().getSucceededSerials().size());

            summary.get().findViewById(R.id.continueButton).performClick();
            // Continue returns to scanning while followers remain. After the last one (i = 1 of
            // 2), it searches for Wi-Fi again, to reach the leader.
            screen = next(summary, i + 1 < accounts.length ? CentralCommissioningScanActivity.class : SearchingWIFIActivity.class);
        }
        // The leader's serial is back in QRManager, so the flow returned to the leader.
        assertEquals(serial("7E0A0000"), QRManager.getInstance().getSerialNumber());
    }

    /**
     * Builds a follower entry from its serial, with a false Bool and no unknown fields.
     */
    private static CentralCommissioning.Slave follower(String sn) {
        return new CentralCommissioning.Slave(new types.String(sn, false), new Bool(false, false, ByteString.EMPTY), ByteString.EMPTY);
    }

    @Test
    public void anInterruptedSessionIsResumedAndItsSummaryCountsTheFollowers() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Its serial matches the follower recorded as failed below.
        InverterStandIn inverter = new InverterStandIn("7E300000-03", "SE10K-RWS48BEN4", true).controller(ControllerType.PORTIA, "4.20.36");
        inverter.start();
        inverter.pointApp(app);
        PortiaManager.getInstance().resetConnection();
        QRData master = new QRData();
        master.setSerialNumber("7E100000-01");
        // The leader is a QRData with only its serial set.
        CentralCommissioningHelper.getInstance().startCommissioning(new CentralCommissioning(
                Arrays.asList(follower("7E200000-02"), follower("7E300000-03")), new types.String("#/central/end", false), ByteString.EMPTY),
                master, "/web/v1/app/");
        // One follower is recorded as succeeded and one as failed. The helper's in-memory state is
        // then reset, and the dialog has to resume from what was kept.
        CentralCommissioningHelper.getInstance().recordSerial("7E200000-02", true);
        CentralCommissioningHelper.getInstance().recordSerial("7E300000-03", false);
        CentralCommissioningHelper.reset();

        ContinuePreviousSessionDialogActivity dialog = Robolectric.buildActivity(ContinuePreviousSessionDialogActivity.class).setup().get();
        // Pressing OK resumes the saved session.
        dialog.findViewById(R.id.button_ok).performClick();
        // The scan screen is started on the application rather than on the dialog, so its intent
        // is read from the application's queue.
        Intent scan = shadowOf(app).getNextStartedActivity();
        assertEquals(CentralCommissioningScanActivity.class.getName(), scan.getComponent().getClassName());
        assertTrue(dialog.isFinishing());
        assertTrue(CentralCommissioningHelper.getInstance().isActive());
        // Both recorded serials count as processed, whichever result they had.
        assertEquals(2, CentralCommissioningHelper.getInstance().getProcessedSerials().size());

        // The state travels under the enum's class name as its key. FINISHED_LAST_SLAVE_FAILED
        // matches the last follower being recorded as failed.
        Intent summaryIntent = new Intent(app, CentralCommissioningProcessingSummaryActivity.class).putExtra(
                CentralCommissioningProcessingSummaryActivity.SummaryState.class.getName(),
                CentralCommissioningProcessingSummaryActivity.SummaryState.FINISHED_LAST_SLAVE_FAILED);
        CentralCommissioningProcessingSummaryActivity summary = Robolectric.buildActivity(CentralCommissioningProcessingSummaryActivity.class, summaryIntent).setup().get();
        // Idles the looper so posted layout and text updates run before the views are measured.
        shadowOf(Looper.getMainLooper()).idle();
        // The title, the counts and the next step are laid out inside the window.
        for (int id : new int[]{R.id.titleTextView, R.id.totalLabelTextView, R.id.succeededLabelTextView, R.id.failedLabelTextView, R.id.nextStepTextView}) {
            // getGlobalVisibleRect returns true only when part of the view lies inside the window,
            // so a view pushed off-screen fails.
            assertTrue(summary.findViewById(id).getGlobalVisibleRect(new Rect()));
        }
        // Stopped here by hand, because this device is not in followers.
        inverter.stop();
    }
}

/*
 * Runs the activator app's central upgrade flows with Robolectric against one InverterStandIn. One
 * flow starts from the leader's web app through its JavaScript bridge; the other runs on a
 * follower whose leader starts sending files. Each test must call signInSyncAndReach first: it
 * logs in, passes the firmware fetch, reaches the scan screen and starts the device that tearDown
 * stops.
 */
package com.evnelio.apps.activator.Activity.CentralUpgrade;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.webkit.WebView;
import android.widget.FrameLayout;

import com.evnelio.apps.activator.Activity.CentralCommissioning.ShadowGifViewUtils;
import com.evnelio.apps.activator.Activity.FetchingFirmwareActivity;
import com.evnelio.apps.activator.Activity.FetchingFirmwareActivityTest;
import com.evnelio.apps.activator.Activity.ProcessingActivity;
import com.evnelio.apps.activator.Activity.ScanSerialActivity;
import com.evnelio.apps.activator.Activity.SearchingWIFIActivity;
import com.evnelio.apps.activator.Activity.WebViewActivity;
import com.evnelio.apps.activator.Activity.WelcomeActivity;
import com.evnelio.apps.activator.AppRun;
import com.evnelio.apps.activator.R;
import com.evnelio.common.models.QRData;
import com.evnelio.common.utils.Utils;
import com.evnelio.setapp_lib.PortiaManager;
import com.evnelio.setapp_lib.QRManager;
import com.evnelio.setapp_lib.WebViewManager;

import com.google.zxing.BarcodeFormat;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Arrays;

import commissioning.Description;
import jalvelin.CentralUpgrade;
import okio.ByteString;
import standin.inverter.InverterStandIn;
import zenvidor.ControllerType;

/** Central upgrade, started by the device's web app: the device gets its files and the app returns to the web app. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowGifViewUtils.class, instrumentedPackages = "pl.droidsonroids.gif")
public class CentralUpgradeFlowTest {

    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Set by signInSyncAndReach, which every test must call, because tearDown stops it.
     */
    private InverterStandIn device;

    @After
    public void tearDown() {
        device.stop();
    }

    /** Signed in and synced, the mapping and its files on disk, as the welcome screen's start leaves them; the device is on. */
    private ScanSerialActivity signInSyncAndReach(InverterStandIn inverter) throws Exception {
        WelcomeActivity welcome = FetchingFirmwareActivityTest.logIn();
        welcome.startButton.performClick();
        ScanSerialActivity scan = (ScanSerialActivity) AppRun.next(AppRun.next(welcome, FetchingFirmwareActivity.class), ScanSerialActivity.class);
        // The device starts only after the app is synced and on the scan screen.
        device = inverter;
        device.start();
        device.pointApp(app);
        // Reset after pointApp, so the app connects afresh to this device.
        PortiaManager.getInstance().resetConnection();
        return scan;
    }

    @Test
    public void theLeadersWebAppStartsTheUpgradeWhichUploadsTheFilesAndReturnsToTheWebApp() throws Exception {
        signInSyncAndReach(new InverterStandIn("7E100000-01", "SE10K-RWS48BEN4", true).controller(ControllerType.PORTIA, "4.20.36"));
        // commit writes the preference synchronously, so the JWT entry is in place before the web
        // view starts.
        app.getSharedPreferences("ACTIVATOR_SHARED", Context.MODE_PRIVATE).edit().putString("JWT", "h.p.s").commit();
        QRData qrData = new QRData();
        qrData.setSerialNumber("7E100000-01");
        qrData.setPartNumber("SE10K-RWS48BEN4");
        // The leader's serial and part number go into QRManager, as a scan would leave them.
        QRManager.getInstance().replaceData(qrData);
        WebViewActivity web = Robolectric.buildActivity(WebViewActivity.class,
                new Intent(app, WebViewActivity.class).putExtra("WEB_VIEW_URL", InverterStandIn.WEB_APP)).setup().get();
        // The WebView is the layout's first child and carries the bridge registered under the name
        // Android.
        WebView webView = (WebView) ((FrameLayout) web.findViewById(R.id.main_web_view_layout)).getChildAt(0);
        WebViewManager.WebAppInterface bridge = (WebViewManager.WebAppInterface) shadowOf(webView).getJavascriptInterface("Android");

        // The web app's call: an encoded CentralUpgrade with one follower, the path to return to,
        // the latest-leader mapping, a full-site run and no action afterwards.
        bridge.SETAPP_startCentralUpgrade(new CentralUpgrade(Arrays.asList(new CentralUpgrade.Follower(new types.String("7E200000-02", false), ByteString.EMPTY)),
                new types.String("#/upgrade/done", false), CentralUpgrade.MappingMode.LATEST_LEADER_MAPPING,
                Description.ExecutionType.EXECUTION_TYPE_FULL_SITE, Description.PostExecutionAction.NO_ACTION, ByteString.EMPTY).encode());
        // Lets the bridge's posted work run, and that work evaluates JavaScript in the page.
        shadowOf(Looper.getMainLooper()).idle();
        // evaluateJavascript reports results JSON-encoded, so the page URL is answered as a quoted
        // string.
        shadowOf(webView).getLastEvaluatedJavascriptCallback().onReceiveValue("\"" + InverterStandIn.WEB_APP + "\"");
        Activity upgrade = AppRun.next(web, CentralUpgradeActivity.class);
        // The upgrade counts as active for the leader's serial even when it is written in lower
        // case.
        assertTrue(CentralUpgradeHelper.getInstance().isActiveFor("7e100000-01"));

        Intent back = AppRun.nextStarted(upgrade);
        // The next screen is the web view again. Its URL is the web app plus the request's return
        // path: WEB_APP + "#/upgrade/done".
        assertEquals(WebViewActivity.class.getName(), back.getComponent().getClassName());
        assertEquals(InverterStandIn.WEB_APP + "#/upgrade/done", back.getStringExtra("WEB_VIEW_URL"));
        // The firmware, configuration and activation files, in this upload order.
        assertEquals(Arrays.asList("portia_4_20_36.bin", "conf_se10k_rws.bin", "act_se10k_rws.bin"), device.getUploadedFiles());
        assertTrue(upgrade.isFinishing());
    }

    @Test
    public void aFollowerReceivingFilesFromItsLeaderOffersToScanAnotherDevice() throws Exception {
        ScanSerialActivity scan = signInSyncAndReach(new InverterStandIn("7E0A1234", "SE10K-RWS48BEN4", true).controller(ControllerType.PORTIA, "4.20.36"));
        // The follower's own label: account 7E0A1234 in the SSID and in the serial, which ends in
        // the upper-case hex checksum.
        scan.onBarcodeDetected("WIFI:S:SEDG-7E0A1234;P:Abcd1234;SN:AB1219-07E0A1234-" + Integer.toHexString(Utils.CalculateCheckSum("7E0A1234")).toUpperCase()
                + ";T:WPA2;PN:SE10K-RWS48BEN4;M:;", BarcodeFormat.QR_CODE);
        assertEquals(SearchingWIFIActivity.class.getName(), AppRun.nextStarted(scan).getComponent().getClassName());
        // The leader has begun to send this device its files.
        HttpURLConnection leaderSends = (HttpURLConnection) new URL("http://" + device.address() + "/mobile/commissioning/v1/prepare").openConnection();
        leaderSends.setRequestMethod("POST");
        leaderSends.setDoOutput(true);
        leaderSends.getOutputStream().write(new Description.Builder().build().encode());
        assertEquals(200, leaderSends.getResponseCode());

        // Built without an intent, ProcessingActivity notices the incoming files on its own.
        ProcessingActivity processing = Robolectric.buildActivity(ProcessingActivity.class).setup().get();
        // The screens started for a result are kept latest first.
        AppRun.waitFor(() -> shadowOf(processing).peekNextStartedActivityForResult().intent.getComponent().getClassName()
                .equals(CentralUpgradeReceivingFilesActivity.class.getName()));
        // get takes that same intent off the queue.
        Intent receivingIntent = shadowOf(processing).getNextStartedActivityForResult().intent;
        assertEquals(CentralUpgradeReceivingFilesActivity.class.getName(), receivingIntent.getComponent().getClassName());
        CentralUpgradeReceivingFilesActivity receiving = Robolectric.buildActivity(CentralUpgradeReceivingFilesActivity.class, receivingIntent).setup().get();
        // The button finishes the receiving screen, and the screen leaves its result.
        receiving.findViewById(R.id.button0).performClick();
        assertTrue(receiving.isFinishing());

        // The result is handed back by hand, because the two screens were built separately.
        shadowOf(processing).receiveResult(receivingIntent, shadowOf(receiving).getResultCode(), shadowOf(receiving).getResultIntent());
        // With that result, processing goes back to scanning for another device.
        assertEquals(ScanSerialActivity.class.getName(), AppRun.nextStarted(processing).getComponent().getClassName());
    }
}

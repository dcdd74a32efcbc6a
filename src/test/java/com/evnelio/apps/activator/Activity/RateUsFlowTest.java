/*
 * Checks that a review is requested on return to the scan screen only after an activation whose
 * commissioning web app opened. The activate helper writes remote config and an old first-check
 * time, then drives the app through login, scan, Wi-Fi, model choice and activation against an
 * InverterStandIn. It also checks that the translations upload reached the device. The `next`
 * helper advances both the looper and the wall clock until the expected screen starts.
 * reviewRequestedBackAtTheScan clears the log, opens the scan screen, and looks for a PlayCore
 * review request.
 */
package com.evnelio.apps.activator.Activity;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.evnelio.apps.activator.Activity.CentralCommissioning.ShadowGifViewUtils;
import com.evnelio.apps.activator.Activity.Ira.IraSelectModelActivity;
import com.evnelio.apps.activator.CurrentLocationManager;
import com.evnelio.apps.activator.AppRun;
import com.evnelio.apps.activator.R;
import com.evnelio.common.utils.Utils;
import com.evnelio.setapp_lib.PortiaManager;
import com.evnelio.setapp_lib.WebViewManager;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.zxing.BarcodeFormat;
import com.linecorp.abc.sharedstorage.SharedStorage;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.util.concurrent.TimeUnit;

import standin.inverter.InverterStandIn;
import translations.CommonSupportedLocales;
import translations.TranslationManagerKmm;
import zenvidor.ControllerType;

/**
 * The review request: after an activation whose commissioning web app opened, the scan screen that
 * the installer goes back to asks the Play review service for its review flow; without the web
 * app it asks for none.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowGifViewUtils.class)
public class RateUsFlowTest {
    /**
     * Appears in the serial, the Wi-Fi name and the device itself, so all three refer to the same
     * inverter.
     */
    private static final String ACCOUNT = "7E0A1234";

    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Kept in a field so tearDown can stop the device even when a test fails partway.
     */
    private InverterStandIn device;

    @After
    public void tearDown() {
        // The device is null when activate failed before creating it, so there is nothing to stop.
        if (device != null) {
            device.stop();
        }
    }

    @Test
    public void backAtTheScanAfterAnActivationWhoseWebAppOpenedTheReviewFlowIsRequested() throws Exception {
        Activity screen = activate();
        screen.findViewById(R.id.btn_continue).performClick();
        screen = next(screen, WebViewActivity.class);
        // The commissioning web app shows its page, and the installer leaves it for the next device.
        WebView page = (WebView) ((FrameLayout) screen.findViewById(R.id.main_web_view_layout)).getChildAt(0);
        ((WebViewManager.WebAppInterface) shadowOf(page).getJavascriptInterface("Android")).SETAPP_showWeb();
        shadowOf(Looper.getMainLooper()).idle();
        // More actions leaves the web app and goes back to the scan screen, where the review
        // request is checked.
        screen.findViewById(R.id.moreActionsButton).performClick();
        assertTrue(reviewRequestedBackAtTheScan(screen));

        // Online support from the page opens the support link of the backend's translations in the browser.
        ((WebViewManager.WebAppInterface) shadowOf(page).getJavascriptInterface("Android")).SETAPP_goToOnlineSupport();
        // The next activity started on the application is the browser view, whose data string must
        // be the support link.
        assertEquals("https://support.vendor.example/", shadowOf(app).getNextStartedActivity().getDataString());
    }

    @Test
    public void leavingTheSummaryWithoutTheWebAppAsksForNoReview() throws Exception {
        Activity summary = activate();
        // This click leaves the summary without opening the web app, so no review may be
        // requested.
        summary.findViewById(R.id.view_top_of_image).performClick();
        assertFalse(reviewRequestedBackAtTheScan(summary));
    }

    /**
     * From the app's start to the summary of an activation: signed in, files synced, the device's
     * label scanned, its Wi-Fi joined, the model chosen and the device activated.
     */
    private Activity activate() throws Exception {
        // The remote rules turn the request on; this phone first checked them over a week ago (the
        // controller keeps that time under this key).
        Files.write(new File(app.getFilesDir(), FirebaseRemoteConfig.FILE_NAME).toPath(), new JSONObject()
                .put("RateUsEnablerConditions", "{\"isRateUsEnabled\":true}").toString().getBytes(StandardCharsets.UTF_8));
        // Eight days back is 8 × 86,400,000 = 691,200,000 ms before now, more than a week.
        SharedStorage.INSTANCE.save(System.currentTimeMillis() - TimeUnit.DAYS.toMillis(8), "RATE_US_TIME_INTERVAL_FROM_INSTALLATION");
        AppRun.prepare();
        ScanSerialActivity scan = ScanSerialActivityTest.scanScreen();
        // The country is set with the current time before the scan, so the activation has a
        // selected country.
        CurrentLocationManager.getInstance().setSelectedCountry(System.currentTimeMillis(), "DE");
        device = new InverterStandIn(ACCOUNT, "SE10K-RWS48BEN4", false).controller(ControllerType.PORTIA, "4.20.36");
        device.start();
        device.pointApp(app);
        // The connection is reset after the app is aimed at the new device, so no earlier
        // connection is reused.
        PortiaManager.getInstance().resetConnection();

        // The serial is the prefix, the account, a dash, and the account's checksum in upper-case
        // hex, so it passes the app's check.
        String serial = "AB1219-0" + ACCOUNT + "-" + Integer.toHexString(Utils.CalculateCheckSum(ACCOUNT)).toUpperCase();
        // The label is given as a Wi-Fi QR string whose SSID is built from the account, followed
        // by the serial and part number.
        scan.onBarcodeDetected("WIFI:S:SEDG-" + ACCOUNT + ";T:WPA2;P:Abcd1234;SN:" + serial + ";PN:SE10K-RWS48BEN4;;", BarcodeFormat.QR_CODE);
        Activity searching = next(scan, SearchingWIFIActivity.class);
        Activity screen = next(searching, WIFIConnectedActivity.class);
        // The phone was on the inverter's Wi-Fi already: the search opens "Wi-Fi connected" once.
        assertNull(shadowOf(searching).getNextStartedActivity());
        // Two screens are chained: processing leads to the model choice.
        screen = next(next(screen, ProcessingActivity.class), IraSelectModelActivity.class);
        ((LinearLayout) screen.findViewById(R.id.ll_models_container)).getChildAt(0).performClick();
        screen.findViewById(R.id.button_set).performClick();
        // The set button opens a confirm dialog, and its primary button starts the activation.
        ShadowDialog.getLatestDialog().findViewById(com.evnelio.common.R.id.b_primary).performClick();
        screen = next(next(screen, ProcessingActivity.class), UpdatingSummaryActivity.class);
        assertTrue(device.isActivated());
        // The sync after the activation hands the device the web app's texts that the app holds, newer than its own.
        String upload = "/mobile/commissioning/v1/language/en_US/en_US.tar.gz";
        // The upload arrives after the summary is shown, so the test waits for the device to
        // receive it.
        assertTrue(AppRun.waitFor(() -> device.getReceived(upload) != null));
        // The received bytes must equal the local English translations file exactly.
        assertArrayEquals(Files.readAllBytes(new File(TranslationManagerKmm.INSTANCE.getUrlForPortiaFileTranslations(CommonSupportedLocales.English)).toPath()), device.getReceived(upload));
        return screen;
    }

    /**
     * Whether the scan screen that this one opens asks the Play review service for its review
     * flow (the Play library logs each request). Robolectric's phone has no Play Store, so the
     * library answers that it is missing and no review shows.
     */
    private static boolean reviewRequestedBackAtTheScan(Activity from) throws InterruptedException {
        // Clearing the log first means only requests made after this point count.
        ShadowLog.clear();
        next(from, ScanSerialActivity.class);
        // True only if a PlayCore log line made after the clear mentions requestInAppReview.
        return ShadowLog.getLogsForTag("PlayCore").stream().anyMatch(log -> log.msg.contains("requestInAppReview"));
    }

    /** The next screen that this one opens, started as the system would. */
    static Activity next(Activity from, Class<? extends Activity> expected) throws InterruptedException {
        // Up to 600 rounds, each advancing the looper by 100 ms and sleeping 50 ms, which gives at
        // least 30 seconds of wall time.
        Intent intent = null;
        for (int i = 0; i < 600 && intent == null; i++) {
            // The screens' timers run with the wall clock, which the app reads too.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(50);
            intent = shadowOf(from).getNextStartedActivity();
        }
        // When no intent arrives, null is compared with the expected name, so the test fails with
        // a clear message instead of a NullPointerException.
        assertEquals(expected.getName(), intent == null ? null : intent.getComponent().getClassName());
        return Robolectric.buildActivity(expected, intent).setup().get();
    }
}

/*
 * Drives ScanSerialActivity under Robolectric with the main looper paused, so each test idles the
 * looper or waits through AppRun before it checks what a step produced. A code is either fed
 * straight into onBarcodeDetected, as the camera would hand it over, or reaches the scan screen
 * through the options screen and an image picker. Each test then follows the chain of started
 * screens with AppRun.next and reads the outcome from the QRManager singleton, which the scan flow
 * fills in. scanScreen reaches the scan screen through sign-in, the welcome screen and the
 * firmware sync. scanAndFetch and handBack play the system's part for the server fetch: the first
 * builds the screen the scan started, and the second returns that screen's result to the scan
 * screen.
 */
package com.evnelio.apps.activator.Activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.evnelio.apps.activator.AppRun;
import com.evnelio.apps.activator.Activity.CentralCommissioning.ShadowGifViewUtils;
import com.evnelio.apps.activator.R;
import com.evnelio.common.views.BottomActionView;
import com.evnelio.common.views.EnterSerialView;
import com.evnelio.common.views.PartNumberInputView;
import com.evnelio.common.views.SEDialog;
import com.evnelio.setapp_lib.QRManager;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;
import java.util.concurrent.TimeUnit;

/**
 * Scanning, from the scan screen (Robolectric has no camera, so the code is handed over as the
 * camera would, or comes from a picked image): a foreign code shows the scan error; an
 * unrecognised inverter QR is recovered from the server and goes on, or shows the fetch failure;
 * a replacement kit is paired with the inverter's 2D sticker, scanned or typed in; a three-phase
 * model gets its installation prompt before the Wi-Fi search.
 */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(shadows = ShadowGifViewUtils.class, instrumentedPackages = "pl.droidsonroids.gif")
public class ScanSerialActivityTest {

    @Test
    public void foreignCodeShowsTheScanError() throws Exception {
        // Only sign-in is done here; the scan screen is built directly, not reached through the
        // welcome and firmware screens.
        FetchingFirmwareActivityTest.logIn();
        ScanSerialActivity scan = Robolectric.buildActivity(ScanSerialActivity.class).setup().get();
        scan.onBarcodeDetected("https://example.com/not-an-inverter", BarcodeFormat.QR_CODE);
        // With the main looper paused, work that the scan queued on it runs only when the looper
        // is idled, so the dialog checks come after this.
        Shadows.shadowOf(Looper.getMainLooper()).idle();

        // getLatestDialog gives the most recent dialog; the instanceof check also fails if no
        // dialog was shown at all.
        assertTrue(ShadowDialog.getLatestDialog() instanceof SEDialog);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    /** The scan screen as the app opens it: signed in, the welcome screen's start, the files synced. */
    static ScanSerialActivity scanScreen() throws Exception {
        // The two AppRun.next calls go from welcome to the firmware sync and from there to the
        // scan screen; the cast is needed because next returns a plain Activity.
        WelcomeActivity welcome = FetchingFirmwareActivityTest.logIn();
        welcome.startButton.performClick();
        return (ScanSerialActivity) AppRun.next(AppRun.next(welcome, FetchingFirmwareActivity.class), ScanSerialActivity.class);
    }

    @Test
    public void unrecognisedQrIsRecoveredFromTheServer() throws Exception {
        ScanSerialActivity scan = scanScreen();
        // The scan screen doesn't recognise this code and starts the server fetch for a result,
        // which scanAndFetch builds and returns.
        FetchQrDataFromServerActivity fetch = scanAndFetch(scan, "SN:AB1226-7E1234567-B0;EUI64:[]PortiaWiFiPass]");

        // For a serial the server knows, the fetch screen finishes by itself; waitFor polls for
        // that before the result is handed back.
        assertTrue(AppRun.waitFor(fetch::isFinishing));
        handBack(scan, fetch);
        assertInverterIdentifiedAndFlowGoesOn(scan);
    }

    @Test
    public void qrOfAnInverterTheServerDoesNotKnowShowsTheFailureAndScanningGoesOn() throws Exception {
        ScanSerialActivity scan = scanScreen();
        FetchQrDataFromServerActivity fetch = scanAndFetch(scan, "SN:AB1226-7F0000000-70;EUI64:[]PortiaWiFiPass]");

        // For a serial the server doesn't know, the fetch shows its error layout instead of
        // finishing, and btn_common_button_1 on it closes the screen.
        assertTrue(AppRun.waitFor(() -> fetch.findViewById(R.id.ll_error).getVisibility() == View.VISIBLE));
        fetch.findViewById(R.id.btn_common_button_1).performClick();
        assertTrue(fetch.isFinishing());
        handBack(scan, fetch);
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        // After the failed fetch's result, the scan screen stays open so another code can be
        // scanned.
        assertFalse(scan.isFinishing());
        // The fetch screen is still the last one the scan screen started.
        assertEquals(FetchQrDataFromServerActivity.class.getName(), Shadows.shadowOf(scan).getNextStartedActivity().getComponent().getClassName());
    }

    /** Scans a code that the app doesn't recognise and starts the server fetch that it asks for. */
    private static FetchQrDataFromServerActivity scanAndFetch(ScanSerialActivity scan, String code) {
        scan.onBarcodeDetected(code, BarcodeFormat.QR_CODE);
        // The scan started the fetch for a result; its intent is taken from the shadow so that the
        // fetch can be built with the extras the scan gave it.
        Intent toFetch = Shadows.shadowOf(scan).getNextStartedActivityForResult().intent;
        FetchQrDataFromServerActivity fetch = Robolectric.buildActivity(FetchQrDataFromServerActivity.class, toFetch).setup().get();
        // Advances the paused looper by one second so the fetch screen's queued start-up work runs
        // before the screen is returned.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        return fetch;
    }

    /** Hands the fetch screen's result back to the scan screen, as the system does. */
    private static void handBack(ScanSerialActivity scan, FetchQrDataFromServerActivity fetch) {
        // receiveResult delivers the fetch's result code and data to the scan screen's
        // onActivityResult, matched to the request by the intent that started it.
        Shadows.shadowOf(scan).receiveResult(fetch.getIntent(), Shadows.shadowOf(fetch).getResultCode(), Shadows.shadowOf(fetch).getResultIntent());
    }

    @Test
    public void qrFromPickedImageYieldsSerialAndPartNumber() throws Exception {
        ScanSerialActivity scan = scanScreen();
        // more_options_link opens the options screen for a result; the picked image comes back to
        // the scan screen through it.
        scan.findViewById(R.id.more_options_link).performClick();
        ShadowActivity.IntentForResult toOptions = Shadows.shadowOf(scan).getNextStartedActivityForResult();
        ScanMoreOptionsLoadingQrActivity options = Robolectric.buildActivity(ScanMoreOptionsLoadingQrActivity.class, toOptions.intent).setup().get();
        options.findViewById(R.id.scan_more_options_loading_qr_from_image_layout).performClick();
        ShadowActivity.IntentForResult toPicker = Shadows.shadowOf(options).getNextStartedActivityForResult();
        // The picker is answered with a file URI to the PNG that qrImage draws, in place of a
        // gallery choice.
        Shadows.shadowOf(options).receiveResult(toPicker.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(qrImage(options))));

        // The options screen's result, set after it handled the picked image, is passed on to the
        // scan screen.
        Shadows.shadowOf(scan).receiveResult(toOptions.intent, Shadows.shadowOf(options).getResultCode(), Shadows.shadowOf(options).getResultIntent());
        assertInverterIdentifiedAndFlowGoesOn(scan);
    }

    @Test
    public void replacementKitIsPairedWithTheInverters2DSticker() throws Exception {
        ScanSerialActivity scan = scanScreen();
        // This Wi-Fi code carries an SSID but no SN or PN field, so the scan screen goes on to the
        // sticker pairing screen.
        scan.onBarcodeDetected("WIFI:S:EVNELIO-KIT-0042;T:WPA2;P:k1t2k3k4;PT:10;;", BarcodeFormat.QR_CODE);
        ScanPortiaReplacement2DActivity pairing = (ScanPortiaReplacement2DActivity) AppRun.next(scan, ScanPortiaReplacement2DActivity.class);

        // The sticker's Data Matrix holds the part number, then the serial, split by a semicolon;
        // the serial is stored in QRManager next to the kit's SSID.
        pairing.onBarcodeDetected("SE5000-US000NNU2;AB1226-7E1234567-B0", BarcodeFormat.DATA_MATRIX);
        AppRun.next(pairing, SearchingWIFIActivity.class);
        assertEquals("AB1226-7E1234567-B0", QRManager.getInstance().getSerialNumber());
        assertEquals("EVNELIO-KIT-0042", QRManager.getInstance().getSsid());
    }

    @Test
    public void replacementKitIsPairedWithTheInverters2DDetailsTypedIn() throws Exception {
        ScanSerialActivity scan = scanScreen();
        scan.onBarcodeDetected("WIFI:S:EVNELIO-KIT-0042;T:WPA2;P:k1t2k3k4;PT:10;;", BarcodeFormat.QR_CODE);
        ScanPortiaReplacement2DActivity pairing = (ScanPortiaReplacement2DActivity) AppRun.next(scan, ScanPortiaReplacement2DActivity.class);
        // bottomButton leads away from the sticker scan to the screen for typing the details in.
        pairing.findViewById(R.id.bottomButton).performClick();
        Enter2DDetailsManually details = (Enter2DDetailsManually) AppRun.next(pairing, Enter2DDetailsManually.class);

        ((EnterSerialView) details.findViewById(R.id.serialView)).setInputText("AB1226-7E1234567-B0");
        ((PartNumberInputView) details.findViewById(R.id.partNumberView)).setInput("SE5000-US000NNU2");
        ((BottomActionView) details.findViewById(R.id.bottomActionView)).callPrimaryOnClick();
        AppRun.next(details, SearchingWIFIActivity.class);
        assertEquals("SE5000-US000NNU2", QRManager.getInstance().getPartNumber());
        assertEquals("EVNELIO-KIT-0042", QRManager.getInstance().getSsid());
    }

    @Test
    public void threePhaseModelShowsTheInstallationPromptBeforeWifi() throws Exception {
        ScanSerialActivity scan = scanScreen();
        // This code carries both SN and PN, and for this part number the scan shows a prompt
        // instead of moving straight on.
        scan.onBarcodeDetected("WIFI:S:EVNELIO-7F7654321-C0;T:WPA2;P:e5f6a7b8;SN:AB1226-7F7654321-C0;PN:SE10K-RWS48BNN4;;", BarcodeFormat.QR_CODE);
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        SEDialog prompt = (SEDialog) ShadowDialog.getLatestDialog();
        assertTrue(prompt.isShowing());
        // Nothing has started yet: the Wi-Fi search waits until the prompt is answered.
        assertNull(Shadows.shadowOf(scan).getNextStartedActivity());

        // The prompt's secondary button lets the flow go on to the Wi-Fi search.
        prompt.findViewById(com.evnelio.common.R.id.b_secondary).performClick();
        AppRun.next(scan, SearchingWIFIActivity.class);
    }

    @Test
    public void tappingViewOnlyHighlightsItsLabel() throws Exception {
        ScanSerialActivity scan = scanScreen();
        TextView commissioning = scan.findViewById(R.id.commissioningLabel);
        TextView viewOnly = scan.findViewById(R.id.viewOnlyLabel);
        viewOnly.performClick();
        // 300 ms of looper time lets the label change started by the tap finish.
        ShadowLooper.idleMainLooper(300, TimeUnit.MILLISECONDS);

        // The chosen label turns white and the other takes the secondary button label colour.
        assertEquals(scan.getColor(com.evnelio.common.R.color.White), viewOnly.getCurrentTextColor());
        assertEquals(scan.getColor(com.evnelio.common.R.color.secondary_button_label), commissioning.getCurrentTextColor());
    }

    private static void assertInverterIdentifiedAndFlowGoesOn(ScanSerialActivity scan) throws Exception {
        // Reaching the Wi-Fi search means the scan flow is done; the serial and part number are
        // then read from the QRManager singleton it filled.
        AppRun.next(scan, SearchingWIFIActivity.class);
        assertEquals("AB1226-7E1234567-B0", QRManager.getInstance().getSerialNumber());
        assertEquals("SE5000H-US000BNU4", QRManager.getInstance().getPartNumber());
    }

    /** A picture of the inverter's QR, as the gallery would hand it over. */
    private static File qrImage(Activity activity) throws Exception {
        // The encoded Wi-Fi code carries the same SN and PN that
        // assertInverterIdentifiedAndFlowGoesOn expects, drawn into a 400 by 400 module matrix.
        BitMatrix matrix = new QRCodeWriter().encode("WIFI:S:EVNELIO-7E1234567-B0;T:WPA2;P:a1b2c3d4;SN:AB1226-7E1234567-B0;PN:SE5000H-US000BNU4;;",
                BarcodeFormat.QR_CODE, 400, 400);
        Bitmap bitmap = Bitmap.createBitmap(400, 400, Bitmap.Config.ARGB_8888);
        // Each matrix cell becomes one pixel, black when set and white when not; matrix.get takes
        // the column first, then the row.
        for (int x = 0; x < 400; x++) {
            for (int y = 0; y < 400; y++) {
                bitmap.setPixel(x, y, matrix.get(x, y) ? Color.BLACK : Color.WHITE);
            }
        }
        // The file goes into the app's cache directory under a fixed name, so a later call
        // overwrites it.
        File file = new File(activity.getCacheDir(), "qr.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, and Android ignores the quality argument for it.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }
}

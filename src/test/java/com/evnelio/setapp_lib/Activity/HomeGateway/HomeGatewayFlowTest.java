/*
 * Walks through the home gateway pairing screens under Robolectric, with an InverterStandIn device
 * that the app is pointed at. The first test starts from the web app's JavaScript bridge. At each
 * step it idles the main looper, takes the next started intent and builds that activity from it.
 * It ends when the connect page posts the paired gateway back to its script. The second test
 * checks that the failure screen's back button is enabled again after its dialog is cancelled.
 */
package com.evnelio.setapp_lib.Activity.HomeGateway;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.FrameLayout;

import com.evnelio.apps.activator.Activity.WebViewActivity;
import com.evnelio.common.models.QRData;
import com.evnelio.setapp_lib.Modules.HomeGatewayManager;
import com.evnelio.setapp_lib.PortiaManager;
import com.evnelio.setapp_lib.QRManager;
import com.evnelio.setapp_lib.R;
import com.evnelio.setapp_lib.WebViewManager;
import com.google.zxing.BarcodeFormat;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import standin.inverter.InverterStandIn;
import zenvidor.ControllerType;

/** Home gateway pairing, from the web app's scan request to the gateway handed back to the page. */
@RunWith(RobolectricTestRunner.class)
public class HomeGatewayFlowTest {

    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * Started activities are recorded only after pending main-looper work runs, so the looper is
     * idled before the next intent is taken; the result is null if nothing was started.
     */
    private Intent next() {
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(app).getNextStartedActivity();
    }

    private static WebViewManager.WebAppInterface bridgeOf(WebViewActivity activity) {
        // The WebView is the first child of the layout, and the bridge is the object registered
        // for JavaScript under the name "Android"; calling its methods directly acts as the page's
        // own script calls.
        WebView webView = (WebView) ((FrameLayout) activity.findViewById(com.evnelio.apps.activator.R.id.main_web_view_layout)).getChildAt(0);
        return (WebViewManager.WebAppInterface) shadowOf(webView).getJavascriptInterface("Android");
    }

    @Test
    public void aGatewayScannedForTheWebAppIsPairedThroughItsConnectPageAndHandedBack() throws Exception {
        InverterStandIn inverter = new InverterStandIn("7E100000-01", "SE10K-RWS48BEN4", true).controller(ControllerType.PORTIA, "4.20.36");
        inverter.start();
        inverter.pointApp(app);
        PortiaManager.getInstance().resetConnection();
        app.getSharedPreferences("ACTIVATOR_SHARED", Context.MODE_PRIVATE).edit().putString("JWT", "h.p.s").commit();
        QRData inverterQr = new QRData();
        inverterQr.setSerialNumber("7E100000-01");
        QRManager.getInstance().replaceData(inverterQr);
        WebViewActivity web = Robolectric.buildActivity(WebViewActivity.class,
                new Intent(app, WebViewActivity.class).putExtra("WEB_VIEW_URL", InverterStandIn.WEB_APP)).setup().get();

        // The scan request carries the page routes to use after pairing; the connect route is
        // checked later, in the URL of the page opened on success.
        bridgeOf(web).SETAPP_scanHg("{\"connectUrl\":\"#/gateway/connect\",\"backUrl\":\"#/gateway\"}");
        Intent howTo = next();
        assertEquals(HomeGatewayHowToConnectActivity.class.getName(), howTo.getComponent().getClassName());
        HomeGatewayHowToConnectActivity howToActivity = Robolectric.buildActivity(HomeGatewayHowToConnectActivity.class, howTo).setup().get();
        howToActivity.findViewById(R.id.dialog_info_action).performClick();
        Intent scanIntent = next();

        ScanHomeGatewayActivity scan = Robolectric.buildActivity(ScanHomeGatewayActivity.class, scanIntent).setup().get();
        // A Wi-Fi QR code whose content is not a gateway's sends the flow to the failure screen
        // with a scan-failure reason.
        scan.onBarcodeDetected("WIFI:S:NOT-A-GATEWAY;", BarcodeFormat.QR_CODE);
        Intent failure = next();
        assertEquals(HomeGatewayFailureActivity.class.getName(), failure.getComponent().getClassName());
        assertEquals("SCAN_FAILURE", failure.getStringExtra("ARG_SCAN_ERROR"));

        // The credentials screen is built directly with the gateway scan type, rather than reached
        // from the failure screen.
        Intent credentialsIntent = new Intent(app, HomeGatewayEnterCredentialsActivity.class)
                .putExtra(HomeGatewayManager.DeviceScanType.class.getName(), HomeGatewayManager.DeviceScanType.GATEWAY);
        HomeGatewayEnterCredentialsActivity credentials = Robolectric.buildActivity(HomeGatewayEnterCredentialsActivity.class, credentialsIntent).setup().get();
        ((EditText) credentials.findViewById(R.id.inputSsid)).setText("SEDG-H12345678-" + Integer.toHexString(com.evnelio.common.utils.Utils.CalculateCheckSum("12345678")));
        ((EditText) credentials.findViewById(R.id.inputPassword)).setText("short");
        // The SSID is built from the account digits and their hex checksum. The first password,
        // "short", is refused on save, so no gateway is stored yet.
        credentials.findViewById(R.id.save_button).performClick();
        assertTrue(!HomeGatewayManager.getInstance().hasGateways());
        ((EditText) credentials.findViewById(R.id.inputPassword)).setText("Ab12Cd34");
        // With an accepted password the gateway is stored, and the connect route from the scan
        // request opens in a new WebViewActivity.
        credentials.findViewById(R.id.save_button).performClick();
        Intent connectPage = next();
        assertEquals(WebViewActivity.class.getName(), connectPage.getComponent().getClassName());
        assertTrue(connectPage.getStringExtra("WEB_VIEW_URL").endsWith("#/gateway/connect"));

        WebViewActivity page = Robolectric.buildActivity(WebViewActivity.class, connectPage).setup().get();
        WebView pageView = (WebView) ((FrameLayout) page.findViewById(com.evnelio.apps.activator.R.id.main_web_view_layout)).getChildAt(0);
        // Signalling that the page is ready makes the app evaluate a WEB_PostHg call that carries
        // the stored gateway, posted through the main looper.
        bridgeOf(page).SETAPP_webHgIsReady();
        shadowOf(Looper.getMainLooper()).idle();
        String posted = shadowOf(pageView).getLastEvaluatedJavascript();
        assertTrue(posted, posted.startsWith("javascript: WEB_PostHg(") && posted.contains("SEDG-H12345678"));
        inverter.stop();
    }

    @Test
    public void cancellingTheBackToCommissioningDialogEnablesTheFailureScreensButtonsAgain() throws Exception {
        InverterStandIn inverter = new InverterStandIn("7E100000-01", "SE10K-RWS48BEN4", true).controller(ControllerType.PORTIA, "4.20.36");
        inverter.start();
        inverter.pointApp(app);
        PortiaManager.getInstance().resetConnection();
        Intent intent = new Intent(app, HomeGatewayFailureActivity.class)
                .putExtra(HomeGatewayManager.DeviceScanType.class.getName(), HomeGatewayManager.DeviceScanType.GATEWAY);
        HomeGatewayFailureActivity failure = Robolectric.buildActivity(HomeGatewayFailureActivity.class, intent).setup().get();
        View back = failure.findViewById(R.id.default_failure_secondary_button);
        // Clicking back disables the button and opens a dialog.
        back.performClick();
        assertFalse(back.isEnabled());

        // Choosing the dialog's secondary button cancels it, and once the looper has run, the
        // button is enabled again.
        ShadowDialog.getLatestDialog().findViewById(com.evnelio.common.R.id.b_secondary).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(back.isEnabled());
        inverter.stop();
    }
}

/*
 * Checks that WebViewActivity loads the inverter's web app and that the bridge methods the page
 * calls do their work. setUp starts an InverterStandIn device, points the app at it and resets the
 * Portia connection. It also stores a JWT and puts the device's serial into QRManager. Each test
 * builds the activity from an intent and then reads the WebView's loaded URL and headers from its
 * shadow. It calls the "Android" JavaScript interface directly, as the page would. Started
 * activities are read in order through next. Bridge calls that wait on the page's base path are
 * completed by answerPathname. The export test swaps in ShadowRenderedWebView so that the view has
 * a size to draw.
 */
package com.evnelio.apps.activator.Activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.evnelio.apps.activator.Activity.CentralCommissioning.CentralCommissioningIntroActivity;
import com.evnelio.apps.activator.CentralCommissioningHelper;
import com.evnelio.apps.activator.R;
import com.evnelio.common.managers.SettingsManager;
import com.evnelio.common.models.QRData;
import com.evnelio.setapp_lib.Activity.HomeGateway.HomeGatewayHowToConnectActivity;
import com.evnelio.setapp_lib.Modules.HomeGatewayManager;
import com.evnelio.setapp_lib.PortiaManager;
import com.evnelio.setapp_lib.QRManager;
import com.evnelio.setapp_lib.WebViewManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowWebView;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;

import java.util.Arrays;

import commissioning.CentralCommissioning;
import jalvelin.MobileDeviceInit;
import jalvelin.MobileOpenExternalLink;
import okio.ByteString;
import standin.inverter.InverterStandIn;
import translations.SetAppKmmTranslationsKeys;
import translations.TranslationManagerKmm;
import types.Bool;
import zenvidor.ControllerType;

/** The inverter's web app in the WebView: the page loads and each bridge method the page calls does its work. */
@RunWith(RobolectricTestRunner.class)
public class WebViewFlowTest {

    private final Application app = RuntimeEnvironment.getApplication();
    private InverterStandIn inverter;

    @Before
    public void setUp() throws Exception {
        // This serial matches the QRData set below. It reappears in the export file name and as
        // the master serial in the central commissioning test.
        inverter = new InverterStandIn("7E100000-01", "SE10K-RWS48BEN4", true).controller(ControllerType.PORTIA, "4.20.36");
        inverter.start();
        inverter.pointApp(app);
        PortiaManager.getInstance().resetConnection();
        // The token is committed before any activity is built. The first test expects it back as
        // the access_token header.
        app.getSharedPreferences("ACTIVATOR_SHARED", Context.MODE_PRIVATE).edit().putString("JWT", "h.p.s").commit();
        QRData qrData = new QRData();
        qrData.setSerialNumber("7E100000-01");
        QRManager.getInstance().replaceData(qrData);
    }

    @After
    public void tearDown() {
        inverter.stop();
    }

    /**
     * The WebView is the only thing read from main_web_view_layout, as its first child.
     */
    private static WebView webViewOf(WebViewActivity activity) {
        return (WebView) ((FrameLayout) activity.findViewById(R.id.main_web_view_layout)).getChildAt(0);
    }

    /** The page answers window.location.pathname, as the web app does when the bridge asks for its base path. */
    private static void answerPathname(WebView webView) {
        // Idling first lets the bridge's script evaluation be posted. The reply is wrapped in
        // quotes because evaluateJavascript delivers its result JSON-encoded. Idling again runs
        // whatever the bridge does with the answer.
        shadowOf(Looper.getMainLooper()).idle();
        shadowOf(webView).getLastEvaluatedJavascriptCallback().onReceiveValue("\"" + InverterStandIn.WEB_APP + "\"");
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Returns null when no further activity was started.
     */
    private Intent next() {
        return shadowOf(app).getNextStartedActivity();
    }

    @Test
    public void commissioningWebAppLoadsTheDevicesPageAndItsBridgeDoesItsWork() {
        Intent open = new Intent(app, WebViewActivity.class).putExtra("WEB_VIEW_URL", InverterStandIn.WEB_APP);
        WebViewActivity activity = Robolectric.buildActivity(WebViewActivity.class, open).setup().get();
        WebView webView = webViewOf(activity);
        assertEquals("http://" + inverter.address() + InverterStandIn.WEB_APP, shadowOf(webView).getLastLoadedUrl());
        assertEquals("h.p.s", shadowOf(webView).getLastAdditionalHttpHeaders().get("access_token"));
        WebViewManager.WebAppInterface bridge = (WebViewManager.WebAppInterface) shadowOf(webView).getJavascriptInterface("Android");

        bridge.SETAPP_showWeb();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, webView.getVisibility());

        // The saved JSON comes back through WEB_sendSavedData, with its quotes escaped as a
        // JavaScript string literal.
        bridge.SETAPP_saveData("{\"step\":\"grid\"}");
        bridge.SETAPP_fetchSavedData();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("javascript: WEB_sendSavedData(\"{\\\"step\\\":\\\"grid\\\"}\")", shadowOf(webView).getLastEvaluatedJavascript());

        // No result is asserted for the log line.
        bridge.SETAPP_webLog("page log line");
        // The link is passed in its encoded MobileOpenExternalLink form, and the app opens it as
        // an intent whose data is that URL.
        bridge.SETAPP_openExternalLink(new MobileOpenExternalLink(new types.String("https://example.com/help", false),
                new Bool(false, false, ByteString.EMPTY), ByteString.EMPTY).encode());
        assertEquals("https://example.com/help", next().getDataString());

        bridge.SETAPP_sendLogs();
        assertEquals(SendLogsActivity.class.getName(), next().getComponent().getClassName());

        // Nothing is asserted here directly. However, the next started activity read below must be
        // ProcessingActivity, so this call must start none.
        bridge.SETAPP_apIpChange("{\"returnUrl\":\"" + InverterStandIn.WEB_APP + "#/network\"}");

        bridge.SETAPP_V2_deviceInit(new MobileDeviceInit(new types.String(InverterStandIn.WEB_APP + "#/back", false), null, ByteString.EMPTY).encode());
        // deviceInit waits for the page's pathname. After the answer, the stored base path is the
        // path given in the call, and processing is started with FORCE_UPDATE_ALL set.
        answerPathname(webView);
        assertEquals(InverterStandIn.WEB_APP + "#/back", WebViewManager.getStoredBasePath());
        Intent processing = next();
        assertEquals(ProcessingActivity.class.getName(), processing.getComponent().getClassName());
        assertTrue(processing.getBooleanExtra("FORCE_UPDATE_ALL", false));
    }

    /** The page's size as a device's renderer lays it out; Robolectric's WebView renders no page and measures nothing. */
    @Implements(WebView.class)
    public static class ShadowRenderedWebView extends ShadowWebView {
        /**
         * The real WebView this shadow belongs to, measured in place of the page.
         */
        @RealObject
        private WebView webView;

        @Implementation
        protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
            // setMeasuredDimension is protected on View, so it is reached by reflection. A fixed
            // 360 by 640 size gives the export something of non-zero size to draw.
            ReflectionHelpers.callInstanceMethod(View.class, webView, "setMeasuredDimension",
                    ReflectionHelpers.ClassParameter.from(int.class, 360), ReflectionHelpers.ClassParameter.from(int.class, 640));
        }
    }

    /**
     * Native graphics mode lets the WebView actually be drawn into a bitmap and encoded.
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    @Config(shadows = ShadowRenderedWebView.class)
    public void theExportSavesTheWebViewAsAJpegInPictures() throws Exception {
        WebViewActivity activity = Robolectric.buildActivity(WebViewActivity.class,
                new Intent(app, WebViewActivity.class).putExtra("WEB_VIEW_URL", InverterStandIn.WEB_APP)).setup().get();
        // The device's media store: the image that the app inserts under Pictures is this file.
        File picture = new File(app.getExternalFilesDir(Environment.DIRECTORY_PICTURES), "media-1.jpeg");
        shadowOf(app.getContentResolver()).registerOutputStreamSupplier(Uri.parse(MediaStore.Images.Media.EXTERNAL_CONTENT_URI + "/1"), () -> {
            try {
                return new FileOutputStream(picture);
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
        });

        activity.findViewById(R.id.exportLayout).performClick();
        // Only the first insert is examined, since one export makes one image.
        ContentValues values = shadowOf(app.getContentResolver()).getInsertStatements().get(0).getContentValues();
        // The name is the QRData serial, then groups of eight, four and two digits, then ".jpeg".
        assertTrue(values.getAsString(MediaStore.MediaColumns.DISPLAY_NAME).matches("7E100000-01-\\d{8}-\\d{4}-\\d{2}\\.jpeg"));
        assertEquals(Environment.DIRECTORY_PICTURES, values.getAsString(MediaStore.MediaColumns.RELATIVE_PATH));
        byte[] jpeg = Files.readAllBytes(picture.toPath());
        // Bytes are signed, so each is masked with 0xFF; for example, -1 becomes 255. The first
        // two bytes combine as 0xFF << 8 | 0xD8 = 0xFFD8, the JPEG start-of-image marker.
        assertEquals(0xFFD8, ((jpeg[0] & 0xFF) << 8) | (jpeg[1] & 0xFF));
        // The export counter starts at 0 when absent and goes to 1 after this single export.
        assertEquals(1, app.getSharedPreferences("ACTIVATOR_SHARED", Context.MODE_PRIVATE).getInt("WEB_EXPORT_IMAGE_COUNTER", 0));
    }

    @Test
    public void theMastersFollowerListStartsCentralCommissioningAndAGatewayScanRequestOpensPairing() {
        Intent open = new Intent(app, WebViewActivity.class).putExtra("WEB_VIEW_URL", InverterStandIn.WEB_APP);
        WebViewActivity activity = Robolectric.buildActivity(WebViewActivity.class, open).setup().get();
        WebView webView = webViewOf(activity);
        WebViewManager.WebAppInterface bridge = (WebViewManager.WebAppInterface) shadowOf(webView).getJavascriptInterface("Android");

        // One follower, 7E200000-02, and the end path "#/central/end" are sent in encoded form.
        CentralCommissioning followers = new CentralCommissioning(Arrays.asList(new CentralCommissioning.Slave(
                new types.String("7E200000-02", false), new Bool(false, false, ByteString.EMPTY), ByteString.EMPTY)),
                new types.String("#/central/end", false), ByteString.EMPTY);
        bridge.SETAPP_startCentralCommScanning(followers.encode());
        answerPathname(webView);
        assertEquals(CentralCommissioningIntroActivity.class.getName(), next().getComponent().getClassName());
        // The helper keeps the single follower, takes the master serial from QRManager's data, and
        // joins the web app path with the end path.
        assertEquals(1, CentralCommissioningHelper.getInstance().getSlaveCount());
        assertTrue(CentralCommissioningHelper.getInstance().isMasterSerial("7E100000-01"));
        assertEquals(InverterStandIn.WEB_APP + "#/central/end", CentralCommissioningHelper.getInstance().getFullPath());
        // After activation, showWeb ends the session outside view-only mode and removes its stored
        // state. The view-only test below expects the opposite.
        CentralCommissioningHelper.getInstance().activate();
        bridge.SETAPP_showWeb();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(CentralCommissioningHelper.getInstance().isCommissioningActive());
        assertFalse(app.getSharedPreferences("ACTIVATOR_SHARED", Context.MODE_PRIVATE).contains("CENTRAL_COMMISSIONING_STATE"));

        // The gateway request's connect URL is kept by HomeGatewayManager for the pairing screens.
        bridge.SETAPP_scanHg("{\"connectUrl\":\"#/gateway/connect\",\"backUrl\":\"#/gateway\"}");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(HomeGatewayHowToConnectActivity.class.getName(), next().getComponent().getClassName());
        assertEquals("#/gateway/connect", HomeGatewayManager.getInstance().getInputData().connectUrl);
    }

    @Test
    public void aRemoteSessionLoadsTheRemoteDomainWithItsConnectionCookie() {
        // expirationTimestamp is in seconds: the current time divided by 1000, plus 600, which is
        // ten minutes ahead. The connection id becomes the value of the named cookie on the remote
        // domain.
        Intent open = new Intent(app, WebViewActivity.class)
                .putExtra("REMOTE_SETAPP_MODE_FLAG", true)
                .putExtra("REMOTE_SETAPP_DATA_INTENT", "{\"connectionId\":\"c-42\",\"appDomainName\":\"http://127.0.0.1:9/remote/\","
                        + "\"connectionCookieName\":\"REMOTE_CONN\",\"expirationTimestamp\":" + (System.currentTimeMillis() / 1000 + 600) + "}");
        WebViewActivity activity = Robolectric.buildActivity(WebViewActivity.class, open).setup().get();
        // Idles so that the cookie and the load, which the activity may post, have happened before
        // the checks.
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(CookieManager.getInstance().getCookie("http://127.0.0.1:9/remote/").contains("REMOTE_CONN=c-42"));
        assertEquals("http://127.0.0.1:9/remote/", shadowOf(webViewOf(activity)).getLastLoadedUrl());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.remoteSetAppBanner).getVisibility());
    }

    @Test
    public void viewOnlyInspectionLoadsWithTheInspectorsTokenAndLeavesACentralSessionAlone() {
        // View-only mode and an INSPECTOR_JWT are set, and a central session with no followers is
        // started and activated, all before the activity is built.
        SettingsManager.getInstance().setViewOnlyMode(true);
        app.getSharedPreferences("ACTIVATOR_SHARED", Context.MODE_PRIVATE).edit().putString("INSPECTOR_JWT", "i.n.s").commit();
        QRData master = new QRData();
        master.setSerialNumber("7E100000-01");
        CentralCommissioningHelper.getInstance().startCommissioning(new CentralCommissioning(
                Arrays.asList(), new types.String("#/central/end", false), ByteString.EMPTY), master, InverterStandIn.WEB_APP);
        CentralCommissioningHelper.getInstance().activate();

        WebViewActivity activity = Robolectric.buildActivity(WebViewActivity.class,
                new Intent(app, WebViewActivity.class).putExtra("WEB_VIEW_URL", InverterStandIn.WEB_APP)).setup().get();
        WebView webView = webViewOf(activity);
        // In view-only mode the inspector's token, not the JWT from setUp, is sent as
        // access_token.
        assertEquals("i.n.s", shadowOf(webView).getLastAdditionalHttpHeaders().get("access_token"));
        ((WebViewManager.WebAppInterface) shadowOf(webView).getJavascriptInterface("Android")).SETAPP_showWeb();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, webView.getVisibility());
        // Unlike the follower-list test, showWeb in view-only mode leaves the central session
        // active.
        assertTrue(CentralCommissioningHelper.getInstance().isCommissioningActive());
    }

    @Test
    public void aRemoteSessionWithOverAnHourLeftShowsItsMinutes() {
        Intent open = new Intent(app, WebViewActivity.class)
                .putExtra("REMOTE_SETAPP_MODE_FLAG", true)
                .putExtra("REMOTE_SETAPP_DATA_INTENT", "{\"connectionId\":\"c-42\",\"appDomainName\":\"http://127.0.0.1:9/remote/\","
                        + "\"connectionCookieName\":\"REMOTE_CONN\",\"expirationTimestamp\":" + (System.currentTimeMillis() / 1000 + 62 * 60 + 59) + "}");
        WebViewActivity activity = Robolectric.buildActivity(WebViewActivity.class, open).setup().get();

        assertEquals(TranslationManagerKmm.INSTANCE.getString(new SetAppKmmTranslationsKeys().getInsKeyRemoteSetAppRemainingTimeMin(), Arrays.asList("62")),
                ((TextView) activity.findViewById(R.id.remoteSetAppTimer)).getText().toString());
    }
}

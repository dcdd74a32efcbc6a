package com.evnelio.apps.activator.Activity.CentralUpgrade;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.FrameLayout;

import com.evnelio.apps.activator.Activity.CentralCommissioning.ShadowGifViewUtils;
import com.evnelio.apps.activator.Activity.WebViewActivity;
import com.evnelio.apps.activator.R;
import com.evnelio.common.models.QRData;
import com.evnelio.setapp_lib.PortiaManager;
import com.evnelio.setapp_lib.QRManager;
import com.evnelio.setapp_lib.WebViewManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.Arrays;

import jalvelin.CentralUpgrade;
import okio.ByteString;
import standin.inverter.InverterStandIn;
import zenvidor.ControllerType;

/** Central upgrade, started by the leader's web app: the upgrade screen opens; a device that is receiving files offers to scan another. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowGifViewUtils.class, instrumentedPackages = "pl.droidsonroids.gif")
public class CentralUpgradeFlowTest {

    @Test
    public void theLeadersWebAppStartsTheUpgradeAndAReceivingDeviceOffersToScanAnother() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        InverterStandIn inverter = new InverterStandIn("7E100000-01", "SE10K-RWS48BEN4", true).controller(ControllerType.PORTIA, "4.20.36");
        inverter.start();
        inverter.pointApp(app);
        PortiaManager.getInstance().resetConnection();
        app.getSharedPreferences("ACTIVATOR_SHARED", Context.MODE_PRIVATE).edit().putString("JWT", "h.p.s").commit();
        QRData qrData = new QRData();
        qrData.setSerialNumber("7E100000-01");
        QRManager.getInstance().replaceData(qrData);
        WebViewActivity web = Robolectric.buildActivity(WebViewActivity.class,
                new Intent(app, WebViewActivity.class).putExtra("WEB_VIEW_URL", InverterStandIn.WEB_APP)).setup().get();
        WebView webView = (WebView) ((FrameLayout) web.findViewById(R.id.main_web_view_layout)).getChildAt(0);
        WebViewManager.WebAppInterface bridge = (WebViewManager.WebAppInterface) shadowOf(webView).getJavascriptInterface("Android");

        bridge.SETAPP_startCentralUpgrade(new CentralUpgrade(Arrays.asList(new CentralUpgrade.Follower(new types.String("7E200000-02", false), ByteString.EMPTY)),
                new types.String("#/upgrade/done", false), CentralUpgrade.MappingMode.LATEST_LEADER_MAPPING, null, null, ByteString.EMPTY).encode());
        shadowOf(Looper.getMainLooper()).idle();
        shadowOf(webView).getLastEvaluatedJavascriptCallback().onReceiveValue("\"" + InverterStandIn.WEB_APP + "\"");
        shadowOf(Looper.getMainLooper()).idle();
        Intent upgrade = shadowOf(app).getNextStartedActivity();
        assertEquals(CentralUpgradeActivity.class.getName(), upgrade.getComponent().getClassName());
        assertTrue(CentralUpgradeHelper.getInstance().isActiveFor("7e100000-01"));

        CentralUpgradeActivity upgradeActivity = Robolectric.buildActivity(CentralUpgradeActivity.class, upgrade).setup().get();
        assertEquals(View.VISIBLE, upgradeActivity.findViewById(R.id.gif_upgrade_in_progress).getVisibility());

        CentralUpgradeReceivingFilesActivity receiving = Robolectric.buildActivity(CentralUpgradeReceivingFilesActivity.class).setup().get();
        receiving.findViewById(R.id.button0).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(receiving).getResultCode());
        assertTrue(receiving.isFinishing());
        inverter.stop();
    }
}

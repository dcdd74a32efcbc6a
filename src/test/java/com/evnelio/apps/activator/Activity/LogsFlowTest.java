/*
 * Runs log collection from the send-logs screen to the outgoing mail. The test starts an
 * InverterStandIn with a PORTIA controller and aims the app at it. It starts a BackendServer and
 * sets the REST adapter to its URL. It sets the matching serial in QRManager, and registers a mail
 * app so a mailto intent resolves. After the issue text is typed and sent, the collect screen
 * runs. The test then polls until a multi-attachment send intent appears, and checks its
 * recipient, its body and the single Portia log file.
 */
package com.evnelio.apps.activator.Activity;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Looper;
import android.widget.EditText;

import com.evnelio.apps.activator.R;
import com.evnelio.common.utils.D;
import com.evnelio.setapp_lib.QRManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.time.Duration;

import standin.inverter.InverterStandIn;
import zenvidor.ControllerType;

@RunWith(RobolectricTestRunner.class)
public class LogsFlowTest {

    @Test
    public void inverterLogsAreCollectedToFilesAndMailedToSupport() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // The serial given here is the same one set in QRManager below, so the app asks this
        // inverter for its logs.
        InverterStandIn inverter = new InverterStandIn("7E1234567-8A", "SE5000H-US000BNU4", true).controller(ControllerType.PORTIA, "4.20.36");
        inverter.start();
        inverter.pointApp(app);
        standin.backend.BackendServer backend = new standin.backend.BackendServer();
        backend.start();
        com.evnelio.setapp_lib.SetAppServiceClient.getInstance().initRestAdapter(backend.baseUrl());
        QRManager.getInstance().setSerialNumber("7E1234567-8A");
        // Without an activity that resolves a mailto SENDTO intent, the app would find no mail
        // client on the Robolectric phone.
        ResolveInfo mailApp = new ResolveInfo();
        mailApp.activityInfo = new ActivityInfo();
        mailApp.activityInfo.packageName = "org.example.mail";
        mailApp.activityInfo.name = "org.example.mail.Compose";
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_SENDTO, Uri.fromParts("mailto", "support@vendor.example", null)), mailApp);

        SendLogsActivity sendLogs = Robolectric.buildActivity(SendLogsActivity.class).setup().get();
        ((EditText) sendLogs.findViewById(R.id.send_logs_issue_edit_text)).setText("Display stays blank");
        sendLogs.findViewById(com.evnelio.common.R.id.button_1).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent collect;
        // Started intents with no component, such as implicit ones, are skipped until the explicit
        // collect screen is found.
        do {
            collect = shadowOf(app).getNextStartedActivity();
        } while (collect.getComponent() == null);
        assertEquals(CollectDataActivity.class.getName(), collect.getComponent().getClassName());

        Robolectric.buildActivity(CollectDataActivity.class, collect).setup();
        Intent mail = null;
        // Polls for up to 30 seconds of wall time. Each round advances the looper by 500 ms and
        // sleeps 20 ms. Any started intent that is not ACTION_SEND_MULTIPLE is discarded, so only
        // the mail with attachments ends the loop.
        for (long end = System.currentTimeMillis() + 30000; mail == null && System.currentTimeMillis() < end; ) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
            Thread.sleep(20);
            mail = shadowOf(app).getNextStartedActivity();
            if (mail != null && !Intent.ACTION_SEND_MULTIPLE.equals(mail.getAction())) {
                mail = null;
            }
        }
        assertNotNull(mail);
        assertArrayEquals(new String[]{"support@vendor.example"}, mail.getStringArrayExtra(Intent.EXTRA_EMAIL));
        // The body must begin with the typed issue followed by a newline, so the issue comes
        // before anything the app adds.
        assertTrue(mail.getStringExtra(Intent.EXTRA_TEXT).startsWith("Display stays blank\n"));
        File[] portiaLogs = new File(D.BASE_LOG_PATH, "Portia_Logs").listFiles();
        // Exactly one non-empty file must be in the Portia_Logs folder under the base log path.
        assertTrue(portiaLogs != null && portiaLogs.length == 1 && portiaLogs[0].length() > 0);
        inverter.stop();
    }
}

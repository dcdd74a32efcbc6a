package com.evnelio.common.utils;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Looper;

import com.evnelio.common.CommonInitializer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.File;
import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class SendAvailableLogsTest {

    @Test
    public void logsAreZippedMailedToSupportAndUploaded() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        CommonInitializer.getInstance().setApplicationContext(app);
        CommonInitializer.getInstance().setSupportEmail("support@vendor.example");
        String authority = app.getPackageName() + ".provider";
        ResolveInfo mailApp = new ResolveInfo();
        mailApp.activityInfo = new ActivityInfo();
        mailApp.activityInfo.packageName = "org.example.mail";
        mailApp.activityInfo.name = "org.example.mail.Compose";
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_SENDTO, Uri.fromParts("mailto", "support@vendor.example", null)), mailApp);

        AppLogger.Init(true, 20);
        AppLogger.logMessage("Prepare: Successful.");
        AppLogger.SendAvailableLogs(authority, "setapp-logs/", false, "Screen froze", "Logs 412");

        Intent mail = shadowOf(app).getNextStartedActivity();
        assertArrayEquals(new String[]{"support@vendor.example"}, mail.getStringArrayExtra(Intent.EXTRA_EMAIL));
        assertEquals("Logs 412", mail.getStringExtra(Intent.EXTRA_SUBJECT));
        ArrayList<Uri> attachments = mail.getParcelableArrayListExtra(Intent.EXTRA_STREAM);
        assertTrue(attachments.get(0).toString().endsWith("SetAppLogs.zip"));

        File uploads = new File(app.getFilesDir(), "firebase_storage/setapp-logs");
        long end = System.currentTimeMillis() + 10000;
        while ((uploads.listFiles() == null || uploads.listFiles().length < 2) && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        File[] uploaded = uploads.listFiles((dir, name) -> name.endsWith(".zip"));
        assertEquals(new File(AppLogger.GetLogsZippedPath()).length(), uploaded[0].length());
    }

}

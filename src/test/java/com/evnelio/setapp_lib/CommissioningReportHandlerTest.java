/*
 * Checks CommissioningReportHandler.shareFiles on a web app payload of named files with content
 * types. The JSON report goes to the static reportCallback and is written under the commissioning
 * report folder. The shared files reach a chooser as content URIs from the given FileProvider
 * authority.
 */
package com.evnelio.setapp_lib;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.util.Base64;

import com.evnelio.common.CommonInitializer;
import com.evnelio.common.utils.D;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class CommissioningReportHandlerTest {

    @Test
    public void theWebAppsReportIsKeptAndItsFilesAreSharedThroughTheAppsFileProvider() throws Exception {
        CommonInitializer.getInstance().setApplicationContext(RuntimeEnvironment.getApplication());
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ArrayList<String> reports = new ArrayList<>();
        // reportCallback is static, so it is set before shareFiles runs; it collects the JSON
        // content it is handed.
        CommissioningReportHandler.reportCallback = reports::add;
        // The PDF content is a base64 data URI with no line breaks.
        String pdf = "data:application/pdf;base64," + Base64.encodeToString("%PDF-1.4 report".getBytes(StandardCharsets.UTF_8), Base64.NO_WRAP);
        // Three files: a PDF whose name holds a colon, the JSON report, and a PDF whose name
        // climbs out of the folder with "../".
        String json = "{\"feature\":\"commissioning_report\",\"files\":["
                + "{\"name\":\"report 10:30.pdf\",\"contentType\":\"application/pdf\",\"content\":\"" + pdf + "\"},"
                + "{\"name\":\"report.json\",\"contentType\":\"application/json\",\"content\":\"{\\\"sn\\\":\\\"7E1\\\"}\"},"
                + "{\"name\":\"../outside.pdf\",\"contentType\":\"application/pdf\",\"content\":\"" + pdf + "\"}]}";

        CommissioningReportHandler.shareFiles(activity, "com.evnelio.apps.activator.provider", json);

        assertEquals("{\"sn\":\"7E1\"}", reports.get(0));
        assertTrue(new File(D.BASE_LOG_PATH + "CommissioningReport", "report.json").exists());
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        ArrayList<Uri> uris = send.getParcelableArrayListExtra(Intent.EXTRA_STREAM);
        // Only the first PDF is shared; the JSON report and the name with "../" give no URI.
        assertEquals(1, uris.size());
        assertEquals("com.evnelio.apps.activator.provider", uris.get(0).getAuthority());
        // The colon in the file name is saved as an underscore.
        assertTrue(uris.get(0).getPath().endsWith("/CommissioningReport/report 10_30.pdf"));
    }
}

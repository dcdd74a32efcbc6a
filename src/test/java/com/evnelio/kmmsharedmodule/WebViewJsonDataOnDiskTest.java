/*
 * Checks WebViewJsonDataOnDisk, which keeps the web app's saved JSON for each user on disk. Every
 * call uses a new instance, so only stored data carries over between calls. Saving again for a
 * user replaces the earlier value, and the user key ignores letter case.
 */
package com.evnelio.kmmsharedmodule;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Application;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class WebViewJsonDataOnDiskTest {

    @Test
    public void whatTheWebAppSavesComesBackAsItsScriptCallForTheSameUserOnly() {
        new WebViewJsonDataOnDisk(null).saveNewData("installer@example.com", "{\"step\":\"grid\"}");
        new WebViewJsonDataOnDisk(null).saveNewData("other@example.com", "{\"step\":\"start\"}");
        new WebViewJsonDataOnDisk(null).saveNewData("installer@example.com", "{\"step\":\"battery\"}");

        // The saved JSON is placed inside a WEB_sendSavedData call as a quoted string, with its
        // inner quotes escaped.
        assertEquals("WEB_sendSavedData(\"{\\\"step\\\":\\\"battery\\\"}\")",
                new WebViewJsonDataOnDisk(null).getJSFunctionStringForWebSendData("installer@example.com"));
        assertEquals("{\"step\":\"start\"}", new WebViewJsonDataOnDisk(null).getSavedData("OTHER@example.com"));
        // A user with nothing saved gets no script at all.
        assertNull(new WebViewJsonDataOnDisk(null).getJSFunctionStringForWebSendData("nobody@example.com"));
    }

    @Test
    public void savingUnderAnotherLetterCaseUpdatesTheSameUser() {
        new WebViewJsonDataOnDisk(null).saveNewData("installer@example.com", "{\"step\":\"grid\"}");
        new WebViewJsonDataOnDisk(null).saveNewData("Installer@Example.com", "{\"step\":\"battery\"}");

        assertEquals("{\"step\":\"battery\"}", new WebViewJsonDataOnDisk(null).getSavedData("installer@example.com"));
    }
}

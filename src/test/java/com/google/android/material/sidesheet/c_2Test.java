/*
 * Builds the host MainActivity under Robolectric and puts a c_2 handler on each of eight named
 * method channels of one test BinaryMessenger. Each call then goes through the messenger to the
 * handler for its channel. The test checks the app-wide singletons, static token fields and
 * started activities that the call changes. The steps depend on each other in order: the tokens
 * set near the start are the values that logout later has to clear.
 */
package com.google.android.material.sidesheet;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;

import com.evnelio.apps.activator.ActivatorManager;
import com.evnelio.apps.activator.AppRun;
import com.evnelio.apps.activator.Activity.WebViewActivity;
import com.evnelio.apps.activator.Activity.WelcomeActivity;
import com.evnelio.apps.activator.installerAppSSOtokenInterceptor;
import com.evnelio.common.managers.LocalizationManager;
import com.evnelio.common.managers.SettingsManager;
import com.evnelio.installer_app.MainActivity;
import com.evnelio.setapp_lib.QRManager;

import io.flutter.plugin.common.BinaryMessenger;
import io.flutter.plugin.common.MethodChannel;
import io.flutter.plugin.common.Replies;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class c_2Test {

    /** The host's channels, each with the app's handler of its kind, as the host sets them up. */
    @Test
    public void theHostsCallsReachTheApp() throws Exception {
        AppRun.prepare();
        MainActivity host = Robolectric.buildActivity(MainActivity.class).create().get();
        BinaryMessenger messenger = new BinaryMessenger();
        String[] channels = {"analytics", "remoteSetApp", "remoteSetAppConnection", "csrfToken", "token", "setApp", "host", "translations"};
        // The loop index is passed as the handler's kind, so a channel's position in the array
        // decides which handler it gets (for example, "csrfToken" at index 3 gets c_2(host, 3)).
        // Reordering the array therefore rewires the handlers.
        for (int kind = 0; kind < channels.length; kind++) {
            new MethodChannel(messenger, channels[kind]).setMethodCallHandler(new c_2(host, kind));
        }
        // One Replies object is shared by every call, so its values pile up in call order across
        // the whole test and are only checked at the end.
        Replies replies = new Replies();
        Context context = RuntimeEnvironment.getApplication();

        messenger.invokeMethod("csrfToken", "updateCSRFToken", "csrf-1", replies);
        messenger.invokeMethod("token", "updateToken", "sso-1", replies);
        assertEquals("csrf-1", installerAppSSOtokenInterceptor.csrfToken);
        assertEquals("sso-1", installerAppSSOtokenInterceptor.ssoToken);
        assertEquals("sso-1", ActivatorManager.getInstance().getSsoToken());

        messenger.invokeMethod("setApp", "setUserEmail", "installer@site.example", replies);
        assertEquals("installer@site.example", SettingsManager.getInstance().getEmail(context));
        // The stored serial is not the raw argument: the call with "123" ends in the longer form
        // asserted below.
        messenger.invokeMethod("setApp", "setAppInitQr", "123", replies);
        assertEquals("SJ1111-0123", QRManager.getInstance().getSerialNumber());

        messenger.invokeMethod("translations", "setAppSyncTranslations",
                "{\"locale\":\"de_DE\",\"translations\":[{\"key\":\"API_Dialog_OK\",\"value\":\"Gut\"}]}", replies);
        assertEquals("Gut", LocalizationManager.getInstance().getString("API_Dialog_OK"));

        messenger.invokeMethod("setApp", "openSetAppWelcome", null, replies);
        // getNextStartedActivity takes the oldest started intent off Robolectric's queue, so each
        // check uses up one intent and the next call's check sees only the remote one.
        assertEquals(WelcomeActivity.class.getName(), shadowOf(host).getNextStartedActivity().getComponent().getClassName());
        messenger.invokeMethod("remoteSetApp", "startRemoteSetApp", "{\"session\":\"1\"}", replies);
        Intent remote = shadowOf(host).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), remote.getComponent().getClassName());
        assertEquals("{\"session\":\"1\"}", remote.getStringExtra("REMOTE_SETAPP_DATA_INTENT"));

        // Logout resets both tokens set at the start to empty strings, not to null.
        messenger.invokeMethod("setApp", "logout", null, replies);
        assertEquals("", ActivatorManager.getInstance().getSsoToken());
        assertEquals("", installerAppSSOtokenInterceptor.csrfToken);

        messenger.invokeMethod("token", "unknown", "x", replies);
        // Eleven calls leave only four replies, so most of these methods answer nothing through
        // the result. The last entry is the unknown method's notImplemented.
        assertEquals(List.of(true, 1, 1, "notImplemented"), replies.values);
    }
}

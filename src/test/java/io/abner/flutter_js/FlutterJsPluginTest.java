/*
 * Attaches FlutterJsPlugin to a test messenger through a plugin binding. It then sends three calls
 * and checks the replies in the order they arrive.
 */
package io.abner.flutter_js;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.os.Build;

import io.flutter.embedding.engine.plugins.FlutterPlugin;
import io.flutter.plugin.common.BinaryMessenger;
import io.flutter.plugin.common.Replies;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class FlutterJsPluginTest {

    @Test
    public void answersThePlatformVersionOnItsChannelOnly() {
        BinaryMessenger messenger = new BinaryMessenger();
        // Attaching registers the plugin's handler on the "io.abner.flutter_js" channel of this
        // messenger.
        new FlutterJsPlugin().onAttachedToEngine(
                new FlutterPlugin.FlutterPluginBinding(RuntimeEnvironment.getApplication(), messenger));
        Replies result = new Replies();

        messenger.invokeMethod("io.abner.flutter_js", "getPlatformVersion", null, result);
        // This handler does not answer "evaluate" here, so the call records notImplemented.
        messenger.invokeMethod("io.abner.flutter_js", "evaluate", "1+1", result);
        // No handler is set on "flutter_js", yet this call still records notImplemented. The test
        // messenger answers unregistered channels that way.
        messenger.invokeMethod("flutter_js", "getPlatformVersion", null, result);

        // The version reply is "Android " followed by the release string of the Robolectric SDK
        // that the test runs on.
        assertEquals(List.of("Android " + Build.VERSION.RELEASE, "notImplemented", "notImplemented"), result.values);
    }
}

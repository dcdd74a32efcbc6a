// A stand-in for the Flutter host's sensors plug-in (not in this tree or served here), written from
// the app's calls: it has no methods of its own, so each call is answered notImplemented.
package dev.fluttercommunity.plus.sensors;

import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;

public class SensorsPlugin {
    public static void a(SensorsPlugin plugin, MethodCall call, MethodChannel.Result result) {
        result.notImplemented();
    }
}

// A stand-in for the Flutter host's channel messenger (Flutter's engine is not served here),
// written from the app's calls: it holds each channel's handler by the channel's name, and
// invokeMethod hands a call to that handler, as the Dart side of a channel would.
package io.flutter.plugin.common;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * A class here, while Flutter's BinaryMessenger is an interface that passes encoded byte buffers
 * and has no invokeMethod.
 */
public class BinaryMessenger {
    private final Map<String, MethodChannel.MethodCallHandler> handlers = new ConcurrentHashMap<>();

    void setHandler(String channel, MethodChannel.MethodCallHandler handler) {
        if (handler == null) {
            handlers.remove(channel);
        } else {
            handlers.put(channel, handler);
        }
    }

    /** Calls method on the channel's handler; a channel without one answers notImplemented. */
    public void invokeMethod(String channel, String method, Object arguments, MethodChannel.Result result) {
        MethodChannel.MethodCallHandler handler = handlers.get(channel);
        if (handler == null) {
            result.notImplemented();
        } else {
            handler.onMethodCall(new MethodCall(method, arguments), result);
        }
    }
}

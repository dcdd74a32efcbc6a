// A stand-in for the Flutter host app's activity (the host program that loads this app's screens is
// not in this tree): a plain activity that the host's channel replies return to (app.launch.MainActivityLauncher);
// the calls that the host handles itself are not in this tree either, so it answers them notImplemented.
package com.evnelio.installer_app;

import android.app.Activity;

import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;

public class MainActivity extends Activity {
    public static final int NO_FLAGS = 0;

    public static void handleMethodCall(MainActivity activity, MethodCall call, MethodChannel.Result result) {
        result.notImplemented();
    }
}

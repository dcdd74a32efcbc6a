// A stand-in for the Flutter host app's activity (the host program that loads this app's screens is
// not in this tree): a plain activity that the host's channel replies return to (app.launch.MainActivityLauncher).
package com.evnelio.installer_app;

import android.app.Activity;

public class MainActivity extends Activity {
}

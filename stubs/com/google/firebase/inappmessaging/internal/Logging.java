// A stand-in for Firebase In-App Messaging's logger (not served here), written from the app's calls:
// the message goes to the device log.
package com.google.firebase.inappmessaging.internal;

import android.util.Log;

public final class Logging {
    private Logging() {
    }

    public static void b(String message) {
        Log.d("InAppMessaging", message);
    }
}

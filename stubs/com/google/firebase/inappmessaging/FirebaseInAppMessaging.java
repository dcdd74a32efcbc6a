// A stand-in for Firebase In-App Messaging (not served here), written from the app's calls: it keeps
// the triggered message that it is handed; no campaign server or renderer stands behind it.
package com.google.firebase.inappmessaging;

import com.google.firebase.inappmessaging.model.TriggeredInAppMessage;

public class FirebaseInAppMessaging {
    private TriggeredInAppMessage triggeredMessage;

    /** Takes a triggered message for display. */
    public static void a(FirebaseInAppMessaging messaging, TriggeredInAppMessage message) {
        messaging.triggeredMessage = message;
    }
}

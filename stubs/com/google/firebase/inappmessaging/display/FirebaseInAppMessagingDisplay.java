// A stand-in for Firebase In-App Messaging's display (not served here), written from the app's
// calls: it keeps the activity and the message that it is handed; the stand-in has no campaigns
// and no renderer, so nothing is shown.
package com.google.firebase.inappmessaging.display;

import android.app.Activity;

import com.google.firebase.inappmessaging.FirebaseInAppMessagingDisplayCallbacks;
import com.google.firebase.inappmessaging.model.InAppMessage;

public class FirebaseInAppMessagingDisplay implements com.google.firebase.inappmessaging.FirebaseInAppMessagingDisplay {
    private Activity activity;
    private InAppMessage message;

    /** Displays message on activity. */
    public static void a(FirebaseInAppMessagingDisplay display, Activity activity, InAppMessage message,
                         FirebaseInAppMessagingDisplayCallbacks callbacks) {
        display.activity = activity;
        display.displayMessage(message, callbacks);
    }

    @Override
    public void displayMessage(InAppMessage message, FirebaseInAppMessagingDisplayCallbacks callbacks) {
        this.message = message;
    }
}

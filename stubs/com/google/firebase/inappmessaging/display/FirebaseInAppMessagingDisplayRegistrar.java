// A stand-in for Firebase In-App Messaging display's component registrar (not served here), written
// from the app's calls: its factory makes the display stand-in.
package com.google.firebase.inappmessaging.display;

import com.google.firebase.components.ComponentContainer;

public class FirebaseInAppMessagingDisplayRegistrar {
    /**
     * Ignores the container, from which the real factory takes its dependencies.
     */
    public static FirebaseInAppMessagingDisplay a(FirebaseInAppMessagingDisplayRegistrar registrar, ComponentContainer container) {
        return new FirebaseInAppMessagingDisplay();
    }
}

// A stand-in for Firebase In-App Messaging's component registrar (not served here), written from the
// app's calls: its factory makes the In-App Messaging stand-in.
package com.google.firebase.inappmessaging;

import com.google.firebase.components.ComponentContainer;

public class FirebaseInAppMessagingRegistrar {
    /**
     * Ignores the container, from which the real factory takes its dependencies.
     */
    public static FirebaseInAppMessaging a(FirebaseInAppMessagingRegistrar registrar, ComponentContainer container) {
        return new FirebaseInAppMessaging();
    }
}

// A stand-in for Firebase In-App Messaging's display callbacks (not served here), written from the
// app's calls: the app only hands them on.
package com.google.firebase.inappmessaging;

/**
 * Empty, unlike the real interface, which reports impressions, clicks, dismissals and display
 * errors.
 */
public interface FirebaseInAppMessagingDisplayCallbacks {
}

// A stand-in for Firebase In-App Messaging's message (not served here), written from the app's
// calls: the app only hands it on. No campaign server stands behind the stand-in, so none is made.
package com.google.firebase.inappmessaging.model;

/**
 * Empty and concrete, unlike the real InAppMessage, which is abstract.
 */
public class InAppMessage {
}

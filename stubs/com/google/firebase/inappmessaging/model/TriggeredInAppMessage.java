// A stand-in for Firebase In-App Messaging's triggered message (not served here), written from the
// app's calls: the app only hands it on.
package com.google.firebase.inappmessaging.model;

public class TriggeredInAppMessage {
}

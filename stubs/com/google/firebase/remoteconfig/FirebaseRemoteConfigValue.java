// A stand-in for Firebase Remote Config's FirebaseRemoteConfigValue (not served here), written from
// the app's calls.
package com.google.firebase.remoteconfig;

/**
 * Lacks asDouble, asByteArray and getSource, which the real interface has.
 */
public interface FirebaseRemoteConfigValue {
    String asString();

    /** Throws IllegalArgumentException when the value is no whole number. */
    long asLong();

    /** Throws IllegalArgumentException when the value is no boolean. */
    boolean asBoolean();
}

// A stand-in for Firebase Realtime Database's DataSnapshot (not served here), written from the
// app's calls: a copy of the value at a path.
package com.google.firebase.database;

public class DataSnapshot {
    private final Object value;

    DataSnapshot(Object value) {
        this.value = value;
    }

    /** The value (the shortened getValue()): a Map, a List, a String, a Long, ... or null. */
    public Object e() {
        return value;
    }
}

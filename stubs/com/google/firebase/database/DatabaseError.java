// A stand-in for Firebase Realtime Database's DatabaseError (not served here), written from the
// app's calls. The in-memory tree refuses no read, so none is ever made.
package com.google.firebase.database;

public class DatabaseError {
    private DatabaseError() {
    }
}

// A stand-in for Firebase Realtime Database's ValueEventListener (not served here), written from
// the app's calls.
package com.google.firebase.database;

public interface ValueEventListener {
    void onDataChange(DataSnapshot snapshot);

    void onCancelled(DatabaseError error);
}

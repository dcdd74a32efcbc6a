// A stand-in for Cloud Storage for Firebase (not served here), written from the app's calls: the
// bucket is the folder firebase_storage in the app's files dir.
package com.google.firebase.storage;

import android.app.AppGlobals;

import java.io.File;

public class FirebaseStorage {
    private static final FirebaseStorage INSTANCE = new FirebaseStorage();

    public static FirebaseStorage getInstance() {
        return INSTANCE;
    }

    public StorageReference getReference() {
        return new StorageReference(new File(AppGlobals.getInitialApplication().getFilesDir(), "firebase_storage"));
    }
}

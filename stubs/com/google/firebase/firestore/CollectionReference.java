// A stand-in for Cloud Firestore's CollectionReference (not served here), written from the app's
// calls: a collection path in FirebaseFirestore's in-memory store.
package com.google.firebase.firestore;

public class CollectionReference {
    private final FirebaseFirestore firestore;
    private final String path;

    CollectionReference(FirebaseFirestore firestore, String path) {
        this.firestore = firestore;
        this.path = path;
    }

    public DocumentReference document(String documentPath) {
        // No check that the path names a document, unlike Firestore.
        return new DocumentReference(firestore, path + "/" + documentPath);
    }
}

// A stand-in for Cloud Firestore (not served here), written from the app's calls: documents are
// kept in memory, each as the map of fields that its object gives, under its slash-separated path.
package com.google.firebase.firestore;

import com.google.gson.Gson;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class FirebaseFirestore {
    private static final FirebaseFirestore INSTANCE = new FirebaseFirestore();

    private final Map<String, Map<?, ?>> documents = new ConcurrentHashMap<>();
    private final Gson gson = new Gson();

    public static FirebaseFirestore getInstance() {
        return INSTANCE;
    }

    public CollectionReference collection(String path) {
        return new CollectionReference(this, path);
    }

    void setDocument(String path, Object data) {
        // Gson turns every number into a Double here, where Firestore keeps whole numbers as Long.
        documents.put(path, gson.fromJson(gson.toJsonTree(data), Map.class));
    }

    /** Runs the instance on the given queue; the stand-in works at once, so it answers itself. */
    public static FirebaseFirestore a(FirebaseFirestore firestore, com.google.firebase.firestore.util.AsyncQueue queue) {
        return firestore;
    }
}

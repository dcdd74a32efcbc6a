// A stand-in for Firestore's client (not served here), written from the app's calls: it keeps the
// writes that it is handed, in order.
package com.google.firebase.firestore.core;

import java.util.ArrayList;
import java.util.List;

public class FirestoreClient {
    private final List<Object> writes = new ArrayList<>();

    /** Applies a batch of writes; answers how many the client holds. */
    public Object k(List<?> batch) {
        writes.addAll(batch);
        return writes.size();
    }
}

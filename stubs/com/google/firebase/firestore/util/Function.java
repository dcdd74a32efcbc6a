// A stand-in for Firestore's function type (not served here), written from the app's calls.
package com.google.firebase.firestore.util;

public interface Function<F, T> {
    T apply(F input);
}

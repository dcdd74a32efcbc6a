// A stand-in for Firestore's sign-in credentials provider (not served here), written from the app's
// calls: the token task's result is handed on.
package com.google.firebase.firestore.auth;

import com.google.android.gms.tasks.Task;

public class FirebaseAuthCredentialsProvider {
    /** The token that the task fetched for the given request. */
    public static Object e(FirebaseAuthCredentialsProvider provider, int request, Task<?> task) {
        return task.getResult();
    }
}

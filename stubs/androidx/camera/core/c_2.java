// A minifier-generated helper class that the app's code calls and no library has (written from its
// callers, like com.google.firebase.firestore.d): only the members that are called.
package androidx.camera.core;

public final class c_2 {
    private c_2() {
    }

    /** The two strings joined: a value and its unit text. */
    public static String a(String first, String second) {
        return first + second;
    }
}

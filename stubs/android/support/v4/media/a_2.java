// A minifier-generated helper class that the app's code calls and no library has (written from its
// callers, like com.google.firebase.firestore.d): only the members that are called.
package android.support.v4.media;

import java.util.List;

public final class a_2 {
    private a_2() {
    }

    /** f(list, 1) is the last element of the list. */
    public static Object f(List<?> list, int fromEnd) {
        return list.get(list.size() - fromEnd);
    }
}

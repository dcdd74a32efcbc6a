// A minifier-generated helper class that the app's code calls and no library has (written from its
// callers, like com.google.firebase.firestore.d): only the members that are called.
package androidx.fragment.app;

import android.os.Bundle;

public final class i {
    private i() {
    }

    /** A month count: e(years, 12, months, 1) is years * 12 + months + 1. */
    public static int e(int a, int b, int c, int d) {
        return a * b + c + d;
    }

    /** A bundle holding one string, as the analytics events that the callers log take it. */
    public static Bundle h(String key, String value) {
        Bundle bundle = new Bundle();
        bundle.putString(key, value);
        return bundle;
    }
}

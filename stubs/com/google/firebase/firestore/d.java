package com.google.firebase.firestore;

import android.content.res.Resources;
import android.util.TypedValue;

import com.google.firebase.analytics.FirebaseAnalytics;

import java.util.List;

/**
 * Stand-in for a minifier-generated helper class: the app's code calls these static members where
 * the minifier had moved repeated statements (string building, hashing, analytics events). Each
 * member does what its callers show; it is no part of Firestore.
 */
public final class d {

    private d() {
    }

    /** dp to pixels on this device's screen. */
    public static float a(float dp) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, Resources.getSystem().getDisplayMetrics());
    }

    /** Folds a list into a message hash: (hash + list.hashCode()) * multiplier. */
    public static int c(List<?> list, int hash, int multiplier) {
        return (hash + list.hashCode()) * multiplier;
    }

    /** Time from start to end in the given unit, for example seconds for 1000. */
    public static long d(long startMillis, long endMillis, long unitMillis) {
        return (endMillis - startMillis) / unitMillis;
    }

    /** Replaces the leading ", " of a message's field list with its type and closes it. */
    public static String k(StringBuilder builder, int start, int end, String prefix, char suffix) {
        return builder.replace(start, end, prefix).append(suffix).toString();
    }

    public static StringBuilder m(Throwable throwable, String message) {
        return new StringBuilder(message);
    }

    public static void p(FirebaseAnalytics analytics, String event) {
        analytics.logEvent(event, null);
    }
}

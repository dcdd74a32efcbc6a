// A helper that the app calls in this package (a minifier leftover; no library has it), written
// from its callers: it hands events to the served Firebase Analytics and errors to Crashlytics.
package com.google.firebase.firestore;

import android.app.AppGlobals;
import android.os.Bundle;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

public final class AnalyticsUtils {
    private AnalyticsUtils() {
    }

    public static FirebaseAnalytics getAnalytics() {
        return FirebaseAnalytics.getInstance(AppGlobals.getInitialApplication());
    }

    public static void logEvent(FirebaseAnalytics analytics, String event) {
        analytics.logEvent(event, null);
    }

    public static void logEventWithParams(Bundle params, String event) {
        getAnalytics().logEvent(event, params);
    }

    public static void logCrash(String message, FirebaseCrashlytics crashlytics) {
        crashlytics.recordException(new Exception(message));
    }

    /** The time from start to now, in units of divisor (1000: seconds from milliseconds). */
    public static long elapsed(Long start, long now, int divisor) {
        return (now - start) / divisor;
    }
}

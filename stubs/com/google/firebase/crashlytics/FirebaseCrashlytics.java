// A stand-in for Firebase Crashlytics (not served here), written from the app's calls. Nothing is
// sent anywhere: each recorded exception goes to the device log with the custom keys and the
// latest log lines that were set before it.
package com.google.firebase.crashlytics;

import android.util.Log;

import java.util.ArrayDeque;
import java.util.Map;
import java.util.TreeMap;

public class FirebaseCrashlytics {
    private static final String TAG = "Crashlytics";
    private static final int MAX_LOG_LINES = 64;
    private static final FirebaseCrashlytics INSTANCE = new FirebaseCrashlytics();

    private final Map<String, String> customKeys = new TreeMap<>();
    private final ArrayDeque<String> logLines = new ArrayDeque<>();

    public static FirebaseCrashlytics getInstance() {
        return INSTANCE;
    }

    /** The shortened name of getInstance() that the app calls. */
    public static FirebaseCrashlytics d() {
        return INSTANCE;
    }

    public synchronized void recordException(Throwable throwable) {
        if (throwable == null) {
            return;
        }
        Log.w(TAG, "non-fatal, keys " + customKeys + ", log " + logLines, throwable);
    }

    /** The shortened name of recordException(Throwable). */
    public void g(Throwable throwable) {
        recordException(throwable);
    }

    public synchronized void setCustomKey(String key, String value) {
        // No cap on keys here; Crashlytics keeps at most 64 custom keys.
        customKeys.put(key, value);
    }

    /** The shortened name of setCustomKey(String, String). */
    public void j(String key, String value) {
        setCustomKey(key, value);
    }

    /** Adds a line to the log kept with the next recorded exception. */
    public synchronized void f(String message) {
        // The log is capped at 64 lines; Crashlytics caps it by size, at 64 KB.
        if (logLines.size() == MAX_LOG_LINES) {
            logLines.removeFirst();
        }
        logLines.addLast(message);
    }
}

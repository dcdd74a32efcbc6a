package com.evnelio.common.utils;

import androidx.appcompat.app.AppCompatActivity;

/**
 * The app's logger. D holds the log files, the per-inverter and error logs and sending them;
 * this adds the names that the callers use.
 */
public class AppLogger extends D {

    public static void logMessage(String msg) {
        m(msg);
    }

    public static void log(String msg) {
        m(msg);
    }

    public static void logInfo(String msg) {
        m(msg);
    }

    public static void d(String msg) {
        m(msg);
    }

    public static void logError(String msg) {
        e(msg);
    }

    public static void logError(Exception exception, String msg) {
        e(msg + ": " + exception);
    }

    public static void showShortToast(AppCompatActivity activity, String message) {
        t(activity, message);
    }
}

/*
 * Static helpers that each finish one step for their caller and hand back what that step yields.
 * Translated texts are fetched from LocalizationManager's instance and set on a view, a toast or
 * an SEDialog builder, and messages go to AppLogger. Events go to Firebase Analytics for the
 * application's context, and reports go to Crashlytics. None of them keeps state, so the order of
 * calls does not matter.
 */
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

    /** Logs an exception's message after the given text as an error. */
    public static void q(Exception exception, StringBuilder message) {
        com.evnelio.common.utils.AppLogger.logError(message.append(exception.getMessage()).toString());
    }

    /** Sets the translated text of a key on a view. */
    public static void t(String key, android.widget.TextView view) {
        view.setText(com.evnelio.common.managers.LocalizationManager.getInstance().getString(key));
    }

    /** Records a message as a non-fatal report. */
    public static void u(String message, com.google.firebase.crashlytics.FirebaseCrashlytics crashlytics) {
        crashlytics.recordException(new Exception(message));
    }

    /** Shows the translated text of a key as a toast. */
    public static void v(String key, com.evnelio.common.managers.ToastManager toastManager, int duration) {
        toastManager.showToast(com.evnelio.common.managers.LocalizationManager.getInstance().getString(key), duration);
    }

    /** Logs a text and a value. */
    public static void w(String message, String value) {
        com.evnelio.common.utils.AppLogger.logMessage(message + value);
    }

    /** Logs a text and a value. */
    public static void x(StringBuilder message, String value) {
        com.evnelio.common.utils.AppLogger.logMessage(message.append(value).toString());
    }

    /** The application's shared preferences of that name. */
    public static android.content.SharedPreferences e(String name, int mode) {
        return com.evnelio.common.CommonInitializer.getInstance().getApplicationContext().getSharedPreferences(name, mode);
    }

    /** The application's analytics. */
    public static FirebaseAnalytics f() {
        return FirebaseAnalytics.getInstance(com.evnelio.common.CommonInitializer.getInstance().getApplicationContext());
    }

    /** Logs an analytics event with its parameters. */
    public static void o(android.os.Bundle params, String event) {
        f().logEvent(event, params);
    }

    /** Logs a failure's message after the given text as an error. */
    public static void y(Throwable throwable, StringBuilder message) {
        com.evnelio.common.utils.AppLogger.logError(message.append(throwable.getMessage()).toString());
    }

    /** Logs an exception's message after the given text as an error. */
    public static void A(Exception exception, StringBuilder message) {
        com.evnelio.common.utils.AppLogger.logError(message.append(exception.getMessage()).toString());
    }

    /** Logs an exception's message after the given text as an error. */
    public static void A(Exception exception, String message) {
        com.evnelio.common.utils.AppLogger.logError(message + exception.getMessage());
    }

    /** Sets a dialog's title to the translated text of a key. */
    public static com.evnelio.common.views.SEDialog.Builder B(String key, com.evnelio.common.views.SEDialog.Builder builder) {
        return builder.title(com.evnelio.common.managers.LocalizationManager.getInstance().getString(key));
    }

    /** Sets a dialog's secondary button to the translated text of a key. */
    public static com.evnelio.common.views.SEDialog.Builder C(String key, com.evnelio.common.views.SEDialog.Builder builder) {
        return builder.secondaryText(com.evnelio.common.managers.LocalizationManager.getInstance().getString(key));
    }

    /** Sets the translated text of a key on a button. */
    public static void s(String key, android.widget.Button button) {
        button.setText(com.evnelio.common.managers.LocalizationManager.getInstance().getString(key));
    }

    /** Sets a dialog's body to the translated text of a key. */
    public static com.evnelio.common.views.SEDialog.Builder g(String key, com.evnelio.common.views.SEDialog.Builder builder) {
        return builder.body(com.evnelio.common.managers.LocalizationManager.getInstance().getString(key));
    }

    /** Sets a dialog's primary button to the translated text of a key. */
    public static com.evnelio.common.views.SEDialog.Builder z(String key, com.evnelio.common.views.SEDialog.Builder builder) {
        return builder.primaryText(com.evnelio.common.managers.LocalizationManager.getInstance().getString(key));
    }
}

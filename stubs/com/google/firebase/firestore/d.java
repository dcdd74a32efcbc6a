package com.google.firebase.firestore;

import android.content.SharedPreferences;
import android.content.res.Resources;
import android.os.Bundle;
import android.util.TypedValue;
import android.widget.Button;
import android.widget.TextView;

import com.evnelio.common.CommonInitializer;
import com.evnelio.common.managers.LocalizationManager;
import com.evnelio.common.managers.ToastManager;
import com.evnelio.common.utils.AppLogger;
import com.evnelio.common.views.SEDialog;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

import java.util.List;

/**
 * Stand-in for a minifier-generated helper class: the app's code calls these static members where
 * the minifier had moved repeated statements (string building, logging, translated texts, dialog
 * texts, analytics events, shared preferences). Each member does what its callers show; it is no
 * part of Firestore.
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

    public static SharedPreferences e(String name, int mode) {
        return CommonInitializer.getInstance().getApplicationContext().getSharedPreferences(name, mode);
    }

    public static FirebaseAnalytics f() {
        return FirebaseAnalytics.getInstance(CommonInitializer.getInstance().getApplicationContext());
    }

    /** Replaces the leading ", " of a message's field list with its type and closes it. */
    public static String k(StringBuilder builder, int start, int end, String prefix, char suffix) {
        return builder.replace(start, end, prefix).append(suffix).toString();
    }

    public static StringBuilder m(Throwable throwable, String message) {
        return new StringBuilder(message);
    }

    public static void o(Bundle params, String event) {
        f().logEvent(event, params);
    }

    public static void p(FirebaseAnalytics analytics, String event) {
        analytics.logEvent(event, null);
    }

    public static void s(String key, Button button) {
        button.setText(LocalizationManager.getInstance().getString(key));
    }

    public static void t(String key, TextView textView) {
        textView.setText(LocalizationManager.getInstance().getString(key));
    }

    public static void u(String message, FirebaseCrashlytics crashlytics) {
        crashlytics.recordException(new Exception(message));
    }

    public static void v(String key, ToastManager toastManager, int duration) {
        toastManager.showToast(LocalizationManager.getInstance().getString(key), duration);
    }

    public static void w(String message, String value) {
        AppLogger.logMessage(message + value);
    }

    public static void x(StringBuilder message, String value) {
        AppLogger.logMessage(message.append(value).toString());
    }

    /** Logs a failure: the message followed by the throwable's own message. */
    public static void y(Throwable throwable, StringBuilder message) {
        AppLogger.logError(message.append(throwable.getMessage()).toString());
    }

    public static void A(Throwable throwable, StringBuilder message) {
        AppLogger.logError(message.append(throwable.getMessage()).toString());
    }

    public static void A(Throwable throwable, String message) {
        AppLogger.logError(message + throwable.getMessage());
    }

    public static void q(Throwable throwable, StringBuilder message) {
        AppLogger.logMessage(message.append(throwable.getMessage()).toString());
    }

    public static void q(Throwable throwable, String message) {
        AppLogger.logMessage(message + throwable.getMessage());
    }

    public static SEDialog.Builder B(String key, SEDialog.Builder builder) {
        return builder.title(LocalizationManager.getInstance().getString(key));
    }

    public static SEDialog.Builder g(String key, SEDialog.Builder builder) {
        return builder.body(LocalizationManager.getInstance().getString(key));
    }

    public static SEDialog.Builder z(String key, SEDialog.Builder builder) {
        return builder.primaryText(LocalizationManager.getInstance().getString(key));
    }

    public static SEDialog.Builder C(String key, SEDialog.Builder builder) {
        return builder.secondaryText(LocalizationManager.getInstance().getString(key));
    }
}

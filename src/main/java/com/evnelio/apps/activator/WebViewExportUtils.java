/*
 * Saves a WebView screenshot as a JPEG named by inverter serial and timestamp, and counts
 * successful exports in shared preferences. On Android Q and newer it saves at once. Older
 * releases need WRITE_EXTERNAL_STORAGE, and when that is missing only the permission is requested.
 * Failures are logged and shown as a localized general-error toast.
 */
package com.evnelio.apps.activator;

import android.Manifest;
import android.app.Activity;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Build;
import android.text.TextUtils;
import android.text.format.DateFormat;
import android.webkit.WebView;

import androidx.core.app.ActivityCompat;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.evnelio.common.CommonInitializer;
import com.evnelio.common.managers.LocalizationManager;
import com.evnelio.common.managers.ToastManager;
import com.evnelio.common.utils.AppLogger;
import com.evnelio.setapp_lib.utils.Utils;

import java.util.Calendar;
import java.util.Locale;

public class WebViewExportUtils {

    private static void saveWebViewImage(WebView webView, String inverterSerialNumber) {
        // In this DateFormat, "hh" is the 12-hour clock, and the pattern has no AM/PM marker.
        CharSequence dateFormat = DateFormat.format("yyyyMMdd-hhmm-ss", Calendar.getInstance().getTime());
        try {
            // Serial "ABC" gives "ABC-<timestamp>.jpeg". A null or empty serial gives
            // "<timestamp>.jpeg".
            String fileName = !TextUtils.isEmpty(inverterSerialNumber) ? String.format(Locale.US, "%s-%s.jpeg", inverterSerialNumber, dateFormat) : String.format(Locale.US, "%s.jpeg", dateFormat);
            boolean success = Utils.saveWebViewBitmap(webView, fileName);

            if (!success) {
                AppLogger.logError("failed exporting webview.");
                ToastManager.getInstance().showToast(LocalizationManager.getInstance().getString("API_General_Error"), 1, false);
            } else {
                // count successful web image exports
                int counter = CommonInitializer.getInstance().getApplicationContext().getSharedPreferences("ACTIVATOR_SHARED", 0).getInt(
                        "WEB_EXPORT_IMAGE_COUNTER", 0);
                // Read, increment, write. The count starts from 0 when the key is absent, and
                // apply() writes asynchronously.
                counter++;
                SharedPreferences.Editor editor = CommonInitializer.getInstance().getApplicationContext().getSharedPreferences("ACTIVATOR_SHARED", 0).edit();
                editor.putInt("WEB_EXPORT_IMAGE_COUNTER", counter);
                editor.apply();
            }
        } catch (Exception e) {
            String message = "failed exporting webview: " + e.getMessage();
            AppLogger.logError(message);
            ToastManager.getInstance().showToast(LocalizationManager.getInstance().getString("API_General_Error"), 1, false);
            com.google.firebase.firestore.d.u(message, FirebaseCrashlytics.getInstance());
        }

    }

    public static void exportWebViewImage(WebView webView, Activity activity, String inverterSerialNumber)
    {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            saveWebViewImage(webView,inverterSerialNumber);
        } else {
            int writeExternalStoragePermission = activity.checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE);

            // Without the permission, only the request with code 999 is made. Nothing is saved in
            // this call, and the user's answer goes to the activity's onRequestPermissionsResult.
            if (writeExternalStoragePermission != PackageManager.PERMISSION_GRANTED) {
                // We don't have permission so prompt the user
                ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 999);
            } else {
                saveWebViewImage(webView, inverterSerialNumber);
            }
        }
    }
}

/*
 * Reports one web app request to Firebase Analytics on a background thread. Requests with a
 * missing method or path, and all GET requests, are skipped. The event carries the lowercased
 * method joined to the normalized path, plus a flag that is set when the web app key was
 * registered as an activation attempt. Any exception is sent to Crashlytics.
 */
package com.evnelio.setapp_lib;

import android.os.Bundle;
import android.webkit.WebResourceRequest;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.evnelio.common.CommonInitializer;
import com.evnelio.common.utils.AppLogger;

import java.util.Locale;

class WebViewInterceptorHelper$1 implements Runnable {
    final WebResourceRequest request;
    final String webAppKey;

    WebViewInterceptorHelper$1(WebResourceRequest webResourceRequest, String webAppKey) {
        this.request = webResourceRequest;
        this.webAppKey = webAppKey;
    }

    @Override
    public final void run() {
        WebResourceRequest webResourceRequest = this.request;
        try {
            String method = webResourceRequest.getMethod();
            String path = webResourceRequest.getUrl() != null ? webResourceRequest.getUrl().getPath() : null;
            // A request with no URL gives a null path and is dropped here, not in the catch block.
            if (method == null || method.isEmpty() || path == null || path.isEmpty()) {
                return;
            }
            method = method.toLowerCase(Locale.US);
            // The method was already lowercased, so "GET" and "get" are both skipped.
            if (method.equalsIgnoreCase("get")) {
                return;
            }
            // Logs the raw path. Only the analytics event below uses the normalized form.
            AppLogger.logMessage(String.format("WebApp_Operation_%s_%s", method, path));
            path = WebViewInterceptorHelper.normalizePath(path);
            if (path != null && !path.isEmpty()) {
                Bundle bundle = new Bundle();
                // A key that was never registered yields null, which counts as false. For example,
                // POST on "/api/x" with no registration sends installation=false and path
                // "post_.api.x".
                bundle.putBoolean("installation", Boolean.TRUE.equals(WebViewInterceptorHelper.getRegisteredPaths().get(this.webAppKey)));
                bundle.putString("path", method + "_" + path);
                FirebaseAnalytics.getInstance(CommonInitializer.getInstance().getApplicationContext()).logEvent("WebApp_Operation", bundle);
            }
        }
        catch (Exception exception) {
            // A crash is reported only when the URL can be read again, so failures on a request
            // with no URL go unreported.
            if (webResourceRequest.getUrl() != null) {
                String method = webResourceRequest.getMethod();
                String path = webResourceRequest.getUrl().getPath();
                FirebaseCrashlytics.d().g(new Exception("exception when sending webapp op event: " + path + " , method: " + method + " - " + exception.getMessage()));
            }
        }
    }
}

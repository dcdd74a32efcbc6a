/*
 * Reports a page shown in the web app to Firebase Analytics on a background thread. It sends the
 * normalized page path with the same installation flag as request events, and sends any exception
 * to Crashlytics.
 */
package com.evnelio.setapp_lib;

import android.os.Bundle;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.evnelio.common.CommonInitializer;
import com.evnelio.common.utils.AppLogger;

class WebViewInterceptorHelper$2
implements Runnable {
    final String pageUrl;
    final String webAppKey;

    WebViewInterceptorHelper$2(String pageUrl, String webAppKey) {
        this.pageUrl = pageUrl;
        this.webAppKey = webAppKey;
    }

    @Override
    public final void run() {
        try {
            String page = this.pageUrl;
            AppLogger.logMessage("WebApp_Page: " + page);
            // For example, "/#/devices/socket/abc" becomes ".devices.socket". A null URL gives "",
            // and no event is logged.
            String normalizedPath = WebViewInterceptorHelper.normalizePath(page);
            if (normalizedPath != null && !normalizedPath.isEmpty()) {
                Bundle bundle = new Bundle();
                bundle.putBoolean("installation", Boolean.TRUE.equals(WebViewInterceptorHelper.getRegisteredPaths().get(this.webAppKey)));
                bundle.putString("path", normalizedPath);
                FirebaseAnalytics.getInstance(CommonInitializer.getInstance().getApplicationContext()).logEvent("WebApp_Page", bundle);
            }
        }
        catch (Exception exception) {
            FirebaseCrashlytics.d().g(new Exception("exception with webapp open event: " + this.pageUrl + " - " + exception.getMessage()));
        }
    }
}

/*
 * Handles the logout confirmation being cancelled. It writes a log line, then passes the app's
 * FirebaseAnalytics instance and the "Logout_Dialog_No" label to
 * com.google.firebase.firestore.d.p.
 */
package com.evnelio.apps.activator.Activity;

import android.content.DialogInterface;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.evnelio.common.CommonInitializer;
import com.evnelio.common.utils.AppLogger;

class LogoutCancelListener implements DialogInterface.OnCancelListener {
    @Override
    public final void onCancel(DialogInterface dialogInterface) {
        AppLogger.logMessage("user selected not to logout");
        com.google.firebase.firestore.d.p(FirebaseAnalytics.getInstance(CommonInitializer.getInstance().getApplicationContext()), "Logout_Dialog_No");

    }
}

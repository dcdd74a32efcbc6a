/*
 * Reports a named failure of the LTE communication fix. The name is logged, passed along with a
 * Firebase Analytics instance for the application context, and given to Utils.logStackTraceError
 * as all four arguments.
 */
package com.evnelio.setapp_lib;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.evnelio.common.CommonInitializer;
import com.evnelio.common.utils.AppLogger;
import com.evnelio.setapp_lib.utils.Utils;

public class FixLTECommunicationIssueHelper {

    public interface GeneralCallback {
    }

    public static void reportFailure(String failureType) {
        AppLogger.logMessage("FixCommunicationIssueHelper: Report: " + failureType);
        com.google.firebase.firestore.d.p(FirebaseAnalytics.getInstance(CommonInitializer.getInstance().getApplicationContext()), failureType);
        Utils.logStackTraceError(failureType, failureType, failureType, failureType);
    }

}

/*
 * Keeps a static, process-wide map from serial number to an Info record of Wi-Fi connection
 * analytics. Other activities in this package read and update the map: the manual Wi-Fi screen,
 * for example, bumps the retry count. It also reports, once per record, the time until the first
 * communication with the inverter to Firebase Analytics.
 */
package com.evnelio.apps.activator.Activity;

import android.os.Bundle;
import android.text.TextUtils;

import com.google.firebase.analytics.FirebaseAnalytics;

import com.evnelio.common.CommonInitializer;
import com.evnelio.common.utils.AppLogger;
import com.evnelio.setapp_lib.QRManager;

import java.util.HashMap;

public class ConnectingToWifiAnalyticsHelper {
    /**
     * Public and static, so every caller in the process shares the same records, keyed by the
     * serial number from QRManager.
     */
    public static HashMap<String, Info> connectionInfoMap = new HashMap<>();

    /**
     * Reports, once per serial number, the time from the processing screen's start to the first
     * identity status that the inverter answered.
     */
    public static void ReportOnInitialSuccessfulCommunicationWithPortia() {
        String serialNumber = QRManager.getInstance().getSerialNumber();
        Info info = TextUtils.isEmpty(serialNumber) ? null : connectionInfoMap.get(serialNumber);
        // Returns without reporting when there is no serial number, no record, an earlier report,
        // or no processing start time.
        if (info == null || info.completed || info.processingStartTime == null) {
            return;
        }
        // completed is set before the event is logged, so repeated calls report only once.
        info.completed = true;
        // Whole seconds: a processing start at 10,000 ms and a current time of 73,900 ms give 63,
        // which is then sent as an int.
        long duration = (System.currentTimeMillis() - info.processingStartTime) / 1000;
        AppLogger.logMessage("Duration until the first communication with the inverter: " + duration + " (seconds)");
        Bundle bundle = new Bundle();
        bundle.putInt("duration", (int) duration);
        FirebaseAnalytics.getInstance(CommonInitializer.getInstance().getApplicationContext()).logEvent("Initial_Communication_With_Portia", bundle);
    }

    /**
     * Mutable per-device record; the constructor stamps the creation time, and the counters and
     * flags are changed directly by callers.
     */
    static class Info {
        public static enum Error { AutoWithRetry, Manual, UnableToConnect }

        public Long startTimeMillis = null;
        public boolean finished = false;
        public Long endTime = null;
        public boolean connected = false;
        public int autoAttempts = 0;
        public int retryCount = 0;
        public Error errorType = null;
        public Long processingStartTime = null;
        public boolean completed = false;

        public Info() {
            startTimeMillis = System.currentTimeMillis();
            finished = false;
            endTime = null;
            connected = false;
        }

    }
}

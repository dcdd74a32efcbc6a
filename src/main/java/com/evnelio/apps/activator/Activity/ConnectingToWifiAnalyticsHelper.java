package com.evnelio.apps.activator.Activity;

import java.util.HashMap;

/**
 * Per-serial-number Wi-Fi connection analytics records. The map is static and unsynchronized,
 * lives for the whole process, and is shared across screens.
 */
public class ConnectingToWifiAnalyticsHelper {
    public static HashMap<String, Info> connectionInfoMap = new HashMap<>();

    static class Info {
        public static enum Error { AutoWithRetry, Manual, UnableToConnect }

        public Long startTimeMillis = null;
        public boolean finished = false;
        public Long endTime = null;
        public boolean connected = false;
        public int autoAttempts = 0;
        public int retryCount = 0;
        public Error errorType = null;

        public Info() {
            // The connection attempt is timed from the moment the record is created.
            startTimeMillis = System.currentTimeMillis();
            finished = false;
            endTime = null;
            connected = false;
        }

    }
}

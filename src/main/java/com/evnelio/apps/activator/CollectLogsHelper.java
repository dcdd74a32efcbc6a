/*
 * Fetches inverter logs through PortiaManager and, after an error, sends the app's log folder.
 * collectLogs fires a quick fetch only while a serial is known and an inverter is connected.
 * OnErrorOccurred fetches the full logs and uploads once that fetch ends, whichever way it ends.
 */
package com.evnelio.apps.activator;

import android.text.TextUtils;

import com.evnelio.common.CommonInitializer;
import com.evnelio.common.utils.AppLogger;
import com.evnelio.setapp_lib.PortiaManager;
import com.evnelio.setapp_lib.utils.ActivatorConstants;
import com.evnelio.setapp_lib.utils.Utils;

import java.io.File;
import java.util.Calendar;
import java.util.TimeZone;

/**
 * Fetches the connected inverter's logs into the app's log folder (D.PortiaLogToFile), after an
 * activation outcome or an error, so that sent logs hold them.
 */
public class CollectLogsHelper {

    /**
     * Only the outcome is logged: the fast logs are fetched with no callbacks.
     */
    public static void collectLogs(String serialNumber) {
        // Without a serial or an inverter connection there is nothing to fetch, so the call
        // returns silently.
        if (TextUtils.isEmpty(serialNumber) || !Utils.isConnectedToAnyInverter()) {
            return;
        }
        AppLogger.logMessage("CollectLogsHelper: collecting logs of " + serialNumber);
        PortiaManager.getInstance().collectFastLogs(null);
    }

    /**
     * Collects the full logs, then uploads the log folder under fileName in the month_year folder of
     * the logs path, whether the collection succeeded or not.
     */
    public static void OnErrorOccurred(final String identifier, final String fileName) {
        AppLogger.logError("CollectLogsHelper: error occurred on " + identifier + ", uploading logs as " + fileName);
        PortiaManager.getInstance().collectLogs(new PortiaManager.CollectLogsCallbacks() {
            @Override
            public void onSuccess() {
                // Upload runs only from these callbacks, so it waits until the collection has
                // finished.
                uploadLogs(fileName);
            }

            @Override
            public void onFailure() {
                uploadLogs(fileName);
            }
        });
    }

    /**
     * Deletes the per-inverter log files that have expired (a month after their date).
     */
    public static void pruneExpired() {
        com.evnelio.common.utils.D.removePerInverterOldFilesIfNecessary();
    }

    private static void uploadLogs(String fileName) {
        Calendar calendar = Calendar.getInstance(TimeZone.getDefault());
        // Calendar.MONTH counts from 0, hence the +1: the third month of year Y gives logsDir +
        // "3_Y" + separator + fileName.
        String path = ActivatorConstants.logsDir + (calendar.get(Calendar.MONTH) + 1) + "_" + calendar.get(Calendar.YEAR) + File.separator + fileName;
        // The provider authority passed is the app's package name plus ".provider".
        AppLogger.SendAvailableLogs(CommonInitializer.getInstance().getApplicationContext().getPackageName() + ".provider", path, true);
    }
}

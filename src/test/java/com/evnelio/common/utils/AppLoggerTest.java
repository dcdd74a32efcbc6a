/*
 * Checks AppLogger's file logging, NetworkHandler's subscriber calls and DateHelper's timestamp
 * parsing. With an inverter serial set, a log call writes to a per-inverter file named after that
 * serial, and an error also goes to a file in Error_Logs. ZipLogs then packs the logs into the
 * archive at GetLogsZippedPath. Init's second argument bounds the number of error files kept, and
 * once the bound is passed the oldest day is dropped.
 */
package com.evnelio.common.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;
import android.net.ConnectivityManager;

import com.evnelio.common.CommonInitializer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.File;
import java.nio.file.Files;
import java.util.Calendar;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AppLoggerTest {

    @Test
    public void logsGoToTheFilesThatSendLogsZips() throws Exception {
        CommonInitializer.getInstance().setApplicationContext(RuntimeEnvironment.getApplication());
        // A bound of 20 leaves room, so the one error file written here is never pruned.
        AppLogger.Init(true, 20);
        AppLogger.SetCurrentInverterSerial("7E123456-7C");
        AppLogger.logMessage("Prepare: Successful.");
        AppLogger.logError("Status Error: 5");

        File[] perInverter = new File(D.BASE_LOG_PATH, "Logs_Per_Inverter").listFiles();
        assertTrue(perInverter[0].getName().contains("7E123456-7C"));
        assertTrue(new String(Files.readAllBytes(perInverter[0].toPath())).contains("Status Error: 5"));
        assertTrue(new File(D.BASE_LOG_PATH, "Error_Logs").listFiles().length == 1);
        assertTrue(AppLogger.ZipLogs());
        assertTrue(new File(AppLogger.GetLogsZippedPath()).length() > 0);
    }

    @Test
    public void fullErrorLogFolderDropsTheOldestDayFirst() throws Exception {
        CommonInitializer.getInstance().setApplicationContext(RuntimeEnvironment.getApplication());
        // With a bound of 2, the two dated files below plus the file for the new error make three,
        // so one must go.
        AppLogger.Init(true, 2);
        File errors = new File(D.BASE_LOG_PATH, "Error_Logs");
        errors.mkdirs();
        // Files left by an earlier test are removed, so only the two named below are present.
        for (File old : errors.listFiles()) {
            old.delete();
        }
        assertTrue(new File(errors, "15-01-2020.txt").createNewFile());
        assertTrue(new File(errors, "01-02-2020.txt").createNewFile());
        AppLogger.logError("Status Error: 5");

        // The earlier day goes although its name sorts after the other as text ("15-…" after
        // "01-…"), so the order is by the parsed day, not by the name.
        assertFalse(new File(errors, "15-01-2020.txt").exists());
        assertTrue(new File(errors, "01-02-2020.txt").exists());
    }

    @Test
    public void subscriberLeavingOnConnectLetsTheOthersHearIt() {
        Application app = RuntimeEnvironment.getApplication();
        CommonInitializer.getInstance().setApplicationContext(app);
        final NetworkHandler handler = new NetworkHandler();
        final int[] heard = new int[1];
        handler.subscribe(new NetworkHandlerInterface() {
            @Override
            public void onConnect() {
                heard[0]++;
                // Unsubscribing inside the callback changes the subscriber list while it is being
                // walked; the count of 2 shows the second subscriber is still called.
                handler.unsubscribe(this);
            }
        });
        handler.subscribe(() -> heard[0]++);
        NetworkHandler.setFirstConnect(true);

        // The receiver is called directly with a CONNECTIVITY_ACTION intent instead of through a
        // system broadcast.
        handler.mNetworkChangeReceiver.onReceive(app, new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        assertEquals(2, heard[0]);
    }

    @Test
    public void serverTimestampsKeepTheirTimeOfDay() {
        // The form with a trailing Z keeps hour 10 as written.
        assertEquals(10, DateHelper.parseDateTimeToGregorian("2024-03-05T10:20:30.123Z").get(Calendar.HOUR_OF_DAY));
        // The form with a space instead of T keeps its milliseconds, 123.
        assertEquals(123, DateHelper.parseDateTimeToGregorian("2024-03-05 10:20:30.123").get(Calendar.MILLISECOND));
    }
}

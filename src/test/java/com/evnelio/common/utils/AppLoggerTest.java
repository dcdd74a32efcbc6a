package com.evnelio.common.utils;

import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.evnelio.common.CommonInitializer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.File;
import java.nio.file.Files;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AppLoggerTest {

    @Test
    public void logsGoToTheFilesThatSendLogsZips() throws Exception {
        CommonInitializer.getInstance().setApplicationContext(RuntimeEnvironment.getApplication());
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
}

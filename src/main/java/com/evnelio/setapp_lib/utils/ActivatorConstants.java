package com.evnelio.setapp_lib.utils;

import com.evnelio.common.CommonInitializer;

import java.io.File;

/**
 * All paths are built once, at class load, so CommonInitializer must be initialized before any
 * field here is first read.
 */
public class ActivatorConstants {

    public static final Integer TIMEOUT_MS = 5000;

    /**
     * Milliseconds between two status polls of the processing screen.
     */
    public static final int GET_STATUS_INTERVAL = 2000;

    /**
     * Reason given to the processing screen when the device is not ready to take an activation.
     */
    public static final int ACTIVATION_BLOCKED_CODE = 1;

    public static String serverUrl = "172.20.200.224:8080/";

    public static String filesDir = CommonInitializer.getInstance().getApplicationContext().getFilesDir() + File.separator;
    private static String mappingFileName = "mapping.txt";
    public static String mappingFilePath = filesDir + mappingFileName;
    private static String mappingTempFileName = "mapping.txt.tmp";
    public static String mappingTempFilePath = filesDir + mappingTempFileName;
    public static String zipFilesDir = filesDir + "zipFiles" + File.separator;

    public static String setappDir = filesDir + "setapp" + File.separator;

    /**
     * Relative path, not under filesDir; the trailing separator lets file names be appended
     * directly.
     */
    public static final String logsDir = "setapp-logs" + File.separator + "android" + File.separator;
}

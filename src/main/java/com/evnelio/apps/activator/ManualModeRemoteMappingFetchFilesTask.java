/*
 * Downloads a mapping text file and, optionally, a zip of extra files on a background thread, then
 * reports the outcome through WorkerProgress. start checks the mapping URL and wipes the
 * remote-mapping folder. It then calls downloadFile, which uses saveFile to write to fixed paths
 * chosen by fileType. The mapping is checked through a FileProvider URI; only if it is valid is
 * the files URL checked, downloaded and extracted by unzipFiles. The connection and both streams
 * are instance fields shared by downloadFile, saveFile and closeConnections, so an instance runs
 * one download at a time. Callbacks run on the worker thread, not the main thread.
 */
package com.evnelio.apps.activator;

import android.net.Uri;
import android.text.TextUtils;
import android.util.Patterns;

import androidx.core.content.FileProvider;

import com.evnelio.common.CommonInitializer;
import com.evnelio.common.utils.AppLogger;
import com.evnelio.common.utils.FileManager;
import com.evnelio.common.utils.ZipHelper;
import com.evnelio.setapp_lib.SetAppLibManager;
import com.evnelio.setapp_lib.utils.ActivatorConstants;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Locale;
import java.util.concurrent.Executors;

public class ManualModeRemoteMappingFetchFilesTask {
    /**
     * Every path below is derived from this folder; the zip sits inside the files folder, so
     * deleting this folder removes the mapping, the zip and the unzipped files together.
     */
    private static final String remoteMappingDir = ActivatorConstants.filesDir + "remoteMapping" + File.separator;
    private static final String mappingFilePath = remoteMappingDir + "mapping.txt";
    private static final String zipFilePath = remoteMappingDir + "files" + File.separator + "remote_mapping.zip";
    private static final String filesDir = remoteMappingDir + "files" + File.separator;
    private final String mappingUrl;
    private final String filesUrl;
    private final WorkerProgress progress;
    /**
     * The connection and both streams are set during a download and released by closeConnections
     * once each download finishes, whether it succeeds or fails.
     */
    private HttpURLConnection connection;
    private int responseCode;
    private BufferedInputStream inputStream = null;
    private BufferedOutputStream outputStream = null;


    public ManualModeRemoteMappingFetchFilesTask(String mappingUrl,
                                                 String filesUrl, WorkerProgress progress) {
        this.mappingUrl = mappingUrl;
        this.filesUrl = filesUrl;
        this.progress = progress;
    }

    /**
     * Static so callers can wipe any previously downloaded mapping without creating a task.
     */
    public static void clearRemoteMappingDir(){
        FileManager.getInstance().deleteRecursive(new File(remoteMappingDir));
    }

    /**
     * Each call creates its own single-thread executor, so every branch below runs off the calling
     * thread, and listeners that touch views must switch threads themselves.
     */
    public void start() {
        Executors.newSingleThreadExecutor().execute(new Runnable() {
            @Override
            public void run() {
                // TextUtils.isEmpty treats null and "" the same, so a missing URL gets this error.
                if (TextUtils.isEmpty(mappingUrl)) {
                    AppLogger.logError("FetchCustomMappingTask: Mapping URL is empty ");
                    progress.onError("Mapping URL is empty ");

                } else if (!Patterns.WEB_URL.matcher(mappingUrl).matches()) {
                    final String errorMessage = "Invalid mapping url: " + mappingUrl;
                    AppLogger.logError("FetchCustomMappingTask: " + errorMessage);
                    progress.onError(errorMessage);

                } else {
                    //delete old Files first
                    FileManager.getInstance().deleteRecursive(new File(remoteMappingDir));
                    AppLogger.logMessage("FetchCustomMappingTask: Downloading Mapping: " + mappingUrl);
                    if (downloadFile(mappingUrl, fileType.mapping)) {
                        AppLogger.logMessage("FetchCustomMappingTask: Downloaded Mapping Successfully from: " + mappingUrl);

                        // The authority is the package name plus ".provider", so it must match the
                        // manifest's provider and cover this path; otherwise getUriForFile throws
                        // IllegalArgumentException.
                        final Uri mappingFileUri = FileProvider.getUriForFile(CommonInitializer.getInstance().getApplicationContext(),
                                CommonInitializer.getInstance().getApplicationContext().getPackageName() + ".provider", new File(mappingFilePath));

                        if (SetAppLibManager.hasValidMappingFile(mappingFileUri)) {

                            // Without a files URL the task succeeds at once, and onSuccess gets
                            // null as the files folder.
                            if (TextUtils.isEmpty(filesUrl)) {
                                AppLogger.logMessage("FetchCustomMappingTask: no additional files to download. we're done");
                                progress.onSuccess(mappingFilePath, null);
                            } else {
                                if (!Patterns.WEB_URL.matcher(filesUrl).matches()) {
                                    final String filesUrlError = "Invalid files url: " + filesUrl;
                                    AppLogger.logError("FetchCustomMappingTask: invalid files url: " + filesUrl);
                                    progress.onError(filesUrlError);

                                } else {
                                    AppLogger.logMessage("FetchCustomMappingTask: Downloading additional files from: " + filesUrl);
                                    if (downloadFile(filesUrl, fileType.files)) {
                                        AppLogger.logMessage("FetchCustomMappingTask: Downloaded additional files successfully.");
                                        // Extraction is tried only after the zip download has
                                        // returned true.
                                        if (unzipFiles()) {
                                            AppLogger.logMessage("FetchCustomMappingTask: Additional files unzipped successfully to:" + filesDir);
                                            progress.onSuccess(mappingFilePath, filesDir);
                                        } else {
                                            final String unzipError = "Unzipping Failed On Additional files";
                                            AppLogger.logError("FetchCustomMappingTask: " + unzipError + ": " + filesUrl);
                                            progress.onError(unzipError);
                                        }
                                    } else {
                                        AppLogger.logError("FetchCustomMappingTask: Failed downloading files:  " + filesUrl);
                                        progress.onError("Failed downloading files");
                                    }
                                }
                            }

                        } else {
                            AppLogger.logError("FetchCustomMappingTask: Invalid mapping file from: " + mappingUrl);
                            progress.onError("Invalid mapping file");
                        }

                    } else {
                        AppLogger.logError("FetchCustomMappingTask: Failed downloading mapping file: " + mappingUrl);
                        progress.onError("Failed downloading mapping file");
                    }
                }
            }
        });

    }

    /**
     * Both timeouts are 30000 ms. Only status 200 counts as success, so any other code, such as a
     * redirect or 206, returns false. Exceptions from opening the connection or from saveFile are
     * caught and become false, which can leave a partly written file.
     */
    private boolean downloadFile(String url, final fileType file) {
        connection = null;
        try {

            connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setConnectTimeout(30000);
            connection.setReadTimeout(30000);

            // getContentLength connects the request and returns -1 when the server sends no
            // length, so the log can show -1.
            AppLogger.logMessage("FetchCustomMappingTask: content-length for file is: " + connection.getContentLength());

            responseCode = connection.getResponseCode();
            if (responseCode == 200) {
                saveFile(url, file);
                closeConnections();
                return true;
            } else {
                AppLogger.logMessage("FetchCustomMappingTask: Error for file: " + url + " -> Server response code: " + responseCode);
                closeConnections();
                return false;
            }
        } catch (Exception e) {
            AppLogger.logMessage("FetchCustomMappingTask: Exception -> " + e.getMessage() + " file: " + url);
            closeConnections();
            return false;
        }
    }

    /**
     * All three closes share one try, so an exception from the first one skips the remaining ones
     * and is swallowed.
     */
    private void closeConnections() {
        try {
            if (connection != null)
                connection.disconnect();
            if (inputStream != null)
                inputStream.close();
            if (outputStream != null)
                outputStream.close();

        } catch (Exception ignored) {
        }
    }

    private void saveFile(String url, fileType file) throws Exception {

        // The mapping always goes to mapping.txt; any other type goes to the zip path inside the
        // files folder.
        final String filePath = (file == fileType.mapping ? mappingFilePath : zipFilePath);
        AppLogger.logMessage("FetchFirmwareFilesTask: Starting to save File: " + url + " to Path: " + filePath);

        byte[] buffer = new byte[4096];
        int read, numRead = 0;
        File fileToSave = new File(filePath);
        // Parent folders are created first because start has just deleted the whole remote-mapping
        // tree.
        if (fileToSave.getParentFile() != null)
            fileToSave.getParentFile().mkdirs();

        if (fileToSave.exists())
            fileToSave.delete();

        // Reads the open connection's body through an 8192-byte buffer while copying in 4096-byte
        // chunks until read returns -1.
        inputStream = new BufferedInputStream(connection.getInputStream(), 8192);
        outputStream = new BufferedOutputStream(new FileOutputStream(fileToSave));

        while ((read = inputStream.read(buffer)) != -1) {
            numRead += read;
            outputStream.write(buffer, 0, read);


            if (numRead >= 80 * 1024) {
                numRead = 0;
            }

        }
        AppLogger.logMessage("FetchFirmwareFilesTask: Saving file to disk: " + filePath);
        // Only flushed here; the output stream is closed later, when downloadFile calls
        // closeConnections.
        outputStream.flush();


    }

    /**
     * Extracts the zip into the files folder that already contains it, then deletes the zip on
     * success, so that folder ends up holding only the extracted entries. Failure is detected
     * through ZipHelper's error flag, not through an exception.
     */
    private boolean unzipFiles() {
        AppLogger.logMessage("FetchCustomMappingTask: " + "unzipping files from:" + zipFilePath + "  to: " + filesDir);
        final ZipHelper zipHelper = new ZipHelper();
        final File zipFileToUnzip = new File(zipFilePath);
        if (zipFileToUnzip.getParentFile() != null)
            new File(zipFilePath).getParentFile().mkdirs();
        zipHelper.unzip(zipFilePath, new File(filesDir));

        if (zipHelper.isZipError()) {
            AppLogger.logError(
                    String.format(Locale.getDefault(),
                            "%s: %s (%s)",
                            "FetchCustomMappingTask: Unzip Error Occurred:",
                            zipHelper.getError(),
                            filesUrl.toString()));
            return false;
        } else {
            FileManager.getInstance().deleteRecursive(zipFileToUnzip);

            //delete '__MACOSX' folder from unzipped files.
            FileManager.getInstance().deleteRecursive(new File(filesDir + File.separator + "__MACOSX"));
            return true;
        }
    }

    /**
     * Package-private accessors expose the fixed paths to other classes in this package.
     */
    static String getFilesDir() {
        return filesDir;
    }


    static String getMappingFilePath() {
        return mappingFilePath;
    }

    static String getRemoteMappingDir() {
        return remoteMappingDir;
    }

    /**
     * Exactly one method is called per outcome branch of start; filesDir is null when no files URL
     * was given.
     */
    public interface WorkerProgress {
        void onSuccess(String mappingPath, String filesDir);

        void onError(String error);
    }

    /**
     * Selects which fixed path saveFile writes to.
     */
    enum fileType {
        mapping,
        files
    }
}

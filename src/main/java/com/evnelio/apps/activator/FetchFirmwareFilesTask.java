/*
 * Downloads a set of named firmware files from the server as one zip, saves it under a per-request
 * name, unzips it into the app's firmware directory and reports the outcome to a WorkerProgress
 * listener. startTask builds the request URL on a single-thread executor and calls downloadFile,
 * which streams the body to disk through saveZipToDisk on a 200 response or records the failure
 * kind through handleResponseCode otherwise. After a good download, unzipFiles extracts the
 * archive. Flags set during the download (connectionIssue, fileNotFound, serverError,
 * socketClosed, error) decide afterwards which listener callback fires. cancel sets a flag that
 * suppresses the final callbacks, and a download that throws is retried once after a two-second
 * pause.
 */
package com.evnelio.apps.activator;

import android.os.Bundle;
import android.text.TextUtils;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.evnelio.common.CommonInitializer;
import com.evnelio.common.managers.ConnectionManager;
import com.evnelio.common.utils.AppLogger;
import com.evnelio.common.utils.ZipHelper;
import com.evnelio.customAgileEnvironments.CustomAgileEnvironments;
import com.evnelio.customAgileEnvironments.Environment;
import com.evnelio.setapp_lib.SetAppServiceClient;
import com.evnelio.setapp_lib.utils.ActivatorConstants;
import com.evnelio.setapp_lib.utils.Utils;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class FetchFirmwareFilesTask {
    private String error = "";
    private boolean connectionIssue =false;
    private boolean fileNotFound =false;
    private boolean socketClosed =false;
    /**
     * Counts attempts that ended in an exception while not cancelled. The retry check allows
     * another attempt only while this is at most 1, so a request gets at most two attempts.
     */
    private int retryCount=0;
    /**
     * Keeps onActualFileSize to a single call for this task, even when the download is retried.
     */
    private boolean lengthNotified;
    /**
     * These streams are fields rather than locals so that closeStreams can close whatever
     * saveZipToDisk opened, including after an exception part way through.
     */
    BufferedInputStream inputStream =null;
    BufferedOutputStream outputStream =null;
    private boolean cancelled =false;
    private HttpURLConnection connection;
    
    private final FetchFirmwareFilesHandler.WorkerProgress progress;
    private final long requestIndex;
    private final List<String> files;
    private ExecutorService executor;
    private final boolean retryEnabled;
    private final int timeoutMs;
    private String fileNames;
    private int responseCode;
    private boolean serverError;
    /**
     * These flags are static, so they are shared by every task in the process. True means the
     * matching report has not been sent yet; each is cleared after its first report, so that
     * report goes out only once per process.
     */
    public static boolean loggedEofError = true;
    public static boolean loggedTimeout = true;
    
    public FetchFirmwareFilesTask(
            List<String> files,
            String fileNames,
            FetchFirmwareFilesHandler.WorkerProgress progress,
            long requestIndex,
            int timeoutMs
    ) {
        this.files = files;
        this.progress = progress;
        this.requestIndex = requestIndex;
        this.fileNames = fileNames;
        this.timeoutMs = timeoutMs;
        // Retrying is always enabled for tasks built by this constructor.
        this.retryEnabled = true;
        this.socketClosed=false;
    }
    
    
    /**
     * Returns as soon as the work has been queued, and the download and unzip run later on the
     * executor's thread. The returned executor is the one that cancel shuts down.
     */
    protected final ExecutorService startTask() {
        executor = Executors.newSingleThreadExecutor();
        executor.execute(new Runnable() {
            @Override
            public void run() {
                // The file names are joined into one value by the caller and URL-encoded as a
                // single query parameter. The env parameter is added only when the custom
                // environment stored on disk has a non-null env.
                String urlForRequestedFiles = SetAppServiceClient.getInstance().getSelectedEnvironment()+"agileIntegration/spffFiles";
                urlForRequestedFiles += "?selectedFileNames=" + Utils.urlEncode(fileNames);
    
                Environment customSelectedEnv = CustomAgileEnvironments.Companion.getEnvOnDisk(com.evnelio.apps.activator.utils.Utils.isSetAppTester());
                if(customSelectedEnv.getEnv()!=null){
                    urlForRequestedFiles += "&env=" + Utils.urlEncode(customSelectedEnv.getEnv());
                }
                
                // Failure kinds are checked in a fixed order: cancellation and a closed socket end
                // the task with no callback, then 404, then connectivity, then other HTTP errors.
                // Anything else is reported as a file-system error carrying the last captured
                // exception message.
                if (!downloadFile(urlForRequestedFiles)) {
                    
                    if (cancelled) return;
                    
                    // A closed socket is reported without notifying the listener
                    if(socketClosed) return;
                    
                    AppLogger.logMessage("FetchFirmwareFilesHandler: Saving Zip File Failed On Request #" + requestIndex);
                    if (fileNotFound) {
                        // A 404 is reported through onRequestCompleted rather than as an error, so
                        // the listener has to tell it apart by the response code it receives.
                        progress.onRequestCompleted(responseCode);
                        
                    } else if (connectionIssue) {
                        progress.onNoInternet();
                        
                    } else if (serverError) {
                        progress.onServerError(responseCode);
                    } else {
                        Bundle params = new Bundle();
                        params.putString("info", error);
                        // responseCode is still 0 here if every attempt threw before the server's
                        // status was read.
                        progress.onError(UpdateFirmwareBase.FirmwareSyncError.FILE_SYSTEM_ERROR, responseCode, "Map_Write_Zip_To_Disk_Failed", params);
                    }
                } else {
                    // Passes the same requestIndex that saveZipToDisk used, so unzipFiles opens
                    // the archive that was just written.
                    if (!unzipFiles(requestIndex, files)) {
                        
                        if (cancelled) return;
                        
                        AppLogger.logMessage("FetchFirmwareFilesHandler: Unzipping Failed On Request #" + requestIndex);
                        Bundle params = new Bundle();
                        params.putString("info", error);
                        progress.onError(UpdateFirmwareBase.FirmwareSyncError.FILE_SYSTEM_ERROR, responseCode, "Map_Unzipping_Failed", params);
                    } else {
                        
                        if (cancelled) return;
                        
                        progress.onRequestCompleted(responseCode);
                    }
                }
            }
        });
        
        return executor;

    }

    private boolean downloadFile(String urlString) {
        connection = null;
        long fileIndex = requestIndex;
        final FetchFirmwareFilesHandler.WorkerProgress listener = this.progress;
        
        try {
            if (listener != null) {
                listener.onRequestStarted();
            }
            connection = (HttpURLConnection) new URL(urlString).openConnection();
            connection.setConnectTimeout(timeoutMs);
            connection.setReadTimeout(timeoutMs);
            connection.addRequestProperty("Authorization", installerAppSSOtokenInterceptor.ssoToken);
          
            // Asking for the content length sends the request, so the size reported comes from
            // whatever response arrives, an error response included. HttpURLConnection returns -1
            // when the server sends no length.
            int contentLength = connection.getContentLength();
            if(!lengthNotified) {
                AppLogger.logMessage("content-length for file: " + fileIndex + " is: " + contentLength);
                if (listener != null) {
                    listener.onActualFileSize(contentLength);
                }
                lengthNotified = true;
            }   
            
            
            responseCode = connection.getResponseCode();
            // Only exactly 200 counts as success. Any other status, another 2xx included, goes to
            // handleResponseCode.
            if (responseCode == 200) {
                saveZipToDisk();
                closeStreams();
                return true;
            } else {
                handleResponseCode();
                closeStreams();
                return false;
            }
            
        } catch (Exception e) {
            
            // When the task has been cancelled the exception is not classified, no flag is set and
            // the retry check below also fails, so the method returns false straight away.
            if (!cancelled) {
                com.google.firebase.firestore.d.q(e, new StringBuilder("Exception for FileIndex: " + fileIndex + " -> "));
                retryCount++;
                // A connection counts as lost when the connectivity check fails or the message
                // shows a DNS failure or an aborted connection. startTask then reports it through
                // onNoInternet.
                if (!ConnectionManager.getInstance().isConnected(CommonInitializer.getInstance().getApplicationContext()) || (e.getMessage() != null && e.getMessage().startsWith("Unable to resolve host")) || (e.getMessage() != null && e.getMessage().contains("Software caused connection abort"))) {
                    connectionIssue = true;
                    
                } 
                else {
                    if ((e.getMessage() != null && e.getMessage().startsWith("timeout")) && loggedTimeout) {
                        loggedTimeout = false;
                        com.google.firebase.firestore.d.u("Fetch Files Timeout", FirebaseCrashlytics.getInstance());
                    }
                    
                    // A closed socket makes startTask return without calling the listener.
                    if (e.getMessage() != null && e.getMessage().contains("Socket is closed")) {
                        socketClosed=true;
                    } 
                    else {
                        // This branch leaves error unchanged, so a later onError carries whatever
                        // message was stored before, or the initial empty string.
                        if (e.getMessage()!=null && e.getMessage().contains("unexpected end of stream")) { 

                            if(loggedEofError) {
                                loggedEofError = false;
                                // When the activation token is non-empty it is logged with the
                                // message, and the exception goes to Crashlytics only for the
                                // three token values compared below.
                                if(!TextUtils.isEmpty(ActivatorManager.getInstance().getActivationToken())){
                                    AppLogger.logError(String.format(Locale.US, "%s (%s)", "unexpected end of stream", ActivatorManager.getInstance().getActivationToken()));
                                    
                                    if(ActivatorManager.getInstance().getActivationToken().equalsIgnoreCase("eqx")) {
                                        FirebaseCrashlytics.getInstance().recordException(new Exception(String.format(Locale.getDefault(), "%s (%s)", "unexpected end of stream", ActivatorManager.getInstance().getActivationToken())));
                                    }
                                    else if(ActivatorManager.getInstance().getActivationToken().equalsIgnoreCase("monitoring")) {
                                        FirebaseCrashlytics.getInstance().recordException(new Exception(String.format(Locale.getDefault(), "%s (%s)", "unexpected end of stream", ActivatorManager.getInstance().getActivationToken())));
                                    }
                                    else if(ActivatorManager.getInstance().getActivationToken().equalsIgnoreCase("production")) {
                                        FirebaseCrashlytics.getInstance().recordException(new Exception(String.format(Locale.getDefault(), "%s (%s)", "unexpected end of stream", ActivatorManager.getInstance().getActivationToken())));
                                    }
                                }
                                else {
                                    
                                    String message = "unexpected end of stream";
                                    
                                    if(!TextUtils.isEmpty(ActivatorManager.getInstance().getActivationToken())){
                                        message = String.format(Locale.getDefault(), "%s (%s)", "unexpected end of stream", ActivatorManager.getInstance().getActivationToken());
                                    }
                                    
                                    AppLogger.logError(message);
                                    com.google.firebase.firestore.d.u(message, FirebaseCrashlytics.getInstance());
                                }
                            }
                        }
                        else {

                            // Other failure messages are kept here and passed to onError in the
                            // "info" entry of the Bundle.
                            error = e.getMessage();
                        }
                    }
                    com.google.firebase.firestore.d.q(e, new StringBuilder("saveZipToDisk Failure: (" + fileIndex + ") "));
                }
            }
            // Streams are closed before any retry, because the next attempt opens a new connection
            // and new streams in the same fields.
            closeStreams();
            // Retry once after a short pause
            if (!cancelled && retryEnabled && retryCount <= 1) {
                com.google.firebase.firestore.d.w("Retrying download on failure: ", urlString);
                try {
                    Thread.sleep(2000);
                } catch (InterruptedException ex) {
                    ex.printStackTrace();
                }
                return downloadFile(urlString);
            }
            return false;
        }
    }
    
    private void handleResponseCode() {
        
        // When the task has been cancelled neither flag is set, so startTask's own cancelled check
        // decides the outcome.
        if (cancelled) return;
        
        long fileIndex = requestIndex;
        AppLogger.logMessage("Error for FileIndex: " + fileIndex + " -> Server response code: " + responseCode);
        
        // A 404 sets fileNotFound, which startTask reports as a completed request. Every other
        // non-200 status sets serverError.
        if (responseCode == 404) {
            AppLogger.logMessage("All the files are missing for Request #:" + fileIndex);
            FirebaseCrashlytics.getInstance().recordException(new Exception("All the files are missing on request: " +fileNames));
            fileNotFound=true;
     
        } else {
            serverError=true;
        }
    }


    private void saveZipToDisk() throws Exception {
        
        // The name includes requestIndex, so each request writes its own zip file, and unzipFiles
        // rebuilds the same path from the same index.
        String zipFileName = ActivatorConstants.zipFilesDir + "zipFile" + requestIndex + ".zip";
        AppLogger.logMessage("FetchFirmwareFilesTask: Starting to save Zip File On Request #" + requestIndex + ", Path: " + zipFileName);
        
        File file = new File(zipFileName);
        if(file.getParentFile()!=null){
            file.getParentFile().mkdirs();
        }
        
        // Any existing zip with the same name is removed before writing starts.
        if (file.exists()){
            file.delete();
        }
        
        inputStream = new BufferedInputStream(connection.getInputStream(), 8192);
        outputStream = new BufferedOutputStream(new FileOutputStream(file));
        int saved = 0;
        int count = 0;
        byte[] buffer = new byte[4096];
        // Progress goes out in chunks of at least 81920 bytes. With full 4096-byte reads, 20 reads
        // add up to 81920 and fire a single onProgress(81920). Short reads can make a chunk
        // slightly larger.
        while ((count = inputStream.read(buffer)) != -1) {
            saved += count;
            outputStream.write(buffer, 0, count);
            
            // Report progress in chunks rather than on every read
            if (saved >= 81920) {
                if (progress != null) {
                    progress.onProgress(saved);
                }
                saved = 0;
            }
        }
        // Reports the bytes left since the last chunk, which may be 0 when the body size is an
        // exact multiple of the chunk.
        if (progress != null) {
            progress.onProgress(saved);
        }
        com.google.firebase.firestore.d.w("FetchFirmwareFilesHandler: Saving zip file to disk: ", zipFileName);
        // Only flushes here. The streams and the connection are closed by the caller through
        // closeStreams, on the success path and on the exception path.
        outputStream.flush();
        
    }
    
    
    /**
     * Any exception during cleanup is swallowed, so closing never throws into downloadFile's
     * success or retry path.
     */
    private void closeStreams() {
        try {
            
            if (connection != null) {
                connection.disconnect();
            }
            
            if(inputStream!=null){
                inputStream.close();
            }
            
            if(outputStream!=null) {
                outputStream.close();
            }
        }catch (Exception ignored){}
    }

    /**
     * fileIndex must be the same index saveZipToDisk() used. files appears only in the error message.
     */
    private boolean unzipFiles(long fileIndex, List<String> files) {

        String zipFileName = ActivatorConstants.zipFilesDir + "zipFile" + fileIndex + ".zip";
        String localPath = ActivatorConstants.setappDir;
        AppLogger.logMessage("FetchFirmwareFilesHandler: unzipping files from:" + zipFileName + "  to: " + localPath);
        ZipHelper zipHelper = new ZipHelper();
        // ZipHelper reports failure through isZipError and getError, which are read after the call
        // rather than caught as an exception.
        zipHelper.unzip(zipFileName, new File(localPath));
        // A cancel that lands during extraction makes this return false, and startTask then
        // returns without a callback.
        if (cancelled) {
            return false;
        } else if (zipHelper.isZipError()) {
            error = zipHelper.getError();
            String message = String.format(Locale.getDefault(), "%s: %s (%s)", "Unzip Error Occurred:", zipHelper.getError(), files.toString());
            AppLogger.logMessage(message);
            com.google.firebase.firestore.d.u(message, FirebaseCrashlytics.getInstance());
            return false;
        }
        
        return true;
    }


    /**
     * ExecutorService.shutdown does not interrupt a task that is already running, so a download in
     * progress carries on. The cancelled flag is what stops the later callbacks and the retry.
     */
    public final void cancel() {
        cancelled = true;
        ExecutorService executor = this.executor;
        if (executor != null) {
            executor.shutdown();
        }
    }


         
}

/*
 * Downloads a set of firmware files in batches of up to twenty names, starting one
 * FetchFirmwareFilesTask per batch and turning each task's callbacks into shared counters and a
 * per-batch byte map. Progress is computed from the summed bytes against an estimated total, which
 * switches to the reported actual sizes once every batch has sent one, and only rises are passed
 * on to the listener. When every batch has reported completion or failure, the files present on
 * disk are checked against a minimum share of the whole map. Above that threshold the mapping is
 * finalised, progress is run up to 100 and onFinished reports success; below it, or if finalising
 * fails, the workers are shut down and onFinished reports failure. The synchronized methods and
 * updateDownloadProgress lock on this handler instance, and the cancelled flag keeps callbacks
 * that arrive after cancel from changing any state.
 */
package com.evnelio.apps.activator;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.evnelio.apps.activator.Activity.FetchingFirmwareManager;
import com.evnelio.common.CommonInitializer;
import com.evnelio.common.utils.AppLogger;
import com.evnelio.common.utils.FileManager;
import com.evnelio.setapp_lib.SetAppLibManager;
import com.evnelio.setapp_lib.utils.ActivatorConstants;

import java.io.File;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/*
   This class represents the component that's responsible for fetching all required firmware files from server.
   The concept of fetching files is by estimation of percentage left (according to the estimated total size of the files)
   and actual file size downloaded.
   The class keeps track of all workers which are responsible for downloading firmware files from server.
   Once we are done with downloading all files, or in case of error, a callback will be fired to notify the listener about the result.
 */
public class FetchFirmwareFilesHandler extends UpdateFirmwareBase {

    /**
     * Receives progress percentages and the final FirmwareUpdateResponse; the method bodies check
     * it for null in some places and call it directly in others.
     */
    private FetchingFirmwareManager.FirmwareUpdateInterface updateListener;

    /**
     * Progress is divided by estimatedTotalBytes until usingActualSizes is set, then by
     * actualTotalBytes, the running sum of positive sizes reported by tasks.
     */
    private long estimatedTotalBytes = 0, actualTotalBytes = 0;
    private int completedRequests = 0;
    private int successfulRequests = 0;
    /**
     * Counts only reports with a positive size, so one batch that reports zero keeps the estimate
     * in use for the whole run.
     */
    private int actualSizeReports = 0;

    /**
     * Holds the ExecutorService returned by each task's startTask so that cancel can shut every
     * batch down.
     */
    private ArrayList workers = new ArrayList();
    private boolean usingActualSizes = false;
    /**
     * Highest percentage already sent to the listener; a lower recalculated value is logged but
     * not sent.
     */
    private int lastPercentage = 0;
    /**
     * Maps a batch index (Integer) to the bytes that batch has downloaded so far;
     * calculateProgressPercent sums all of its values.
     */
    private HashMap downloadedBytesByRequest = new HashMap();
    private boolean cancelled = false;

    public FetchFirmwareFilesHandler(FetchingFirmwareManager.FirmwareUpdateInterface callback){
        updateListener = callback;
    }


    /*
        this callback should be implemented in order to get notified about the state of a download task
     */
    public interface WorkerProgress {
        /*
        called whenever downloading is in progress
        percentage - number of newly downloaded bytes
         */
        void onProgress(int percentage);

        /*
        called whenever there is no internet connection
         */
        void onNoInternet();

        /*
        called whenever the actual file size was fetched
        actualFileSize - file size
        */
        void onActualFileSize(int actualFileSize);

        /*
        called whenever a download request was started
         */
        void onRequestStarted();

        /*
        called whenever a download request was finished
        responseCode - request ended with status code
        */
        void onRequestCompleted(int responseCode);

        /*
        called whenever a download request was failed due server issues
        statusCode - request ended with status code
         */
        void onServerError(int statusCode);

        /*
        called whenever a download request was failed
         */
        void onError(FirmwareSyncError syncError,int errorCode,String GAEvent,Bundle params);
    }
    /*
        call this method in order to start the downloading process
        estimatedTotalFileSize - total estimated file size
        totalFilesToFetch - firmware files which should be downloaded
        allFiles - all firmware files in a map
     */
    public final void startFetchingFiles(long estimatedTotalFileSize,Set totalFilesToFetch,Set allFiles){

        FetchFirmwareFilesTask.loggedEofError = true;
        FetchFirmwareFilesTask.loggedTimeout = true;
        successfulRequests = 0;
        completedRequests = 0;
        actualSizeReports = 0;
        workers = new ArrayList<>();
        final ArrayList fileList = new ArrayList(totalFilesToFetch);
        estimatedTotalBytes = estimatedTotalFileSize;
        // Ceiling division by the batch size of twenty, e.g. 45 files give 2 + 1 = 3 requests and
        // 40 files give exactly 2.
        final int requests = (fileList.size() / 20) + ((fileList.size() % 20 > 0) ? 1 : 0);
        AppLogger.logMessage("FetchFirmwareFilesHandler: startFetchingFiles will use " + requests + " requests for fetching the files.");

        //Create setapp folder if needed
        File file = new File(ActivatorConstants.setappDir);
        // Creates the parent directories of setappDir, not setappDir itself.
        if (file.getParentFile() != null) {
            file.getParentFile().mkdirs();
        }
        for (int i = 0; i < requests; i++) {
            final int j = i;

            // Batch i covers list positions 20*i up to min(20*i+20, size), e.g. batch 2 of 45
            // files holds positions 40 to 44; subList is a view backed by fileList.
            final List list = fileList.subList(i * 20, Math.min(i * 20 + 20, fileList.size()));
            AppLogger.logMessage("FetchFirmwareFilesHandler: Request #" + i + " Is Trying to fetch " + list.size() + " Files: " + "\n" + list);
            String fileNamesStr = TextUtils.join(",", list);
            // Seeds the batch's byte counter so the batch appears in the progress sum before its
            // first report.
            downloadedBytesByRequest.put(i,0);
            // Each batch gets its own anonymous WorkerProgress capturing its index j and the
            // request count; every callback returns at once once cancel has run, so late events
            // from shut-down tasks change no counters.
            ExecutorService service = new FetchFirmwareFilesTask(list, fileNamesStr, new WorkerProgress() {
                @Override
                public void onProgress(int percentage) {
                    if(cancelled) return;
                    updateDownloadProgress(j, percentage);
                }

                @Override
                public void onNoInternet() {
                    if(cancelled) return;
                    // The error kind depends on whether an internal mapping file already exists;
                    // the request is then counted as processed with the failure flag set.
                    recordSyncError(SetAppLibManager.hasInternalMappingFile() ? FirmwareSyncError.NO_INTERNET : FirmwareSyncError.NO_INTERNET_FIRST_TIME,false);

                    onRequestProcessed(requests, allFiles, totalFilesToFetch,-1, j, true, null,null);
                }

                @Override
                public void onActualFileSize(int actualFileSize) {
                    if(cancelled) return;
                     // Non-positive sizes neither change the actual total nor count toward
                     // switching away from the estimate.
                     if(actualFileSize <= 0) return;

                     actualTotalBytes = actualTotalBytes + actualFileSize;
                     actualSizeReports++;

                     // Once every request reported its size, progress is calculated against the actual sizes
                     if(actualSizeReports == requests) {
                        // From here on calculateProgressPercent divides by actualTotalBytes, which
                        // can make the computed percentage drop; updateDownloadProgress then holds
                        // the last value.
                        usingActualSizes = true;
                        AppLogger.logMessage("---> Starting to report the download progress of actual file sizes: " + actualTotalBytes +
                                " (instead of estimated: " + estimatedTotalBytes + ")");
                    }

                 }

                @Override
                public void onRequestStarted() {
                    if(cancelled) return;
                    if(downloadedBytesByRequest != null) {
                        // Zeroes this batch's counter when its request starts, so bytes from any
                        // earlier start of the same batch are not counted twice.
                        downloadedBytesByRequest.put(j,0);
                    }
                }

                @Override
                public void onRequestCompleted(int statusCode) {
                    if(cancelled) return;
                    // A completed request passes false, which onRequestProcessed counts as
                    // successful unless the status is 404.
                    onRequestProcessed(requests, allFiles, totalFilesToFetch,statusCode, j, false, null,null);
                }

                @Override
                public void onServerError(int statusCode) {
                    if(cancelled) return;
                    recordSyncError(FirmwareSyncError.SERVER_ERROR,false);

                    Bundle params = new Bundle();
                    params.putString("info", "Server Error");
                    params.putString("label", "" + statusCode);
                    // The server status code is sent as the label of the analytics bundle that
                    // onProcessFailed uses if this turns out to be the last request processed.
                    onRequestProcessed(requests, allFiles, totalFilesToFetch,statusCode, j, true, "Map_GetSpffFiles_Failed", params);
                }
                @Override
                public void onError(FirmwareSyncError syncError,int statusCode,String GAEvent,Bundle params) {
                    if(cancelled) return;
                    AppLogger.logMessage("onError: " + syncError.getFirmwareUpdateError() + ", FileIndex: " + j);
                    recordSyncError(syncError,false);
                    onRequestProcessed(requests, allFiles, totalFilesToFetch,statusCode, j, true, GAEvent,params);
                }
            }, i, 300000).startTask();
            workers.add(service);
        }
    }

    /**
     * Adds the reported byte increment to the batch's total and recomputes the overall percentage;
     * e.g. with lastPercentage 40, a result of 42 is sent to the listener, while 38 is only
     * logged.
     */
    private void updateDownloadProgress(int index,int progressUpdate) {
        synchronized (this) {
            Integer prevDownloadBytes = (Integer) downloadedBytesByRequest.get(index);
            downloadedBytesByRequest.put(index,(prevDownloadBytes != null) ? (progressUpdate + prevDownloadBytes) : progressUpdate);

            int previous = lastPercentage;
            int current = calculateProgressPercent();
            if (previous < current) {
                lastPercentage = current;
                AppLogger.logMessage("Download Percentage: " + lastPercentage);
                updateListener.onProgress(lastPercentage);
            }else if(previous > current){
                AppLogger.logMessage("Previous: " + previous + ", Current Download Percentage: " + current);
            }
        }
    }

    /*
        Recalculate download progress.
     */
    private int calculateProgressPercent() {
        // Sums the bytes of all batches, e.g. 5,000,000 downloaded of an estimated 20,000,000
        // gives 25; the sum is a long so the multiplication by 100 does not overflow int.
        long downloadedBytes = 0;
        Collection map = downloadedBytesByRequest.values();
        for (Iterator iterator = map.iterator(); iterator.hasNext(); ) {
            Integer bytes = (Integer) iterator.next();
            if(bytes != null){
                downloadedBytes = downloadedBytes + bytes;
            }
        }
         long expectedBytes = usingActualSizes ? actualTotalBytes : estimatedTotalBytes;
        // Math.max guards against a zero total; the result can exceed 100 when downloads outgrow
        // the expected size.
        return (int) (downloadedBytes * 100 / Math.max(expectedBytes, 1));
    }

    /**
     * Every request reaches this method exactly once per callback path, and the final step runs
     * once completedRequests reaches the request count; the status, event name and params passed
     * on are those of the request that completed last.
     */
    private synchronized void onRequestProcessed(int totalRequests, Set totalFiles,Set totalFilesToFetch, int statusCode,  int index, boolean success, String GAEvent, Bundle params) {
        completedRequests++;
        String success_string = "FetchFirmwareFilesHandler onRequestProcessed: Index:" + index;
        // A 404 is never counted as successful, whatever the flag; otherwise true marks an error
        // and false increments successfulRequests.
        if(statusCode == 404 ){
            success_string = success_string + " -- Not Found ---> " + statusCode;
        }else{
            if(success){
                success_string = success_string + " -- Error ---> " + statusCode;
            }else{
                successfulRequests++;
                success_string = success_string + " -- Finished Successfully ";
            }
        }
        AppLogger.logMessage(success_string);
        if (completedRequests >= totalRequests) {
            onFinishedProcessing(totalRequests,totalFiles,totalFilesToFetch,statusCode,GAEvent,params);
        }
    }

    /*
        Called when finished fetching files from server
     */
    private synchronized void onFinishedProcessing(int totalRequests, Set updatedFilesinMap, Set filesToFetch, int statusCode,String GAEvent,Bundle params) {
        boolean hasError = false;
        // The successful-request count only affects logging; whether the update proceeds depends
        // solely on files found on disk.
        if (successfulRequests >= totalRequests) {
            AppLogger.logMessage("FetchFirmwareFilesHandler: onFinishedProcessing: Finished Downloading and unzipping all the requests");
        }

        // Missing files are measured against the full map set, not only the files fetched in this
        // run.
        Set filesMissingOnDisk = FileManager.getInstance().getMissingFiles(updatedFilesinMap, ActivatorConstants.setappDir);
        int missingFilesCount = filesMissingOnDisk.size();
        int numberOfFilesOnDisk = updatedFilesinMap.size() - missingFilesCount;
        SharedPreferences mappingSharedPermanent = CommonInitializer.getInstance().getApplicationContext().getSharedPreferences("ACTIVATOR_SHARED", Context.MODE_PRIVATE);
        // Threshold is a percentage kept in shared preferences, defaulting to 80.
        final long MIN_FILES_THRESHOLD = mappingSharedPermanent.getLong("MIN_FILES_THRESHOLD", 80);
        AppLogger.logMessage("GetMinPercentageOfFilesOnDiskThreshold: " + MIN_FILES_THRESHOLD);

        // The product is divided in long arithmetic before becoming a float, so it truncates, e.g.
        // 80 * 57 / 100 gives 45, not 45.6; with 44 files on disk the update fails unless a
        // manual-mode URI is set.
        float minimumNumberOfFiles = MIN_FILES_THRESHOLD * updatedFilesinMap.size() / 100;
        AppLogger.logMessage("FetchFirmwareFilesHandler: Files On Disk: " + numberOfFilesOnDisk + " (out of " + updatedFilesinMap.size() + ") - Missing files: " + missingFilesCount + " , Minimum Files needed in order to proceed: " + minimumNumberOfFiles);

        if (numberOfFilesOnDisk < minimumNumberOfFiles) {
            if (SetAppLibManager.hasManualModeUri()) {
                AppLogger.logMessage("FetchFirmwareFilesHandler: Allowing to proceed because we're in Manual mode..");
            } else {
                hasError = true;
            }
        }else{
            AppLogger.logMessage("FetchFirmwareFilesHandler: We can proceed..");

        }
        // Finalising runs only when the threshold passed; its flag is true only when no file is
        // missing, which selects a full rather than partial update record.
        if(hasError == false && !finishFirmwareUpdate(updatedFilesinMap, missingFilesCount == 0))
        {
            //  error while updating mapping file
            hasError = true;
            AppLogger.logMessage("FetchFirmwareFilesHandler: updateFirmwareFiles failure");

        }

        if (hasError) {
            onProcessFailed(updatedFilesinMap,filesToFetch,filesMissingOnDisk,statusCode,GAEvent,params);
        } else {
            int progressPercent = calculateProgressPercent();
            // On success with the real progress below 100, the listener is walked up to 100 before
            // onFinished; in manual mode it jumps straight to 100.
            if (progressPercent< 100 && !SetAppLibManager.hasManualModeUri())
            {
                AppLogger.logMessage("FetchFirmwareFilesHandler, Starting Progress Simulation..");
                startProgressSimulation(updatedFilesinMap, filesToFetch,filesMissingOnDisk,progressPercent);
            }
            else
            {
                if(updateListener != null) {
                    updateListener.onProgress(100);
                }
                AppLogger.logMessage("FetchFirmwareFilesHandler: onProcessSuccess. ");
                FirmwareUpdateResponse response = new FirmwareUpdateResponse(false,updatedFilesinMap,filesToFetch,filesMissingOnDisk);
                if(updateListener != null) {
                    updateListener.onFinished(response);
                }
            }

        }
    }

    private void onProcessFailed(Set updatedFilesinMap, Set filesToFetch, Set filesMissingOnDisk, int statusCode,String GAEvent,Bundle params) {
        AppLogger.logMessage("FetchFirmwareFilesHandler: onProcessFailed. ");
        FirmwareUpdateResponse response = new FirmwareUpdateResponse(true,updatedFilesinMap,filesToFetch,filesMissingOnDisk);
        // d.o is called only when both an event name and its params are present, which is the case
        // for server errors and for errors that supplied them.
        if(GAEvent != null && params != null){
            com.google.firebase.firestore.d.o(params,GAEvent);
        }
        // Cancelling first sets the flag and shuts the workers down, so no further batch callbacks
        // reach the counters while the failure is reported.
        cancel();
        setUpdateFailedFlag(true);
        handleUpdateFailure();
        response.setSyncError(lastSyncError);

        // When we finish with an update failure, check if we are in a state which allows us to proceed with the old mapping
        response.proceedWithOldMapping = canProceedWithOldMap();
        response.setErrorCode(statusCode);
        if(updateListener != null) {
            updateListener.onFinished(response);
        }
    }

    /**
     * Advances the shown progress by one percent every 30 ms through a new single-thread scheduler
     * per step, recursing until 100, e.g. from 70 it takes 30 steps, about 900 ms; shutdown does
     * not stop the task already scheduled, which by the executor's default still runs after its
     * delay.
     */
    private void startProgressSimulation(final Set updatedFilesinMap,final Set filesToFetch,final Set filesMissingOnDisk,final int percentage) {

        // Terminal case: reports 100 and finishes with a success response holding the same file
        // sets.
        if (percentage >= 100) {
            updateListener.onProgress(100);
            AppLogger.logMessage("FetchFirmwareFilesHandler: onProcessSuccess. ");
            FirmwareUpdateResponse response = new FirmwareUpdateResponse(false,updatedFilesinMap,filesToFetch,filesMissingOnDisk);
            if(updateListener != null) {
                updateListener.onFinished(response);
            }
        } else {
            ScheduledExecutorService scheduler = new ScheduledThreadPoolExecutor(1);
            scheduler.schedule(new Runnable() {
                @Override
                public void run() {
                    final int percentageToSend = percentage + 1;
                    updateListener.onProgress(percentageToSend);
                    startProgressSimulation(updatedFilesinMap,filesToFetch,filesMissingOnDisk,percentageToSend);
                }
            }, 30, TimeUnit.MILLISECONDS);
            scheduler.shutdown();
        }
    }

    /**
     * Final step in firmware update process - update the current mapping file, delete old files from disk that aren't
     * part of the current mapping, log the result to analytics and record the update status (full or partial)
     */
    private boolean finishFirmwareUpdate(Set updatedFilesInMap, boolean checkOldFilesOnDisk) {
        SharedPreferences mappingSharedPermanent = com.google.firebase.firestore.d.e("ACTIVATOR_SHARED", Context.MODE_PRIVATE);

        // The previous update time is read before the key is removed, so the time-between event
        // below can still use it; both keys stay removed even if the mapping update then fails.
        long lastFirmwareUpdate = mappingSharedPermanent.getLong("LAST_FIRMWARE_UPDATE", -1);
        SharedPreferences.Editor editor = mappingSharedPermanent.edit();
        editor.remove("LAST_FIRMWARE_UPDATE");
        editor.remove("LAST_FIRMWARE_UPDATE_COMPLETE");
        editor.apply();

        if(!updateCurrentMappingFile()){
            //  error while updating mapping file
            return false;
        }

        // check if we can delete files from disk that aren't part of the current mapping file
        if (!cancelled) {
            AppLogger.logMessage("FetchFirmwareFilesHandler: Check if we can delete old files on disk that are not required in current mapping.");
            Set filesForDeletion = FileManager.getInstance().getFilesForDeletion(updatedFilesInMap, ActivatorConstants.setappDir);
            FileManager.getInstance().deleteFiles(filesForDeletion);
        }

        deleteMappingFiles();

        //  Log Mapping success into GA
        FirebaseAnalytics analytics = com.google.firebase.firestore.d.f();
        Bundle params = new Bundle();
        // The event name tells a full update, with nothing missing on disk, from a partial one.
        analytics.logEvent(checkOldFilesOnDisk ? "Map_Firmware_Update_Finished" : "Map_Firmware_Update_Finished_Partially", params);
        if (lastFirmwareUpdate != -1) {
            // Check the time between last GA update
            long currentTime = Calendar.getInstance().getTime().getTime();
            // Milliseconds converted to whole seconds, e.g. 90,500 ms gives 90.
            long timeBetween = (currentTime - lastFirmwareUpdate)/1000;

            Bundle paramsForTime = new Bundle();
            paramsForTime.putString("label", timeBetween + "");
            analytics.logEvent("Map_Time_Between_Successful_Updates", paramsForTime);
        }

        recordLastFirmwareUpdate(checkOldFilesOnDisk);
        return true;
    }


    /**
     * Sets the flag before shutting the workers down, so callbacks that arrive during shutdown are
     * already ignored; shutdown stops new work in each executor but does not interrupt tasks
     * already running.
     */
    public final void cancel(){
        cancelled = true;
        if(workers != null) {
            for(Object worker : workers){
                if(worker != null){
                    ((ExecutorService) worker).shutdown();
                }
            }
        }
    }
}

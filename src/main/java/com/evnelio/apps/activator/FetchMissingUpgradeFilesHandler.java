/*
 * Makes one time-limited attempt to download missing upgrade files over the cellular network and
 * tells the caller through a single onFinished callback. fetchMissingFiles checks the skip
 * conditions and binds to cellular. It then schedules a give-up timer and, 500 ms later, starts a
 * FetchFirmwareFilesTask whose callbacks add up progress and send every outcome to finish. finish
 * is synchronized and guarded by completed, so whichever of the timer or a task outcome arrives
 * first cancels the others, binds back to the inverter Wi-Fi network and notifies the listener
 * once per fetch.
 */
package com.evnelio.apps.activator;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.evnelio.common.CommonInitializer;
import com.evnelio.common.utils.AppLogger;
import com.evnelio.setapp_lib.ConnectToWifiManager;
import com.evnelio.setapp_lib.utils.CellularConnectivityManager;
import com.evnelio.setapp_lib.utils.NetworkBindingManager;

import java.util.ArrayList;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class FetchMissingUpgradeFilesHandler {
    private long bytesDownloaded = 0;
    private long totalBytes = 0;
    /**
     * finished is never reset, so once any fetch has finished, shouldSkip returns true for every
     * later call on this instance. completed is reset at the start of each fetch.
     */
    private boolean finished = false;
    private boolean completed = false;
    private int lastPercentage = 0;

    private FetchFirmwareFilesTask fetchTask;
    private ScheduledFuture<?> giveUpFuture;
    private ScheduledFuture<?> fetchFuture;
    
    /**
     * Example: with totalBytes 1,000,000 and 250,000 bytes received, the percentage is 25, and it
     * is logged only when it rises past the last logged value. A drop below the last value is
     * logged with both numbers. When the size is unknown (0 or the -1 content length) only the raw
     * byte total is logged.
     */
    private void reportProgress(int currentBytes) {
        
        bytesDownloaded += currentBytes;
        
        if (totalBytes <= 0){
            AppLogger.logMessage("FetchMissingFilesHandler total bytes downloaded: " + bytesDownloaded);
        }
        else{
            int downloadPercentage = (int) ((bytesDownloaded * 100) / Math.max(totalBytes, 1));
            if (lastPercentage < downloadPercentage) {
                lastPercentage = downloadPercentage;
                AppLogger.logMessage("Download Percentage: "+lastPercentage);
            }else if (lastPercentage > downloadPercentage) {
                AppLogger.logMessage("Previous: " + lastPercentage + ", Current Download Percentage: "+downloadPercentage);
            }
        }
    }
    
    /**
     * The completed guard lets the first caller win, whether that is the timer, a task callback or
     * a skip path. Later calls do nothing, so the listener hears onFinished at most once per
     * fetch. Cancellation errors are ignored so that the network rebind and the callback always
     * run.
     */
    private synchronized void finish(@Nullable FetchMissingFilesHandlerInterface listener) {
        if (!completed) {
            AppLogger.logMessage("FetchMissingFilesHandler: onFinished");
            completed = true;
            finished = true;
            try {
                if (fetchTask != null) {
                    fetchTask.cancel();
                }
                if (giveUpFuture != null) {
                    giveUpFuture.cancel(true);
                }
                if (fetchFuture != null) {
                    fetchFuture.cancel(true);
                }
            } catch (Exception ignored) {}
            ConnectToWifiManager.getInstance().bindToInverterNetwork();
            if (listener != null) listener.onFinished();
        }
    }

    /**
     * Skips when this instance has already finished, when the ACTIVATOR_SHARED preference turns
     * the feature off (it is on when the preference is unset), or when no cellular connection is
     * reported.
     */
    public final boolean shouldSkip() {
        if (finished) {
            AppLogger.logMessage("FetchMissingFilesHandlerInterface skipping.");
            return true;
        } else if (!CommonInitializer.getInstance()
                .getApplicationContext()
                .getSharedPreferences("ACTIVATOR_SHARED", Context.MODE_PRIVATE)
                .getBoolean("FETCH_MISSING_UPGRADE_FILES_ENABLED", true)) {
            AppLogger.logMessage("FetchMissingFilesHandlerInterface shouldSkip since feature not enabled.");
            return true;
        } else if (!CellularConnectivityManager.getInstance().isConnected()) {
            AppLogger.logMessage("FetchMissingFilesHandlerInterface skipping since doesn't support cellular connectivity");
            return true;
        }
        return false;
    }
    
    public final void fetchMissingFiles(ArrayList<String> files, @Nullable FetchMissingFilesHandlerInterface listener) {
        
        // The skip paths still go through finish, so the listener is always called back. finish
        // also sets finished and binds to the inverter network even though cellular was never
        // bound.
        if (shouldSkip()) {
            finish(listener);
            return;
        }
        if (files.isEmpty()) {
            AppLogger.logMessage("FetchMissingFilesHandlerInterface skipping empty files list..");
            finish(listener);
            return;
        }
        com.google.firebase.firestore.d.p(com.google.firebase.firestore.d.f(), "Fetch_Missing_Upgrade_Files_Attempt");
        // Counters are reset so that progress from an earlier fetch on this instance does not
        // count toward this one.
        totalBytes = 0;
        bytesDownloaded = 0;
        completed = false;
        // From here on, ConnectToWifiManager.bindToInverterNetwork() is called only from finish().
        NetworkBindingManager.getInstance().bindToCellularNetwork();
        // With two threads, the give-up timer can fire while the fetch runnable is running.
        // Calling shutdown later does not drop these delayed tasks, because
        // ScheduledThreadPoolExecutor by default still runs delayed tasks that were queued before
        // shutdown.
        ScheduledThreadPoolExecutor scheduledExecutor = new ScheduledThreadPoolExecutor(2);
        giveUpFuture = scheduledExecutor.schedule(new Runnable() {
            @Override
            public void run() {
                // Does nothing once a task outcome has already finished the fetch. The delay comes
                // from a preference and is 60000 ms when unset.
                if(!giveUpFuture.isCancelled() && !completed) {
                    AppLogger.logMessage("FetchMissingFilesHandlerInterface giving up after max time.");
                    com.google.firebase.firestore.d.u("FetchMissingFilesHandlerInterface giving up after max time.", FirebaseCrashlytics.getInstance());
                    finish(listener);
                }
            }
        }, CommonInitializer.getInstance().getApplicationContext().getSharedPreferences("ACTIVATOR_SHARED", Context.MODE_PRIVATE).getLong( "FETCH_MISSING_UPGRADE_FILES_GIVE_UP_TIME", 60000), TimeUnit.MILLISECONDS);
        fetchFuture = scheduledExecutor.schedule(new Runnable() {
            @Override
            public void run() {
                final String fileNames = TextUtils.join(",", files);
                AppLogger.logMessage("FetchMissingFilesHandler: Trying to fetch missing files (without disconnecting from wifi): " + fileNames);
                // Using the current time in milliseconds as requestIndex gives this request its
                // own zip file name.
                long requestIndex = System.currentTimeMillis();
                
                fetchTask = new FetchFirmwareFilesTask(files, fileNames, new FetchFirmwareFilesHandler.WorkerProgress() {
                    @Override
                    public void onProgress(int currentBytes) {
                        reportProgress(currentBytes);
                    }
    
                    @Override
                    public void onNoInternet() {
                        AppLogger.logMessage("FetchMissingFilesHandlerInterface onConnectionIssues: ");
                        finish(listener);
                    }
    
                    @Override
                    public void onRequestStarted() {
                    }
    
                    @Override
                    public void onActualFileSize(int fileSize) {
                        AppLogger.logMessage("FetchMissingFilesHandlerInterface notifyFileSizes: " + fileSize);
                        // Stores the content length from the response, which is -1 when the server
                        // sends none. reportProgress then falls back to logging raw byte counts.
                        totalBytes = fileSize;
                    }
     
                    @Override
                    public void onRequestCompleted(int responseCode) {
                        AppLogger.logMessage("FetchMissingFilesHandler: onFinished: " + responseCode);
                        // finish runs before the analytics, so the listener is notified whatever
                        // the code. A 404 still ends the fetch but is recorded as files not found.
                        // Any other code reaching here means the download and the unzip both
                        // succeeded.
                        finish(listener);
                        if (responseCode == 404) {
                            FirebaseCrashlytics.getInstance().recordException(new Exception("FetchMissingFilesHandler Files not found: " + fileNames));
                            com.google.firebase.firestore.d.p(FirebaseAnalytics.getInstance(CommonInitializer.getInstance().getApplicationContext()), "Fetch_Missing_Upgrade_Files_Not_Found");
                        } else {
                            com.google.firebase.firestore.d.p(com.google.firebase.firestore.d.f(), "Fetch_Missing_Upgrade_Files_Success");
                        }
                    }
    
                    @Override
                    public void onServerError(int responseCode) {
                        AppLogger.logMessage("FetchMissingFilesHandlerInterface onServerError: " + responseCode);
                        finish(listener);
                    }
    
                    @Override
                    public void onError(UpdateFirmwareBase.FirmwareSyncError syncError, int responseCode, String event, Bundle params) {
                        AppLogger.logMessage("FetchMissingFilesHandlerInterface onError: " + syncError);
                        // Every error kind ends the fetch the same way. The error kind is only
                        // logged.
                        finish(listener);
                    }
                }, requestIndex, (int) (CommonInitializer.getInstance().getApplicationContext().getSharedPreferences("ACTIVATOR_SHARED", Context.MODE_PRIVATE).getLong("FETCH_MISSING_UPGRADE_FILES_API_TIMEOUT", 60000)));
                fetchTask.startTask();
            }
        }, 500, TimeUnit.MILLISECONDS);
        
        scheduledExecutor.shutdown();
    }
    
    public interface FetchMissingFilesHandlerInterface {
        void onFinished();
    }
}

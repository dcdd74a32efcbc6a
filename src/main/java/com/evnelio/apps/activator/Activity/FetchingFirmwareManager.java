/*
 * Runs a two-phase firmware download: the mapping is fetched first, and then any missing files.
 * start records the caller's callback and large-download flag, sets the state to
 * downloadingMapping and queues a FirmwareTaskRunnable on a new single-thread executor.
 * processMappingResponse receives the manager, fetches the mapping and then does one of four
 * things: it reports an error, finishes early, asks the user to confirm a large download, or calls
 * fetchFiles. fetchFiles downloads through FetchFirmwareFilesHandler, passes progress along, logs
 * timing analytics and reports the result. Every state change goes through updateState, which also
 * notifies the callback, and the current handlers are kept on the instance so cancelDownloads can
 * reach them.
 */
package com.evnelio.apps.activator.Activity;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.evnelio.apps.activator.DownloadMappingHandler;
import com.evnelio.apps.activator.FetchFirmwareFilesHandler;
import com.evnelio.apps.activator.FirmwareUpdateResponse;
import com.evnelio.apps.activator.UpdateFirmwareBase;
import com.evnelio.apps.activator.UpdateWorkerListenable;
import com.evnelio.common.CommonInitializer;
import com.evnelio.common.utils.AppLogger;
import com.evnelio.setapp_lib.SetAppLibManager;
import com.evnelio.setapp_lib.utils.Utils;

import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class FetchingFirmwareManager {
    /**
     * Created lazily by getInstance; the constructor is public, so other instances can still be
     * made directly.
     */
    private static FetchingFirmwareManager instance;
    /**
     * Set on each start call. When true, the size check is skipped, progress notifications are
     * shown and the follow-up task for still-missing files is not started.
     */
    private boolean allowLargeDownload = false;
    /**
     * Replaced on every start call; later phases report through whichever callback was set last.
     */
    private FirmwareManagerInterface listener;
    /**
     * Kept on the instance only so cancelDownloads can reach it. It is replaced on each mapping
     * fetch.
     */
    private DownloadMappingHandler mappingHandler;
    private FetchFirmwareFilesHandler filesHandler;

    /**
     * Written only by updateState. It stays at downloadingMapping while a large-download
     * confirmation is pending or when the mapping response is null.
     */
    public CurrentState state = CurrentState.idle;

    public enum CurrentState {
        idle,
        downloadingMapping,
        downloadingFiles;
    }
    public FetchingFirmwareManager() {
    }

    /**
     * Synchronized on the class, so concurrent first calls still create a single instance.
     */
    public static synchronized FetchingFirmwareManager getInstance() {
        if (instance == null) {
            instance = new FetchingFirmwareManager();
        }
        return instance;
    }

    /**
     * The field is assigned before the callback runs, so a listener that reads state inside
     * onStateChanged sees the new value.
     */
    private void updateState(CurrentState state) {
        AppLogger.logMessage("updateState: " + state);
        this.state = state;
        if (listener != null) {
            listener.onStateChanged(state);
        }
    }

    /**
     * Cancels every handler that has been created. A handler from an earlier run stays referenced
     * until it is replaced, so it is cancelled too.
     */
    public final void cancelDownloads() {
        if (mappingHandler != null) {
            mappingHandler.cancel();
        }
        if (filesHandler != null) {
            filesHandler.cancel();
        }
    }

    public final void start(FirmwareManagerInterface listener, boolean allowLargeDownload) {
        this.listener = listener;
        this.allowLargeDownload = allowLargeDownload;

        synchronized (FetchingFirmwareManager.this) {
            // The state is published before the task is queued, so the listener sees
            // downloadingMapping before any mapping outcome arrives.
            updateState(FetchingFirmwareManager.CurrentState.downloadingMapping);
            // A fresh executor is created for each start call.
            ExecutorService executor = Executors.newSingleThreadExecutor();
            executor.execute(new FirmwareTaskRunnable(this, 2));
        }
    }

    /**
     * The parameter is the manager itself; its private fields are reached directly. When
     * fetchMapping returns null nothing happens, and the state stays at downloadingMapping.
     */
    public static void processMappingResponse(FetchingFirmwareManager listener) {

        listener.mappingHandler = new DownloadMappingHandler();
        FirmwareUpdateResponse response = listener.mappingHandler.fetchMapping();
        if (response != null) {
            AppLogger.logMessage("onDownloadMappingFinished: " + response.toString());
            // On an error the state returns to idle before any callback runs. 401 leads to
            // onUnauthorized, 403 to onAccessForbidden, and any other code to onFinished with the
            // old mapping when proceedWithOldMapping is set, otherwise to onError.
            if (response.hasError()) {
                listener.updateState(CurrentState.idle);
                if (response.getErrorCode() == 401) {
                    AppLogger.logMessage("Received NOT_AUTHORIZED_HTTP_CODE");
                    if (listener.listener != null) {
                        listener.listener.onUnauthorized();
                    }
                } else if (response.getErrorCode() == 403) {
                    if (listener.listener != null) {
                        listener.listener.onAccessForbidden();
                    }
                } else {
                    // Skipping fetching files and proceeding with current mapping
                    if (response.proceedWithOldMapping) {
                        listener.listener.onFinished(response.getSyncError(), response.getInitiallyMissingFiles());
                    } else {
                        listener.listener.onError(response.getSyncError());
                    }
                }
            } else if (response.isSkippingFileFetching()) {

                AppLogger.logMessage("no missing files, we can skip");
                if (listener.listener != null) {
                    // Idle is set only inside this null check, so without a listener the state
                    // stays at downloadingMapping.
                    listener.updateState(CurrentState.idle);
                    listener.listener.onFinished(null, response.getInitiallyMissingFiles());
                }
            } else {
                AppLogger.logMessage("we have missing files");
                long max_size_to_download = 0;

                SharedPreferences prefs = CommonInitializer.getInstance().getApplicationContext()
                        .getSharedPreferences("ACTIVATOR_SHARED", Context.MODE_PRIVATE);
                // A stored WIFI_SIZE_THRESHOLD overrides the built-in default.
                max_size_to_download = prefs.getLong("WIFI_SIZE_THRESHOLD", 157286400L);

                // if considerable and
                // not connected through wifi and
                // not okay to download large files
                if (response.getTotalSize() > max_size_to_download && !Utils.isNetworkTypeWifi() && !listener.allowLargeDownload) {
                    AppLogger.logMessage("The total size of files needed for download: " + response.getTotalSize() + " is greater than the max size: " + max_size_to_download);
                    // ask for permission for large download
                    listener.listener.onLargeDownloadConfirm(
                            response.getTotalSize(),
                            response.isMappingReady(),
                            response.getInitiallyMissingFiles(),
                            response.getRequiredFiles(),
                            response.isRetryNeeded(),
                            response.isCheckComplete()
                    );
                } else {
                    // small size, on Wi-Fi or already allowed by user
                    listener.fetchFiles(
                            response.getInitiallyMissingFiles(),
                            response.getRequiredFiles(),
                            response.getTotalSize(),
                            response.isMappingReady());
                }
            }
        }
    }

    /**
     * containsPortia receives the mapping-ready flag from processMappingResponse and is used only
     * for analytics. startTime is taken before the handler exists, so the logged duration covers
     * the whole fetch.
     */
    final void fetchFiles(Set<String> initiallyMissingFiles, Set<String> requiredFiles, long totalSize, boolean containsPortia) {

        AppLogger.logMessage("startFetchingFiles");
        updateState(FetchingFirmwareManager.CurrentState.downloadingFiles);
        long startTime = System.currentTimeMillis();

        filesHandler = new FetchFirmwareFilesHandler(new FirmwareUpdateInterface() {
            @Override
            public void onProgress(int progress) {
                listener.onProgress(progress);
                if (allowLargeDownload) {
                    // The progress notification is shown only for runs started with
                    // allowLargeDownload.
                    UpdateWorkerListenable.showProgressNotification(progress);
                }
            }

            @Override
            public void onFinished(FirmwareUpdateResponse response) {
                AppLogger.logMessage("FetchFirmwareFilesTask: OnFinished: " + response.toString());
                // Idle is set before both the error and success callbacks.
                updateState(CurrentState.idle);
                if (response.hasError()) {
                    if (response.getErrorCode() == 401) {
                        listener.onUnauthorized();
                    } else if (response.getErrorCode() == 403) {
                        listener.onAccessForbidden();
                    } else {
                        // Skipping fetching files and proceeding with current mapping
                        if (response.proceedWithOldMapping) {
                            listener.onFinished(response.getSyncError(), response.getCurrentlyMissingFiles());
                        } else {
                            listener.onError(response.getSyncError());
                        }
                    }
                } else {
                    long endTime = System.currentTimeMillis();
                    // Integer division truncates the value to whole seconds, e.g. 2500 ms gives 2.
                    long duration = (endTime - startTime) / 1000;
                    // Only counts are compared: 5 required and 5 initially missing counts as
                    // downloading all, whatever the set contents are.
                    boolean downloadedAll = requiredFiles.size() == initiallyMissingFiles.size();

                    Bundle params = new Bundle();
                    params.putLong("value", duration);

                    if (downloadedAll) {
                        com.google.firebase.firestore.d.o(params, "Agile_All_Files_Downloaded");
                    } else {
                        params.putBoolean("containsPortia", containsPortia);
                        FirebaseAnalytics.getInstance(CommonInitializer.getInstance().getApplicationContext()).logEvent("Agile_Missing_Files_Downloaded", params);
                    }
                    // The follow-up task for files still missing runs on its own executor at the
                    // same time as the onFinished call below; it is skipped for large-download
                    // runs or when the set is null or empty.
                    if (!allowLargeDownload && SetAppLibManager.hasManualModeUri()) {
                        final Set<String> missingFiles = response.getCurrentlyMissingFiles();
                        if (missingFiles != null && !missingFiles.isEmpty()) {
                            ExecutorService executor = Executors.newSingleThreadExecutor();
                            executor.execute(new FirmwareTaskRunnable(missingFiles, 0));
                        }
                    }
                    listener.onFinished(null, response.getCurrentlyMissingFiles());
                }
            }
        });

        // The handler is assigned before fetching starts, so cancelDownloads can stop it from this
        // point on.
        filesHandler.startFetchingFiles(totalSize, initiallyMissingFiles, requiredFiles);
    }

    // interfaces

    public interface FirmwareUpdateInterface {
        /**
         * Implemented inline by fetchFiles, which forwards each call to FirmwareManagerInterface.
         */
        void onProgress(int progress);

        void onFinished(FirmwareUpdateResponse result);
    }

    /**
     * Receives every outcome of a run started by start.
     */
    public interface FirmwareManagerInterface {
        void onStateChanged(CurrentState currentState);

        void onProgress(int progress);

        void onError(UpdateFirmwareBase.FirmwareSyncError error);

        void onUnauthorized();

        void onAccessForbidden();

        /**
         * On a clean success error is null; it is non-null when a failed sync proceeds with the
         * old mapping.
         */
        void onFinished(UpdateFirmwareBase.FirmwareSyncError error, Set<String> missingFiles);

        /**
         * Passes along the mapping result fields. The state is not reset before this call.
         */
        void onLargeDownloadConfirm(long estimatedDownloadSize,
                                    boolean isMappingReady,
                                    Set<String> initiallyMissingFiles,
                                    Set<String> requiredFiles,
                                    boolean isRetryCheckNeeded,
                                    boolean isCompleteCheckNeeded);
    }
}

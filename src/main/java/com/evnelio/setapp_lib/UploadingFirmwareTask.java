/*
 * Uploads firmware files one after another on a background thread through a protobuf upload
 * service, reporting combined byte progress and the outcome through UploadFirmwareCallbacks.
 * startUploads drops duplicate and empty file names, sums the file sizes and runs attempt 1. Each
 * attempt uploads all files inside a fresh single-thread executor. On a failure the current call
 * is cancelled and the executors are torn down; the task then either waits three seconds,
 * re-prepares the files through PortiaManager and runs the next attempt, or gives up. The current
 * call, the per-file byte map, the percent and the finished flag are shared between the upload
 * thread, the retry thread and the progress listener; only updateProgress and handleUploadFailure
 * are synchronized.
 */
package com.evnelio.setapp_lib;

import android.os.Bundle;
import android.text.TextUtils;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.evnelio.common.CommonInitializer;
import com.evnelio.common.utils.AppLogger;
import com.evnelio.setapp_lib.Modules.ControllerTypeObject;
import com.evnelio.setapp_lib.Modules.FirmwareVersionInfo;
import com.evnelio.setapp_lib.utils.ActivatorConstants;
import com.evnelio.setapp_lib.utils.UpdateFirmwareUtils;
import com.evnelio.setapp_lib.utils.Utils;

import commissioning.Description;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Response;

public class UploadingFirmwareTask {

    /**
     * Each run ends in onFinished or onGiveUp. A null or empty file list, or a run stopped by
     * cleanExecutorSafe, produces neither.
     */
    public interface UploadFirmwareCallbacks {
        /**
         * Receives the combined percentage, 0 to 100, and only when it rises above the highest
         * value already reported. Because percent is never reset, a retry reports nothing until it
         * passes the earlier maximum.
         */
        void onProgress(int percent);

        /**
         * Called on the upload thread after each file's response succeeds.
         */
        void onFileUploaded(String filename);

        void onFinished(List<FirmwareVersionInfo> uploadedFiles, Description.ExecutionType executionType, Description.PostExecutionAction postExecutionAction);

        void onGiveUp();
    }

    /**
     * Static, so every constructor overwrites it and the last-built task's limit applies to all
     * instances.
     */
    private static int retryLimit = 3;
    private final UploadFirmwareCallbacks uploadCallbacks;
    private ExecutorService uploadExecutor;
    private Future<?> uploadTask;
    private List<FirmwareVersionInfo> files;
    private int percent = 0;
    private Description.ExecutionType execution = Description.ExecutionType.EXECUTION_TYPE_THIS_DEVICE_ONLY;
    private Description.PostExecutionAction postAction = Description.PostExecutionAction.NO_ACTION;

    /**
     * The in-flight call. The progress listener's isCancelled reads it, and a stale call is
     * cancelled before a new one replaces it.
     */
    private Call<ResponseBody> currentCall = null;
    private ScheduledExecutorService retryExecutor;

    /**
     * Bytes sent per file name. It is recreated at the start of each attempt, so progress totals
     * restart from zero on a retry.
     */
    private Map<String, Long> uploadedSizePerFile = new HashMap<>();
    private boolean uploadAlreadyFinished;  // set once all files are uploaded; later progress updates are ignored


    /**
     * A limit of 3 allows attempts 1, 2 and 3, which is at most two retries.
     */
    public UploadingFirmwareTask(UploadFirmwareCallbacks callbacks, List<FirmwareVersionInfo> files, Description.ExecutionType execution, Description.PostExecutionAction postAction) {
        this.uploadCallbacks = callbacks;
        this.files = files;
        this.execution = execution;
        this.postAction = postAction;

        retryLimit = 3;
    }

    public UploadingFirmwareTask(UploadFirmwareCallbacks callbacks, List<FirmwareVersionInfo> files, Description.ExecutionType execution, Description.PostExecutionAction postAction, int retries) {
        this.uploadCallbacks = callbacks;
        this.files = files;
        this.execution = execution;
        this.postAction = postAction;

        // Attempts start at 1, so a limit of 0 or 1 makes any failure give up at once.
        retryLimit = retries;
    }

    /**
     * Does nothing, and fires no callback, for a null or empty list.
     */
    public final void startUploads() {
        if (files == null || files.isEmpty()) {
            return;
        }

        // remove duplicate files if exists
        List<FirmwareVersionInfo> filterFiles = new ArrayList<>();
        // Keeps the first entry for each name and drops empty names; for example [a.bin, b.bin,
        // a.bin, ""] becomes [a.bin, b.bin].
        Set<String> fileNameSet = new LinkedHashSet<>();
        for (FirmwareVersionInfo version : files) {
            String fileName = version.getUpgradeFile();
            if (!TextUtils.isEmpty(fileName) && !fileNameSet.contains(fileName)) {
                fileNameSet.add(fileName);
                filterFiles.add(version);
            }
        }
        files = filterFiles;

        // Missing files count as 0 bytes. This total is the denominator for every progress
        // percentage in every attempt.
        long totalUploadSize = 0;
        for (FirmwareVersionInfo firmwareVersionInfo : files) {
            totalUploadSize = totalUploadSize + getFileSize(firmwareVersionInfo);
        }

        AppLogger.logMessage("Total files sizes: " + totalUploadSize + " (bytes)");
        startUpload(1, totalUploadSize);
    }

    /**
     * Stops any earlier executors and the retry timer before creating the new executor, so only
     * one attempt runs at a time.
     */
    private void startUpload(final int attempt, final long totalUploadSize) {
        try {
            AppLogger.logMessage("startUpload:  Attempt: " + attempt);
            cleanExecutorSafe();
            final ExecutorService executor = Executors.newSingleThreadExecutor();
            uploadExecutor = executor;
            uploadTask = executor.submit(new Runnable() {
                @Override
                public void run() {

                    // Becomes true when any file's type name equals PORTIA ignoring case; it only
                    // affects the success analytics label.
                    boolean portiaChecked = false;
                    long uploadingStartTime = System.currentTimeMillis();

                    // Rebuilt on the upload thread for each attempt, before any progress arrives
                    // from that attempt.
                    uploadedSizePerFile = new HashMap<>();
                    for (final FirmwareVersionInfo info : files) {
                        long uploadFileSize = getFileSize(info);
                        StringBuilder stringBuilder = new StringBuilder("Uploading file: " + info.getUpgradeFile());
                        if (uploadFileSize > 0) {
                            stringBuilder.append(", FileSize: ").append(uploadFileSize);
                        }
                        AppLogger.logMessage(stringBuilder.toString());

                        String fileIdentifier = info.getFileTypeName();

                        if (TextUtils.isEmpty(info.getUpgradeFile())) {
                            AppLogger.logError("Uploading Service Error: Filename Is Empty.");
                            com.google.firebase.firestore.d.u("Uploading Service Error: Filename Is Empty.", FirebaseCrashlytics.getInstance());
                            continue;
                        }
                        uploadedSizePerFile.put(info.getUpgradeFile(), 0L);

                        if (TextUtils.isEmpty(fileIdentifier)) {
                            String msg = "Uploading Service Error: Identifier Is Empty.. ("+ info.getUpgradeFile() +")";
                            AppLogger.logError(msg);
                            FirebaseCrashlytics.getInstance().recordException(new Exception(msg));
                            Random random = new Random();
                            // nextInt(1000) gives 0 to 999, so the fallback identifier's number is
                            // between 500 and 1499. Within this method the identifier feeds only
                            // the Portia check.
                            int rand = random.nextInt(1000) + 500;
                            fileIdentifier = "TempIdentifier_" +String.valueOf(rand);
                            com.google.firebase.firestore.d.w("   file identifier is Empty, generating a random identifier: ", fileIdentifier);
                        }

                        if (ControllerTypeObject.PORTIA.name().equalsIgnoreCase(fileIdentifier)){
                            portiaChecked = true;
                        }

                        CountingRequestBody requestBody = null;
                        try {
                            File file = getUploadFile(info.getUpgradeFile());
                            // A missing file fails with shouldRetry false, so it goes straight to
                            // onGiveUp without retrying.
                            if (!file.exists()) {
                                handleUploadFailure(info.getUpgradeFile(), "File Not Found", attempt, false, null, totalUploadSize);
                                return;
                            }

                            RequestBody bodyFile = RequestBody.create(file, MediaType.Companion.parse("application/octet-stream"));
                            // Wraps the file body so that each progress report goes to
                            // updateProgress for this file. The body reports itself cancelled once
                            // the current call is cancelled.
                            requestBody = new CountingRequestBody(bodyFile, new CountingRequestBody.Listener() {
                                @Override
                                public void onProgress(long uploadedLength) {
                                    updateProgress(uploadedLength, info.getUpgradeFile(), attempt, totalUploadSize);
                                }

                                @Override
                                public boolean isCancelled() {
                                    return currentCall != null && currentCall.isCanceled();
                                }
                            });

                            if (currentCall != null) {
                                currentCall.cancel();
                            }

                            // Runs synchronously on the upload thread and passes the file name and
                            // the explicit content length along with the body.
                            currentCall = SetAppServiceClient.getInstance().getProtobufService().uploadFile(requestBody.contentLength(), info.getUpgradeFile(), requestBody);
                            Response<ResponseBody> response = currentCall.execute();
                            if (response.isSuccessful()) {
                                AppLogger.logMessage("Finished Uploading File: " + info.getUpgradeFile());
                                uploadCallbacks.onFileUploaded(info.getUpgradeFile());
                            } else {
                                AppLogger.logMessage("failed uploading, not successful: " + response.message());
                                String message = response.message();
                                handleUploadFailure(info.getUpgradeFile(), message, attempt, true, requestBody, totalUploadSize);
                                return;
                            }
                        } catch (Exception e) {
                            AppLogger.logMessage("failed uploading: exception: " + e.getMessage());
                            e.printStackTrace();
                            // When cleanExecutorSafe has shut the executor down, the resulting
                            // exception ends the run quietly, with no failure handling and no
                            // callback.
                            if (executor.isShutdown()) {
                                return;
                            }
                            // Falls back to the exception's toString when it has no message, so
                            // the analytics reason is never empty.
                            String message = TextUtils.isEmpty(e.getMessage()) ? e.toString() : e.getMessage();
                            handleUploadFailure(info.getUpgradeFile(), message, attempt, true, requestBody, totalUploadSize);
                            return;
                        }
                    }

                    // Integer division truncates to whole seconds; for example 125400 ms is logged
                    // as 125.
                    long totalTime = (System.currentTimeMillis() - uploadingStartTime)/1000;
                    AppLogger.logMessage("Total upload time: " + totalTime + " (seconds)");
                    FirebaseAnalytics firebaseAnalytics = FirebaseAnalytics.getInstance(CommonInitializer.getInstance().getApplicationContext());
                    Bundle bundleData = new Bundle();
                    bundleData.putString("label", portiaChecked? "With Portia" : "Without Portia");
                    bundleData.putLong("value", totalTime);
                    bundleData.putString("type", UpdateFirmwareUtils.getFirmwareNamesString(files));
                    // True only when the success came on a retry.
                    bundleData.putBoolean("attempts", attempt > 1);
                    firebaseAnalytics.logEvent("Upload_Finished_Success", bundleData);

                    // Set before onFinished, so any late progress events from the listener are
                    // ignored.
                    uploadAlreadyFinished = true;
                    uploadCallbacks.onFinished(files, execution, postAction);
                }
            });
        } catch (Exception e) {
            com.google.firebase.firestore.d.A(e, new StringBuilder("Failure starting upload: "));
        }
    }

    /**
     * Runs on the upload thread. cleanExecutorSafe here interrupts that same thread, yet the rest
     * of this method, including the retry or give-up decision, still runs.
     */
    private synchronized void handleUploadFailure(final String fileName, final String message, final int attempt, final boolean shouldRetry, CountingRequestBody requestBody, final long totalUploadSize) {
        AppLogger.logMessage("Failed Uploading File: " + fileName + "(" +message+ ") , Attempt:" + attempt);
        try {
            if (requestBody != null) {
                requestBody.cancel();
            }
            if (currentCall != null) {
                currentCall.cancel();
            }
            cleanExecutorSafe();
        } catch (Exception e) {
            // best effort cleaning
        }

        FirebaseAnalytics firebaseAnalytics = FirebaseAnalytics.getInstance(CommonInitializer.getInstance().getApplicationContext());
        Bundle b = new Bundle();
        b.putString("label", fileName);
        b.putString("reason", message);
        firebaseAnalytics.logEvent("Upload_Failed", b);

        // This message also sends an extra delayed exception log, in addition to the usual
        // analytics event.
        if ("Software caused connection abort".equalsIgnoreCase(message)) {
            Utils.logExceptionDelayed(new Exception("Upload Failure Delayed: Software caused connection abort: " + fileName +", attempt: "+ attempt));
        }

        // A retry needs the inverter network still connected, a retryable failure and attempt
        // below retryLimit. With a limit of 3, a failure on attempt 1 or 2 schedules the next
        // attempt, and a failure on attempt 3 gives up.
        if (Utils.isConnectedToInverterNetwork() && shouldRetry && (attempt < retryLimit)) {
            AppLogger.logMessage("Will Retry Uploading Shortly..");
            retryUploadDelayed(files, attempt + 1, totalUploadSize, fileName);
        } else {
            // signal to give up
            Utils.logExceptionDelayed(new Exception("Upload Failure Give Up - Delayed: " + fileName));
            FirebaseAnalytics analytics = FirebaseAnalytics.getInstance(CommonInitializer.getInstance().getApplicationContext());
            Bundle bundle = new Bundle();
            bundle.putString("label", fileName);
            bundle.putString("reason", message);
            analytics.logEvent("Upload_Failed_Give_Up", bundle);
            uploadCallbacks.onGiveUp();
        }
    }

    /**
     * After 3000 ms it asks PortiaManager to prepare the files again using the stored part number
     * and activation hash. It restarts at the given attempt on success and gives up on a prepare
     * error.
     */
    private void retryUploadDelayed(final List<FirmwareVersionInfo> files, final int attempt, final long totalUploadSize, final String fileName) {
        cleanExecutorSafe();
        retryExecutor = Executors.newSingleThreadScheduledExecutor();
        retryExecutor.schedule(new Runnable() {
            @Override
            public void run() {
                PortiaManager.getInstance().prepareForUpload(files, QRManager.getInstance().getPartNumber(), QRManager.getInstance().getActivationHash(), execution, postAction, new PortiaManager.PrepareUploadCallbacks() {
                    @Override
                    public void onPrepared(List<FirmwareVersionInfo> updatedFiles) {
                        retryUpload(attempt, totalUploadSize);
                    }

                    @Override
                    public void onError() {
                        Bundle b = new Bundle();
                        b.putString("label", fileName);
                        b.putString("reason", "prepare_failure");
                        FirebaseAnalytics.getInstance(CommonInitializer.getInstance().getApplicationContext()).logEvent("Upload_Failed_Give_Up", b);
                        uploadCallbacks.onGiveUp();
                    }


                });
            }
        }, 3000, TimeUnit.MILLISECONDS);
        // Calling shutdown after schedule still lets the one delayed task run, by the default
        // ScheduledThreadPoolExecutor policy. Only the shutdownNow in cleanExecutorSafe cancels
        // it.
        retryExecutor.shutdown();
    }


    private void retryUpload(int attempt, long totalUploadSize) {
        startUpload(attempt, totalUploadSize);
    }

    /**
     * Example: with a total of 200 bytes, 100 bytes sent for a.bin and 0 for b.bin gives 50%. A
     * value that is not a new maximum within 0 to 100 is not reported; on a retry it is only
     * logged when it is a multiple of 5.
     */
    private synchronized void updateProgress(long uploadedLength, String fileName, final int attempt, final long totalUploadSize) {
        if (uploadAlreadyFinished)
            return;

        uploadedSizePerFile.put(fileName, uploadedLength);

        long totalUploadedSize = 0;
        for (Map.Entry<String, Long> entry : uploadedSizePerFile.entrySet()) {
            totalUploadedSize = totalUploadedSize + entry.getValue();
        }

        // Math.max keeps the divisor at least 1 when every file measured 0 bytes.
        int newPercentage = (int) (totalUploadedSize * 100 / Math.max(totalUploadSize, 1));

        if (percent < newPercentage && newPercentage <= 100 && newPercentage >= 0) {
            percent = newPercentage;
            if (percent % 5 == 0) {
                AppLogger.logMessage("Total Upload Percentage: " + percent);
            }
            uploadCallbacks.onProgress(percent);
        } else if (attempt > 1) {
            if (newPercentage % 5 == 0) {
                AppLogger.logMessage("Total Upload Percentage: " + newPercentage);
            }
        }
    }

    private static File getUploadFile(String filename) {
        return new File(ActivatorConstants.setappDir, filename);
    }

    private static long getFileSize(FirmwareVersionInfo info) {
        return measureFileSize(info);
    }


    /**
     * Returns false during the three-second retry delay, because cleanExecutorSafe has already
     * cleared uploadTask.
     */
    public final boolean isUploading() {
        return uploadTask != null && !uploadTask.isDone();
    }

    /**
     * Stops the retry timer, cancels the upload task with interruption and force-stops its
     * executor. A run stopped this way fires neither onFinished nor onGiveUp. This method is not
     * synchronized.
     */
    public final void cleanExecutorSafe() {
        AppLogger.logMessage("UploadingFirmwareTask: clean executors");
        if (retryExecutor != null) {
            retryExecutor.shutdownNow();
            retryExecutor = null;
        }
        if (uploadTask != null) {
            uploadTask.cancel(true);
            uploadTask = null;
        }
        if (uploadExecutor != null) {
            uploadExecutor.shutdownNow();
            uploadExecutor = null;
        }
    }

    /**
     * Returns 0 for null info, an empty file name, a missing file or any exception while reading
     * the length.
     */
    private static long measureFileSize(FirmwareVersionInfo info) {
        long size = 0;

        if (info != null && !TextUtils.isEmpty(info.getUpgradeFile())) {
            try {
                File file = new File(ActivatorConstants.setappDir, info.getUpgradeFile());
                if(!file.exists()){
                    return 0;
                }
                size = file.length();

            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        return size;
    }
}

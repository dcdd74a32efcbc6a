/*
 * Sends a JSON snapshot of device state to the inverter, using the same retry scheme as the
 * location upload. updateSetAppInfo checks connection, view-only mode and firmware version, builds
 * the payload once and starts attempt 1 through sendSetAppInfo. Without waiting for the result, it
 * then enqueues a FirebaseFireStoreHelper upload. Outcomes return through
 * UpdatePortiaWithSetAppInformation$1, and retries go through scheduleRetry, a 700 ms delayed
 * UpdatePortiaWithSetAppInformation$2 task and runRetry back to sendSetAppInfo. pendingRequest is
 * the only state shared between attempts, and every ending path except a canceled call calls
 * completion.
 */
package com.evnelio.apps.activator.Activity;

import android.os.Bundle;

import com.google.firebase.firestore.d;
import com.evnelio.apps.activator.FirebaseFireStoreHelper;
import com.evnelio.apps.activator.UploadDataObject;
import com.evnelio.common.managers.SettingsManager;
import com.evnelio.common.utils.D;
import com.evnelio.setapp_lib.Modules.DeviceIdentitySetApp;
import com.evnelio.setapp_lib.SetAppServiceClient;
import com.evnelio.setapp_lib.utils.Utils;

import zenvidor.Version;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Call;

public class UpdatePortiaWithSetAppInformation {

    public interface CompletionInterface {
        void onComplete();
    }

    /**
     * Latest enqueued call, replaced on every attempt and the target of cancel().
     */
    private Call<ResponseBody> pendingRequest = null;

    /**
     * Cancels only the request in flight, whose callback then ends without completion; a retry
     * already scheduled still runs.
     */
    public final void cancel() {
        Call<ResponseBody> call = this.pendingRequest;
        if (call != null) {
            call.cancel();
        }
    }

    public final void updateSetAppInfo(final PortiaCompletionAdapter completion) {
        // The early exits call completion without a null check, so a non-null completion is
        // required here.
        if (!Utils.isConnectedToInverterNetwork()) {
            D.i("UpdatePortiaWithSetAppInformation: not connected to inverter");
            completion.onComplete();
            return;
        }
        if (SettingsManager.getInstance().isViewOnlyMode()) {
            D.i("UpdatePortiaWithSetAppInformation: skipping in view only mode");
            completion.onComplete();
            return;
        }

        boolean piSendDataSupported = true;
        Version currVersion = DeviceIdentitySetApp.portiaVersion;

        // Same gate as the location upload: 4.12 and 5.x pass, while 4.11 or an unknown version
        // returns at once.
        if (currVersion == null ||
                (currVersion.major < 4) ||
                (currVersion.major == 4 && currVersion.minor < 12)) {
            piSendDataSupported = false;
        }

        if (!piSendDataSupported) {
            D.i("UpdatePortiaWithSetAppInformation: Current version doesn't support updating location.");
            completion.onComplete();
            return;
        }

        // Building the payload can throw or yield null; both lead to the skip below, so no request
        // is sent and no start event is logged for bad data.
        String tmpData;
        try {
            UploadDataObject uploadDataObject = new UploadDataObject();
            uploadDataObject.populateFromDeviceState();
            tmpData = uploadDataObject.toJson();
        } catch (Exception ex) {
            d.q(ex, new StringBuilder("UpdatePortiaWithSetAppInformation: getUploadData exception: "));
            tmpData = null;
        }

        if (tmpData == null) {
            D.i("UpdatePortiaWithSetAppInformation: skipping on invalid upload data");
            completion.onComplete();
            return;
        }

        final String uploadData = tmpData;
        d.f().logEvent("Upload_Portia_SetApp_Info_Start", new Bundle());
        // Taken after the payload is ready, so the timed events leave out the time spent building
        // it.
        long startTime = System.currentTimeMillis();

        // Fixed limit with no extended option; the failed attempt's number is compared with it, so
        // at most 4 sends happen.
        final int maxNumberOfRetries = 3;

        sendSetAppInfo(startTime, 1, maxNumberOfRetries, uploadData, completion);

        // Runs right after the first request is enqueued, not after it completes, and also when
        // sendSetAppInfo has already given up on an exception.
        FirebaseFireStoreHelper.getInstance().enqueueUpload(null);
    }

    static void scheduleRetry(final int attemptCount, final int maxNumberOfRetries, final long startTime, final CompletionInterface completion, final UpdatePortiaWithSetAppInformation information, final String uploadData) {
        // Example: attempt 3 fails and scheduleRetry(3) schedules attempt 4; when attempt 4 fails,
        // 4 > 3 and the sequence ends here with a give-up event.
        if (attemptCount > maxNumberOfRetries) {
            String msg = "UpdatePortiaWithSetAppInformation: Failure, Giving up.";
            D.e(msg);
            Utils.logStackTraceError(msg, msg, msg, msg);
            logTimedEvent(startTime, "Upload_Portia_SetApp_Info_Give_Up");
            if (completion != null) {
                completion.onComplete();
            }
        } else if (Utils.isConnectedToInverterNetwork()) {
            // A fresh scheduler per retry; shutdown after schedule still lets the delayed task
            // run, and the thread ends afterwards.
            ScheduledExecutorService worker =
                    Executors.newSingleThreadScheduledExecutor();

            Runnable task = new UpdatePortiaWithSetAppInformation$2(attemptCount, maxNumberOfRetries, startTime, completion, information, uploadData);

            worker.schedule(task, 700L, TimeUnit.MILLISECONDS);
            worker.shutdown();
        } else {
            D.e("UpdatePortiaWithSetAppInformation: skipping retries, we're not connected to inverter.");
            if (completion != null) {
                completion.onComplete();
            }
        }
    }

    /**
     * Package-level bridge so the scheduled task can reach the private sendSetAppInfo with the
     * stored payload.
     */
    static void runRetry(int attemptCount, int maxNumberOfRetries, long startTime, CompletionInterface completion, UpdatePortiaWithSetAppInformation information, String uploadData) {
        information.sendSetAppInfo(startTime, attemptCount, maxNumberOfRetries, uploadData, completion);
    }

    private static void logTimedEvent(Long startTime, String eventName){
        long timeInSeconds = d.d(startTime, System.currentTimeMillis(), 1000L);
        Bundle bundle = new Bundle();
        bundle.putLong("time", timeInSeconds);
        d.o(bundle, eventName);
    }

    /**
     * Package-level entry so the callback class can log timed events through the private
     * logTimedEvent.
     */
    static void recordEvent(UpdatePortiaWithSetAppInformation information, Long startTime, String eventName){
        logTimedEvent(startTime, eventName);
    }

    private void sendSetAppInfo(final long startTime, final int attemptCount, final int maxNumberOfRetries, final String uploadData, final CompletionInterface completion) {
        try {
            D.i("UpdatePortiaWithSetAppInformation: Trying to Update Portia with SetApp Info: " + uploadData +
                    " ( attempt: " + attemptCount + " )");

            // Encodes the payload text with the platform default charset.
            byte[] byteArray = uploadData.getBytes();
            RequestBody body = RequestBody.create(byteArray, MediaType.Companion.get("application/x-protobuf"));

            // Canceling the previous call keeps one request per instance in flight; the canceled
            // call's callback ignores the cancellation.
            if (pendingRequest != null) {
                pendingRequest.cancel();
            }
            pendingRequest = SetAppServiceClient.getInstance().getProtobufService().postSetAppInfo(body);

            pendingRequest.enqueue(new UpdatePortiaWithSetAppInformation$1(attemptCount, maxNumberOfRetries, startTime, completion, this, uploadData));
        } catch (Exception ex) {
            String errorMsg = "UpdatePortiaWithSetAppInformation: sendSetAppInfo exception: " + ex.getMessage();
            D.e(errorMsg);
            Utils.logStackTraceError(errorMsg, errorMsg, errorMsg, errorMsg);
            logTimedEvent(startTime, "Upload_Portia_SetApp_Info_Give_Up");
            if (completion != null) {
                completion.onComplete();
            }
        }
    }
}

/*
 * Uploads the country code to the inverter as a protobuf message, asynchronously and with a
 * bounded retry loop. updateLocation checks preconditions and starts attempt 1. sendLocation
 * enqueues the request with an UpdatePortiaLocation$1 callback, which finishes on success and
 * calls scheduleRetry on 429 or transport failure. scheduleRetry waits 700 ms on a fresh thread,
 * then UpdatePortiaLocation$2 calls runRetry with the next attempt number, which leads back into
 * sendLocation. Every path that ends the sequence calls completion, except a canceled call, which
 * ends silently; pendingRequest is the only state shared across attempts.
 */
package com.evnelio.apps.activator.Activity;

import android.os.Bundle;

import com.google.firebase.firestore.d;
import com.evnelio.apps.activator.CurrentLocationManager;
import com.evnelio.common.managers.SettingsManager;
import com.evnelio.common.utils.D;
import com.evnelio.setapp_lib.Modules.DeviceIdentitySetApp;
import com.evnelio.setapp_lib.SetAppServiceClient;
import com.evnelio.setapp_lib.utils.Utils;

import commissioning.Location;

import zenvidor.Version;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import okio.ByteString;

import retrofit2.Call;

public class UpdatePortiaLocation {
    /**
     * Most recent call; each new attempt cancels and replaces it, and cancel() acts on it.
     */
    private Call<ResponseBody> pendingRequest = null;
    /**
     * Read only when updateLocation starts, so changing it does not affect a sequence already
     * running.
     */
    private boolean extendedRetries = false;

    /**
     * Only the in-flight request is canceled, and its callback then stops without completion; a
     * retry already waiting in scheduleRetry's executor still runs and sends again.
     */
    public final void cancel() {
        Call<ResponseBody> call = this.pendingRequest;
        if (call != null) {
            call.cancel();
        }
    }

    public final void setExtendedRetries(boolean enable) {
        this.extendedRetries = enable;
    }

    public final void updateLocation(final LocationCompletionAdapter completion) {
        // The early exits call completion without a null check, so completion must be non-null
        // here even though the later paths accept null.
        if (!Utils.isConnectedToInverterNetwork()) {
            D.i("UpdatePortiaLocation: not connected to inverter");
            completion.onComplete();
            return;
        }
        if (SettingsManager.getInstance().isViewOnlyMode()) {
            D.i("UpdatePortiaLocation: skipping in view only mode");
            completion.onComplete();
            return;
        }

        boolean piLocationSupported = true;
        Version currVersion = DeviceIdentitySetApp.portiaVersion;
        // Needs firmware 4.12 or newer: 3.x and 4.11 are skipped, 4.12 and 5.0 proceed, and an
        // unknown version counts as unsupported.
        if (currVersion == null ||
                (currVersion.major < 4) ||
                (currVersion.major == 4 && currVersion.minor < 12)) {
            piLocationSupported = false;
        }

        if (!piLocationSupported) {
            D.i("UpdatePortiaLocation: Current version doesn't support updating location.");
            completion.onComplete();
            return;
        }

        d.p(d.f(), "Upload_Portia_Location_Start");

        // scheduleRetry compares this limit with the failed attempt's number, so 3 allows 4 sends
        // in total and 7 allows 8.
        int maxNumberOfRetries = 3;
        if (extendedRetries) {
            maxNumberOfRetries = 7;
        }

        long startTime = System.currentTimeMillis();
        sendLocation(startTime, 1, maxNumberOfRetries, completion);
    }

    static void scheduleRetry(final int attemptCount, final int maxNumberOfRetries, final long startTime, final CompletionInterface completion, final UpdatePortiaLocation location) {
        // With the limit 3, attempts 1 to 3 each schedule the next one; when attempt 4 fails it
        // arrives here, 4 > 3, and the sequence ends.
        if (attemptCount > maxNumberOfRetries) {
            String msg = "UpdatePortiaLocation: Failure, Giving up.";
            D.e(msg);
            Utils.logStackTraceError(msg, msg, msg, msg);
            logTimedEvent(startTime, "Upload_Portia_Location_Give_Up");
            if (completion != null) {
                completion.onComplete();
            }
        }  else if (Utils.isConnectedToInverterNetwork()) {
            // A new single-thread scheduler per retry; shutdown right after schedule still lets
            // the delayed task run, and the thread ends afterwards, so nothing needs closing
            // later.
            ScheduledExecutorService worker =
                    Executors.newSingleThreadScheduledExecutor();

            Runnable task = new UpdatePortiaLocation$2(attemptCount, maxNumberOfRetries, startTime, completion, location);

            worker.schedule(task, 700L, TimeUnit.MILLISECONDS);
            worker.shutdown();
        } else {
            D.e("UpdatePortiaLocation: skipping retries, we're not connected to inverter.");
            if (completion != null) {
                completion.onComplete();
            }
        }
    }

    /**
     * Package-level bridge so the scheduled task can reach the private sendLocation.
     */
    static void runRetry(int attemptCount, int maxNumberOfRetries, long startTime, CompletionInterface completion, UpdatePortiaLocation location) {
        location.sendLocation(startTime, attemptCount, maxNumberOfRetries, completion);
    }

    private static void logTimedEvent(Long startTime, String eventName){
        long timePassed = d.d(startTime, System.currentTimeMillis(), 1000L);
        Bundle bundle = new Bundle();
        bundle.putLong("time", timePassed);
        d.o(bundle, eventName);
    }

    /**
     * Package-level entry so the callback class can log timed events through the private
     * logTimedEvent.
     */
    static void recordEvent(UpdatePortiaLocation location, Long startTime, String eventName){
        logTimedEvent(startTime, eventName);
    }

    private void sendLocation(final long startTime, final int attemptCount, final int maxNumberOfRetries, final CompletionInterface completion) {
        try {
            final String country = CurrentLocationManager.getInstance().getCountryCode();
            // The message carries only the country code; the second field is sent empty.
            Location location = new Location(country, ByteString.EMPTY);
            byte[] byteArray = Location.ADAPTER.encode(location);
            RequestBody body = RequestBody.create(byteArray, MediaType.Companion.get("application/x-protobuf"));

            // Canceling the previous call first keeps one request per instance in flight; the
            // canceled call's failure callback is ignored because of its isCanceled check.
            if (pendingRequest != null) {
                pendingRequest.cancel();
            }
            pendingRequest = SetAppServiceClient.getInstance().getProtobufService().postLocation(body);

            D.i("UpdatePortiaLocation: Trying to Update Portia with location : " +
                    country + " ( attempt: " + attemptCount + " )");
            pendingRequest.enqueue(new UpdatePortiaLocation$1(attemptCount, maxNumberOfRetries, startTime, completion, this));
        } catch (Exception ex) {
            String errorMsg = "UpdatePortiaLocation: sendLocation exception: " + ex.getMessage();
            D.e(errorMsg);
            Utils.logStackTraceError(errorMsg, errorMsg, errorMsg, errorMsg);
            logTimedEvent(startTime, "Upload_Portia_Location_Give_Up");
            if (completion != null) {
                completion.onComplete();
            }
        }
    }

    public interface CompletionInterface {
        void onComplete();
    }
}

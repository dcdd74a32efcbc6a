/*
 * Sends the stored user email and account id to the monitoring-details endpoint as a protobuf
 * request and retries failed attempts. startUpdate checks view-only mode, the inverter network and
 * the afterActivation flag, then starts sendMonitoringDetails at attempt 1 with a max of 7 or 3
 * depending on useLongRetry, so both setters must be called before startUpdate. Network failures
 * and HTTP 429 schedule another attempt 700 ms later through retryFetch with attempt + 1. Other
 * HTTP errors, exhausted attempts, a lost inverter connection and exceptions end the run; each
 * ending path except a cancelled call invokes the completion.
 */
package com.evnelio.apps.activator.Activity;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.evnelio.common.CommonInitializer;
import com.evnelio.common.managers.SettingsManager;
import com.evnelio.common.utils.D;
import com.evnelio.setapp_lib.SetAppServiceClient;
import com.evnelio.setapp_lib.utils.Utils;

import commissioning.ApiMonitoringDetails;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import brarerio.ApiMonitoringDetailsBase;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import okio.ByteString;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class MonitoringDetailsHandler {

    public interface CompletionInterface {
        void onComplete();
    }

    /**
     * Holds the scheduler for the latest retry delay; it is shut down right after scheduling,
     * which lets the queued retry still run but accepts nothing more.
     */
    private ScheduledExecutorService executor;
    /**
     * The latest request, kept so a new attempt or cancel() can cancel it.
     */
    private retrofit2.Call<ResponseBody> call;
    /**
     * Chooses the attempt limit in startUpdate: 7 when true, 3 when false.
     */
    private boolean useLongRetry = false;
    /**
     * startUpdate sends nothing unless this is true.
     */
    private boolean afterActivation = false;

    public MonitoringDetailsHandler() {
    }

    /**
     * attempt starts at 1 and a retry only gives up once attempt > max, so with max 3 attempts 1,
     * 2, 3 and 4 are sent before giving up.
     */
    private void sendMonitoringDetails(int attempt, int max, CompletionInterface completion) {
        D.logMessage("MonitoringDetailsHandler: Trying to Update monitoring details. ( attempt: " + attempt + " )");
        try {
            String userEmail = SettingsManager.getInstance().getEmail(CommonInitializer.getInstance().getApplicationContext());
            SharedPreferences sp = CommonInitializer.getInstance().getApplicationContext().getSharedPreferences("sp_user_details", Context.MODE_PRIVATE);
            // Falls back to 0 when no account id is stored, which is then sent as the string "0".
            long accountId = sp.getLong("USER_DETAILS_ACCOUNT_ID", 0L);

            // Email and account id go in as types.String values; the third string is empty and the
            // byte field is ByteString.EMPTY.
            ApiMonitoringDetailsBase apiMonitoringDetailsBase = new ApiMonitoringDetailsBase(
                    new types.String(userEmail, false),
                    new types.String(String.valueOf(accountId), false),
                    new types.String("", false),
                    ByteString.EMPTY);
            ApiMonitoringDetails apiMonitoringDetailsRequestBody = new ApiMonitoringDetails(apiMonitoringDetailsBase, ByteString.EMPTY);
            byte[] bytes = ApiMonitoringDetails.ADAPTER.encode(apiMonitoringDetailsRequestBody);
            RequestBody body = RequestBody.create(bytes, MediaType.Companion.get("application/x-protobuf"));

            // Cancelling the earlier call before replacing the reference keeps a single request in
            // flight; the cancelled call's onFailure sees isCanceled and stops without retrying.
            if (call != null) {
                call.cancel();
            }

            call = SetAppServiceClient.getInstance().getProtobufService().updateMonitoringDetails(body);
            call.enqueue(new Callback<ResponseBody>() {
                @Override
                public final void onResponse(retrofit2.Call<ResponseBody> call, Response<ResponseBody> response) {
                    if (response.isSuccessful()) {
                        D.logMessage("MonitoringDetailsHandler: Successful. ");
                        if (completion != null) {
                            completion.onComplete();
                        }
                    } else {
                        String msg = "MonitoringDetailsHandler: Unsuccessful: " + response.code() + " ," + response.message();
                        D.logMessage(msg);
                        // 429 is the only HTTP status that retries; any other unsuccessful code is
                        // reported and the run completes.
                        if (response.code() == 429) {
                            retry(attempt, max, completion);
                        } else {
                            Utils.logStackTraceError(msg, msg, msg, msg);
                            if (completion != null) {
                                completion.onComplete();
                            }
                        }
                    }
                }

                @Override
                public final void onFailure(retrofit2.Call<ResponseBody> call, Throwable t) {
                    // A cancelled call neither retries nor calls the completion, so whoever
                    // cancelled is responsible for moving on.
                    if (call.isCanceled()) {
                        return;
                    }
                    com.google.firebase.firestore.d.y(t, new StringBuilder("MonitoringDetailsHandler: Failed -> "));
                    retry(attempt, max, completion);
                }

                private void retry(int attempt, int max, CompletionInterface completion) {
                    // Reached after the attempt that failed; with max 7, a failure on attempt 8 is
                    // the one that gives up.
                    if (attempt > max) {
                        D.logError("MonitoringDetailsHandler: Failure, Giving up.");
                        String errLog = "MonitoringDetailsHandler: Failure, Giving up.";
                        Utils.logStackTraceError(errLog, errLog, errLog, errLog);
                        if (completion != null) {
                            completion.onComplete();
                        }
                        return;
                    }

                    // Retrying is pointless off the inverter network, so the run completes
                    // immediately instead.
                    if (!Utils.isConnectedToInverterNetwork()) {
                        D.logError("MonitoringDetailsHandler: skipping retries, we're not " +
                                "connected to inverter.");
                        if (completion != null) {
                            completion.onComplete();
                        }
                        return;
                    }

                    // A fresh single-thread executor per retry delays the next attempt by 700 ms
                    // without blocking the callback thread.
                    executor = Executors.newSingleThreadScheduledExecutor();
                    executor.schedule(new Runnable() {
                        @Override
                        public void run() {
                            retryFetch(attempt + 1, max, completion, MonitoringDetailsHandler.this);
                        }
                    }, 700, TimeUnit.MILLISECONDS);
                    executor.shutdown();
                }
            });
        } catch (Exception e) {
            // Any exception while building or sending the request ends the run with no retry,
            // after the exception is recorded in Crashlytics.
            e.printStackTrace();
            FirebaseCrashlytics.getInstance().recordException(e);
            com.google.firebase.firestore.d.q(e, new StringBuilder("MonitoringDetailsHandler: Failed -> "));
            if (completion != null) {
                completion.onComplete();
            }
        }
    }

    /**
     * Static entry point the scheduled retry uses to re-enter sendMonitoringDetails on the same
     * handler instance.
     */
    static void retryFetch(int attempt, int max,
                                  MonitoringDetailsHandler.CompletionInterface completion,
                                  MonitoringDetailsHandler handler) {
        handler.sendMonitoringDetails(attempt, max, completion);
    }

    /**
     * Only the current request is cancelled; its onFailure then returns early without invoking the
     * completion.
     */
    public final void cancel() {
        if (call != null) {
            call.cancel();
        }
    }

    public final void setAfterActivation(boolean afterActivation) {
        this.afterActivation = afterActivation;
    }

    public final void setUseLongRetry(boolean useLongRetry) {
        this.useLongRetry = useLongRetry;
    }

    /**
     * Each gate calls the completion and returns, so callers always get onComplete even when
     * nothing is sent.
     */
    public final void startUpdate(PortiaCompletionCallback completionCallback) {
        if (SettingsManager.getInstance().isViewOnlyMode()) {
            D.logMessage("MonitoringDetailsHandler: skipping in view only mode");
            completionCallback.onComplete();
            return;
        }

        if (!Utils.isConnectedToInverterNetwork()) {
            D.logMessage("MonitoringDetailsHandler: not connected to inverter");
            completionCallback.onComplete();
            return;
        }

        if (!afterActivation) {
            D.logMessage("MonitoringDetailsHandler: skipping if not after activation");
            completionCallback.onComplete();
            return;
        }

        sendMonitoringDetails(1, useLongRetry ? 7 : 3, completionCallback);
    }
}

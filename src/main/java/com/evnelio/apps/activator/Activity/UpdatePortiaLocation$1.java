/*
 * Retrofit callback for one location upload attempt. It carries the retry state (attempt number,
 * limit, start time, completion, owning uploader) so the outcome can be routed back into
 * UpdatePortiaLocation. A successful response records the success event and finishes. An HTTP 429
 * or a transport failure hands the same state to scheduleRetry, which either schedules the next
 * attempt or gives up. Any other error response records a give-up event and finishes at once.
 */
package com.evnelio.apps.activator.Activity;

import com.google.firebase.firestore.d;
import com.evnelio.common.utils.D;
import com.evnelio.setapp_lib.utils.Utils;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class UpdatePortiaLocation$1 implements Callback<ResponseBody> {
    final UpdatePortiaLocation.CompletionInterface completion;
    final int maxNumberOfRetries;
    /**
     * Time of the first attempt, not of this one; retries pass it along unchanged so the logged
     * time covers every attempt in the sequence.
     */
    final long startTime;
    final UpdatePortiaLocation updatePortiaLocation;
    final int attemptCount;

    UpdatePortiaLocation$1(int attemptCount, int maxNumberOfRetries, long startTime, UpdatePortiaLocation.CompletionInterface completion, UpdatePortiaLocation updatePortiaLocation) {
        this.updatePortiaLocation = updatePortiaLocation;
        this.attemptCount = attemptCount;
        this.maxNumberOfRetries = maxNumberOfRetries;
        this.startTime = startTime;
        this.completion = completion;
    }

    @Override
    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
        if (response.isSuccessful()) {
            D.i("UpdatePortiaLocation: sendLocation successful");
            UpdatePortiaLocation.recordEvent(this.updatePortiaLocation, this.startTime, "Upload_Portia_Location_Success");
            if (this.completion != null) {
                this.completion.onComplete();
                return;
            }
            return;
        }
        String failureMsg = "UpdatePortiaLocation: sendLocation not successful: " + response.message();
        D.i(failureMsg);
        // Too many requests: try again after a pause
        if (response.code() == 429) {
            // The current attemptCount is passed on unchanged; the scheduled task adds one, and
            // scheduleRetry's limit check may end the sequence here instead.
            UpdatePortiaLocation.scheduleRetry(this.attemptCount, this.maxNumberOfRetries, this.startTime, this.completion, this.updatePortiaLocation);
            return;
        }
        // Error statuses other than 429 are final: no retry, just the error log, the give-up event
        // and completion.
        Utils.logStackTraceError(failureMsg, failureMsg, failureMsg, failureMsg);
        UpdatePortiaLocation.recordEvent(this.updatePortiaLocation, this.startTime, "Upload_Portia_Location_Give_Up");
        if (this.completion != null) {
            this.completion.onComplete();
        }
    }

    @Override
    public void onFailure(Call<ResponseBody> call, Throwable t) {
        // A canceled call, from cancel() or from sendLocation replacing pendingRequest, neither
        // retries nor calls completion.
        if (!call.isCanceled()) {
            d.y(t, new StringBuilder("UpdatePortiaLocation: sendLocation failure: "));
            UpdatePortiaLocation.scheduleRetry(this.attemptCount, this.maxNumberOfRetries, this.startTime, this.completion, this.updatePortiaLocation);
        }
    }
}

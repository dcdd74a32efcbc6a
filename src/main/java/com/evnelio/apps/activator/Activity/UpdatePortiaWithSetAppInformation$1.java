/*
 * Retrofit callback for one SetApp information upload attempt. It holds the retry state together
 * with the prepared payload text, so a retry resends exactly the same data instead of rebuilding
 * it. Success logs the success event and finishes. HTTP 429 and transport failures go to
 * scheduleRetry, which may retry or give up. Any other error response logs a give-up event and
 * finishes without retrying.
 */
package com.evnelio.apps.activator.Activity;

import com.google.firebase.firestore.d;
import com.evnelio.common.utils.D;
import com.evnelio.setapp_lib.utils.Utils;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class UpdatePortiaWithSetAppInformation$1 implements Callback<ResponseBody> {
    final UpdatePortiaWithSetAppInformation.CompletionInterface completion;
    final int maxNumberOfRetries;
    /**
     * Start of the first attempt, kept across retries so the logged time covers the whole
     * sequence.
     */
    final long startTime;
    /**
     * Payload built once in updateSetAppInfo and carried along so every attempt sends identical
     * bytes.
     */
    final String uploadData;
    final UpdatePortiaWithSetAppInformation updatePortiaWithSetAppInformation;
    final int attemptCount;

    UpdatePortiaWithSetAppInformation$1(int attemptCount, int maxNumberOfRetries, long startTime, UpdatePortiaWithSetAppInformation.CompletionInterface completion, UpdatePortiaWithSetAppInformation updatePortiaWithSetAppInformation, String uploadData) {
        this.updatePortiaWithSetAppInformation = updatePortiaWithSetAppInformation;
        this.attemptCount = attemptCount;
        this.maxNumberOfRetries = maxNumberOfRetries;
        this.startTime = startTime;
        this.completion = completion;
        this.uploadData = uploadData;
    }

    @Override
    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
        if (response.isSuccessful()) {
            D.i("UpdatePortiaWithSetAppInformation: sendSetAppInfo successful");
            UpdatePortiaWithSetAppInformation.recordEvent(this.updatePortiaWithSetAppInformation, this.startTime, "Upload_Portia_SetApp_Info_Success");
            if (this.completion != null) {
                this.completion.onComplete();
                return;
            }
            return;
        }
        String failureMsg = "UpdatePortiaWithSetAppInformation: sendSetAppInfo not successful: " + response.message();
        D.i(failureMsg);
        // Too many requests: try again after a pause
        if (response.code() == 429) {
            // Passes the current attempt number; the scheduled task increments it, and the limit
            // check in scheduleRetry may give up instead of retrying.
            UpdatePortiaWithSetAppInformation.scheduleRetry(this.attemptCount, this.maxNumberOfRetries, this.startTime, this.completion, this.updatePortiaWithSetAppInformation, this.uploadData);
            return;
        }
        // Non-429 error statuses are final: no retry, just the error log, the give-up event and
        // completion.
        Utils.logStackTraceError(failureMsg, failureMsg, failureMsg, failureMsg);
        UpdatePortiaWithSetAppInformation.recordEvent(this.updatePortiaWithSetAppInformation, this.startTime, "Upload_Portia_SetApp_Info_Give_Up");
        if (this.completion != null) {
            this.completion.onComplete();
        }
    }

    @Override
    public void onFailure(Call<ResponseBody> call, Throwable t) {
        // Canceled calls stop here silently, with no retry and no completion, so a superseded or
        // canceled request never finishes the sequence itself.
        if (!call.isCanceled()) {
            d.y(t, new StringBuilder("UpdatePortiaWithSetAppInformation: sendSetAppInfo failure: "));
            UpdatePortiaWithSetAppInformation.scheduleRetry(this.attemptCount, this.maxNumberOfRetries, this.startTime, this.completion, this.updatePortiaWithSetAppInformation, this.uploadData);
        }
    }
}

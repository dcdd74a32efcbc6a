/*
 * Retrofit callback that enqueues a clone of the original call again after each failure, up to
 * totalRetries times, and then hands the outcome to onFinalResponse or onFinalFailure, which
 * subclasses override.
 */
package com.evnelio.common.api;

import android.util.Log;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class RetryableCallback<T> implements Callback<T> {

    private static final String TAG = "RetryableCallback";
    private final Call<T> call;
    private int totalRetries;
    private int retryCount = 0;

    public RetryableCallback(Call<T> call, int totalRetries) {
        this.call = call;
        this.totalRetries = totalRetries;
    }

    /**
     * Any HTTP response, including error status codes, is final; only failures reported through
     * onFailure are retried.
     */
    public void onResponse(Call<T> call, Response<T> response) {
        onFinalResponse(call, response);
    }

    public void onFailure(Call<T> call, Throwable throwable) {
        Log.e(TAG, throwable.getMessage() != null ? throwable.getMessage() : "null message");

        // A cancelled call is never retried; with totalRetries 2, the third failure goes to
        // onFinalFailure.
        if (!call.isCanceled() && retryCount < totalRetries) {
            retryCount++;
           Log.v(TAG, "Retrying API Call -  (" + retryCount + " / " + totalRetries + ")  -> " + call.request().url());
            retry();
        } else {
            onFinalFailure(call, throwable);
        }

    }

    private void retry() {
        // A Retrofit Call can run only once, so a clone is enqueued, and reusing this callback
        // keeps retryCount across attempts.
        this.call.clone().enqueue(this);
    }

    public void onFinalResponse(Call<T> call, Response<T> response) {}

    public void onFinalFailure(Call<T> call, Throwable throwable) {}
}

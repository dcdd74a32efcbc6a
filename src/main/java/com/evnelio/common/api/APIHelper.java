/*
 * Wraps a Retrofit call in a RetryableCallback so retries stay hidden from the caller's Callback,
 * which hears only what onFinalResponse or onFinalFailure passes on.
 */
package com.evnelio.common.api;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class APIHelper {

    /**
     * Retry budget handed to RetryableCallback for every call made through this helper.
     */
    private static final int DEFAULT_RETRIES = 2;

    /**
     * Enqueues the call, retrying it on failure; the callback hears only the final outcome.
     */
    public static <T> void enqueueWithRetry(Call<T> call, final Callback<T> callback) {
        call.enqueue(new RetryableCallback<T>(call, DEFAULT_RETRIES) {
            @Override
            public void onFinalResponse(Call<T> call, Response<T> response) {
                callback.onResponse(call, response);
            }

            @Override
            public void onFinalFailure(Call<T> call, Throwable throwable) {
                callback.onFailure(call, throwable);
            }
        });
    }
}

/*
 * Handles the Retrofit result of the fast-log request. A cancelled call is ignored, and a 2xx
 * response with a body goes to D.PortiaLogToFile. Each outcome is recorded once, as a success or
 * failure event carrying the whole seconds since startTimeMillis, and then the callbacks, when
 * present, get onSuccess or onFailure.
 */
package com.evnelio.setapp_lib;

import android.os.Bundle;

import com.evnelio.common.utils.D;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Same flow as CollectLogsResponseCallback for the fast-log request, except callbacks may be null and the
 * analytics event names differ.
 */
class CollectFastLogsResponseCallback implements Callback<ResponseBody> {
    /**
     * May be null; every call into it is guarded.
     */
    final PortiaManager.CollectLogsCallbacks callbacks;
    /**
     * Read from System.currentTimeMillis when the request starts, so the elapsed time covers the
     * whole round trip.
     */
    final long startTimeMillis;

    CollectFastLogsResponseCallback(final long startTimeMillis, final PortiaManager.CollectLogsCallbacks callbacks) {
        this.startTimeMillis = startTimeMillis;
        this.callbacks = callbacks;
    }

    /**
     * The event name depends only on success, and the elapsed seconds go under the "time" key.
     */
    private void logFastCollectionResult(boolean success) {
        Bundle b = new Bundle();
        // Whole seconds, truncated: 1500 ms gives 1.
        b.putLong("time", (System.currentTimeMillis() - this.startTimeMillis) / 1000);

        com.google.firebase.firestore.d.f().logEvent((success ? "Collect_Portia_Fast_Logs_Success" : "Collect_Portia_Fast_Logs_Failure"), b);
    }

    @Override
    public void onFailure(Call<ResponseBody> call, Throwable t) {
        // A cancelled call reports nothing: no event and no callback, so cancelling the request
        // also silences its listener.
        if (!call.isCanceled()) {
            com.google.firebase.firestore.d.y(t, new StringBuilder("getPortiaFastLogs Failure: "));
            this.logFastCollectionResult(false);
            if (this.callbacks != null) {
                this.callbacks.onFailure();
            }
        }
    }

    @Override
    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
        // isSuccessful covers codes 200 to 299; a 404, for example, goes to the else branch and
        // then to the shared failure steps.
        if (response.isSuccessful()) {
            if (response.body() != null) {
                // A 2xx body counts as success only if D.PortiaLogToFile returns true. Otherwise
                // it falls to the failure path.
                if (D.PortiaLogToFile(response.body())) {
                    this.logFastCollectionResult(true);
                    // Computed separately from the analytics value, so the two may differ by a
                    // second.
                    D.m("Time it took for getPortiaFastLogs: " + ((System.currentTimeMillis() - this.startTimeMillis) / 1000) + " Seconds");
                    if (this.callbacks != null) {
                        this.callbacks.onSuccess();
                    }
                    // Returning here skips the shared failure steps below, so success gives no
                    // failure event.
                    return;
                }
            } else {
                D.m("getPortiaFastLogs Invalid Response From Server. " + ("Message: " + response.message() + ", Code: " + response.code()));
            }
        } else {
            D.m("getPortiaFastLogs Not successful: " + response.code() + " ," + response.message());
        }

        // Every non-success path converges here, so one failure event and at most one onFailure
        // are reported per response.
        this.logFastCollectionResult(false);
        if (this.callbacks != null) {
            this.callbacks.onFailure();
        }
    }
}

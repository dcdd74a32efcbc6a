/*
 * Handles the Retrofit result of the full-log request. A cancelled call is ignored, and a 2xx
 * response with a body goes to D.PortiaLogToFile. Each outcome is recorded once, as a success or
 * failure event with the elapsed whole seconds, followed by onSuccess or onFailure on the
 * callbacks.
 */
package com.evnelio.setapp_lib;

import android.os.Bundle;

import com.evnelio.common.utils.D;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class CollectLogsResponseCallback implements Callback<ResponseBody> {
    final PortiaManager.CollectLogsCallbacks callbacks;
    /**
     * Read from System.currentTimeMillis when the request starts, so the elapsed time covers the
     * whole round trip.
     */
    final long startTimeMillis;

    CollectLogsResponseCallback(final long startTimeMillis, final PortiaManager.CollectLogsCallbacks callbacks) {
        this.startTimeMillis = startTimeMillis;
        this.callbacks = callbacks;
    }

    private void logCollectionResult(boolean success) {
        // Whole seconds, truncated by integer division: 2999 ms gives 2.
        long elapsedSeconds = (System.currentTimeMillis() - this.startTimeMillis) / 1000;
        Bundle b = new Bundle();
        b.putLong("time", elapsedSeconds);
        // These event names differ from the fast-log callback's, so the two requests are counted
        // separately.
        com.google.firebase.firestore.d.f().logEvent((success ? "Collect_Portia_Logs_Success" : "Collect_Portia_Logs_Failure"), b);
    }

    @Override
    public void onFailure(Call<ResponseBody> call, Throwable t) {
        // A cancelled call reports nothing: no event and no callback.
        if (!call.isCanceled()) {
            com.google.firebase.firestore.d.y(t, new StringBuilder("getPortiaLogs Failure: "));
            this.logCollectionResult(false);
            // callbacks is not null-checked in this class, so the caller must pass a non-null
            // value.
            this.callbacks.onFailure();
        }
    }

    @Override
    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
        // isSuccessful covers codes 200 to 299; any other code goes to the else branch.
        if (response.isSuccessful()) {
            if (response.body() != null) {
                // A 2xx body counts as success only if D.PortiaLogToFile returns true. Otherwise
                // it falls through to the failure path.
                if (D.PortiaLogToFile(response.body())) {
                    this.logCollectionResult(true);
                    // The elapsed time is computed again here, so it can differ by one second from
                    // the value sent to analytics.
                    D.m("Time it took for getPortiaLogs: " + ((System.currentTimeMillis() - this.startTimeMillis) / 1000) + " Seconds");
                    this.callbacks.onSuccess();
                    // Returning here keeps the shared failure steps below from also running.
                    return;
                }
            } else {
                D.m("getPortiaLogs Invalid Response From Server. " + "Message: " + response.message() + ", Code: " + response.code());
            }
        } else {
            D.m("getPortiaLogs Not successful: " + response.code() + " ," + response.message());
        }

        // A non-2xx code, a missing body and a false PortiaLogToFile result all end here, so each
        // response reports exactly one outcome.
        this.logCollectionResult(false);
        this.callbacks.onFailure();
    }
}

/*
 * Handles the result of one enableJwt request for JwtEnabler. A successful response finishes the
 * run with success. A 400 response goes to the one-time public key recovery. Any other error
 * status, or a network failure on a call that was not canceled, goes to the delayed retry with
 * this attempt number. Failures of canceled calls, as when JwtEnabler replaces its previous call,
 * are ignored, so they neither retry nor complete.
 */
package com.evnelio.setapp_lib;

import com.evnelio.common.utils.AppLogger;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class EnableJwtCallback implements Callback<ResponseBody> {

    final JwtEnabler enabler;
    final int attempt;
    final int maxAttempts;
    final JwtEnabler.JwtEnablerCallback callback;

    EnableJwtCallback(int maxAttempts, int attempt, JwtEnabler.JwtEnablerCallback callback, JwtEnabler enabler) {
        this.enabler = enabler;
        this.attempt = attempt;
        this.maxAttempts = maxAttempts;
        this.callback = callback;
    }

    @Override
    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {

        if (response.isSuccessful()) {
            AppLogger.logMessage("JwtEnabler: enableJwt Successful.");
            JwtEnabler.finish(enabler, callback, true);
        } else {
            AppLogger.logMessage("JwtEnabler: enableJwt not successful: " + response.message());
            if (response.code() == 400) {
                JwtEnabler.recoverPublicKey(maxAttempts, callback, enabler);
            } else {
                JwtEnabler.retryWithDelay(attempt, maxAttempts, callback, enabler);
            }
        }
    }

    @Override
    public void onFailure(Call<ResponseBody> call, Throwable error) {
        if (!call.isCanceled()) {
            com.google.firebase.firestore.d.y(error, new StringBuilder("JwtEnabler: onFailure: "));
            JwtEnabler.retryWithDelay(attempt, maxAttempts, callback, enabler);
        }
    }
}

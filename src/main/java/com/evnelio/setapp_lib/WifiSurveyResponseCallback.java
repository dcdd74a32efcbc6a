/*
 * Decodes the Retrofit result of a Wi-Fi survey request into a WifiSurvey message and hands it to
 * onSurvey, or else calls onError. Every non-success branch of onResponse only logs its own reason
 * and drops through to one shared onError at the end. A cancelled call reports nothing, and any
 * other transport failure ends in onError too.
 */
package com.evnelio.setapp_lib;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.evnelio.common.utils.D;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import jalveren.WifiSurvey;

/**
 * Result handler for the Wi-Fi survey. callbacks may be null, in which case the outcome is only
 * logged.
 */
class WifiSurveyResponseCallback implements Callback<ResponseBody> {
    final PortiaManager.WifiSurveyCallbacks callbacks;

    WifiSurveyResponseCallback(final PortiaManager.WifiSurveyCallbacks callbacks) {
        this.callbacks = callbacks;
    }

    @Override
    public void onFailure(Call<ResponseBody> call, Throwable t) {
        // A cancelled call skips both the log and onError.
        if (!call.isCanceled()) {
            com.google.firebase.firestore.d.y(t, new StringBuilder("getWifiSurvey Failure: "));
            if (this.callbacks != null) {
                this.callbacks.onError();
            }
        }
    }

    @Override
    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
        if (response.isSuccessful()) {
            if (response.body() != null) {
                // creator stays null unless reading and decoding both succeed, and the null test
                // below uses that as the success signal.
                WifiSurvey creator = null;
                try {
                    // A failure reading the body is caught the same way as a decode error.
                    byte[] responseBytes = response.body().bytes();
                    creator = WifiSurvey.ADAPTER.decode(responseBytes);
                } catch (Exception ex) {
                    String msg = "DecodeWifiSurvey Exception:" + ex.getMessage();
                    D.e(msg);
                    ex.printStackTrace();
                    com.google.firebase.firestore.d.u(msg, FirebaseCrashlytics.getInstance());
                }
                // A decode exception leaves creator null and ends in onError, the same as a
                // missing body or a non-2xx code.
                if (creator != null) {
                    if (this.callbacks != null) {
                        this.callbacks.onSurvey(creator);
                    }
                    // Returns even when callbacks is null, so a decoded survey never also triggers
                    // onError.
                    return;
                }
            } else {
                // A 2xx with no body is logged here and then falls through to the shared onError.
                D.m("getWifiSurvey Invalid Response From Server. " + "Message: " + response.message() + ", Code: " + response.code());
            }
        } else {
            D.m("getWifiSurvey Not successful: " + response.code() + " ," + response.message());
        }
        // Reached for a non-2xx code, a missing body, or a failed decode.
        D.m("getWifiSurvey Failure.");
        if (this.callbacks != null) {
            this.callbacks.onError();
        }
    }
}

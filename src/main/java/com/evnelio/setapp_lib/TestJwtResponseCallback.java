/*
 * Inspects the Retrofit result of a JWT test request and reports only through logs. 2xx results
 * are written with D.e and recorded as exceptions, while a non-2xx code is only written with D.m
 * and never recorded.
 */
package com.evnelio.setapp_lib;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.evnelio.common.utils.D;

import commissioning.ErrorResponse;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Result handler for testJwt. It only logs and records to Crashlytics, and there is no caller
 * callback. A 2xx body is decoded as ErrorResponse and recorded as an error. Transport failures
 * are ignored.
 */
class TestJwtResponseCallback implements Callback<ResponseBody> {

    TestJwtResponseCallback() {}

    @Override
    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
        if (response.isSuccessful()) {
            if (response.body() != null) {
                try {
                    // A failure to read or decode the body lands in the catch and is reported with
                    // the exception message instead of a description.
                    byte[] responseBytes = response.body().bytes();
                    ErrorResponse error = ErrorResponse.ADAPTER.decode(responseBytes);
                    // A missing description makes the text end in null.
                    String errorMessage = "test jwt error:" + error.description;
                    D.e(errorMessage);
                    FirebaseCrashlytics.getInstance().recordException(new Exception(errorMessage));
                } catch (Exception ex) {
                    String msg = "test jwt Exception:" + ex.getMessage();
                    D.e(msg);
                    ex.printStackTrace();
                    com.google.firebase.firestore.d.u(msg, FirebaseCrashlytics.getInstance());
                }
            } else {
                // A 2xx response without a body and with code 404 is dropped without logging.
                if (response.code() == 404) {
                    return;
                }
                // Example: a 2xx with no body and code 200 is recorded as "test jwt error
                // code:200".
                String error = "test jwt error code:" + response.code();
                D.e(error);
                FirebaseCrashlytics.getInstance().recordException(new Exception(error));
                D.m("test jwt Invalid Response From Server. Message: " + response.message() + ", Code: "
                        + response.code());
            }
        } else {
            D.m("est jwt Not successful: " + response.code() + " ," + response.message());
        }
    }

    /**
     * Transport failures, cancelled or not, produce no log and no record.
     */
    @Override
    public void onFailure(Call<ResponseBody> call, Throwable t) {
    }
}

/*
 * Handles the result of an asynchronous upload whose body is read as a raw ResponseBody, logging
 * whether it succeeded.
 */
package com.evnelio.setapp_lib;

import com.evnelio.common.utils.AppLogger;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class SetAutoSelectCommunicationIssueHelper$3 implements Callback<ResponseBody> {
    SetAutoSelectCommunicationIssueHelper$3() {
        throw null;
    }

    @Override
    public final void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
        // isSuccessful means an HTTP code from 200 to 299; other codes still come here, not to
        // onFailure, because the server did answer.
        if (response.isSuccessful()) {
            AppLogger.logMessage("SetAutoSelectCommunicationIssueHelper: Upload Successful. ");
        } else {
            AppLogger.logMessage("SetAutoSelectCommunicationIssueHelper: Upload Unsuccessful. ");
        }
    }

    @Override
    public final void onFailure(Call<ResponseBody> call, Throwable t) {
        // A call stopped with cancel, for example by a dispatcher-wide cancelAll, also arrives in
        // onFailure. Those calls are skipped, so only network or conversion errors are logged.
        if (!call.isCanceled()) {
            StringBuilder errMsg = new StringBuilder();
            errMsg.append("SetAutoSelectCommunicationIssueHelper: Upload Failed -> ");
            com.google.firebase.firestore.d.y(t, errMsg);
        }
    }
}

/*
 * Receives the result of an LTE fix upload request and only logs it as successful or unsuccessful
 * when a response arrives. For a failure of a call that was not canceled, it passes the error on
 * with an upload-failed message prefix.
 */
package com.evnelio.setapp_lib;

import com.evnelio.common.utils.AppLogger;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class UploadResponseCallback implements Callback<ResponseBody> {

    UploadResponseCallback() {
        throw null;
    }

    @Override
    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
        if (response.isSuccessful()) {
            AppLogger.logMessage("FixCommunicationIssueHelper: Upload Successful. ");
        } else {
            AppLogger.logMessage("FixCommunicationIssueHelper: Upload Unsuccessful. ");
        }
    }

    @Override
    public void onFailure(Call<ResponseBody> call, Throwable error) {
        if (!call.isCanceled()) {
            com.google.firebase.firestore.d.y(error, new StringBuilder("FixCommunicationIssueHelper: Upload Failed -> "));
        }
    }

}

/*
 * Turns the Retrofit result of a prepare request into a call on PrepareUploadCallbacks. A non-2xx
 * code and a non-cancelled transport failure both end in onError with no detail, so the caller
 * cannot tell them apart.
 */
package com.evnelio.setapp_lib;

import com.evnelio.common.utils.D;
import com.evnelio.setapp_lib.Modules.FirmwareVersionInfo;

import java.util.List;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Result handler for the prepare request. Any 2xx counts as prepared and the body is not read. The
 * same fwList is handed back in onPrepared. callbacks may be null, in which case the outcome is
 * only logged.
 */
class PrepareUploadResponseCallback implements Callback<ResponseBody> {
    final PortiaManager.PrepareUploadCallbacks callbacks;
    final List<FirmwareVersionInfo> fwList;

    /**
     * fwList arrives as a raw List and is kept as List<FirmwareVersionInfo> with no check of its
     * elements.
     */
    PrepareUploadResponseCallback(final PortiaManager.PrepareUploadCallbacks callbacks, final List fwList) {
        this.callbacks = callbacks;
        this.fwList = fwList;
    }

    @Override
    public void onFailure(Call<ResponseBody> call, Throwable t) {
        // A cancelled call was replaced by a newer prepare, so it reports nothing.
        if (!call.isCanceled()) {
            // Logged even when callbacks is null, so a failure without a listener still leaves a
            // trace.
            com.google.firebase.firestore.d.y(t, new StringBuilder("Prepare: Failed -> "));
            if (this.callbacks != null) {
                this.callbacks.onError();
            }
        }
    }

    @Override
    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
        if (response.isSuccessful()) {
            D.m("Prepare: Successful. ");
            if (this.callbacks != null) {
                this.callbacks.onPrepared(this.fwList);
            }
        } else {
            // Neither the code nor the message is logged for an unsuccessful response.
            D.m("Prepare: Unsuccessful. ");
            if (this.callbacks != null) {
                this.callbacks.onError();
            }
        }
    }
}

/*
 * Holds what one delayed retry needs, the manager, callbacks, remaining count and call, so it can
 * be posted to run later. run re-enters PortiaManager.callCommunicationStatus with the same call
 * and callbacks.
 */
package com.evnelio.setapp_lib;

import okhttp3.ResponseBody;
import retrofit2.Call;

/**
 * Delayed retry task. run() passes retryCount - 1, so every scheduled retry uses up one attempt.
 */
class CommunicationStatusRetryTask implements Runnable {
    final PortiaManager.CommunicationStatusCallbacks callbacks;
    final PortiaManager manager;
    final int retryCount;
    final Call<ResponseBody> call;

    CommunicationStatusRetryTask(final PortiaManager manager, final PortiaManager.CommunicationStatusCallbacks callbacks, final int retryCount, final Call<ResponseBody> call) {
        this.manager = manager;
        this.callbacks = callbacks;
        this.retryCount = retryCount;
        this.call = call;
    }

    @Override
    public void run() {
        // With retryCount 3, the next attempt gets 2; what a count of 0 does is decided inside
        // callCommunicationStatus.
        PortiaManager.callCommunicationStatus(this.manager, this.callbacks, this.retryCount - 1, this.call);
    }
}

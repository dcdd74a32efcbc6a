package com.evnelio.setapp_lib;

/**
 * Delayed retry task. run() passes retryCount - 1, so every scheduled retry uses up one attempt.
 */
class CommunicationStatusRetryTask implements Runnable {
    final PortiaManager.CommunicationStatusCallbacks callbacks;
    final PortiaManager manager;
    final int retryCount;

    CommunicationStatusRetryTask(final PortiaManager manager, final PortiaManager.CommunicationStatusCallbacks callbacks, final int retryCount) {
        this.manager = manager;
        this.callbacks = callbacks;
        this.retryCount = retryCount;
    }

    @Override
    public void run() {
        PortiaManager.callCommunicationStatus(this.manager, this.callbacks, this.retryCount - 1);
    }
}

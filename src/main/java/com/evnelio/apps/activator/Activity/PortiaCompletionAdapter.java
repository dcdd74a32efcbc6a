/*
 * Adapts the completion interface of UpdatePortiaWithSetAppInformation to the mandatory API
 * initializer. When the update completes, finishSync is called with the initializer, forced flag,
 * timeout and callback captured at construction, carrying that state across the asynchronous step
 * unchanged.
 */
package com.evnelio.apps.activator.Activity;

public final class PortiaCompletionAdapter implements UpdatePortiaWithSetAppInformation.CompletionInterface {

    public final PortiaMandatoryApisInitializer initializerInstance;
    public final boolean isForced;
    public final PortiaMandatoryApisInitializer.PortiaMandatoryApisInitializerInterface callback;
    public final long timeoutInMillis;

    public PortiaCompletionAdapter(PortiaMandatoryApisInitializer initializerInstance, boolean isForced, long timeoutInMillis, PortiaMandatoryApisInitializer.PortiaMandatoryApisInitializerInterface callback) {
        this.initializerInstance = initializerInstance;
        this.isForced = isForced;
        this.timeoutInMillis = timeoutInMillis;
        this.callback = callback;
    }

    @Override
    public final void onComplete() {
        PortiaMandatoryApisInitializer.finishSync(this.initializerInstance, this.isForced, this.timeoutInMillis, this.callback);
    }
}

/*
 * Holds six values in final fields and, in onComplete, passes them in the same order to the static
 * startMonitoringDetails. The initializer instance goes first because that method is static and
 * needs the instance given explicitly.
 */
package com.evnelio.apps.activator.Activity;

/**
 * Forwards the location-update completion to the monitoring details step. The flags, SSID, start
 * time and callback captured at construction are passed unchanged.
 */
public final class LocationCompletionAdapter implements UpdatePortiaLocation.CompletionInterface {

    public final PortiaMandatoryApisInitializer initializerInstance;
    public final boolean waitIfNecessary;
    public final boolean afterActivation;
    public final String activatorWifiSsid;
    public final long startTimestamp;
    public final PortiaMandatoryApisInitializer.PortiaMandatoryApisInitializerInterface callback;

    public LocationCompletionAdapter(PortiaMandatoryApisInitializer initializerInstance, boolean waitIfNecessary, boolean afterActivation,
                                     String activatorWifiSsid, long startTimestamp, PortiaMandatoryApisInitializer.PortiaMandatoryApisInitializerInterface callback) {
        this.initializerInstance = initializerInstance;
        this.waitIfNecessary = waitIfNecessary;
        this.afterActivation = afterActivation;
        this.activatorWifiSsid = activatorWifiSsid;
        this.startTimestamp = startTimestamp;
        this.callback = callback;
    }

    @Override
    public final void onComplete() {
        // Runs on whatever thread calls onComplete; nothing here switches threads.
        PortiaMandatoryApisInitializer.startMonitoringDetails(this.initializerInstance, this.waitIfNecessary, this.afterActivation,
                this.activatorWifiSsid, this.startTimestamp, this.callback);
    }
}

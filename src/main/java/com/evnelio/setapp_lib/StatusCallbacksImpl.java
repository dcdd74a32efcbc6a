/*
 * Handles the first stage of a device status check and forwards its results to the device identity
 * status callbacks. Ready and not-activated statuses start a second request, an identity lookup
 * whose answers IdentityCallbacksImpl pairs with this status. Invalid serial numbers, general
 * errors, not-successful codes and failures are passed on directly, with a null serial number when
 * no status is given.
 */
package com.evnelio.setapp_lib;

import commissioning.Status;

class StatusCallbacksImpl implements PortiaManager.StatusCallbacks {

    final PortiaManager.DeviceIdentityStatusCallbacks callbacks;

    StatusCallbacksImpl(PortiaManager.DeviceIdentityStatusCallbacks callbacks) {
        this.callbacks = callbacks;
    }

    @Override
    public void onInvalidSerialNumber(Status status) {
        String serialNumber = status != null ? status.serialNumber : null;
        callbacks.onInvalidSerialNumber(serialNumber);
    }

    @Override
    public void onGeneralError() {
        callbacks.onGeneralError();
    }

    @Override
    public void onNotSuccessful(int stasCode) {
        callbacks.onNotSuccessful(stasCode);
    }

    @Override
    public void onReady(Status status) {
        PortiaManager.getInstance().getIdentity(new IdentityCallbacksImpl(callbacks, status));
    }

    @Override
    public void onNotActivated(Status status) {
        PortiaManager.getInstance().getIdentity(new IdentityCallbacksImpl(callbacks, status));
    }

    @Override
    public void onFailure(Throwable cause) {
        callbacks.onFailure(cause);
    }
}

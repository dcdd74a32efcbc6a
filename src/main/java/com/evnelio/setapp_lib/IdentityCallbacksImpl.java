/*
 * Turns the outcome of an identity request into device identity status callbacks, keeping the
 * status received earlier. Activated and not-activated answers wrap that status together with the
 * returned identity. A not-successful code or a failure wraps the status with a null identity, so
 * both still reach onIdentityStatus. An unregistered device is reported as an invalid serial
 * number, which is null when no identity came back, and a general error is passed straight
 * through.
 */
package com.evnelio.setapp_lib;

import com.evnelio.setapp_lib.Modules.IdentityStatusSetApp;

import commissioning.DeviceIdentity;
import commissioning.Status;

class IdentityCallbacksImpl implements PortiaManager.IdentityCallbacks {

    final PortiaManager.DeviceIdentityStatusCallbacks callbacks;
    final Status status;

    IdentityCallbacksImpl(PortiaManager.DeviceIdentityStatusCallbacks callbacks, Status status) {
        this.callbacks = callbacks;
        this.status = status;
    }

    @Override
    public void onGeneralError() {
        callbacks.onGeneralError();
    }

    @Override
    public void onNotRegistered(DeviceIdentity deviceIdentity) {
        String serialNumber = deviceIdentity != null ? deviceIdentity.serialNumber : null;
        callbacks.onInvalidSerialNumber(serialNumber);
    }

    @Override
    public void onNotSuccessful(int stasCode) {
        IdentityStatusSetApp setApp = new IdentityStatusSetApp(status, null);
        callbacks.onIdentityStatus(setApp);
    }

    @Override
    public void onActivated(DeviceIdentity deviceIdentity) {
        IdentityStatusSetApp setApp = new IdentityStatusSetApp(status, deviceIdentity);
        callbacks.onIdentityStatus(setApp);
    }

    @Override
    public void onNotActivated(DeviceIdentity deviceIdentity) {
        IdentityStatusSetApp setApp = new IdentityStatusSetApp(status, deviceIdentity);
        callbacks.onIdentityStatus(setApp);
    }

    @Override
    public void onFailure(Throwable cause) {
        IdentityStatusSetApp setApp = new IdentityStatusSetApp(status, null);
        callbacks.onIdentityStatus(setApp);
    }
}

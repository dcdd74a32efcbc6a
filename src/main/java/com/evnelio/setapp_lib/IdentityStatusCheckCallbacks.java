/*
 * Reacts to each outcome of a device identity-status request delivered through
 * PortiaManager.DeviceIdentityStatusCallbacks, and every handler first writes a message through
 * D.m or the d helper. The success handler is the only one that inspects data: it walks the
 * decoded IdentityStatusSetApp from status to identity and stops at the first check that fails. No
 * fields are kept, so each call depends only on its argument and, in onFailure, on Utils'
 * inverter-network check.
 */
package com.evnelio.setapp_lib;

import com.evnelio.common.utils.D;
import com.evnelio.setapp_lib.Modules.DeviceIdentitySetApp;
import com.evnelio.setapp_lib.Modules.IdentityStatusSetApp;
import com.evnelio.setapp_lib.Modules.StatusSetApp;
import com.evnelio.setapp_lib.utils.UpdateFirmwareUtils;
import com.evnelio.setapp_lib.utils.Utils;

/**
 * Checks run in this order: a status object with a current state, state IDLE, an identity object,
 * then identity valid. Only after all four does it reach DeviceIdentitySetApp.fetchUrl(null).
 */
class IdentityStatusCheckCallbacks implements PortiaManager.DeviceIdentityStatusCallbacks {

    IdentityStatusCheckCallbacks() {
        throw null;
    }

    @Override
    public void onIdentityStatus(IdentityStatusSetApp identityStatus) {
        D.m(identityStatus.toString());
        // identityStatus and its status field are used without a null check; only the object
        // returned by getStatusObject() is tested.
        StatusSetApp.StatusObject obj = identityStatus.status.getStatusObject();
        if (obj != null) {
            StatusSetApp.CurrentState state = obj.currentState;
            if (state != null) {
                if (state != StatusSetApp.CurrentState.IDLE) {
                    D.m("IdentityStatus: onInvalidState: " + obj.toString());
                    throw null;
                }

                DeviceIdentitySetApp.IdentityObject identityObject = identityStatus.identity.getIdentityObject();
                if (identityObject == null) {
                    D.m("IdentityStatus: Invalid identity object");
                    throw null;
                }

                // Logged before the activation test, so the identity of a device that is not
                // activated is still recorded.
                UpdateFirmwareUtils.logIdentity(identityObject);
                if (!identityObject.isActivated) {
                    D.m("IdentityStatus: Portia is not activated.");
                    throw null;
                }

                DeviceIdentitySetApp.fetchUrl(null);
                throw null;
            }
        }

        // Reached when the status object or its current state is null.
        D.m("IdentityStatus: Invalid status object");
        throw null;
    }

    @Override
    public void onGeneralError() {
        D.m("PortiaManager: onGeneralError");
        throw null;
    }

    @Override
    public void onNotSuccessful(int responseCode) {
        D.m("PortiaManager: onNotSuccessful");
        throw null;
    }

    @Override
    public void onFailure(Throwable t) {
        // A failure while off the inverter network is logged separately from other transport
        // failures.
        if (!Utils.isConnectedToInverterNetwork()) {
            D.m("PortiaManager: onNotConnected");
            throw null;
        }
        D.m("PortiaManager: onFailure");
        throw null;
    }

    @Override
    public void onInvalidSerialNumber(String portiaSerialNumber) {
        // The serial number is passed as its own argument beside the message text.
        com.google.firebase.firestore.d.w("PortiaManager: OnInvalidSerialNumber: ", portiaSerialNumber);
        throw null;
    }
}

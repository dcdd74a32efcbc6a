package com.evnelio.setapp_lib;

import com.evnelio.common.utils.D;

import commissioning.Communication;

/**
 * Communication-status callbacks that log a distinct message for each of the four outcomes.
 */
class CommunicationStatusLogCallbacks implements PortiaManager.CommunicationStatusCallbacks {

    CommunicationStatusLogCallbacks() {
        super();
    }

    @Override
    public void onGeneralError() {
        D.logMessage("PortiaManager: onCommunicationStatus Error");
        throw null;
    }

    @Override
    public void onNotSuccessful(int responseCode) {
        D.logMessage("PortiaManager: onCommunicationStatus NotSuccessful");
        throw null;
    }

    @Override
    public void onFailure(Throwable t) {
        D.logMessage("PortiaManager: onCommunicationStatus Failure");
        throw null;
    }

    @Override
    public void onCommunicationStatus(Communication communication) {
        D.logMessage("PortiaManager: onCommunicationStatus onFinished");
        throw null;
    }
}

/*
 * Implements PortiaManager.CommunicationStatusCallbacks with one handler for each outcome: a
 * general error, an unsuccessful response, a transport failure and a received Communication. Each
 * handler passes its own fixed text to D.m, so the logged line shows which outcome arrived.
 */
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
        D.m("PortiaManager: onCommunicationStatus Error");
        throw null;
    }

    @Override
    public void onNotSuccessful(int responseCode) {
        D.m("PortiaManager: onCommunicationStatus NotSuccessful");
        throw null;
    }

    @Override
    public void onFailure(Throwable t) {
        D.m("PortiaManager: onCommunicationStatus Failure");
        throw null;
    }

    @Override
    public void onCommunicationStatus(Communication communication) {
        D.m("PortiaManager: onCommunicationStatus onFinished");
        throw null;
    }
}

/*
 * Callback object for a PortiaManager upload run, with one handler for success and one for error.
 */
package com.evnelio.setapp_lib;

class SetAutoSelectCommunicationIssueHelper$2$1$1 implements PortiaManager.ExecuteUploadCallbacks {

    @Override
    public final void onSuccess() {
        throw null;
    }

    @Override
    public final void onError() {
        throw null;
    }
}

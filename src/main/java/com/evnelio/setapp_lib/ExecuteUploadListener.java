/*
 * Reacts to an upload execute step; onError reports LTE_Fix_Execute_Failure before throwing.
 */
package com.evnelio.setapp_lib;

class ExecuteUploadListener implements PortiaManager.ExecuteUploadCallbacks {

    @Override
    public void onSuccess() {
        throw null;
    }

    @Override
    public void onError() {
        FixLTECommunicationIssueHelper.reportFailure("LTE_Fix_Execute_Failure");
        throw null;
    }
}

/*
 * Receives the result of preparing an LTE fix upload; onError reports LTE_Fix_Prepare_Failure
 * through FixLTECommunicationIssueHelper before throwing.
 */
package com.evnelio.setapp_lib;

import com.evnelio.setapp_lib.Modules.FirmwareVersionInfo;

import java.util.List;

class PrepareUploadListener implements PortiaManager.PrepareUploadCallbacks {

    @Override
    public void onPrepared(List<FirmwareVersionInfo> firmwareVersionInfoList) {
        throw null;
    }

    @Override
    public void onError() {
        FixLTECommunicationIssueHelper.reportFailure("LTE_Fix_Prepare_Failure");
        throw null;
    }
}

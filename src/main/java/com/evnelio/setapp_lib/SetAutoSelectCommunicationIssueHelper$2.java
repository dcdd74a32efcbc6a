/*
 * Receives the outcome of a PortiaManager upload preparation: a list of FirmwareVersionInfo
 * entries on success, or an error signal.
 */
package com.evnelio.setapp_lib;

import com.evnelio.setapp_lib.Modules.FirmwareVersionInfo;

import java.util.List;

class SetAutoSelectCommunicationIssueHelper$2 implements PortiaManager.PrepareUploadCallbacks {

    @Override
    public final void onPrepared(List<FirmwareVersionInfo> list) {
        throw null;
    }

    @Override
    public final void onError() {
        throw null;
    }
}

/*
 * Receives the results of a PortiaManager device identity check for one
 * SetAutoSelectCommunicationIssueHelper. Every error callback, and any device state other than
 * idle, logs the cause and asks the helper to schedule a retry. Retries go through scheduleRetry,
 * so repeated failures leave a single pending attempt 5 seconds after the latest one.
 */
package com.evnelio.setapp_lib;

import com.evnelio.common.utils.AppLogger;
import com.evnelio.setapp_lib.Modules.IdentityStatusSetApp;
import com.evnelio.setapp_lib.Modules.StatusSetApp;

class SetAutoSelectCommunicationIssueHelper$1 implements PortiaManager.DeviceIdentityStatusCallbacks {
    final SetAutoSelectCommunicationIssueHelper helper;

    SetAutoSelectCommunicationIssueHelper$1(SetAutoSelectCommunicationIssueHelper helper) {
        this.helper = helper;
    }

    @Override
    public final void onInvalidSerialNumber(String portiaSerialNumber) {
        // Puts the QR serial next to the device-reported one, for example "QR:123,PORTIA:456", so
        // both values appear in one log line.
        StringBuilder error = new StringBuilder();
        error.append("QR:");
        error.append(QRManager.getInstance().getSerialNumber());
        error.append(",");
        error.append("PORTIA:");
        error.append(portiaSerialNumber);
        AppLogger.logError("SetAutoSelectCommunicationIssueHelper Error: Invalid Serial. " + error);
        SetAutoSelectCommunicationIssueHelper.scheduleRetry(helper);
    }

    @Override
    public final void onGeneralError() {
        AppLogger.logError("SetAutoSelectCommunicationIssueHelper onGeneralError");
        SetAutoSelectCommunicationIssueHelper.scheduleRetry(helper);
    }

    @Override
    public final void onNotSuccessful(int errorNumber) {
        AppLogger.logError("SetAutoSelectCommunicationIssueHelper onNotSuccessful : " + errorNumber);
        SetAutoSelectCommunicationIssueHelper.scheduleRetry(helper);
    }

    @Override
    public final void onIdentityStatus(IdentityStatusSetApp data) {
        // A null status skips both branches, so no retry is scheduled and the check ends here.
        if (data.status != null) {
            AppLogger.logMessage(data.status.toString());
            StatusSetApp.StatusObject statusObj = data.status.getStatusObject();
            // A missing status object or current state is treated like an error and retried.
            if (statusObj == null || statusObj.currentState == null) {
                AppLogger.logMessage("SetAutoSelectCommunicationIssueHelper: IdentityStatus: Invalid status object");
                SetAutoSelectCommunicationIssueHelper.scheduleRetry(helper);
                return;
            }

            if (statusObj.currentState == StatusSetApp.CurrentState.IDLE) {
                System.currentTimeMillis();
                throw null;
            }
            AppLogger.logMessage("SetAutoSelectCommunicationIssueHelper: Status is not idle, will retry shortly..");
            SetAutoSelectCommunicationIssueHelper.scheduleRetry(helper);
        }
    }

    @Override
    public final void onFailure(Throwable t) {
        AppLogger.logError("SetAutoSelectCommunicationIssueHelper onFailure: " + t.getMessage());
        SetAutoSelectCommunicationIssueHelper.scheduleRetry(helper);
    }
}

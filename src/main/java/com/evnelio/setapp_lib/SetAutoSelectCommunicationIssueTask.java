/*
 * When run, requests the identity status from the PortiaManager singleton and delivers the result
 * to a SetAutoSelectCommunicationIssueHelper$1 built around the stored helper.
 */
package com.evnelio.setapp_lib;

public final /* synthetic */ class SetAutoSelectCommunicationIssueTask implements Runnable {
    public final /* synthetic */ SetAutoSelectCommunicationIssueHelper helper;

    public /* synthetic */ SetAutoSelectCommunicationIssueTask(SetAutoSelectCommunicationIssueHelper setAutoSelectCommunicationIssueHelper) {
        this.helper = setAutoSelectCommunicationIssueHelper;
    }

    @Override
    public final void run() {
        PortiaManager.getInstance().getIdentityStatus(new SetAutoSelectCommunicationIssueHelper$1(this.helper));
    }
}

/*
 * Declares the callback used to report a mobile data connectivity issue.
 */
package com.evnelio.setapp_lib;

public class SetAppLib {
    public interface MobileDataConnectivityIssueInterface {
        void onConnectivityIssue();
    }
}

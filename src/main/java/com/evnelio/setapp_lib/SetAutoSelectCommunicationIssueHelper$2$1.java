/*
 * Implements the helper's GeneralCallback interface, which declares no methods.
 */
package com.evnelio.setapp_lib;

class SetAutoSelectCommunicationIssueHelper$2$1 implements SetAutoSelectCommunicationIssueHelper.GeneralCallback {

    SetAutoSelectCommunicationIssueHelper$2$1() {
        throw null;
    }
}

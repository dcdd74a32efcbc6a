/*
 * Implements the member-less GeneralCallback interface of the LTE fix helper.
 */
package com.evnelio.setapp_lib;

class GeneralCallbackImpl implements FixLTECommunicationIssueHelper.GeneralCallback {

    GeneralCallbackImpl() {
        throw null;
    }
}

/*
 * Sends an SEDialog button press back to CentralCommissioningScanActivity, choosing the handler by
 * an index fixed when the callback is built.
 */
package com.evnelio.apps.activator.Activity.CentralCommissioning;

import androidx.annotation.NonNull;

import com.evnelio.common.views.SEDialog;

final class ScanDialogButtonCallback implements SEDialog.ButtonCallback {

    private final int buttonIndex;
    private final CentralCommissioningScanActivity activity;

    ScanDialogButtonCallback(@NonNull final CentralCommissioningScanActivity activity, final int buttonIndex) {
        this.buttonIndex = buttonIndex;
        this.activity = activity;
    }

    @Override
    public void onClick(SEDialog dialog) {
        // Index 0 calls the unknown-follower handler; any other value, including the 1 used by the
        // already-succeeded dialog, calls onAlreadySucceededOk.
        switch (buttonIndex) {
            case 0:
                activity.onUnknownFollowerOk(dialog);
                break;
            default:
                activity.onAlreadySucceededOk(dialog);
                break;
        }
    }
}

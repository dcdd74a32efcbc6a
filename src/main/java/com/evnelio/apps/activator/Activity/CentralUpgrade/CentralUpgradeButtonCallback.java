/*
 * Routes a click on an SEDialog button to one of four CentralUpgradeActivity handlers, chosen by
 * the index fixed at construction, so one class can serve several dialog buttons.
 */
package com.evnelio.apps.activator.Activity.CentralUpgrade;

import com.evnelio.common.views.SEDialog;

public final class CentralUpgradeButtonCallback implements SEDialog.ButtonCallback {
    public final int index;
    public final CentralUpgradeActivity activity;

    public CentralUpgradeButtonCallback(CentralUpgradeActivity activity, int index) {
        this.index = index;
        this.activity = activity;
    }

    @Override
    public final void onClick(SEDialog dialog) {
        int i = this.index;
        CentralUpgradeActivity activity = this.activity;
        // Index 0 goes to the not-supported OK handler, 1 to error retry and 2 to error cancel.
        // Any other value, for example 3 or -1, falls through to the general-error OK handler.
        switch (i) {
            case 0:
                CentralUpgradeActivity.onNotSupportedDialogOk(activity, dialog);
                return;
            case 1:
                CentralUpgradeActivity.onErrorDialogRetry(activity, dialog);
                return;
            case 2:
                CentralUpgradeActivity.onErrorDialogCancel(activity, dialog);
                return;
            default:
                CentralUpgradeActivity.onGeneralErrorDialogOk(activity, dialog);
                return;
        }
    }
}

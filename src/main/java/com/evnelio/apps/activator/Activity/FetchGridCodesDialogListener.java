/*
 * Handles a button press on a dialog shown by FetchGridCodesActivity, with the action set by the
 * type given at construction: type 0 restarts the grid-code sync, and any other value passes the
 * dialog to the activity's scan-another-device handling.
 */
package com.evnelio.apps.activator.Activity;

import com.evnelio.common.utils.AppLogger;
import com.evnelio.common.views.SEDialog;
import com.evnelio.kmmsharedmodule.countryTableCode.CountryTableCodeManager;

public final class FetchGridCodesDialogListener implements SEDialog.ButtonCallback {
    public final FetchGridCodesActivity activity;
    public final int type;

    public FetchGridCodesDialogListener(FetchGridCodesActivity fetchGridCodesActivity, int type) {
        this.type = type;
        this.activity = fetchGridCodesActivity;
    }

    @Override
    public final void onClick(SEDialog dialog) {
        switch (this.type) {
            case 0:
                FetchGridCodesActivity fetchGridCodesActivity = this.activity;
                // Retry starts a fresh sync on a new manager that reports back through the
                // activity's own callback object, and the dialog is dismissed once that call
                // returns.
                new CountryTableCodeManager().sync(fetchGridCodesActivity.countryTableCodeManagerInterface, null);
                AppLogger.logMessage("FetchGridCodesActivity:  Dialog -> Retry");
                dialog.dismiss();
                return;
            default:
                FetchGridCodesActivity.handleScanAnotherDevice(this.activity, dialog);
                return;
        }
    }
}

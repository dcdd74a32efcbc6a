/*
 * Routes a dialog button press to one of three static handlers on BaseHomeGatewayActivity. The
 * handler is chosen by the index fixed at construction and receives the stored activity and the
 * clicked dialog.
 */
package com.evnelio.setapp_lib.Activity.HomeGateway;

import com.evnelio.common.views.SEDialog;

public final class HomeGatewayButtonListener implements SEDialog.ButtonCallback {
    public final int buttonIndex;
    public final BaseHomeGatewayActivity activity;

    public HomeGatewayButtonListener(BaseHomeGatewayActivity activity, int buttonIndex) {
        this.buttonIndex = buttonIndex;
        this.activity = activity;
    }

    @Override
    public final void onClick(SEDialog dialog) {
        switch (buttonIndex) {
            case 0:
                BaseHomeGatewayActivity.onBackToDashboardConfirmed(activity, dialog);
            break;
            case 1:
                BaseHomeGatewayActivity.onConcludeScanningApproved(activity, dialog);
            break;
            // Any index other than 0 or 1, such as 2 or -1, goes back to commissioning.
            default:
                BaseHomeGatewayActivity.onBackToCommissioningConfirmed(activity, dialog);
            break;
        }
    }
}

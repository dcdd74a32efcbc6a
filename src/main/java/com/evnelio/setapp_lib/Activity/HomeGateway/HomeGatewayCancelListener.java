/*
 * Routes a dialog cancel to one of four static handlers, chosen by the index fixed at
 * construction, and passes on the stored activity and the cancelled dialog.
 */
package com.evnelio.setapp_lib.Activity.HomeGateway;

import android.content.DialogInterface;

public final class HomeGatewayCancelListener implements DialogInterface.OnCancelListener {
    public final int cancelIndex;
    public final BaseHomeGatewayActivity activity;

    public HomeGatewayCancelListener(BaseHomeGatewayActivity activity, int cancelIndex) {
        this.cancelIndex = cancelIndex;
        this.activity = activity;
    }

    @Override
    public final void onCancel(DialogInterface dialog) {
        switch (cancelIndex) {
            case 0:
                BaseHomeGatewayActivity.onBackToDashboardDialogCancel(activity, dialog);
                break;
            case 1:
                BaseHomeGatewayActivity.onConcludeScanningCancelled(activity, dialog);
                break;
            case 2:
                BaseHomeGatewayActivity.onBackToCommissioningDialogCancel(activity, dialog);
                break;
            // Any other index, such as 3, casts the activity to HomeGatewayScannedActivity, so
            // such an index is valid only when the listener was built with that subclass.
            default:
                HomeGatewayScannedActivity.onBackDialogCancelled((HomeGatewayScannedActivity) activity, dialog);
                break;
        }
    }
}

/*
 * Button callback for the upgrade dialogs: each instance carries a button index and the
 * SeBatteryUpgradeHandler.CompletionHandler to call. A click dismisses the dialog, records a
 * Firebase Analytics event and a log line, then tells the handler whether to drop or keep the
 * connection. The index must match the button the callback is attached to, since it alone selects
 * the event name and the action.
 */
package com.evnelio.apps.activator;

import android.os.Bundle;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.evnelio.common.CommonInitializer;
import com.evnelio.common.utils.AppLogger;
import com.evnelio.common.views.SEDialog;

/**
 * Going by the log text, indices 0 and 1 serve the currently-upgrading dialog, and 2 and any other
 * value serve the upgrade-started dialog.
 */
public final class UpgradeDialogCallback implements SEDialog.ButtonCallback {
    public final int buttonIndex;
    public final SeBatteryUpgradeHandler.CompletionHandler completionHandler;

    /**
     * Every int is accepted; for example, an index of 5 logs the upgrade-started secondary event
     * and keeps the connection.
     */
    public UpgradeDialogCallback(SeBatteryUpgradeHandler.CompletionHandler completionHandler, int buttonIndex) {
        this.buttonIndex = buttonIndex;
        this.completionHandler = completionHandler;
    }

    @Override
    public final void onClick(SEDialog dialog) {
        // Primary buttons (0, 2) call disconnect and secondary ones (1, default) call stayConnected,
        // always after the dialog is dismissed. completionHandler is not null-checked, so it must
        // be set.
        switch (buttonIndex) {
            case 0:
                dialog.dismiss();
                // Analytics events carry no parameters; this empty Bundle is equivalent to the
                // ones built inline below.
                Bundle param = new Bundle();
                FirebaseAnalytics.getInstance(CommonInitializer.getInstance().getApplicationContext()).logEvent("SMCU_Upgrading_Dialog_Primary", param);
                AppLogger.logMessage("SmcuUpgradeHandler: showCurrentlyUpgradingDialog onPrimary");
                completionHandler.disconnect();
                break;
            case 1:
                dialog.dismiss();
                FirebaseAnalytics.getInstance(CommonInitializer.getInstance().getApplicationContext()).logEvent("SMCU_Upgrading_Dialog_Secondary", new Bundle());
                AppLogger.logMessage("SmcuUpgradeHandler: showCurrentlyUpgradingDialog onSecondary");
                completionHandler.stayConnected();
                break;
            case 2:
                // In these two branches the log line is written before the dismissal, in the first
                // two after it, which changes only the log order.
                AppLogger.logMessage("SmcuUpgradeHandler: showUpgradeStartedDialog onPrimary");
                dialog.dismiss();
                FirebaseAnalytics.getInstance(CommonInitializer.getInstance().getApplicationContext()).logEvent("SMCU_Upgrade_Started_Dialog_Primary", new Bundle());
                completionHandler.disconnect();
                break;
            default:
                AppLogger.logMessage("SmcuUpgradeHandler: showUpgradeStartedDialog onSecondary");
                dialog.dismiss();
                FirebaseAnalytics.getInstance(CommonInitializer.getInstance().getApplicationContext()).logEvent("SMCU_Upgrade_Started_Dialog_Secondary", new Bundle());
                completionHandler.stayConnected();
                break;
        }
    }
}

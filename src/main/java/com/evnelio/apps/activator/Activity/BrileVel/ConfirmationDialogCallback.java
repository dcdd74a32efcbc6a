/*
 * Serves both buttons of the skip confirmation dialog built by BrileVelQuestionsActivity. The
 * constructor's choice decides whether a tap returns to the questions or proceeds to
 * ProcessingActivity.
 */
package com.evnelio.apps.activator.Activity.BrileVel;

import Logger.CommonKmmLogger;

import android.content.Intent;

import com.evnelio.apps.activator.Activity.ProcessingActivity;
import com.evnelio.common.utils.AppLogger;
import com.evnelio.common.views.SEDialog;

public final class ConfirmationDialogCallback implements SEDialog.ButtonCallback {

    /**
     * The questions screen passes 0 for its back button and 1 for its OK button.
     */
    public final int choice;
    public final BrileVelQuestionsActivity activity;

    public ConfirmationDialogCallback(BrileVelQuestionsActivity activity, int choice) {
        this.choice = choice;
        this.activity = activity;
    }

    @Override
    public final void onClick(SEDialog dialog) {
        // 0 is the back button, anything else confirms skipping the upgrade
        switch (this.choice) {
            case 0: {
                BrileVelQuestionsActivity.onConfirmationBackTapped(activity, dialog);
                break;
            }
            default: {
                AppLogger.logMessage("cbu Confirmation Dialog  ok button tapped");
                Intent processingActivity = new Intent(activity, ProcessingActivity.class);
                // The confirmed skip stores eligible true and not-required false, the reverse of
                // both upgrade-now buttons.
                ProcessingActivity.cbuEligible = true;
                ProcessingActivity.cbuNotRequired = false;

                activity.startActivityFromIntent(processingActivity);
                CommonKmmLogger.logEvent("CBU_Question_Confirmation_Dialog_Ok", null);
                dialog.dismiss();
            }
        }
    }
}

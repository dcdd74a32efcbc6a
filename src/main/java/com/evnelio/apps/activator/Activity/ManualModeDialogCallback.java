/*
 * Handles the two buttons of the manual-mode mapping source dialog. Code 0 opens a file picker for
 * a mapping file, and any other code launches the remote mapping screen; both branches dismiss the
 * dialog after starting the next step.
 */
package com.evnelio.apps.activator.Activity;

import android.content.Intent;

import com.evnelio.common.views.SEDialog;

public final class ManualModeDialogCallback implements SEDialog.ButtonCallback {

    public final int action;
    public final ManualModeActivity$1 activity;

    public ManualModeDialogCallback(ManualModeActivity$1 activity, int i) {
        this.action = i;
        this.activity = activity;
    }

    @Override
    public final void onClick(SEDialog seDialog) {
        int i = this.action;
        ManualModeActivity$1 activity2 = this.activity;
        switch (i) {
            case 0: {
                // pick a mapping file
                activity2.this$0.pickFile(ManualModeActivity.FileType.mapping);
                seDialog.dismiss();
                return;
            }
            default: {
                // open the remote mapping screen
                ManualModeActivity manualModeActivity = activity2.this$0;
                Intent intent = new Intent(manualModeActivity, ManualModeRemoteMappingActivity.class);
                // Launched through the activity's registered launcher, so the remote mapping
                // screen's result is delivered back to that activity.
                ManualModeActivity.getRemoteMappingLauncher(manualModeActivity).launch(intent);
                seDialog.dismiss();
                return;
            }
        }
    }
}

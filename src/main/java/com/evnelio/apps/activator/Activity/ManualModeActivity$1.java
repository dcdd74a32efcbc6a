/*
 * Opens a two-button dialog on each tap of the mapping button. Each button gets a
 * ManualModeDialogCallback that holds this listener, whose this$0 field is the activity, and the
 * number 0 or 1 that tells the two choices apart.
 */
package com.evnelio.apps.activator.Activity;

import android.view.View;

import com.evnelio.common.views.SEDialog;

/**
 * The mapping button: a mapping file is taken from the phone (action 0) or from a remote URL
 * (action 1).
 */
class ManualModeActivity$1 implements View.OnClickListener {
    final ManualModeActivity this$0;

    ManualModeActivity$1(ManualModeActivity activity) {
        this.this$0 = activity;
    }

    @Override
    public void onClick(View v) {
        new SEDialog.Builder(this$0).title("Mapping file").body("Choose where the mapping file comes from.")
                .primaryText("Local file").secondaryText("Remote URL")
                .onPrimary(new ManualModeDialogCallback(this, 0))
                .onSecondary(new ManualModeDialogCallback(this, 1))
                .show();
    }
}

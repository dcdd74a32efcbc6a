/*
 * On a tap, disables the tapped view and opens a confirmation dialog. The primary button gets a
 * DialogActionCallback and the secondary an ActivityResultDialogCallback, each holding the toggle.
 */
package com.evnelio.apps.activator.Activity;

import android.view.View;
import android.widget.ImageView;

import com.evnelio.common.views.SEDialog;

/**
 * The manual mode toggle: turning manual mode off is confirmed first; the toggle stays disabled
 * until the dialog is answered.
 */
class ManualModeActivity$3 implements View.OnClickListener {
    final ManualModeActivity this$0;

    ManualModeActivity$3(ManualModeActivity activity) {
        this.this$0 = activity;
    }

    @Override
    public void onClick(View v) {
        // The cast holds because ManualModeActivity sets this listener only on its ImageView
        // toggle.
        ImageView toggleButton = (ImageView) v;
        // Disabled before the dialog opens, so a second tap cannot open a second dialog.
        toggleButton.setEnabled(false);
        new SEDialog.Builder(this$0).title("Manual mode").body("Turn manual mode off?")
                .primaryText("Turn off").secondaryText("Cancel")
                .onPrimary(new DialogActionCallback(0, this, toggleButton))
                .onSecondary(new ActivityResultDialogCallback(toggleButton, 0))
                .show();
    }
}

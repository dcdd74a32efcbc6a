/*
 * Button callback for scan error dialogs that pairs a button index with the
 * ScanErrorHandling.DialogInterface to notify. A click closes the dialog and then returns control
 * to the handling code through onDismiss.
 */
package com.evnelio.apps.activator;

import com.evnelio.common.views.SEDialog;

/**
 * Every button index, including unknown ones, ends the same way: dismiss the dialog, then call
 * onDismiss.
 */
public final class ScanErrorDialogCallback implements SEDialog.ButtonCallback {
    public final int buttonIndex;
    public final ScanErrorHandling.DialogInterface dialogInterface;

    /**
     * Both values are final, so a callback can't be repointed to another index or listener after
     * creation.
     */
    public ScanErrorDialogCallback(ScanErrorHandling.DialogInterface dialogInterface, int buttonIndex) {
        this.buttonIndex = buttonIndex;
        this.dialogInterface = dialogInterface;
    }

    @Override
    public final void onClick(SEDialog dialog) {
        // dialogInterface may be null, and then a click only dismisses. Dismissal always happens
        // before the callback.
        switch (buttonIndex) {
            case 0:
                dialog.dismiss();
                if (dialogInterface != null) {
                    dialogInterface.onDismiss();
                }
                break;
            case 1:
                dialog.dismiss();
                if (dialogInterface != null) {
                    dialogInterface.onDismiss();
                }
                break;
            case 2:
                dialog.dismiss();
                if (dialogInterface != null) {
                    dialogInterface.onDismiss();
                }
                break;
            default:
                dialog.dismiss();
                if (dialogInterface != null) {
                    dialogInterface.onDismiss();
                }
                break;
        }
    }
}

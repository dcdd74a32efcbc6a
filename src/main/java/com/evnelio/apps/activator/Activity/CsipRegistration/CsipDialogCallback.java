/*
 * Adapts a dialog button press to the registration activity by the id fixed at construction. Id 0
 * re-enables the activity's controls and then dismisses the dialog here. Any other id passes both
 * to dismissInvalidNmiDialog. The target must be a CsipRegistrationActivity, or the cast fails.
 */
package com.evnelio.apps.activator.Activity.CsipRegistration;

import com.evnelio.common.views.SEDialog;

public final class CsipDialogCallback implements SEDialog.ButtonCallback {

    public final int callbackId;
    public final Object target;

    public CsipDialogCallback(Object obj, int i) {
        this.callbackId = i;
        this.target = obj;
    }

    @Override // com.evnelio.common.views.SEDialog.ButtonCallback
    public final void onClick(SEDialog sEDialog) {
        switch (this.callbackId) {
            case 0:
                CsipRegistrationActivity.enableControls((CsipRegistrationActivity) this.target);
                sEDialog.dismiss();
                return;
            default:
                CsipRegistrationActivity.dismissInvalidNmiDialog((CsipRegistrationActivity) this.target, sEDialog);

        }
    }
}

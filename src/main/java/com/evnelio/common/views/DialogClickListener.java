/*
 * Turns a click into a call to one of the dialog builder's static dispatch methods, so one
 * listener class can serve each button and the toggle. The action index given at construction
 * picks the target, and the callback stored as Object is cast to the type that target expects.
 */
package com.evnelio.common.views;

import android.view.View;

// Forwards a click to the dialog builder's handler for the given action index
public final class DialogClickListener implements View.OnClickListener {
    public final int action;
    public final Object callback;
    public final SEDialog.Builder dialogBuilder;

    public DialogClickListener(Object callbackObject, SEDialog.Builder builder, int actionIndex) {
        this.action = actionIndex;
        callback = callbackObject;
        dialogBuilder = builder;
    }

    @Override
    public final void onClick(View view) {
        // Indexes 0, 1 and 2 go to the primary, secondary and second secondary handlers. Any other
        // index goes to the toggle handler, so the callback given with it must be a
        // ToggleCallBack.
        switch(this.action) {
            case 0:
                SEDialog.Builder.dispatchPrimaryClick((SEDialog.ButtonCallback)this.callback, this.dialogBuilder, view);
                return;
            case 1:
                SEDialog.Builder.dispatchSecondaryClick((SEDialog.ButtonCallback)this.callback, this.dialogBuilder, view);
                return;
            case 2:
                SEDialog.Builder.dispatchSecondary2Click((SEDialog.ButtonCallback)this.callback, this.dialogBuilder, view);
                return;
            default:
                SEDialog.Builder.dispatchToggle((SEDialog.ToggleCallBack)this.callback, this.dialogBuilder, view);
        }
    }
}

package com.evnelio.common.views;

// Runs one of the dialog builder's deferred actions, chosen by the action index
public final class DialogActionRunnable implements Runnable {
    public final int action;
    public final SEDialog.Builder dialogBuilder;

    public DialogActionRunnable(SEDialog.Builder builder, int actionIndex) {
        action = actionIndex;
        dialogBuilder = builder;
    }

    @Override
    public final void run() {
        switch(action) {
            // Index 0 adjusts after showing. Any other index hides the wrapped secondary view.
            case 0:
                SEDialog.Builder.postShowAdjust(dialogBuilder);
                break;
            default:
                SEDialog.Builder.hideWrappedSecondary(dialogBuilder);
        }

    }
}

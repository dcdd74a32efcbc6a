/*
 * Routes a click on the exit-warning dialog of VirtualChargerTurnOffBatteryInfoActivity to one of
 * its two static handlers, chosen by the index fixed at construction.
 */
package com.evnelio.apps.activator.Activity.Rss1Charger;

import com.evnelio.common.views.SEDialog;

/**
 * Dialog button callback for VirtualChargerTurnOffBatteryInfoActivity.
 * `index` selects the handler that is invoked on click.
 */
public final class VirtualChargerTurnOffBatteryCallback implements SEDialog.ButtonCallback {

    public final VirtualChargerTurnOffBatteryInfoActivity activity;
    public final int index;

    public VirtualChargerTurnOffBatteryCallback(VirtualChargerTurnOffBatteryInfoActivity activity, int index) {
        this.activity = activity;
        this.index = index;
    }

    @Override
    public void onClick(SEDialog dialog) {
        // The activity gives its primary button 0, which reaches handleCancelClick, and its
        // secondary button 1. Every value other than 0 goes to handleBackClick.
        switch (index) {
            case 0:
                VirtualChargerTurnOffBatteryInfoActivity.handleCancelClick(activity, dialog);
                break;
            default:
                VirtualChargerTurnOffBatteryInfoActivity.handleBackClick(activity);
        }
    }
}

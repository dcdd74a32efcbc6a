/*
 * Maps a dialog button to one of eight VirtualChargerStatusActivity handlers by an integer fixed
 * at construction, so one class can stand in for many different buttons.
 */
package com.evnelio.apps.activator.Activity.Rss1Charger;

import com.evnelio.common.views.SEDialog;

/**
 * Dialog button callback for VirtualChargerStatusActivity.
 * `index` selects the handler that is invoked on click.
 */
public final class VirtualChargerStatusDialogCallback implements SEDialog.ButtonCallback {

    /**
     * Indexes 0 to 6 each name one handler. Index 7, or any other unlisted value, falls to the
     * default branch and calls onInvalidBatteryGiveUp.
     */
    static final int INDEX_ON_EXIT_WARNING_CANCEL      = 0;
    static final int INDEX_ON_EXIT_BACK_PRESSED        = 1;
    static final int INDEX_ON_ABORT_WARNING_CANCEL     = 2;
    static final int INDEX_ON_BATTERY_REMOVED_FAILURE  = 3;
    static final int INDEX_ON_ABORT_FAILURE            = 4;
    static final int INDEX_ON_START_FAILURE            = 5;
    static final int INDEX_ON_INVALID_BATTERY_RETRY    = 6;

    public final int index;
    public final VirtualChargerStatusActivity activity;

    public VirtualChargerStatusDialogCallback(VirtualChargerStatusActivity activity, int index) {
        this.activity = activity;
        this.index = index;
    }

    @Override
    public void onClick(SEDialog dialog) {
        // The clicked dialog is forwarded to the chosen handler. For example, an instance built
        // with 6 calls onInvalidBatteryRetry(dialog), while one built with 9 calls
        // onInvalidBatteryGiveUp(dialog).
        switch (index) {
            case INDEX_ON_EXIT_WARNING_CANCEL:      activity.onExitWarningCancel(dialog); break;
            case INDEX_ON_EXIT_BACK_PRESSED:        activity.onExitBackPressed(dialog); break;
            case INDEX_ON_ABORT_WARNING_CANCEL:     activity.onAbortWarningCancel(dialog); break;
            case INDEX_ON_BATTERY_REMOVED_FAILURE:  activity.onBatteryRemovedFailureDismiss(dialog); break;
            case INDEX_ON_ABORT_FAILURE:            activity.onAbortFailureDismiss(dialog); break;
            case INDEX_ON_START_FAILURE:            activity.onStartFailureDismiss(dialog); break;
            case INDEX_ON_INVALID_BATTERY_RETRY:    activity.onInvalidBatteryRetry(dialog); break;
            default:                                activity.onInvalidBatteryGiveUp(dialog); break;
        }
    }
}

/*
 * Adapts a dialog button click to ThreePhaseInstallationDialog's static handlers. It passes along
 * the dialog and installation interface captured at construction, plus the SEDialog that was
 * clicked.
 */
package com.evnelio.apps.activator;

import com.evnelio.common.views.SEDialog;

public final class ThreePhaseDialogCallback implements SEDialog.ButtonCallback {
    public final int buttonIndex;
    public final ThreePhaseInstallationDialog dialog;
    public final ThreePhaseInstallationDialog.ThreePhaseInstallationInterface installationInterface;

    public ThreePhaseDialogCallback(ThreePhaseInstallationDialog dialog, ThreePhaseInstallationDialog.ThreePhaseInstallationInterface threePhaseInstallationInterface, int buttonIndex) {
        this.buttonIndex = buttonIndex;
        this.dialog = dialog;
        this.installationInterface = threePhaseInstallationInterface;
    }

    @Override
    public final void onClick(SEDialog seDialog) {
        // Index 0 routes to onClose. Any other value, negatives included, routes to onOpen.
        switch (buttonIndex) {
            case 0:
                ThreePhaseInstallationDialog.onClose(dialog, installationInterface, seDialog);
                break;
            default:
                ThreePhaseInstallationDialog.onOpen(dialog, installationInterface, seDialog);
                break;
        }
    }
}

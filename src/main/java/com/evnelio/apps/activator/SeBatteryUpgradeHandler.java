/*
 * Tracks battery and SMCU upgrade conditions for a connection and decides when to show two SMCU
 * dialogs. updateFromIdentity must run first. It scans the device identity for battery
 * controllers, a serial link and old SMCU firmware, then checks the saved upload record for the
 * scanned serial number. The boolean flags it sets are only ever turned true on an instance, never
 * cleared, and they feed canUpgradeBattery, isOldSmcu and the dialog checks.
 * showUpgradingDialogIfNeeded is meant to be called on each status and tracks how long progress
 * stays at zero. Both dialogs send their buttons to the CompletionHandler through
 * UpgradeDialogCallback, tagged 0 to 3.
 */
package com.evnelio.apps.activator;

import android.app.Activity;

import com.google.firebase.firestore.d;
import com.evnelio.apps.activator.Activity.FirmwareInstallationTracker;
import com.evnelio.apps.activator.Activity.ProcessingBaseActivity;
import com.evnelio.common.managers.SettingsManager;
import com.evnelio.common.utils.AppLogger;
import com.evnelio.common.views.SEDialog;
import com.evnelio.setapp_lib.Modules.ControllerTypeObject;
import com.evnelio.setapp_lib.Modules.DeviceIdentitySetApp;
import com.evnelio.setapp_lib.Modules.FirmwareVersionInfo;
import com.evnelio.setapp_lib.Modules.IdentityStatusSetApp;
import com.evnelio.setapp_lib.Modules.StatusSetApp;
import com.evnelio.setapp_lib.QRManager;
import com.evnelio.setapp_lib.SupportHelper;
import com.evnelio.setapp_lib.utils.Utils;

import zenvidor.DeviceConnectionType;

import java.util.List;

public class SeBatteryUpgradeHandler {

    // for the SMCU upgrade
    private Long zeroProgressSince = null;
    /**
     * Once set, the upgrading dialog never shows again on this instance, even after it is
     * dismissed.
     */
    private boolean upgradingDialogShown = false;
    private SEDialog upgradingDialog;
    /**
     * Set only when a complete saved upload record for this serial number includes a battery
     * controller.
     */
    private boolean savedBatteryFound = false;
    /**
     * True when an SMCU on a serial link has a version that compareVersions puts at or below
     * 1.0.26.
     */
    private boolean smcuOldSerial = false;
    private boolean batteryFound = false;
    private boolean serialConnection = false;
    private SEDialog upgradeStartedDialog;

    public interface CompletionHandler {
        void stayConnected();

        void disconnect();
    }

    /**
     * portiaIdentityStatus is dereferenced without a check, so it must not be null.
     */
    public final void updateFromIdentity(IdentityStatusSetApp portiaIdentityStatus) {
        DeviceIdentitySetApp identity = portiaIdentityStatus.identity;
        if (identity != null) {
            DeviceIdentitySetApp.IdentityObject identityObject = identity.getIdentityObject();
            if (identityObject != null) {
                List<FirmwareVersionInfo> firmwareVersions = identityObject.firmwareInfos;
                if (firmwareVersions != null) {
                    for (FirmwareVersionInfo firmware : firmwareVersions) {
                        // Only battery controllers affect the flags, and a serial link on any
                        // battery controller sets serialConnection.
                        if (firmware != null && ControllerTypeObject.IsEvneLioBattery(firmware.getType())) {
                            batteryFound = true;
                            if (firmware.getConnectionType() != null && firmware.getConnectionType() == DeviceConnectionType.SERIAL_CONNECTION_TYPE) {
                                serialConnection = true;
                            }
                            if (firmware.getType() == ControllerTypeObject.SE_BATTERY_SMCU) {
                                if (firmware.getType() == ControllerTypeObject.SE_BATTERY_SMCU &&
                                        firmware.getConnectionType() != null &&
                                        firmware.getConnectionType() == DeviceConnectionType.SERIAL_CONNECTION_TYPE &&
                                        Utils.compareVersions(firmware.getVersion(), "1.0.26") <= 0) {
                                    smcuOldSerial = true;
                                }
                            }
                        }
                    }
                }
            }
        }

        // check if any firmware was uploaded for the battery for this serial number:
        FirmwareInstallationTracker.SavedDataPerSerial jsonData = FirmwareInstallationTracker.getSavedDataPerSerial(QRManager.getInstance().getSerialNumber());
        // No saved record leaves savedBatteryFound as it was.
        if (jsonData != null) {
            if (!jsonData.isComplete()) {
                // An incomplete upload record returns early. The identity flags above are already
                // set, but savedBatteryFound stays unchanged.
                return;
            }

            List<FirmwareVersionInfo> fwList = jsonData.uploadedControllers;
            if (fwList != null) {
                for (FirmwareVersionInfo fw : fwList) {
                    if (ControllerTypeObject.IsEvneLioBattery(fw.getType())) {
                        savedBatteryFound = true;
                    }
                }
            }
        }
    }

    public final boolean isConnectedSerially() {
        return serialConnection;
    }

    /**
     * True if either of the two dialogs is currently on screen.
     */
    public final boolean isDialogShowing() {
        return (upgradeStartedDialog != null && upgradeStartedDialog.isShowing()) ||
                upgradingDialog != null && upgradingDialog.isShowing();
    }

    public final boolean isOldSmcu(ControllerTypeObject controller) {
        return controller == ControllerTypeObject.SE_BATTERY_SMCU && smcuOldSerial;
    }

    /**
     * All three are needed: a battery in the identity, a serial link and a completed upload that
     * included a battery.
     */
    public final boolean canUpgradeBattery() {
        return batteryFound && serialConnection && savedBatteryFound;
    }

    /**
     * portiaStatus is dereferenced without a check. The dialog needs an SMCU status with execution
     * progress, a live activity, a device that is not flagged, no view-only mode, an inactive
     * ActivatorManager and no earlier showing.
     */
    public final boolean showUpgradingDialogIfNeeded(Activity activityContext, StatusSetApp.StatusObject portiaStatus, CompletionHandler completionHandler) {
        boolean show;

        if (activityContext == null || activityContext.isFinishing() ||
                SettingsManager.getInstance().isViewOnlyMode() || ActivatorManager.getInstance().isActive() ||
                SupportHelper.getInstance().isFlagged() ||
                (upgradingDialog != null && upgradingDialog.isShowing()) ||
                upgradingDialogShown ||
                (portiaStatus.firmwareVersionInfo == null || portiaStatus.firmwareVersionInfo.getType() != ControllerTypeObject.SE_BATTERY_SMCU) ||
                (portiaStatus.processingFileState == null || portiaStatus.processingFileState.executionProgress == null)) {
            show = false;
        } else {
            show = false;
            // Any positive progress resets the zero-progress timer, so the wait restarts the next
            // time progress returns to zero.
            if (portiaStatus.processingFileState.executionProgress > 0) {
                zeroProgressSince = null;
            } else {
                // We set the zeroProgressSince only if we didn't have a previous zero progress, so
                // only if it hasn't been set
                if (zeroProgressSince == null) {
                    // The first poll that sees zero only records the time, so showing needs at
                    // least a second zero poll.
                    zeroProgressSince = System.currentTimeMillis();
                } else {
                    long timeAtZeroProgress = com.google.firebase.firestore.d.d(zeroProgressSince, System.currentTimeMillis(), 1000);
                    // Shows only when the value computed from zeroProgressSince and the current
                    // time exceeds 60 on a later zero-progress poll.
                    if (timeAtZeroProgress > 60) {
                        show = true;
                    }
                }
            }
        }

        if (show) {
            AppLogger.logMessage("SmcuUpgradeHandler: showCurrentlyUpgradingDialog");
            // Set before the dialog is built, so a repeat call cannot show a second one.
            upgradingDialogShown = true;
            upgradingDialog = com.google.firebase.firestore.d.C("API_Activator_Smcu_Upgrading_Dialog_Secondary", com.google.firebase.firestore.d.z("API_Activator_Smcu_Upgrading_Dialog_Primary", com.google.firebase.firestore.d.g("API_Activator_Smcu_Upgrading_Dialog_Text", com.google.firebase.firestore.d.B("API_Activator_Smcu_Upgrading_Dialog_Title", new SEDialog.Builder(activityContext))))).onPrimary(new UpgradeDialogCallback(completionHandler, 0)).onSecondary(new UpgradeDialogCallback(completionHandler, 1)).show();
            d.p(d.f(), "SMCU_Upgrading_Dialog_Show");
        }
        return show;
    }

    /**
     * fwActivity must not be null. There is no shown-once flag here, so this dialog can appear
     * again after dismissal while the conditions still hold.
     */
    public final boolean showUpgradeStartedDialogIfNeeded(ProcessingBaseActivity fwActivity, List supportedFirmwareInfo, CompletionHandler completionHandler) {
        boolean show;
        if (supportedFirmwareInfo == null || fwActivity.isFinishing() || SettingsManager.getInstance().isViewOnlyMode() || ActivatorManager.getInstance().isActive() || SupportHelper.getInstance().isFlagged() || (upgradeStartedDialog != null && upgradeStartedDialog.isShowing())) {
            show = false;
        } else {
            show = false;
            // The raw list is cast unchecked, so an element that is not a FirmwareVersionInfo
            // throws ClassCastException in the loop.
            for (FirmwareVersionInfo fluffyFirmwareVersionInfo : (List<FirmwareVersionInfo>) supportedFirmwareInfo) {
                // Needs an SMCU in the supported list and a serial SMCU at or below 1.0.26 already
                // seen by updateFromIdentity.
                if (fluffyFirmwareVersionInfo != null && fluffyFirmwareVersionInfo.getType() == ControllerTypeObject.SE_BATTERY_SMCU && smcuOldSerial) {
                    show = true;
                    break;
                }
            }
        }
        if (show) {
            AppLogger.logMessage("SmcuUpgradeHandler: showUpgradeStartedDialog");
            // Primary is tagged 2 and secondary 3, unlike the upgrading dialog's 0 and 1.
            upgradeStartedDialog = d.C("API_Activator_Smcu_Started_Dialog_Secondary", d.z("API_Activator_Smcu_Started_Dialog_Primary", d.g("API_Activator_Smcu_Started_Dialog_Text", d.B("API_Activator_Smcu_Started_Dialog_Title", new SEDialog.Builder(fwActivity))))).onPrimary(new UpgradeDialogCallback(completionHandler, 2)).onSecondary(new UpgradeDialogCallback(completionHandler, 3)).show();
            d.p(d.f(), "SMCU_Upgrade_Started_Dialog_Show");
        }
        return show;
    }
}

/*
 * Keeps one Info record per serial number in a static map and turns it into analytics events and
 * log messages around a firmware upgrade. Network-loss calls stamp lastUpdateTime, and a later
 * reconnection logs the elapsed seconds and clears it. reportUpgradeResult compares the
 * controllers and files recorded in Info with the firmware the current DeviceIdentity still needs.
 * From that it logs success, failure or partial success, then nulls the entry so the serial is not
 * reported twice. Clear drops every record, and each serial-based method ignores an empty serial
 * or a missing record.
 */
package com.evnelio.apps.activator.Activity;

import android.os.Bundle;
import android.text.TextUtils;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.evnelio.common.CommonInitializer;
import com.evnelio.common.utils.AppLogger;
import com.evnelio.setapp_lib.Modules.DeviceIdentitySetApp;
import com.evnelio.setapp_lib.SetAppLibManager;
import com.evnelio.setapp_lib.utils.UpdateFirmwareUtils;
import com.evnelio.setapp_lib.utils.Utils;

import commissioning.DeviceIdentity;

import zenvidor.Device;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class UpgradingFirmwareAnalyticsHelper {

    /**
     * startTime must be set for reportUpgradeResult to do anything. lastUpdateTime holds the
     * moment the network was lost and is null when no loss is pending. controllers and
     * firmwareFiles are compared with the remaining firmware, and firmwareFileList feeds only the
     * activation event.
     */
    static class Info {
        public Long startTime;
        public Long lastUpdateTime;
        public Long finishTime;
        public boolean activation = false;
        public boolean config = false;
        public ArrayList controllers = new ArrayList();
        public ArrayList firmwareFiles = new ArrayList();
        public ArrayList firmwareFileList = new ArrayList();
    }

    /**
     * A raw map from serial number to Info. A serial mapped to null counts as having no record,
     * which is how reportUpgradeResult retires a reported upgrade.
     */
    public static HashMap infoMap = new HashMap();

    /**
     * Forgets every recorded upgrade; a new processing session starts from none.
     */
    public static void Clear() {
        infoMap.clear();
    }

    private static Info getInfo(String serialNumber) {
        return TextUtils.isEmpty(serialNumber) ? null : (Info) infoMap.get(serialNumber);
    }

    /**
     * Notes when the inverter's network was lost during a recorded upgrade.
     */
    public static void OnNetworkLost(String serialNumber) {
        Info info = getInfo(serialNumber);
        if (info != null) {
            info.lastUpdateTime = System.currentTimeMillis();
            AppLogger.logMessage("UpgradingFirmwareAnalytics: network lost during the upgrade of " + serialNumber);
        }
    }

    public static void OnTryingToReconnect(String serialNumber) {
        if (getInfo(serialNumber) != null) {
            AppLogger.logMessage("UpgradingFirmwareAnalytics: reconnecting during the upgrade of " + serialNumber);
        }
    }

    /**
     * Logs how long the network was lost, once the phone is back on the inverter's network.
     */
    public static void ReportConnectedSuccessfully(String serialNumber) {
        Info info = getInfo(serialNumber);
        if (info != null && info.lastUpdateTime != null) {
            // For example, a loss at 10,000 ms and a reconnection at 25,500 ms log 15,500 / 1000 =
            // 15 seconds, with integer division dropping the remainder. Clearing lastUpdateTime
            // makes a second reconnection log nothing.
            AppLogger.logMessage("UpgradingFirmwareAnalytics: reconnected after " + (System.currentTimeMillis() - info.lastUpdateTime) / 1000 + " seconds");
            info.lastUpdateTime = null;
        }
    }

    /**
     * True only for a non-empty serial whose record exists and has a start time, the same test
     * reportUpgradeResult makes before reporting.
     */
    public static boolean hasStartTime(String serialNumber) {
        if (TextUtils.isEmpty(serialNumber)) return false;
        return infoMap.get(serialNumber) != null && ((Info)infoMap.get(serialNumber)).startTime != null;
    }

    public static void reportUpgradeResult(String serialNumber, String partNumber) {
        if (TextUtils.isEmpty(serialNumber)) return;
        Info info = (Info) infoMap.get(serialNumber);
        if(info == null || info.startTime == null) return;

        DeviceIdentity identity = DeviceIdentitySetApp.currentIdentity;
        if (identity != null) {
            // The activation event needs both an activation upgrade and a known isActivated value;
            // that value picks between the succeeded and failed event names.
            if (info.activation && identity.isActivated != null) {
                Bundle bundle = new Bundle();
                bundle.putString("fw_files", UpdateFirmwareUtils.joinStrings(info.firmwareFileList));
                if (info.startTime != null) {
                    long now = System.currentTimeMillis();
                    long duration = com.google.firebase.firestore.d.d(info.startTime, now, 1000L);
                    bundle.putInt("duration", (int)duration);
                }
                com.google.firebase.firestore.d.f().logEvent(identity.isActivated ? "Activation_Succeeded " : "Activation_Failed", bundle);
            }

            // The upgrade comparison runs only when both recorded lists are non-empty.
            if (!info.controllers.isEmpty() && !info.firmwareFiles.isEmpty()) {
                ArrayList controllers = UpdateFirmwareUtils.getValidControllers(identity.controllers);

                ArrayList batteries = UpdateFirmwareUtils.getValidBatteries(identity.batteries);

                ArrayList externalDevices = new ArrayList<>();
                List<Device> devices = identity.externalDevices;
                if (devices != null) {
                    externalDevices.addAll(devices);
                }

                // Recomputes the firmware still to upload from the identity's valid controllers,
                // batteries and external devices against the mapping object. Whatever is still
                // listed after the upgrade counts as not done.
                ArrayList allFirmwareToUpload = UpdateFirmwareUtils.getAllFirmwareToUpload(partNumber,
                        UpdateFirmwareUtils.getUpgradeFirmware(partNumber,
                                UpdateFirmwareUtils.getFirmwareVersionInfos(controllers, batteries, externalDevices),
                                SetAppLibManager.getInstance().getMappingObject()),
                        identity.isActivated, false);
                ArrayList<String> allFirmwareNames = UpdateFirmwareUtils.getFirmwareNames(allFirmwareToUpload);
                ArrayList<String> requiredOrActivationOnlyNames = UpdateFirmwareUtils.getUniqueFileNames(UpdateFirmwareUtils.getMandatoryOrActivated(allFirmwareToUpload));

                Bundle bundle = new Bundle();
                bundle.putBoolean("activation", info.activation);
                bundle.putBoolean("config", info.config);
                if (info.startTime != null) {
                    long now = System.currentTimeMillis();
                    long duration = com.google.firebase.firestore.d.d(info.startTime, now, 1000L);
                    bundle.putInt("duration", (int)duration);
                }
                // When nothing is left in either list, Upgrade_Succeeded is logged with the
                // recorded lists.
                if (requiredOrActivationOnlyNames.isEmpty() && allFirmwareNames.isEmpty()) {
                    bundle.putString("controllers", UpdateFirmwareUtils.joinStrings(info.controllers));
                    bundle.putString("fw_files", UpdateFirmwareUtils.joinStrings(info.firmwareFiles));
                    FirebaseAnalytics.getInstance(CommonInitializer.getInstance().getApplicationContext()).logEvent("Upgrade_Succeeded", bundle);
                } else {
                    ArrayList<String> controllersCopy = new ArrayList<>(info.controllers);
                    ArrayList<String> firmwareFilesCopy = new ArrayList<>(info.firmwareFiles);
                    // removeAll takes out of the copies every recorded entry that is still listed,
                    // leaving the ones that dropped off. For example, recorded controllers [A, B]
                    // with remaining names [B] leave [A], a count of 1, which gives the partial
                    // event with A as succeeded and B as failed.
                    controllersCopy.removeAll(allFirmwareNames);
                    firmwareFilesCopy.removeAll(requiredOrActivationOnlyNames);
                    int failedControllerCount = controllersCopy.size();
                    int failedFirmwareFilesCount = firmwareFilesCopy.size();
                    // Both copies empty means every recorded entry is still listed, so
                    // Upgrade_Failed is logged and a stack-trace error is written with the
                    // recorded lists.
                    if (failedFirmwareFilesCount == 0 && failedControllerCount == 0) {
                        bundle.putString("controllers", UpdateFirmwareUtils.joinStrings(info.controllers));
                        bundle.putString("fw_files", UpdateFirmwareUtils.joinStrings(info.firmwareFiles));
                        FirebaseAnalytics.getInstance(CommonInitializer.getInstance().getApplicationContext()).logEvent("Upgrade_Failed", bundle);
                        String sMsg = "UPGRADE_FAILED event triggered";
                        Utils.logStackTraceError(sMsg, sMsg, sMsg, sMsg + " ( controllers: " + UpdateFirmwareUtils.joinStrings(info.controllers) + ", fw_files: " + UpdateFirmwareUtils.joinStrings(info.firmwareFiles) + " )");
                    } else {
                        bundle.putString("controllers_succeeded", UpdateFirmwareUtils.joinStrings(controllersCopy));
                        bundle.putString("fw_files_succeeded", UpdateFirmwareUtils.joinStrings(firmwareFilesCopy));
                        bundle.putString("controllers_failed", UpdateFirmwareUtils.joinStrings(allFirmwareNames));
                        bundle.putString("fw_files_failed", UpdateFirmwareUtils.joinStrings(requiredOrActivationOnlyNames));
                        FirebaseAnalytics.getInstance(CommonInitializer.getInstance().getApplicationContext()).logEvent("Upgrade_Succeeded_Partially", bundle);
                    }
                }
            }
        }
        // Reached for any record with a start time, even when the identity is null and no event
        // was logged. Nulling the entry makes later calls for this serial return early.
        infoMap.put(serialNumber, null);
    }
}

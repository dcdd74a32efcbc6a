/*
 * Stores per-device firmware upload records as Gson JSON in shared preferences and turns them into
 * table rows and statuses for the upload summary screens. saveSerialData records what was uploaded
 * and the device's firmware list for a serial. getProcessingSummary and getFirmwareUpdateSummary
 * later compare those stored versions with the identity the device now reports and mark each
 * controller row as waiting, in progress, updated or failed; markUpdated writes confirmed versions
 * back to storage. clearOld and clearSerial remove records. A separate map of activation
 * timestamps per serial answers isRecentlyActivated. Each lookup rereads the stored JSON, and each
 * save rewrites the whole blob under one key.
 */
package com.evnelio.apps.activator.Activity;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.google.gson.Gson;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.google.gson.reflect.TypeToken;
import com.evnelio.apps.activator.R;
import com.evnelio.apps.activator.Views.FirmwareVersionTableView;
import com.evnelio.common.CommonInitializer;
import com.evnelio.common.utils.AppLogger;
import com.evnelio.setapp_lib.Modules.ControllerTypeObject;
import com.evnelio.setapp_lib.Modules.DeviceIdentitySetApp;
import com.evnelio.setapp_lib.Modules.FirmwareVersionInfo;
import com.evnelio.setapp_lib.Modules.StatusSetApp;
import com.evnelio.setapp_lib.QRManager;
import com.evnelio.setapp_lib.utils.UpdateFirmwareUtils;
import com.evnelio.setapp_lib.utils.Utils;

import java.io.Serializable;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;

public class FirmwareInstallationTracker {

    /**
     * Returns an empty SavedData when nothing is stored or when reading or parsing throws. Callers
     * still check the result and its serials map for null.
     */
    private static SavedData loadSavedData() {
        final SavedData savedData = new SavedData();
        try {

            SharedPreferences prefs = CommonInitializer.getInstance().getApplicationContext()
                    .getSharedPreferences("FIRMWARE_SUMMARY", Context.MODE_PRIVATE);
            String strJson = prefs.getString("SAVED_DATA", null);

            if (strJson != null) {
                Gson gson = new Gson();
                return gson.fromJson(strJson, SavedData.class);
            }
        } catch (Exception ex) {
            com.google.firebase.firestore.d.A(ex, new StringBuilder("GetSavedData Exception: "));
        }
        return savedData;
    }

    /**
     * Returns null for an empty serial, for a serial with no record, or when the map is missing.
     */
    public static SavedDataPerSerial getSavedDataPerSerial(String serialNumber) {
        SavedData savedData = loadSavedData();
        if (savedData.serials != null && !TextUtils.isEmpty(serialNumber)) {
            return savedData.serials.get(serialNumber);
        }
        return null;
    }

    /**
     * Builds one row per identity firmware, in identity order, with the firmware object itself as
     * the key. Each uploaded item then replaces the value of the first row it matches. Example:
     * identity [A, B], uploaded [A2] with the same type and file type name as A, and a clock icon.
     * A shows A2's version highlighted with the clock; B keeps its base cell. A null or empty
     * identity list gives an empty map.
     */
    public static LinkedHashMap createAdditionalInfoMap(List<FirmwareVersionInfo> identityArray, List<FirmwareVersionInfo> uploadedArray, Integer icon) {
        // assign new icons
        boolean hasMandatory = uploadedArray != null && !UpdateFirmwareUtils.getMandatoryOrActivated(uploadedArray).isEmpty();
        LinkedHashMap newMap = new LinkedHashMap<FirmwareVersionInfo, FirmwareVersionTableView.AdditionalInfo>();

        if (identityArray != null && !identityArray.isEmpty()) {
            for (FirmwareVersionInfo item : identityArray) {
                FirmwareVersionTableView.AdditionalInfo additionalInfo = new FirmwareVersionTableView.AdditionalInfo();
                // A cell is grayed only when an icon is passed and the uploaded list has at least
                // one mandatory or activated item. With a null icon, as in the final summary,
                // every base row is regular.
                additionalInfo.cellMode = (icon != null && hasMandatory) ? FirmwareVersionTableView.CellMode.grayed : FirmwareVersionTableView.CellMode.regular;
                // if above condition is ok, then gray out, otherwise it should be regular enabled item
                additionalInfo.iconResId = (additionalInfo.cellMode == FirmwareVersionTableView.CellMode.grayed) ? R.drawable.ic_single_selector_disabled : R.drawable.ic_single_selector_normal;
                newMap.put(item, additionalInfo);
            }

            for (FirmwareVersionInfo firmwareVersionItem : uploadedArray) {
                FirmwareVersionTableView.AdditionalInfo additionalInfo = new FirmwareVersionTableView.AdditionalInfo();
                additionalInfo.valueText = firmwareVersionItem.getVersion();
                // An uploaded row is highlighted only when an icon is passed; without one it stays
                // regular with no icon set.
                additionalInfo.cellMode = (icon != null) ? FirmwareVersionTableView.CellMode.highlight : FirmwareVersionTableView.CellMode.regular;
                if (icon != null) {
                    additionalInfo.iconResId = icon;
                }

                // LinkedHashMap extends HashMap, so the cast holds and iteration follows insertion
                // order. setValue only swaps a value, so changing rows during iteration is
                // allowed.
                for (Map.Entry entryFromMap : ((HashMap<FirmwareVersionInfo, FirmwareVersionTableView.AdditionalInfo>) newMap).entrySet()) {
                    FirmwareVersionInfo mapFirmwareVersionItem = (FirmwareVersionInfo) entryFromMap.getKey();
                    ControllerTypeObject typeInUpgPackage = firmwareVersionItem.getType();
                    // A NONE type never matches. An uploaded item with a null serial number
                    // matches a row with any serial.
                    if (typeInUpgPackage != ControllerTypeObject.NONE
                            && typeInUpgPackage == mapFirmwareVersionItem.getType()
                            && mapFirmwareVersionItem.getFileTypeName().equals(firmwareVersionItem.getFileTypeName())
                            && (firmwareVersionItem.getSerialNumber() == null || firmwareVersionItem.getSerialNumber().equals(mapFirmwareVersionItem.getSerialNumber()))) {
                        entryFromMap.setValue(additionalInfo);
                        break;
                    }

                }
            }
        }
        return newMap;
    }

    /**
     * saveData writes the whole blob, so this replaces every stored serial's record with a single
     * entry for this serial.
     */
    public static void saveSerialData(String serialNumber, List<FirmwareVersionInfo> uploadedArray, List<FirmwareVersionInfo> identityArray) {
        if (!TextUtils.isEmpty(serialNumber)) {
            saveData(new SavedData(serialNumber, System.currentTimeMillis(), uploadedArray, identityArray));
        }
    }

    /**
     * Removes records whose timestamp is more than 86400000 ms (one day) old; a record saved 25
     * hours ago is removed, one saved 23 hours ago stays. Records without a timestamp are kept.
     */
    public static void clearOld() {
        AppLogger.logMessage("ShowFirmwareInstallation: ClearOld");
        SavedData savedData = loadSavedData();
        if (savedData != null) {

            // Serials are collected first and removed afterwards, because removing from the map
            // while iterating its entrySet would throw ConcurrentModificationException.
            ArrayList<String> filteredSerials = new ArrayList<>();
            if (savedData.serials != null) {
                for (Map.Entry entryFromMap : savedData.serials.entrySet()) {
                    String serialNumber = (String) entryFromMap.getKey();
                    // find timeout
                    SavedDataPerSerial savedDataFromMap = (SavedDataPerSerial) entryFromMap.getValue();
                    if (savedDataFromMap != null && savedDataFromMap.timestamp != null) {
                        long timeDiff = System.currentTimeMillis() - savedDataFromMap.timestamp;
                        if (timeDiff > 86400000L) {
                            filteredSerials.add(serialNumber);
                        }
                    }
                }

                // delete old if found
                for (String serialNumber : filteredSerials) {
                    savedData.serials.remove(serialNumber);
                }
            }

            // Storage is rewritten only when at least one record was removed.
            if (!filteredSerials.isEmpty()) {
                AppLogger.logMessage("ShowFirmwareInstallation: ClearOld: entries deleted");
                saveData(savedData);
            }
        }
    }

    public static void clearSerial(String serialNumber) {
        AppLogger.logMessage("ShowFirmwareInstallation: Clear serial");
        SavedData savedData = loadSavedData();
        if (savedData != null) {
            boolean needToSave = false;
            if (savedData.serials != null) {
                // remove returns null for an unknown serial, and then nothing is written back.
                SavedDataPerSerial spmPerSerial = savedData.serials.remove(serialNumber);
                needToSave = spmPerSerial != null;
            }
            if (needToSave) {
                com.google.firebase.firestore.d.w("ShowFirmwareInstallation: Clear serial success: ", serialNumber);
                saveData(savedData);
            }
        }
    }

    /**
     * apply queues the write asynchronously. The previous JSON under SAVED_DATA is fully replaced.
     */
    private static void saveData(SavedData savedData) {
        Gson gson = new Gson();
        String strJson = gson.toJson(savedData);

        SharedPreferences.Editor editor = CommonInitializer.getInstance().getApplicationContext()
                .getSharedPreferences("FIRMWARE_SUMMARY", Context.MODE_PRIVATE).edit();
        editor.putString("SAVED_DATA", strJson);
        editor.apply();
    }

    /**
     * The status is always PROCESSING. Rows are built only for a complete saved record, and
     * otherwise stay empty. Rows start with the clock icon, the controller currently being
     * uploaded gets the arrows icon, and controllers that are already confirmed are reset to plain
     * rows.
     */
    public static FirmwareUpdateSummary getProcessingSummary(String serialNumber, DeviceIdentitySetApp.IdentityObject identityArray, StatusSetApp.StatusObject upgradeStatus) {
        FirmwareUpdateSummary summary = new FirmwareUpdateSummary();
        summary.status = FirmwareInstallationStatus.PROCESSING;

        SavedDataPerSerial savedData = getSavedDataPerSerial(serialNumber);

        if (savedData != null && savedData.isComplete()) {

            LinkedHashMap rowInfo = createAdditionalInfoMap(savedData.identityFirmwares, savedData.uploadedControllers, R.drawable.ic_activator_waiting_clock);

            // mark inProgress controllers in the list
            if (upgradeStatus.firmwareVersionInfo != null && upgradeStatus.firmwareVersionInfo.getType() != ControllerTypeObject.NONE) {

                for (Map.Entry entryFromMap : ((HashMap<FirmwareVersionInfo, FirmwareVersionTableView.AdditionalInfo>) rowInfo).entrySet()) {
                    FirmwareVersionInfo firmwareVersionItem = (FirmwareVersionInfo) entryFromMap.getKey();

                    if (!TextUtils.isEmpty(firmwareVersionItem.getFileTypeName()) && firmwareVersionItem.getFileTypeName().equalsIgnoreCase(upgradeStatus.firmwareVersionInfo.getFileTypeName())) {
                        FirmwareVersionTableView.AdditionalInfo additionalInfo = (FirmwareVersionTableView.AdditionalInfo) entryFromMap.getValue();

                        if ("-".equals(additionalInfo.valueText)) {
                            continue;
                        }

                        additionalInfo.iconResId = R.drawable.ic_activator_arrows_up;
                        entryFromMap.setValue(additionalInfo);
                    }
                }
            }

            // mark succeeded upgrade progress in the list
            for (FirmwareVersionInfo firmwareVersionItem : savedData.uploadedControllers) {
                if (firmwareVersionItem != null && identityArray != null) {
                    FirmwareVersionInfo identityFirmwareVersionItem = UpdateFirmwareUtils
                            .findMatchingFirmware(firmwareVersionItem, identityArray.firmwareInfos);

                    if (identityFirmwareVersionItem != null && !TextUtils.isEmpty(firmwareVersionItem.getVersion()) &&
                            !TextUtils.isEmpty(identityFirmwareVersionItem.getVersion()) &&
                            Utils.compareVersions(firmwareVersionItem.getVersion(), identityFirmwareVersionItem.getVersion()) <= 0) {

                        markUpdated(rowInfo, firmwareVersionItem, savedData, serialNumber);

                    }
                }
            }
            summary.controllerRows = rowInfo;
        }
        return summary;
    }

    /**
     * Final summary. Matches against identityArray.firmwareInfos; the fallback branch builds
     * rows from firmwareList. Controllers are counted only when identityArray is non-null.
     */
    public static FirmwareUpdateSummary getFirmwareUpdateSummary(String serialNumber, DeviceIdentitySetApp.IdentityObject identityArray) {
        // Status rules: every uploaded controller failed gives FAILURE, some failed gives
        // PARTIAL_SUCCESS, none failed gives SUCCESS. When the record is missing or incomplete,
        // rows come from the device identity alone.
        SavedDataPerSerial savedData = getSavedDataPerSerial(serialNumber);
        if (savedData != null && savedData.isComplete()) {

            LinkedHashMap rowInfo = createAdditionalInfoMap(savedData.identityFirmwares, savedData.uploadedControllers, null);
            FirmwareUpdateSummary summary = new FirmwareUpdateSummary();
            for (FirmwareVersionInfo firmwareVersionItem : savedData.uploadedControllers) {

                if (firmwareVersionItem != null && identityArray != null) {
                    FirmwareVersionInfo identityFirmwareVersionItem = UpdateFirmwareUtils
                            .findMatchingFirmware(firmwareVersionItem, identityArray.firmwareInfos);

                    if (identityFirmwareVersionItem != null && !TextUtils.isEmpty(firmwareVersionItem.getVersion()) &&
                            !TextUtils.isEmpty(identityFirmwareVersionItem.getVersion()) &&
                            Utils.compareVersions(firmwareVersionItem.getVersion(), identityFirmwareVersionItem.getVersion()) <= 0) {

                        // upgrade succeeded
                        AppLogger.logMessage("controller: " + firmwareVersionItem.getType() + " updated successfully");
                        markUpdated(rowInfo, firmwareVersionItem, savedData, serialNumber);
                        summary.succeededControllers.add(identityFirmwareVersionItem);
                    } else {
                        // A controller that matches an identity entry which is not connected is
                        // shown with an unknown version, not just as failed.
                        boolean shouldSetVersionUnknown = identityFirmwareVersionItem != null && !identityFirmwareVersionItem.isConnected();

                        AppLogger.logMessage("Controller: " + firmwareVersionItem.getType() + (shouldSetVersionUnknown ?
                                " is Not connected" : " Upgrade Failed"));
                        for (Map.Entry entryFromMap : ((HashMap<FirmwareVersionInfo, FirmwareVersionTableView.AdditionalInfo>) rowInfo).entrySet()) {
                            FirmwareVersionInfo firmwareVersionItemFromMap = (FirmwareVersionInfo) entryFromMap.getKey();
                            if (FirmwareVersionInfo.isSameFirmware(firmwareVersionItemFromMap, firmwareVersionItem)) {
                                FirmwareVersionTableView.AdditionalInfo additionalInfo = (FirmwareVersionTableView.AdditionalInfo) entryFromMap.getValue();
                                additionalInfo.iconResId = R.drawable.ic_activator_failed;
                                if (shouldSetVersionUnknown) {
                                    additionalInfo.versionUnknown = true;
                                }
                                entryFromMap.setValue(additionalInfo);
                                break;
                            }
                        }
                        // failedControllers collects the uploaded item, while succeededControllers
                        // collects the device's identity item.
                        summary.failedControllers.add(firmwareVersionItem);
                    }
                }
            }

            // Check the status
            int failedCount = summary.failedControllers.size();
            if (failedCount > 0) {
                summary.status =
                        (failedCount ==
                                savedData.uploadedControllers.size()) ?
                                FirmwareInstallationStatus.FAILURE :
                                FirmwareInstallationStatus.PARTIAL_SUCCESS;
            } else {
                summary.status = FirmwareInstallationStatus.SUCCESS;
            }
            summary.controllerRows = rowInfo;

            return summary;
        } else {
            // With no uploaded list and no icon, every row is regular and the status stays NONE.
            LinkedHashMap additionalRowInfo = createAdditionalInfoMap(identityArray != null ? identityArray.firmwareInfos : new ArrayList<>(), new ArrayList<>(), null);
            FirmwareUpdateSummary summary1 = new FirmwareUpdateSummary();
            summary1.controllerRows = additionalRowInfo;
            return summary1;
        }
    }

    /**
     * Resets the first matching row to a default cell and copies the uploaded version into its
     * key. Rows built from savedData.identityFirmwares use those same objects as keys, so the
     * stored list already carries the new version before it is persisted.
     */
    private static void markUpdated(LinkedHashMap rowInfo, FirmwareVersionInfo firmwareVersionItem, SavedDataPerSerial savedData, String serialNumber) {

        for (Map.Entry entryFromMap : ((HashMap<FirmwareVersionInfo, FirmwareVersionTableView.AdditionalInfo>) rowInfo).entrySet()) {
            FirmwareVersionInfo firmwareVersionItemFromMap = (FirmwareVersionInfo) entryFromMap.getKey();
            if (FirmwareVersionInfo.isSameFirmware(firmwareVersionItemFromMap, firmwareVersionItem)) {
                firmwareVersionItemFromMap.setVersionStr(firmwareVersionItem.getVersion());
                FirmwareVersionTableView.AdditionalInfo additionalInfo = new FirmwareVersionTableView.AdditionalInfo();
                entryFromMap.setValue(additionalInfo);

                for (FirmwareVersionInfo storedFirmwareItem : savedData.identityFirmwares) {
                    if (FirmwareVersionInfo.isSameFirmware(firmwareVersionItemFromMap, storedFirmwareItem)) {
                        storedFirmwareItem.setVersionStr(firmwareVersionItemFromMap.getVersion());

                        // The full blob is reloaded so other serials' records survive when this
                        // serial's record is written back. A write happens for each matching
                        // stored item.
                        SavedData storedData = loadSavedData();
                        if (storedData != null) {

                            if (storedData.serials != null && !TextUtils.isEmpty(serialNumber)) {
                                storedData.serials.put(serialNumber, savedData);
                            }

                            saveData(storedData);
                        }
                    }
                }
                break;
            }
        }
    }

    /**
     * Returns true when there is no serial, and false when there is no timestamp for the serial or
     * the stored map cannot be parsed.
     */
    public static boolean isRecentlyActivated() {
        String serialNumber = QRManager.getInstance().getSerialNumber();
        if (TextUtils.isEmpty(serialNumber)) {
            // cannot process with null serial
            return true;
        }

        Long currentTimestamp = System.currentTimeMillis();
        SharedPreferences prefs = com.google.firebase.firestore.d.e("ACTIVATOR_SHARED", 0);
        Gson gson = new Gson();

        Map<String, StoredInfo> activationMap = new HashMap<>();
        String mapString = prefs.getString("ACTIVATION_TIMESTAMP", "");

        try {
            if (!TextUtils.isEmpty(mapString)) {
                Type type = new TypeToken<Map<String, StoredInfo>>() {
                }.getType();
                activationMap = gson.fromJson(mapString, type);
                if (activationMap == null) {
                    activationMap = new HashMap<>();
                }
            }

            // A timestamp strictly inside the last day counts: 23 hours ago gives true, while
            // exactly 24 hours ago or earlier gives false.
            StoredInfo storedInfo = activationMap.get(serialNumber);
            if (storedInfo != null && storedInfo.timestamp != null) {
                // Define the time threshold as the current time minus one day
                long thresholdTime = currentTimestamp - 86400000L;

                // Return true if the activation happened after the threshold time
                // If the activation time is at or before the threshold time, return false
                return storedInfo.timestamp > thresholdTime;
            }
        } catch (Exception ex) {
        }

        return false;
    }

    /**
     * Merges into the existing map, so other serials keep their timestamps. If parsing throws,
     * nothing is written.
     */
    public static void updateActivationTimestamp(Long timestamp, String serialNumber) {
        SharedPreferences prefs = com.google.firebase.firestore.d.e("ACTIVATOR_SHARED", 0);

        SharedPreferences.Editor editor = prefs.edit();
        Gson gson = new Gson();
        String jsonString;

        Map<String, StoredInfo> activationMap = new HashMap<>();
        String mapString = prefs.getString("ACTIVATION_TIMESTAMP", "");

        try {
            if (!TextUtils.isEmpty(mapString)) {
                Type type = new TypeToken<Map<String, StoredInfo>>() {
                }.getType();
                activationMap = gson.fromJson(mapString, type);
                if (activationMap == null) {
                    activationMap = new HashMap<>();
                }
            }

            StoredInfo serialTimestampMap = activationMap.get(serialNumber);

            if (serialTimestampMap == null ) {
                serialTimestampMap = new StoredInfo();
            }
            serialTimestampMap.timestamp = timestamp;

            AppLogger.logMessage("Initializing UpdateActivationTimeStamp. (showing summary activity)");

            activationMap.put(serialNumber, serialTimestampMap);
            jsonString = gson.toJson(activationMap);
            editor.putString("ACTIVATION_TIMESTAMP", jsonString);
            editor.commit(); // This method is for synchronous commit
        } catch (Exception ex) {
        }
    }

    // Internal classes
    public static class FirmwareUpdateSummary implements Serializable {
        /**
         * Keyed by firmware info in display order; the value drives each row's icon, text and
         * mode.
         */
        public Map<FirmwareVersionInfo, FirmwareVersionTableView.AdditionalInfo> controllerRows;
        /**
         * Raw sets: failed entries are uploaded items and succeeded entries are identity items.
         */
        public LinkedHashSet failedControllers;
        public LinkedHashSet succeededControllers;

        public FirmwareInstallationStatus status;

        public FirmwareUpdateSummary() {
            controllerRows = new LinkedHashMap<>();
            failedControllers = new LinkedHashSet<>();
            succeededControllers = new LinkedHashSet<>();
            status = FirmwareInstallationStatus.NONE;
        }

        /**
         * Returns false only for SUCCESS and NONE.
         */
        public boolean isStatusActive() {
            return status == FirmwareInstallationStatus.UPLOAD_PREVIEW ||
                    status == FirmwareInstallationStatus.PROCESSING ||
                    status == FirmwareInstallationStatus.PARTIAL_SUCCESS ||
                    status == FirmwareInstallationStatus.FAILURE;
        }
    }

    public enum FirmwareInstallationStatus {
        UPLOAD_PREVIEW,
        PROCESSING,
        SUCCESS,
        PARTIAL_SUCCESS,
        FAILURE,
        NONE;
    }

    public static class SavedData implements Serializable {
        /**
         * The JSON key stays "savedData" whatever the field is called, so records already stored
         * can still be read.
         */
        @Expose
        @SerializedName("savedData")
        Map<String, SavedDataPerSerial> serials;

        public SavedData() {
            serials = new HashMap<>();
        }

        /**
         * Creates a blob holding a single serial's record.
         */
        public SavedData(String serial, long timestamp, List<FirmwareVersionInfo> uploadedArray, List<FirmwareVersionInfo> identityArray) {
            serials = new HashMap<>();
            serials.put(serial, new SavedDataPerSerial(timestamp, uploadedArray, identityArray));
        }

        @NonNull
        @Override
        public String toString() {
            return "SavedData{" +
                    "savedData=" + serials +
                    '}';
        }
    }

    public static class SavedDataPerSerial implements Serializable {

        @SerializedName("uploadedControllers")
        @Expose
        public List<FirmwareVersionInfo> uploadedControllers = new ArrayList<>();
        @SerializedName("uploadedActivationFiles")
        @Expose
        public List<FirmwareVersionInfo> uploadedActivationFiles = new ArrayList<>();
        @SerializedName("identityFirmwares")
        @Expose
        public List<FirmwareVersionInfo> identityFirmwares = new ArrayList<>();
        @SerializedName("timestamp")
        @Expose
        public Long timestamp = null;

        /**
         * Splits the uploaded list into mandatory or activated controllers and non-mandatory
         * activation files. The identity list reference is kept as given.
         */
        public SavedDataPerSerial(long timestamp, List<FirmwareVersionInfo> uploadedArray, List<FirmwareVersionInfo> identityArray) {
            this.timestamp = timestamp;
            this.identityFirmwares = identityArray;
            this.uploadedControllers = UpdateFirmwareUtils.getMandatoryOrActivated(uploadedArray);
            this.uploadedActivationFiles = UpdateFirmwareUtils.getNonMandatoryFirmware(uploadedArray);
        }

        // Returns true if any uploaded list is non-empty and identity firmwares exist.
        public boolean isComplete() {
            boolean isValid =
                    ((uploadedActivationFiles != null && !uploadedActivationFiles.isEmpty()) ||
                            (uploadedControllers != null && !uploadedControllers.isEmpty()));
            if (!isValid) {
                return false;
            }

            return (identityFirmwares != null && !identityFirmwares.isEmpty());
        }

        @NonNull
        @Override
        public String toString() {
            return "SavedDataPerSerial{" +
                    "uploadedControllers=" + uploadedControllers +
                    ", uploadedActivationFiles=" + uploadedActivationFiles +
                    ", identityFirmwares=" + identityFirmwares +
                    ", timestamp=" + timestamp +
                    '}';
        }
    }

    /**
     * Value type of the ACTIVATION_TIMESTAMP map, which is keyed by serial number.
     */
    public static class StoredInfo {
        // stored JSON keeps the key "a"
        @SerializedName("a")
        public Long timestamp;
    }
}

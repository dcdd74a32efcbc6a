/*
 * Wraps one commissioning Status snapshot and reduces it to a StatusObject that callers act on.
 * getStatusObject first checks the snapshot with isStatusValid, which reports and logs any missing
 * required field or file entry. It then copies the totals and the file map, and sorts the upgrade
 * into one CurrentState by counting processing and errored files. resolveFirmwareVersionInfo turns
 * one file entry into a FirmwareVersionInfo, using the file type, a controller, a battery or a
 * prefix lookup in the library's mapping object. The static lastStatus and lastStatusTime are
 * shared state read by isStatusFresh; nothing here writes them.
 */
package com.evnelio.setapp_lib.Modules;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.firebase.firestore.d;
import com.evnelio.common.managers.LocalizationManager;
import com.evnelio.common.managers.ToastManager;
import com.evnelio.common.utils.AppLogger;
import com.evnelio.setapp_lib.QRManager;
import com.evnelio.setapp_lib.SetAppLibManager;

import commissioning.FileType;
import commissioning.Notification;
import commissioning.Status;

import zenvidor.Battery;
import zenvidor.Controller;
import zenvidor.ControllerType;

import java.util.Map;

public class StatusSetApp {

    /**
     * The wrapped snapshot may be null; the getters then return null and equals returns false.
     */
    private final Status status;

    /**
     * Static and shared across instances; isStatusFresh needs both this and lastStatusTime to be
     * set by a caller.
     */
    public static Status lastStatus = null;
    /**
     * Holds milliseconds from System.currentTimeMillis, compared with the current time in
     * isStatusFresh.
     */
    public static Long    lastStatusTime = null;

    public StatusSetApp(Status status) {
        this.status = status;
    }

    /**
     * Result of getStatusObject. totalTime and totalProgress become 0 when the Status omits them.
     * firmwareVersionInfo and processingFileState come from the last processing entry in map
     * iteration order, and errorMessage from the last errored one.
     */
    public static class StatusObject{
        public Map<String, Status.FileState> fileStates;
        public CurrentState currentState;
        public FirmwareVersionInfo firmwareVersionInfo         = null;
        public Status.FileState processingFileState            = null;
        public String errorMessage                             = null;
        public Integer totalTime                               = null;
        public Integer totalProgress                           = null;
        public Status.UpgradeStatus upgradeStatus;
        public boolean hashVerificationError;
    }

    /**
     * ACTIVATION covers a processing configuration file as well as a processing activation file.
     */
    public enum CurrentState {
        IDLE,
        CENTRAL_UPGRADE_PROCESSING,
        PROCESSING,          // upgrade in progress
        INSTALLING,          // some file is processing
        ACTIVATION,          // an activation or configuration file is processing
        ERROR,
        RECEIVING_FILES
    }

    /**
     * Returns null when the entry or its type is missing. Activation and configuration files are
     * described by the key alone. Portia, DSP1, DSP2 and generic upgrade files map to a controller
     * type, and entries with no controller type fall back to the entry's battery. If none of these
     * returns, the key is looked up as a prefix in the mapping object.
     */
    public static FirmwareVersionInfo resolveFirmwareVersionInfo(String key, Status.FileState fileState) {
        if(fileState == null || fileState.fileType == null) {
            return null;
        }

        // An empty key is only reported and processing continues; the final prefix lookup is then
        // skipped for it.
        if (TextUtils.isEmpty(key)) {
            AppLogger.logError("initFileStateMap Error: Firmware Filename Received Is Empty.");
            FirebaseCrashlytics.getInstance().recordException(new Exception("initFileStateMap Error: Firmware Filename Received Is Empty., Key: " + key + ", State: " + fileState.toString()));
        }

        ControllerType controllerType = null;
        // File types are compared through getValue rather than by enum identity.
        if (fileState.fileType.getValue() == FileType.ACTIVATION.getValue()) {
            return new FirmwareVersionInfo(new FirmwareVersionInfoResponse(key), FirmwareVersionInfo.FirmwareFileType.activation);
        } else if (fileState.fileType.getValue() == FileType.CONFIGURATION.getValue()) {
            return new FirmwareVersionInfo(new FirmwareVersionInfoResponse(key), FirmwareVersionInfo.FirmwareFileType.configuration);
        } else if (fileState.fileType.getValue() == FileType.PORTIA.getValue()) {
            controllerType = ControllerType.PORTIA;
        } else if (fileState.fileType.getValue() == FileType.DSP1.getValue()) {
            controllerType = ControllerType.JUPITER_DSP1;
        } else if (fileState.fileType.getValue() == FileType.DSP2.getValue()) {
            controllerType = ControllerType.JUPITER_DSP2;
        } else if (fileState.fileType.getValue() == FileType.FW_UPGRADE.getValue()) {
            // For generic upgrades the controller comes from the entry itself and may be null,
            // which sends the entry to the battery branch.
            controllerType = fileState.controllerType;
        }

        if(controllerType != null){
            ControllerTypeObject objectType = ControllerTypeObject.Parse(controllerType.name());

            // Types that parse to NONE or to a battery type build nothing here and fall through to
            // the prefix lookup.
            if (objectType != ControllerTypeObject.NONE && !ControllerTypeObject.IsBattery(objectType)) {
                // Only the type comes from the file entry; id 0, a default-built version and
                // enabled are fixed values.
                Controller.Builder builder = new Controller.Builder();
                builder.type = controllerType;
                builder.id = 0;
                builder.version = new zenvidor.Version.Builder().build();
                builder.enabled = Boolean.TRUE;
                Controller param = builder.build();
                return new FirmwareVersionInfo(new FirmwareVersionInfoResponse(param), null);
            }
        } else {
            Battery batteries = fileState.batteries;
            if(batteries != null) {
                // Copies hwid, manufacturer and controllerType from the entry's battery, with an
                // empty first argument and null third argument.
                Battery param = new Battery("", batteries.hwid, null, batteries.manufacturer, true, batteries.controllerType);
                return new FirmwareVersionInfo(new FirmwareVersionInfoResponse(param), null);
            }
        }

        // Reached when no branch above returned, e.g. a battery-type controller or an entry with
        // no battery data.
        if (SetAppLibManager.getInstance().getMappingObject() != null && !TextUtils.isEmpty(key)) {
            FirmwareVersionInfo response = SetAppLibManager.getInstance().getMappingObject().findFirmwareByPrefix(key);
            if(response != null) {
                return response;
            }
        }

        return null;
    }

    /**
     * Returns null for a null or invalid snapshot, and IDLE at once for an idle upgrade without
     * scanning files. Otherwise it checks, in order: every entry in error gives ERROR; a
     * processing activation or configuration file gives ACTIVATION; any other processing file
     * gives INSTALLING; with nothing processing, upgradeStatus picks PROCESSING,
     * CENTRAL_UPGRADE_PROCESSING, RECEIVING_FILES or IDLE.
     */
    public StatusObject getStatusObject(){
        if(status == null){
            AppLogger.logMessage("getStatusObject: status null");
            return null;
        }

        if(!isStatusValid(status)){
            AppLogger.logMessage("getStatusObject: Not valid.");
            return null;
        }

        StatusObject statusObject = new StatusObject();
        statusObject.totalProgress = status.totalProgress == null ? 0 : status.totalProgress;
        statusObject.totalTime  = status.totalTime == null ? 0 : status.totalTime;
        // The map is shared by reference with the wrapped Status.
        statusObject.fileStates = status.fileStates;
        statusObject.upgradeStatus = status.upgradeStatus;

        if(status.features != null &&
           status.features.iws != null &&
           status.features.iws.configs != null &&
           status.features.iws.configs.iwsEnabled != null) {
            // read but not used
            boolean enabled = status.features.iws.configs.iwsEnabled.value;
        }

        // On idle, hashVerificationError stays false and errorMessage and firmwareVersionInfo stay
        // null.
        if(status.upgradeStatus == Status.UpgradeStatus.idle){
            statusObject.currentState = CurrentState.IDLE;
            return statusObject;
        }

        statusObject.hashVerificationError = false;
        statusObject.errorMessage = null;
        int processing = 0;
        int errors = 0;
        // isStatusValid has already rejected a null map and null values, so this loop and the
        // later ones are safe to dereference.
        for(Map.Entry<String, Status.FileState> entry : statusObject.fileStates.entrySet()) {
            Status.FileState fileState = entry.getValue();

            if(fileState == null){
                continue;
            }

            if (fileState.fileStatus == Status.FileStatus.processing) {
                processing++;
                // With several processing files, the last one in iteration order is kept.
                statusObject.firmwareVersionInfo = resolveFirmwareVersionInfo(entry.getKey(), fileState);

                statusObject.processingFileState = fileState;
            }
            else if(fileState.fileStatus == Status.FileStatus.error){
                errors++;
                statusObject.errorMessage = fileState.toString();

                // Any of the three hash error types sets the flag, and a later error of another
                // type does not clear it.
                if(fileState.errorType == Status.ErrorType.ERR_HASH_VERIFICATION ||
                   fileState.errorType == Status.ErrorType.ERR_HASH_MISSING ||
                   fileState.errorType == Status.ErrorType.ERR_HASH_WRONG_SN) {
                    statusObject.hashVerificationError = true;
                }
            }
        }

        // errors > 0 stops an empty map from counting as all-errored. For example, 3 entries with
        // 2 errors and 1 processing fall through to INSTALLING, while 3 errors out of 3 give
        // ERROR.
        if(errors > 0 && errors == statusObject.fileStates.size()){
            statusObject.currentState = CurrentState.ERROR;
            return statusObject;
        }

        // If there is a processing activation or configuration file -> ACTIVATION state
        boolean processingActivation = false;
        // Activation and configuration are checked in separate loops, but both lead to ACTIVATION
        // at the end.
        for(Map.Entry<String, Status.FileState> entry : statusObject.fileStates.entrySet()) {
            if(entry.getValue().fileType == FileType.ACTIVATION &&
                    entry.getValue().fileStatus == Status.FileStatus.processing){
                processingActivation = true;
                break;
            }
        }

        if(!processingActivation) {

            boolean processingConfiguration = false;
            for(Map.Entry<String, Status.FileState> entry : statusObject.fileStates.entrySet()) {
                if(entry.getValue() == null){
                    continue;
                }
                if (entry.getValue().fileType == FileType.CONFIGURATION &&
                        entry.getValue().fileStatus == Status.FileStatus.processing) {
                    processingConfiguration = true;
                    break;
                }
            }

            if(!processingConfiguration){

                // if some file is processing -> INSTALLING state
                if(processing != 0) {
                    statusObject.currentState = CurrentState.INSTALLING;
                    return statusObject;
                }

                // With no file processing, upgradeStatus decides, and any value not matched below
                // maps to IDLE.
                if(status.upgradeStatus == Status.UpgradeStatus.upgrading)
                {
                    statusObject.currentState = CurrentState.PROCESSING;
                    return statusObject;
                }
                else if(status.upgradeStatus == Status.UpgradeStatus.central_commissioning_in_progress)
                {
                    statusObject.currentState = CurrentState.CENTRAL_UPGRADE_PROCESSING;
                    return statusObject;
                }
                else if(status.upgradeStatus == Status.UpgradeStatus.receiving_files)
                {
                    statusObject.currentState = CurrentState.RECEIVING_FILES;
                    return statusObject;
                }
                else
                {
                    statusObject.currentState = CurrentState.IDLE;
                    return statusObject;
                }
            }
        }

        // Reached only when an activation or configuration file is processing.
        statusObject.currentState = CurrentState.ACTIVATION;
        return statusObject;
    }

    public Status getStatus(){
        return status;
    }

    public String getSerialNumber() {
        return status != null ? status.serialNumber : null;
    }

    public Status.DeviceMode getDeviceMode() {
        return status != null ? status.deviceMode : null;
    }

    public Notification getNotification() {
        return status != null ? status.notification : null;
    }

    /**
     * Equal only when both wrap equal Status values; a wrapper with a null status is not equal
     * even to itself.
     */
    @Override
    public boolean equals(@Nullable Object obj) {
        // check status is not null and obj is of the object type
        return status != null && obj instanceof StatusSetApp && status.equals(((StatusSetApp) obj).status);
    }

    public static void PrintFileStateMap(Map<String, Status.FileState> fileStates) {
        if (fileStates == null) {
            return;
        }
        for (Map.Entry<String, Status.FileState> entry : fileStates.entrySet()) {
            AppLogger.logMessage("FileState: " + entry.getKey() + " -> " + entry.getValue());
        }
    }

    /**
     * Logs only in INSTALLING or ACTIVATION, with totalTime shown as seconds.
     */
    public static void ReportProgressDuringInstallation(StatusObject statusObject) {
        if (statusObject.currentState == CurrentState.INSTALLING || statusObject.currentState == CurrentState.ACTIVATION) {
            AppLogger.logMessage("Installation progress: " + statusObject.totalProgress + "%, time left: " + statusObject.totalTime + "s");
        }
    }

    /**
     * totalTime is cut to whole minutes with a floor of 1, so 150 gives 2 and 30 or 0 gives 1. A
     * null totalTime gives an empty string.
     */
    public static String getProcessingTimeLeftText(StatusObject statusObject) {
        Integer min = null;
        Integer totalTime = statusObject.totalTime;

        if(totalTime != null){
            min = Math.max(totalTime / 60, 1);
        }
        return min != null ? LocalizationManager.getInstance().getString("API_Activator_Processing_Time_Left_Text", String.valueOf(min)) : "";
    }

    /**
     * True only within 1000 ms of lastStatusTime, and only when both static fields are set.
     */
    public static boolean isStatusFresh() {
        return lastStatus != null &&
               lastStatusTime != null &&
               System.currentTimeMillis() - lastStatusTime < 1000;
    }

    /**
     * Requires a serial number, a file map and an upgrade status, plus a key, value, type, status
     * and executionProgress for every entry. On failure it records an exception in Crashlytics,
     * logs the same message and returns false rather than throwing.
     */
    public static boolean isStatusValid(Status status){

        boolean valid = status != null &&
                        status.serialNumber != null &&
                        status.fileStates != null &&
                        status.upgradeStatus != null;

        if(valid){

            for (Map.Entry<String, Status.FileState> entry : status.fileStates.entrySet()) {
                if (entry.getKey() == null ||
                    entry.getValue() == null ||
                    entry.getValue().fileType == null ||
                    entry.getValue().fileStatus == null ||
                    entry.getValue().executionProgress == null) {
                    valid = false;
                    break;
                }
            }
        }

        if(!valid){
            // The QR serial, SSID and part number are added to the recorded message next to the
            // status text.
            String qrInfo = "(QR Info= Serial:" + QRManager.getInstance().getSerialNumber() + ", Ssid:" + QRManager.getInstance().getSsid() + ", PN:" + QRManager.getInstance().getPartNumber() + ")";
            String errorMsg = "Status Invalid: " + (status == null ? "status null" : status.toString()) + " " + qrInfo;
            FirebaseCrashlytics.getInstance().recordException(new Exception(errorMsg));
            AppLogger.logError(errorMsg);
            d.v("API_Unknown_Error", ToastManager.getInstance(), 1);
            return false;
        }

        return valid;
    }

    @NonNull
    @Override
    public String toString() {
        // A null status gives only the prefix.
        return "Status: \t" + (status != null ? status.toString() : "");
    }
}

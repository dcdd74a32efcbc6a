package com.evnelio.apps.activator;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Base64;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.firebase.firestore.d;
import com.evnelio.apps.activator.utils.Utils;
import com.evnelio.common.CommonInitializer;
import com.evnelio.common.utils.AppLogger;
import com.evnelio.common.utils.FileManager;
import com.evnelio.customAgileEnvironments.CustomAgileEnvironments;
import com.evnelio.setapp_lib.SetAppLibManager;
import com.evnelio.setapp_lib.utils.ActivatorConstants;
import com.evnelio.setapp_lib.utils.EncryptionManager;

import de.lorsatec.android.securestorage.SecurePreferences;

import java.io.File;
import java.util.Calendar;

/**
 * Base for firmware syncing: keeps one pending sync error and the shared-preference flags that
 * record how the last update went.
 */
public abstract class UpdateFirmwareBase {

    /**
     * The different types of errors that can derail firmware syncing
     */
    public enum FirmwareSyncError {
        NO_INTERNET("NO_INTERNET"),
        NO_INTERNET_FIRST_TIME("NO_INTERNET_FIRST_TIME\u200e\u200e"),
        DUE_DATE_PASSED("DUE_DATE_PASSED"),
        FILE_SYSTEM_ERROR("FILE_SYSTEM_ERROR"),
        FILE_SYSTEM_ERROR_DISK_SPACE("FILE_SYSTEM_ERROR_DISK_SPACE"),
        SERVER_ERROR("SERVER_ERROR"),
        GENERAL_ERROR("GENERAL_ERROR");

        private final String firmwareUpdateError;

        public final String getFirmwareUpdateError() {
            return this.firmwareUpdateError;
        }

        @Override
        public final String toString() {
            return this.firmwareUpdateError;
        }

        private FirmwareSyncError(String firmwareUpdateError) {
            this.firmwareUpdateError = firmwareUpdateError;
        }
    }

    // The first recorded sync error, unless a later one is recorded with overwriting
    FirmwareSyncError lastSyncError = null;

    /**
     * Stored in "ACTIVATOR_SHARED". apply() writes in the background, so the value is not yet on
     * disk when this returns.
     */
    public static void setUpdateFailedFlag(boolean updateFailedFlag){
        SharedPreferences preferences = CommonInitializer.getInstance().getApplicationContext().getSharedPreferences("ACTIVATOR_SHARED", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putBoolean("FW_UPDATE_AVAILABLE_BUT_UPDATE_FAILED", updateFailedFlag);
        editor.apply();
    }

    /**
     * Delete the mapping files (used if an error occurred during syncing)
     */
    protected static void deleteMappingFiles() {
        File mappingTempFile = new File(ActivatorConstants.mappingTempFilePath);
        FileManager.getInstance().deleteFile(mappingTempFile);
        File zipFilesDir = new File(ActivatorConstants.zipFilesDir);
        FileManager.getInstance().deleteRecursive(zipFilesDir);
    }

    /**
     * Clears the failed flag before stamping the time, so a recorded update never leaves a stale
     * failure flag set.
     */
    static void recordLastFirmwareUpdate(boolean complete) {

        AppLogger.logInfo("UpdateFirmwareBase: updating the last successful LAST_FIRMWARE_UPDATE flag");
        setUpdateFailedFlag(false);

        // Save the timestamp of this update
        SharedPreferences preferences = CommonInitializer.getInstance().getApplicationContext().getSharedPreferences("ACTIVATOR_SHARED", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        // Epoch milliseconds. canProceedWithOldMap treats the default -1 as "no update ever
        // recorded".
        editor.putLong("LAST_FIRMWARE_UPDATE", Calendar.getInstance().getTime().getTime());
        editor.putBoolean("LAST_FIRMWARE_UPDATE_COMPLETE", complete);
        editor.apply();
    }

    /**
     * Every error is logged, but the first one stays unless the caller asks to overwrite.
     */
    final void recordSyncError(FirmwareSyncError error, boolean shouldOverwriteIfError) {
        AppLogger.logInfo("UpdateFirmwareBase:  Issue: " + error.toString());
        if (lastSyncError == null || shouldOverwriteIfError) {
            lastSyncError = error;
        }
    }

    final void handleUpdateFailure() {
        AppLogger.logInfo("UpdateFirmwareBase: onFirmwareUpdateFailure");
        // Temp mapping file and zip folder go first, so the next sync starts without partial
        // downloads.
        UpdateFirmwareBase.deleteMappingFiles();

        // A file system error with little free space left is reported as a disk space error
        if (lastSyncError == FirmwareSyncError.FILE_SYSTEM_ERROR
                && FileManager.getInstance().freeStorageSpaceInMB() > 0
                && FileManager.getInstance().freeStorageSpaceInMB() < 100) {
            recordSyncError(FirmwareSyncError.FILE_SYSTEM_ERROR_DISK_SPACE, true);
        }
    }

    /**
     * True only if an internal mapping file exists, the update is not yet due, and an earlier
     * update time is stored.
     */
    final boolean canProceedWithOldMap() {

        boolean shouldProceed;
        if (SetAppLibManager.hasInternalMappingFile()) {
            // Proceeding is allowed only if the due date has not passed and an earlier update exists
            boolean dueDatePassed = false;
            if (Utils.isUpdateDue()){
                // No overwrite, so an error recorded earlier in this sync is still the one
                // reported.
                recordSyncError(FirmwareSyncError.DUE_DATE_PASSED, false);
                dueDatePassed = true;
            }

            if (!dueDatePassed &&
                    CommonInitializer.getInstance().getApplicationContext()
                            .getSharedPreferences("ACTIVATOR_SHARED", Context.MODE_PRIVATE)
                            .getLong("LAST_FIRMWARE_UPDATE", -1) != -1) {
                shouldProceed = true;
                d.p(d.f(), "Map_Proceed_With_Old_Map_Despite_Failure");
            } else {
                shouldProceed = false;
            }
        } else{
            shouldProceed = false;
        }

        return shouldProceed;
    }

    /**
     * 1) This method first updates the mapping file that will be used by setAppLib
     * 2) with success of 1, too,  then it saves the env as the last succeeded env on disk.
     *
     * @return true if it was successful, false otherwise.
     */
    protected final boolean updateCurrentMappingFile() {

        //Rename the temp file as the new mapping file

        AppLogger.logInfo("updateCurrentMappingFile -> updating the currently used mapping file");
        // The move comes first. Any later false return leaves the new mapping file already in
        // place.
        if (!FileManager.getInstance().moveFile(ActivatorConstants.mappingTempFilePath,
                ActivatorConstants.mappingFilePath)) {
            // Record and log the failure
            d.f().logEvent("Map_Updating_Map_File_Failed", new Bundle());
            AppLogger.logInfo("updateCurrentMappingFile -> updating mapping file failed");
            // No overwrite, so an earlier error in this sync takes precedence over the move
            // failure.
            recordSyncError(FirmwareSyncError.FILE_SYSTEM_ERROR, false);
            return false;
        }

        //Get encryption key and iv for encrypted mapping.
        byte[] encryptionKey = null;
        String currKeyStr = SecurePreferences.getSecureString(CommonInitializer.getInstance().getApplicationContext(), "ENC_KEY_TEMP");
        if (currKeyStr != null)
            encryptionKey = Base64.decode(currKeyStr, Base64.DEFAULT);

        // A missing key or IV returns false without recording a sync error.
        if (encryptionKey == null) {
            AppLogger.logError("Failed updating mapping file -> encryptionKey is null");
            d.u("Failed updating mapping file -> encryptionKey is null", FirebaseCrashlytics.getInstance());
            return false;
        }

        byte[] encryptionIv = null;
        String currIVStr = SecurePreferences.getSecureString(CommonInitializer.getInstance().getApplicationContext(), "ENC_IV_TEMP");
        if (currIVStr != null){
            encryptionIv = Base64.decode(currIVStr, Base64.DEFAULT);
        }

        if (encryptionIv == null) {
            AppLogger.logError("Failed updating mapping file -> encryptionIV is null");
            d.u("Failed updating mapping file -> encryptionIV is null", FirebaseCrashlytics.getInstance());
            return false;
        }

        //Update the encryption key and iv on disk
        if (!com.evnelio.setapp_lib.utils.EncryptionManager.updateEncryptionKey(false, encryptionKey)) {
            return false;
        }

        if (!com.evnelio.setapp_lib.utils.EncryptionManager.updateEncryptionIv(false, encryptionIv)) {
            return false;
        }

        AppLogger.logInfo("updateCurrentMappingFile -> finished");

        // Save the latest succeeded env on disk,
        // except when using manual mode.
        if (!SetAppLibManager.hasManualModeUri()) {
            CustomAgileEnvironments.Companion.updateLastSucceededEnvOnDisk(Utils.isSetAppTester());
        }
        return true;
    }
}

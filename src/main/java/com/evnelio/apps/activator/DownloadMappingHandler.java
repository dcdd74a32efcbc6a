/*
 * Fetches the firmware mapping JSON, either from a manual-mode URI or from the server, and finds
 * which firmware files it names are missing from the setapp directory and their total size. The
 * mapping is encrypted and written to a temp file; only when nothing is missing is it promoted to
 * the current mapping and the last update time recorded. Failures at any stage set hasError and
 * record a sync error through the base class, and the method ends by building a
 * FirmwareUpdateResponse with retry and old-mapping fallback flags. cancel() may be called from
 * another thread to abort the blocking request, after which fetchMapping() returns null.
 */
package com.evnelio.apps.activator;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.gson.JsonObject;
import com.evnelio.apps.activator.utils.Utils;
import com.evnelio.common.CommonInitializer;
import com.evnelio.common.managers.ConnectionManager;
import com.evnelio.common.utils.AppLogger;
import com.evnelio.common.utils.FileManager;
import com.evnelio.customAgileEnvironments.CustomAgileEnvironments;
import com.evnelio.setapp_lib.Modules.MappingObject;
import com.evnelio.setapp_lib.SetAppLibManager;
import com.evnelio.setapp_lib.SetAppServiceClient;
import com.evnelio.setapp_lib.utils.ActivatorConstants;
import com.evnelio.setapp_lib.utils.EncryptionManager;

import java.text.DateFormat;
import java.util.Calendar;
import java.util.HashSet;
import java.util.Set;

import retrofit2.Call;
import retrofit2.Response;

/**
 *  This Handler fetches the relevant mapping from server,
 *  determines which firmware files are missing
 *  and writes the encrypted mapping to disk.
 */

public class DownloadMappingHandler extends UpdateFirmwareBase {

    /**
     * Kept as a field so cancel() can abort the blocking execute() from another thread.
     */
    private Call<JsonObject> mappingCall;

    /**
     * Read in the catch block and before building the response, so a cancelled run yields null
     * instead of a result.
     */
    private boolean cancelled = false;

    public final void cancel() {

        // The flag is set before the call is cancelled, so the exception that execute() then
        // throws already sees it.
        cancelled = true;

        if (mappingCall != null) {
            mappingCall.cancel();
        }
    }

    /**
     * Blocking: the server request uses a synchronous execute(), so this has to run off the main
     * thread.
     */
    public final FirmwareUpdateResponse fetchMapping() {

        // -1 means no sync has ever been recorded; the value is used only for logging.
        long lastFirmwareUpdate = CommonInitializer.getInstance().getApplicationContext()
                .getSharedPreferences("ACTIVATOR_SHARED", Context.MODE_PRIVATE)
                .getLong("LAST_FIRMWARE_UPDATE", -1L);
        if (lastFirmwareUpdate != -1) {

            Calendar cal = Calendar.getInstance();
            cal.setTimeInMillis(lastFirmwareUpdate);
            DateFormat sdf = DateFormat.getDateTimeInstance(DateFormat.SHORT,DateFormat.SHORT);
            AppLogger.logMessage("Previous firmware sync: "+ sdf.format(cal.getTime()));

        }
        else {
            AppLogger.logMessage("No previous firmware sync found.");
        }

        // These defaults are what the response carries on any error path; errorCode stays -1
        // unless a server response supplies a status code.
        boolean hasError        = false;
        Set<String> requiredFiles = new HashSet<>();
        Set<String> missingFiles  = new HashSet<>();
        boolean mapReady        = false;
        long missingFilesSizes  = 0;
        boolean skippedFWFetching = false;
        int errorCode = -1;

        String env = CustomAgileEnvironments.Companion.getEnvOnDisk(Utils.isSetAppTester()).getEnv();
        boolean manualMode = SetAppLibManager.hasManualModeUri();
        try {
            String mapping;

            // Manual mode makes no network call, so mappingCall stays unset and errorCode stays
            // -1.
            if(manualMode) {

                AppLogger.logMessage("DownloadMappingHandler: Fetching Local Mapping - Manual Mode");
                mapping = SetAppLibManager.readMappingFromUri(SetAppLibManager.getManualModeUri());
            }
            else {

                String environment = env != null ? env :
                        CustomAgileEnvironments.Companion.getProdEnv().getEnv();

                AppLogger.logMessage("DownloadMappingHandler: Fetching Mapping ( environment: "+ environment +" )");

                mappingCall = SetAppServiceClient.getInstance().getSetAppService().getMapping(env);
                Response<JsonObject> mappingResponse = mappingCall.execute();
                if (mappingResponse != null && mappingResponse.body() != null) {

                    if (mappingResponse.isSuccessful()) {

                        mapping = mappingResponse.body().toString();
                    }
                    else {
                        hasError = true;
                        mapping = "";
                        Bundle serverErrorBundle = new Bundle();
                        serverErrorBundle.putString("info", mappingResponse.code()+"");
                        FirebaseAnalytics.getInstance(CommonInitializer.getInstance().getApplicationContext()).logEvent("Map_Server_Error", serverErrorBundle);
                        AppLogger.logMessage("DownloadMappingHandler: Unsuccessful Mapping Response From Server, Message: " + "Message: " + mappingResponse.message() + ", Code: " + mappingResponse.code());
                        recordSyncError(FirmwareSyncError.SERVER_ERROR, false);
                    }
                }
                else {
                    hasError = true;
                    AppLogger.logMessage("DownloadMappingHandler: Invalid Mapping Response From Server. " + (mappingResponse != null ? "Message: " + mappingResponse.message() + ", Code: " + mappingResponse.code() : "response is null "));
                    recordSyncError(FirmwareSyncError.SERVER_ERROR, false);
                    mapping = "";
                }

                // Only an actual HTTP response gives a status code, e.g. a 503 reply sets
                // errorCode to 503.
                if(mappingResponse != null && hasError) { // pass error code if it was a server error.
                    errorCode = mappingResponse.code();
                }
            }

            // Also catches an empty mapping read in manual mode, which otherwise passes the server
            // checks untouched.
            if (hasError || TextUtils.isEmpty(mapping)) {
                hasError = true;
                AppLogger.logMessage("DownloadMappingHandler: Invalid Mapping Response, invalid json");
                recordSyncError(FirmwareSyncError.SERVER_ERROR, false);
            }
            else {
                MappingObject mappingObject = SetAppLibManager.parseMappingObject(mapping);

                AppLogger.logMessage("DownloadMappingHandler: Fetching Mapping Succeeded " + (manualMode ? " ( Manual Mode )" : ""));
                // missingFiles is the subset of requiredFiles not found in the setapp directory;
                // e.g. 40 required with 37 on disk leaves 3 missing.
                requiredFiles = mappingObject.collectFirmwareFiles();

                AppLogger.logMessage("   Num of files in mapping: " + requiredFiles.size());
                missingFiles  = FileManager.getInstance().getMissingFiles(requiredFiles, ActivatorConstants.setappDir);
                AppLogger.logMessage("   Num of files missing: " + missingFiles.size());
                // The result of hasPortiaFirmware over the missing set is what the response later
                // reports as mappingReady.
                mapReady = mappingObject.hasPortiaFirmware(missingFiles);
                AppLogger.logMessage("missing files contains Portia: " + mapReady);

                // Sum of the sizes of the missing files only, reported as the response's total
                // size.
                missingFilesSizes = mappingObject.sumFirmwareSize(missingFiles);

                AppLogger.logMessage("missingFilesSizes: " + missingFilesSizes);


                Bundle succeededBundle = new Bundle();
                succeededBundle.putString("label", requiredFiles.size()+"");
                FirebaseAnalytics.getInstance(CommonInitializer.getInstance().getApplicationContext()).logEvent("Map_Fetching_Mapping_Succeeded", succeededBundle);


                AppLogger.logMessage("DownloadMappingHandler:writeNewMappingToDisk");

                // A null encryption result is handled like a failed write: error, file-system sync
                // error, no promotion.
                String encryptedMapping = EncryptionManager.encryptMapping(mapping);
                boolean success = false;
                if(encryptedMapping == null) {
                    AppLogger.logError("Encrypted mapping is null");
                }
                else {
                    // The mapping goes to the temp path; it is promoted to the current mapping
                    // here only when no files are missing.
                    success = FileManager.getInstance().writeToFile(encryptedMapping, ActivatorConstants.mappingTempFilePath);
                }

                if (!success) {
                    hasError = true;
                    FirebaseAnalytics.getInstance(CommonInitializer.getInstance().getApplicationContext()).logEvent("Map_Write_Map_To_Disk_Failed", new Bundle());
                    recordSyncError(FirmwareSyncError.FILE_SYSTEM_ERROR, false);
                    AppLogger.logMessage("DownloadMappingHandler: Failed writing the new mapping file to disk.");
                }
                else {

                    AppLogger.logMessage("DownloadMappingHandler: Writing new mapping to disk was successfull.");

                    if (missingFiles.isEmpty()) {

                        Bundle skipBundle = new Bundle();
                        skipBundle.putString("label", "All the necessary files are present");
                        FirebaseAnalytics.getInstance(CommonInitializer.getInstance().getApplicationContext()).logEvent("Map_Skip_Fetching_Firmware", skipBundle);

                        AppLogger.logMessage("DownloadMappingHandler: No need to fetch new FW files, We have all the necessary files.");

                        skippedFWFetching = true;

                        // If promotion fails the run counts as an error; otherwise the last
                        // firmware update is recorded, with true passed since the missing set is
                        // empty here.
                        if (!updateCurrentMappingFile()) {
                            hasError = true;
                        } else {
                            recordLastFirmwareUpdate(missingFiles.isEmpty());
                        }
                    }
                }
            }
        }
        catch (Exception e) {

            AppLogger.logError(e, "DownloadMappingHandler: mapping OnFailure: ");


            boolean hasTimeOut;

            // A cancelled call surfaces as this exception; returning early skips the sync error
            // recording.
            if(cancelled) {
                AppLogger.logMessage("fetchMapping cancelled.");
                return null;
            }

            hasTimeOut = e.getMessage() != null && e.getMessage().startsWith("timeout"); // check if the error is time out.

            if (hasTimeOut) {
                FirebaseCrashlytics.getInstance().recordException(new Exception("Mapping timeout"));
            }

            // Classification: connected with a DNS failure, or not connected at all, gives a
            // no-internet error; connected with any other failure gives a server error. The
            // first-time variant is used when no internal mapping file exists yet.
            if(ConnectionManager.getInstance().isConnected(CommonInitializer.getInstance().getApplicationContext())) {
                boolean unableToResolveHost = e.getMessage() != null && e.getMessage().startsWith("Unable to resolve host");
                if(unableToResolveHost) {
                    recordSyncError(SetAppLibManager.hasInternalMappingFile() ? FirmwareSyncError.NO_INTERNET : FirmwareSyncError.NO_INTERNET_FIRST_TIME, false);
                }
                else {
                    recordSyncError(FirmwareSyncError.SERVER_ERROR, false);
                }
            }
            else {
                recordSyncError(SetAppLibManager.hasInternalMappingFile() ? FirmwareSyncError.NO_INTERNET : FirmwareSyncError.NO_INTERNET_FIRST_TIME, false);
            }

            hasError = true;
        }

        // A cancel that lands after a successful fetch still makes the method return null.
        if(!cancelled) {
            FirmwareUpdateResponse firmwareUpdateResponse = new FirmwareUpdateResponse(hasError, requiredFiles, missingFiles, null);
            firmwareUpdateResponse.setTotalSize(missingFilesSizes);
            firmwareUpdateResponse.setMappingReady(mapReady);
            // Marks the check complete only if an internal mapping file exists at this point.
            firmwareUpdateResponse.setCheckComplete(SetAppLibManager.hasInternalMappingFile());
            // A passed due date is recorded as a sync error and sets retryNeeded even when the
            // fetch succeeded.
            boolean updateDue = Utils.isUpdateDue();
            if (updateDue) {
                recordSyncError(FirmwareSyncError.DUE_DATE_PASSED, false);
            }
            firmwareUpdateResponse.setRetryNeeded(updateDue);

            // On error the base class handles the failure and decides whether the old mapping may
            // still be used; the last recorded sync error and any HTTP code are attached.
            if(hasError) {
                handleUpdateFailure();
                firmwareUpdateResponse.proceedWithOldMapping = canProceedWithOldMap();
                firmwareUpdateResponse.setSyncError(lastSyncError);
                firmwareUpdateResponse.setErrorCode(errorCode);
            }
            else {
                // Tells the caller that firmware downloading is unnecessary because every required
                // file is already present.
                firmwareUpdateResponse.setSkippingFileFetching(skippedFWFetching);
            }


            return firmwareUpdateResponse;
        }
        AppLogger.logMessage("fetchMapping cancelled.");
        return null;
    }
}

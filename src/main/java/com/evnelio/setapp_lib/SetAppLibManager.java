/*
 * Keeps the part-number mapping in memory and answers lookups against it, and manages a manual
 * mode in which a document Uri chosen by the user is remembered. The mapping is read from an
 * encrypted internal file, decrypted and parsed with Gson, then swapped in whole by reloadMapping,
 * with up to three attempts. Manual mode is tracked in two places: the in-memory manualMode flag,
 * and the MANUAL_MODE_PATH entry in the ACTIVATOR_SHARED preferences, backed by a persistable read
 * grant on the Uri. restoreManualMode checks that stored Uri, and onLogout and clearManualModeData
 * release the grants and remove the entries.
 */
package com.evnelio.setapp_lib;

import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.net.Uri;
import android.provider.OpenableColumns;
import android.text.TextUtils;
import android.widget.Toast;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.gson.Gson;
import com.evnelio.apps.activator.Activity.Ira.IraSetMoudleManager;
import com.evnelio.common.CommonInitializer;
import com.evnelio.common.managers.SettingsManager;
import com.evnelio.common.managers.ToastManager;
import com.evnelio.common.utils.AppLogger;
import com.evnelio.common.utils.FileManager;
import com.evnelio.common.utils.Utils;
import com.evnelio.setapp_lib.Modules.FirmwareVersionInfoResponse;
import com.evnelio.setapp_lib.Modules.InverterModel;
import com.evnelio.setapp_lib.Modules.MappingObject;
import com.evnelio.setapp_lib.Modules.PartNumberData;
import com.evnelio.setapp_lib.utils.ActivatorConstants;
import com.evnelio.setapp_lib.utils.EncryptionManager;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.Executors;

public class SetAppLibManager {

    public interface ReloadMappingInterface { void onSuccess(); void onFailure(); }
    public interface OnCompleteInterface { void onComplete(); }

    /**
     * Starts as an empty MappingObject rather than null; a successful reload replaces it whole and
     * deleteMappingFile resets it to a new empty one.
     */
    private MappingObject mapping = new MappingObject();
    protected String activationData;
    /**
     * Lives only in memory; the persisted side of manual mode is the MANUAL_MODE_PATH preference,
     * and the two are set and cleared separately.
     */
    private boolean manualMode = false;

    private static SetAppLibManager instance;

    /**
     * The lock makes the lazy creation happen once even when several threads call this at the same
     * time.
     */
    public static synchronized SetAppLibManager getInstance() {
        if (instance == null) {
            instance = new SetAppLibManager();
        }
        return instance;
    }

    /**
     * Uses the part number held by QRManager as the key, with the same empty and missing rules as
     * hasMappingEntry.
     */
    public final boolean isCurrentSerialMapped() {
        String serial = QRManager.getInstance().getPartNumber();
        return hasMappingEntry(mapping, serial);
    }

    public final boolean isSerialMapped(String serial) {
        return hasMappingEntry(this.mapping, serial);
    }

    /**
     * True only when the part-number map exists and holds at least one entry.
     */
    public final boolean hasLoadedMapping() {
        return mapping != null && mapping.getPartNumbers() != null && !mapping.getPartNumbers().isEmpty();
    }

    /**
     * Each call starts a new single-thread executor, so the callbacks run on that background
     * thread and not on the caller's thread.
     */
    public final void reloadMappingAsync(ReloadMappingInterface rmi) {
        AppLogger.logMessage("reloadMapping: starting to load mapping");
        Executors.newSingleThreadExecutor().execute(() -> reloadMapping(rmi, 0));
    }

    /**
     * Attempts 0, 1 and 2 each try a load; attempt 3 exceeds maxAttemps, so the method gives up.
     * For example, three failures in a row give about 150 ms of pauses, then onFailure and a
     * Crashlytics record. The method is synchronized, so concurrent reloads run one after another,
     * and the recursive call re-enters the lock it already holds.
     */
    private synchronized void reloadMapping(ReloadMappingInterface rmi, int attempt) {
        final int maxAttemps = 2;
        if (attempt > maxAttemps) // means : 1 + maxAttempts attempts
        {
            String errMsg = "reloadMapping: failure, giving up";
            AppLogger.logError(errMsg);
            if (rmi != null)
                rmi.onFailure();
            FirebaseCrashlytics.getInstance().recordException(new Exception(errMsg));
            return;
        }

        // A null result covers every failure inside loadInternalMapping: a null read, an empty
        // decryption, a parse error or an exception.
        MappingObject mo = loadInternalMapping();
        if (mo != null) {
            // The mapping is replaced only on success; a failed attempt leaves the earlier mapping
            // in place.
            mapping = mo;
            // The suffix depends on a stored Uri, not on the manualMode flag.
            AppLogger.logMessage("reloadMapping: mapping loaded from internal storage." + (!hasManualModeUri() ? "" : " ( Manual Mode )"));

            if (rmi != null)
                rmi.onSuccess();
        } else // failure
        {
            AppLogger.logMessage("reloadMapping: failure, attempt: " + attempt);
            try {
                // An interrupt only cuts the pause short; the next attempt still runs.
                Thread.sleep(50);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            reloadMapping(rmi, attempt + 1);
        }
    }

    public final void setActivationData(String data) {
        com.google.firebase.firestore.d.w("Relevant Activation Data Initialized: ", data);
        this.activationData = data;
    }

    public final void setManualMode() {
        manualMode = true;
    }

    /**
     * The check must come before clearManualModeData, which removes MANUAL_MODE_PATH; in the other
     * order hasManualModeUri would always be false and the file would never be deleted.
     */
    public final void onLogout() {
        if (hasManualModeUri()) {
            AppLogger.logMessage("--- Deleting existing mapping on logout (manual mapping was enabled) ---");
            SetAppLibManager.getInstance().deleteMappingFile();
        }
        manualMode = false;
        clearManualModeData();
    }

    /**
     * Resetting the field as well makes lookups see an empty mapping at once, without waiting for
     * another reload.
     */
    public final void deleteMappingFile() {
        FileManager.getInstance().deleteRecursive(new File(ActivatorConstants.mappingFilePath));
        mapping = new MappingObject();
    }

    /**
     * Applies only when the simulation-server flag is set and the email passes
     * Utils.IsEvneLioEmail or view-only mode is on. It then toggles the simulation server
     * through PortiaManager.
     */
    public final void enableManualModeIfNeeded() {
        Context context = CommonInitializer.getInstance().getApplicationContext();
        String email = SettingsManager.getInstance().getEmail(context);
        if ((Utils.IsEvneLioEmail(email) || SettingsManager.getInstance().isViewOnlyMode())
                && isSimulationServer()) {
            manualMode = true;
            PortiaManager.getInstance().toggleSimulationServer();
        }
    }

    /**
     * Returns the activation files of the model selected in IraSetMoudleManager, followed by those
     * listed for this part number in the mapping. For example, model files [a] and part-number
     * files [b] give [a, b]. Duplicates are kept, and the list is empty when neither source has
     * files.
     */
    public final ArrayList getPartNumberDataList(String partNumber) {
        ArrayList iafList = new ArrayList();
        this.mapping.getInverterModels(partNumber);
        IraSetMoudleManager iraSetMoudleManager = IraSetMoudleManager.instance;
        InverterModel iModel = iraSetMoudleManager.getSelectedModel();
        if (iModel != null && !iModel.getModelActivationFiles().isEmpty()) {
            iafList.addAll(iModel.getModelActivationFiles());
        }

        if (this.mapping != null) {
            // A part number not in the map gives null here, so only the model's files are
            // returned.
            PartNumberData pInfo = (PartNumberData) this.mapping.getPartNumbers().get(partNumber);
            if (pInfo != null) {
                ArrayList tmp = pInfo.getActivationFiles();
                if (!tmp.isEmpty()) {
                    iafList.addAll(tmp);
                }
            }
        }
        return iafList;
    }

    /**
     * Built the same way as getPartNumberDataList, but from configuration files: the selected
     * model's first, then the part number's.
     */
    public final ArrayList getPartNumberSecondaryList(String partNumber) {
        ArrayList iafList = new ArrayList();
        this.mapping.getInverterModels(partNumber);
        IraSetMoudleManager iraSetMoudleManager = IraSetMoudleManager.instance;
        InverterModel iModel = iraSetMoudleManager.getSelectedModel();
        if (iModel != null && !iModel.getConfFiles().isEmpty()) {
            iafList.addAll(iModel.getConfFiles());
        }

        if (this.mapping != null) {
            PartNumberData pInfo = (PartNumberData) this.mapping.getPartNumbers().get(partNumber);
            if (pInfo != null) {
                ArrayList tmp = pInfo.getConfFiles();
                if (!tmp.isEmpty()) {
                    iafList.addAll(tmp);
                }
            }
        }

        return iafList;
    }

    public final MappingObject getMappingObject() {
        return this.mapping;
    }

    public final String getActivationData() {
        return this.activationData;
    }

    /**
     * Only emails accepted by IsEvneLioEmail qualify here; unlike enableManualModeIfNeeded,
     * view-only mode alone does not. A stored Uri whose content can't be read or parsed causes the
     * internal mapping file and all manual-mode state to be removed. A valid Uri is applied again
     * through setManualMappingUri.
     */
    public final void restoreManualMode() {
        Context context = CommonInitializer.getInstance().getApplicationContext();
        String email = SettingsManager.getInstance().getEmail(context);
        Uri manualModeUri = getManualModeUri();
        if (Utils.IsEvneLioEmail(email) && manualModeUri != null) {

            if (!hasValidMappingFile(manualModeUri)) {
                AppLogger.logMessage("---  Manual mode was enabled but mapping file not found on disk: "
                        + " " + getFileNameFromUri(manualModeUri) + "  --> removing it and cleaning mapping file. ---");
                SetAppLibManager.getInstance().deleteMappingFile();

                // delete also from shared prefs
                manualMode = false;
                clearManualModeData();
            } else {
                setManualMappingUri(manualModeUri);
            }
        }
    }

    /**
     * The uri must be non-null, because uri.toString() is called below even though
     * saveUriPermission skips null. This method records the Uri, takes the grant and shows a
     * toast; it does not load the mapping itself.
     */
    public final void setManualMappingUri(Uri uri) {
            manualMode = true;
            AppLogger.logMessage("SetManualMappingUri");

            // If the Uri carries no persistable grant, the exception is logged inside
            // saveUriPermission and the Uri is still saved.
            saveUriPermission(uri);
            AppLogger.logMessage("SetManualMappingUri: save manual mode for future sessions: " +
                    "( mapping file: " + getFileNameFromUri(uri) + ")");
            SharedPreferences sharedPreferences = CommonInitializer.getInstance().getApplicationContext().getSharedPreferences("ACTIVATOR_SHARED", Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = sharedPreferences.edit();
            editor.putString("MANUAL_MODE_PATH", uri.toString());
            // commit writes at once, so getManualModeUri returns the new value as soon as this
            // returns.
            editor.commit();

            String msg = "Manual mode is enabled.\nUsing a custom mapping file.";
            ToastManager.getInstance().showToast(msg, Toast.LENGTH_LONG);
            AppLogger.logMessage("---------->  " + msg + "  <----------  Testing Mapping Path: " + uri.toString());
        }

    /**
     * Returns exactly what mapping.isBlacklisted reports for f, and false when mapping is null.
     */
    public final boolean isFirmwareSupported(FirmwareVersionInfoResponse f) {
        return (mapping != null && mapping.isBlacklisted(f));
    }

    public final boolean isManualMode() {
        return manualMode;
    }


    // -------------
    // Static
    // -------------

    public static void startReloadMapping(SetAppLibManager sm,
                                          SetAppLibManager.ReloadMappingInterface rmi)
    {
        // Runs the load on the caller's thread, which is blocked for every attempt and up to three
        // 50 ms pauses.
        sm.reloadMapping(rmi,0);
    }

    /**
     * Releases the read grant of every firmware Uri stored under MANUAL_MODE_FW_FILES and removes
     * that key, then does the same for MANUAL_MODE_PATH. A Uri that fails to parse or release is
     * logged and skipped, so the others are still cleared. Being static, it leaves the manualMode
     * flag and the mapping file alone, and callers reset those.
     */
    public static void clearManualModeData() {
        AppLogger.logMessage("ClearManualModeUris");
        AppLogger.logMessage("ClearAllSavedLocalFirmwares");
        Context context = CommonInitializer.getInstance().getApplicationContext();
        SharedPreferences sharedPreferences = context.getSharedPreferences("ACTIVATOR_SHARED", Context.MODE_PRIVATE);
        // An absent key gives an empty set, so the loop does nothing.
        Set<String> manual_mode_fw_files = sharedPreferences.getStringSet("MANUAL_MODE_FW_FILES", new HashSet<>());
        for (String uriStr : manual_mode_fw_files) {
            Uri uri = null;
            if (uriStr != null) {
                try {
                    uri = Uri.parse(uriStr);
                } catch (Exception ignored) { }
            }
            if (uri != null) {
                try {
                    clearUriPermission(uri);
                } catch (Exception e) {
                    com.google.firebase.firestore.d.q(e, new StringBuilder("ClearAllSavedLocalFirmwares exception: "));
                }
            }
        }
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.remove("MANUAL_MODE_FW_FILES");
        editor.commit();
        AppLogger.logMessage("ClearManualModeMapUri");
        try {
            SharedPreferences sp = CommonInitializer.getInstance().getApplicationContext().getSharedPreferences("ACTIVATOR_SHARED", Context.MODE_PRIVATE);
            String mmUri = sp.getString("MANUAL_MODE_PATH", null);
            if (mmUri != null) {
                Uri uri = null;
                try {
                    uri = Uri.parse(mmUri);
                } catch (Exception ignored) { }
                if (uri != null) {
                    clearUriPermission(uri);
                }
                SharedPreferences.Editor editor1 = sp.edit();
                editor1.remove("MANUAL_MODE_PATH");
                editor1.commit();
            }
        } catch (Exception e) {
            com.google.firebase.firestore.d.A(e, new StringBuilder("ClearManualModeUriPermissions exception:"));
        }
    }

    /**
     * Any exception from the release is caught and logged, so callers never see it.
     */
    public static void clearUriPermission(Uri uri) {
        try {
            AppLogger.logMessage("ClearUriPermission: " + getFileNameFromUri(uri));
            Context context = CommonInitializer.getInstance().getApplicationContext();
            ContentResolver resolver = context.getContentResolver();
                resolver.releasePersistableUriPermission(uri, Intent.FLAG_GRANT_READ_URI_PERMISSION);
        } catch (Exception e) {
            com.google.firebase.firestore.d.A(e, new StringBuilder("ClearUriPermission exception:"));
        }
    }

    /**
     * For a content Uri, the provider's DISPLAY_NAME is returned; otherwise, or when no row comes
     * back, the text after the last '/' of the path is used. For example, a path ending in
     * /maps/m.json gives "m.json". A missing column or a null scheme throws inside the try, so the
     * method returns null and the path fallback is skipped.
     */
    public static String getFileNameFromUri(Uri uri) {
        String result = null;
        try {
            if (uri.getScheme().equals("content")) {
                Context context = CommonInitializer.getInstance().getApplicationContext();
                ContentResolver resolver = context.getContentResolver();
                Cursor cursor = resolver.query(uri, null, null, null, null);
                if (cursor != null) {
                    try {
                        if (cursor.moveToFirst()) {
                            result = cursor.getString(cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME));
                        }
                    } finally {
                        cursor.close();
                    }
                }
            }
            if (result == null) {
                result = uri.getPath();
                int cut = result.lastIndexOf('/');
                if (cut != -1) {
                    result = result.substring(cut + 1);
                }
            }
        } catch (Exception ex) {
            com.google.firebase.firestore.d.A(ex, new StringBuilder("GetFileNameFromUri exception: "));
        }
        return result;
    }

    /**
     * Reads the whole document as text, adding '\n' after every line, including the last, so the
     * result always ends with a newline when the document has any lines. Any failure returns null,
     * including openInputStream giving null.
     */
    public static String readMappingFromUri(Uri uri) {
        if (uri == null) return null;

        try {
            Context context = CommonInitializer.getInstance().getApplicationContext();
            ContentResolver resolver = context.getContentResolver();
            InputStream inputStream = resolver.openInputStream(uri);
            BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(inputStream));
            StringBuilder stringBuilder = new StringBuilder();
            String line;
            while ((line = bufferedReader.readLine()) != null) {
                stringBuilder.append(line).append('\n');
            }
            return stringBuilder.toString();
        } catch (Exception e) {
            AppLogger.logMessage("GetLocalMappingAsString: "
                    + e.getMessage() + " ( Uri: " + uri.toString() + " )");
        }
        return null;
    }

    /**
     * Returns null when nothing is stored; no check is made that the document still exists.
     */
    public static Uri getManualModeUri() {
        Context context = CommonInitializer.getInstance().getApplicationContext();
        Uri uri = null;
        String path = context.getSharedPreferences("ACTIVATOR_SHARED", Context.MODE_PRIVATE).getString("MANUAL_MODE_PATH", null);
        if (path != null) {
            try {
                uri = Uri.parse(path);
            } catch (Exception ignore) { }
        }
        return uri;
    }

    /**
     * Reads, decrypts and parses the internal mapping file. It returns null when the read gives
     * null, the decryption is empty, parsing fails or any step throws.
     */
    public static MappingObject loadInternalMapping() {
        MappingObject mappingObject = null;
        try {
            String mappingtStr = FileManager.getInstance().readFromFile(ActivatorConstants.mappingFilePath);
            if (mappingtStr != null) {
                String decryptedValue = EncryptionManager.decryptMapping(mappingtStr);
                if (!TextUtils.isEmpty(decryptedValue)) {
                    mappingObject = parseMappingObject(decryptedValue);
                }
            }
            return mappingObject;
        } catch (Exception e) {
            com.google.firebase.firestore.d.A(e, new StringBuilder("GetMappingFromInternal exception: "));
        }
        return null;
    }

    public static MappingObject parseMappingObject(String mappingtStr) {
        MappingObject mappingObject = null;
        try {
            // Gson returns null for empty input and throws for malformed JSON; both cases end as
            // null here.
            mappingObject = (MappingObject) new Gson().fromJson(mappingtStr, MappingObject.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return mappingObject;
    }

    /**
     * Checks only that the content reads and parses. For example, "{}" gives a MappingObject with
     * no part numbers and still counts as valid.
     */
    public static boolean hasValidMappingFile(Uri manualModeUri) {
        MappingObject mappingObject = null;
        try {
            if (manualModeUri != null) {
                String str = readMappingFromUri(manualModeUri);
                if (str != null)
                    mappingObject = parseMappingObject(str);
            }
        } catch (Exception e) {
            AppLogger.logMessage("GetMappingFromLocal: " + e.getMessage()
                    + " ( Path: " + manualModeUri.toString() + " )");
        }
        return mappingObject != null;
    }

    /**
     * True whenever a path string is stored, whether or not it is still readable.
     */
    public static boolean hasManualModeUri() {
        Uri manualModeUri = getManualModeUri();
        if (manualModeUri != null) {
            return true;
        }
        return false;
    }

    public static boolean hasInternalMappingFile() {
        File f = new File(ActivatorConstants.mappingFilePath);
        // A zero-byte file counts as absent.
        boolean exists = (f.exists() && f.length() > 0);
        return exists;
    }

    /**
     * False when the preference has never been written.
     */
    public static boolean isSimulationServer() {
        Context context = CommonInitializer.getInstance().getApplicationContext();
        return context.getSharedPreferences("ACTIVATOR_SHARED", Context.MODE_PRIVATE)
                .getBoolean("SIMULATION_SERVER", false);
    }

    /**
     * False for a null mapping, a null or empty part-number map, or a missing key. The &&
     * short-circuits, so getPartNumbers is never called on a null mapping.
     */
    public static boolean hasMappingEntry(MappingObject mappingObject, String serial) {
        boolean has = false;
        if (mappingObject != null) {
            if (mappingObject.getPartNumbers() != null && !mappingObject.getPartNumbers().isEmpty()) {
                has = true;
            }
        }
        return (has && mappingObject.getPartNumbers().containsKey(serial));
    }

    /**
     * A null uri is ignored, and a failure to take the grant is logged, not thrown.
     */
    public static void saveUriPermission(Uri uri) {
        try {
            if (uri != null) {
                AppLogger.logMessage("SaveUriPermission: " + getFileNameFromUri(uri));
                Context context = CommonInitializer.getInstance().getApplicationContext();
                ContentResolver resolver = context.getContentResolver();
                resolver.takePersistableUriPermission(uri, Intent.FLAG_GRANT_READ_URI_PERMISSION);
            }
        } catch (Exception e) {
            com.google.firebase.firestore.d.A(e, new StringBuilder("SetManualModeUriPermissions exception:"));
        }
    }
}

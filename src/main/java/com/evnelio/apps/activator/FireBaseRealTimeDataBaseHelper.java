/*
 * Records in the Firebase Realtime Database which serial numbers the app scanned and which
 * firmware versions their controllers reported before and after an update. updateSerialScanned
 * pushes a new child under serials/<SERIAL> with the user's mail, a GMT timestamp and the account
 * id, and keeps that child's key in dataKey. The nested CurrentFirmwares keeps an in-memory pair
 * of initial and last firmware maps for each upper-cased serial, merges the two, and writes the
 * result into the firmwares node of the same dataKey child. If updateSerialScanned runs before the
 * firmware updates, both kinds of data share one child; otherwise saveFirmwares pushes a key of
 * its own.
 */
package com.evnelio.apps.activator;

import android.content.Context;
import android.text.TextUtils;
import android.util.Pair;

import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.evnelio.common.CommonInitializer;
import com.evnelio.common.managers.SettingsManager;
import com.evnelio.common.utils.AppLogger;
import com.evnelio.setapp_lib.Modules.ControllerTypeObject;
import com.evnelio.setapp_lib.Modules.FirmwareVersionInfo;
import com.evnelio.setapp_lib.QRManager;
import com.evnelio.setapp_lib.utils.Utils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;

public class FireBaseRealTimeDataBaseHelper {

    /**
     * Lazily created shared instance returned by getInstance; the synchronized accessor stops two
     * threads from each creating one on first use.
     */
    private static FireBaseRealTimeDataBaseHelper instance = null;

    public static synchronized FireBaseRealTimeDataBaseHelper getInstance() {
        if (instance == null) {
            instance = new FireBaseRealTimeDataBaseHelper();
        }
        return instance;
    }

    /**
     * Upper-cased serials already written during this process; because the list lives only in
     * memory, a serial is written again after the app restarts.
     */
    private ArrayList scannedSerials;
    /**
     * Push key of the current record under serials/<SERIAL>. updateSerialScanned sets it and
     * CurrentFirmwares.saveFirmwares reuses it so firmware data lands next to the scan record;
     * only the constructor resets it to null.
     */
    public String dataKey;

    public FireBaseRealTimeDataBaseHelper() {
        scannedSerials = new ArrayList();
        dataKey = null;
        // The inner instance is created here so it exists before any caller reaches
        // getInstance().currentFirmwares.
        currentFirmwares = new CurrentFirmwares();
    }

    /**
     * Returns early for an empty serial or one already in scannedSerials; otherwise pushes a fresh
     * child. For example, scanning "ab12" writes serials/AB12/<pushKey>/mail, date and accountId,
     * and adds "AB12" to the list so a second scan in the same run writes nothing.
     */
    public final void updateSerialScanned() {
        String serialNumber = QRManager.getInstance().getSerialNumber();

        if (TextUtils.isEmpty(serialNumber)) {
            return;
        }

        // The lookup uses the upper-cased serial, so "ab12" and "AB12" count as the same device.
        boolean isDeviceRegistered = (scannedSerials != null && scannedSerials.contains(serialNumber.toUpperCase()));
        if (isDeviceRegistered) {
            return;
        }

        serialNumber = serialNumber.toUpperCase();
        FirebaseDatabase firebaseDatabase = FirebaseDatabase.getInstance();
        DatabaseReference serialReference = firebaseDatabase.getReference("serials/" + serialNumber);
        // push() creates a unique, time-ordered child key on the client with no network round
        // trip; every call that gets here creates a new child.
        DatabaseReference pushedPostRef = serialReference.push();
        String pushedPostRef_s = pushedPostRef.getKey();
        // When no key is produced, dataKey and scannedSerials stay unchanged, so a later call can
        // try again.
        if (TextUtils.isEmpty(pushedPostRef_s)) {
            return;
        }

        dataKey = pushedPostRef_s;
        String mail = SettingsManager.getInstance().getEmail(CommonInitializer.getInstance().getApplicationContext());

        // The timestamp uses a GMT calendar whatever the device time zone is, and the English
        // locale keeps the digits Western, giving month_day_year__hour_minute strings that match
        // across devices.
        SimpleDateFormat format = new SimpleDateFormat("MM_dd_yyyy__HH_mm", Locale.ENGLISH);
        Calendar messageDateCalendar = Calendar.getInstance(TimeZone.getTimeZone("GMT"));
        String date = format.format(messageDateCalendar.getTime());

        // Reads the stored account id as a long and turns it into a string; when none is stored
        // the value written is "0".
        String accountId = String.valueOf(CommonInitializer.getInstance().getApplicationContext().getSharedPreferences("sp_user_details", Context.MODE_PRIVATE).getLong("USER_DETAILS_ACCOUNT_ID", 0));
        if (date != null) {
            // Each setValue is a separate write under the pushed child; the client queues it
            // locally and sends it once a connection is available.
            serialReference.child(pushedPostRef_s).child("mail").setValue(mail);
            serialReference.child(pushedPostRef_s).child("date").setValue(date);
            serialReference.child(pushedPostRef_s).child("accountId").setValue(accountId);
        }
        // The serial is remembered only after the writes are queued, so an early return above
        // leaves it eligible for another attempt.
        if (scannedSerials != null && (!TextUtils.isEmpty(serialNumber))) {
            AppLogger.logMessage("FireBaseRealTimeDataBaseHelper updateSerialScanned: " + serialNumber + "<" + mail + "," + date + "," + accountId + ">");
            scannedSerials.add(serialNumber.toUpperCase());
        }
    }

    /**
     * Tracks firmware snapshots per serial. updateInitialFirmwares stores the first non-empty
     * snapshot, and updateLastFirmwares stores later ones against it; both end in saveFirmwares,
     * which writes the merged view.
     */
    public class CurrentFirmwares {

        /**
         * Maps an upper-cased serial to a Pair of DataObjects: first holds the initial snapshot
         * and second the last one.
         */
        private final HashMap firmwaresBySerial;

        public CurrentFirmwares() {
            firmwaresBySerial = new HashMap();
        }

        // pair first = initial, pair second = last

        private void saveFirmwares(String serialNumber,
                                   Map<FirmwareVersionInfo, String> initialFirmwares,
                                   Map<FirmwareVersionInfo, String> lastFirmwares) {
            // A Pair is stored even when lastFirmwares is null; its DataObject then holds a null
            // map, and the code below treats that as no data.
            Pair firmwares = new Pair(new DataObject(initialFirmwares), new DataObject(lastFirmwares));
            this.firmwaresBySerial.put(serialNumber, firmwares);

            FirebaseDatabase firebaseDatabase = FirebaseDatabase.getInstance();
            DatabaseReference serialReference = firebaseDatabase.getReference("serials/" + serialNumber);
            // A new push key is created only when no scan record has set dataKey yet.
            if (dataKey == null) {
                DatabaseReference pushedPostRef = serialReference.push();
                String pushedPostRef_s = pushedPostRef.getKey();
                if (!TextUtils.isEmpty(pushedPostRef_s)) {
                    dataKey = pushedPostRef_s;
                }
            }
            if (dataKey != null) {
                // Target path is serials/<SERIAL>/<dataKey>/firmwares.
                DatabaseReference firmwaresReference = serialReference.child(dataKey).child("firmwares");

                Map<FirmwareVersionInfo, String> firmwaresInitial = new HashMap<>();
                Map<FirmwareVersionInfo, String> firmwaresLast = new HashMap<>();

                if (firmwares.first != null) {
                    DataObject data = (DataObject) firmwares.first;
                    if (data.controllerTypesToVersions != null) {
                        firmwaresInitial = data.controllerTypesToVersions;
                    }
                }
                if (firmwares.second != null) {
                    DataObject data = (DataObject) firmwares.second;
                    if (data.controllerTypesToVersions != null) {
                        firmwaresLast = data.controllerTypesToVersions;
                    }
                }

                // remove unknown types
                HashMap<String, String> firmwaresInitialFilteredByKnownType = new HashMap<>();
                // Keys take the form fileTypeName(serialNumber); for example, file type "X" with
                // serial "7" gives "X(7)". Entries with a null key, type NONE, or an empty version
                // are dropped.
                for (Map.Entry<FirmwareVersionInfo, String> firmware : firmwaresInitial.entrySet()) {

                    if (firmware.getKey() != null && firmware.getKey().getType() != ControllerTypeObject.NONE) {
                        String key = firmware.getKey().getFileTypeName() + "(" + firmware.getKey().getSerialNumber() + ")";
                        String value = firmware.getValue();
                        if (!TextUtils.isEmpty(key) && !TextUtils.isEmpty(value)) {
                            firmwaresInitialFilteredByKnownType.put(key, value);
                        }
                    }
                }
                // Merges last into initial. With initial X(7)=1.0 and last X(7)=1.2 the stored
                // value becomes "1.0 -> 1.2". A case-insensitive equal version keeps "1.0". A key
                // found only in last is added with its last version, and a key found only in
                // initial keeps its initial version.
                for (Map.Entry<FirmwareVersionInfo, String> firmware : firmwaresLast.entrySet()) {
                    if (firmware.getKey() != null && firmware.getKey().getType() != ControllerTypeObject.NONE) {
                        if (!TextUtils.isEmpty(firmware.getValue())) {
                            String key = firmware.getKey().getFileTypeName() + "(" + firmware.getKey().getSerialNumber() + ")";
                            if (firmwaresInitialFilteredByKnownType.containsKey(key)) {
                                // value exists, check if changed
                                String firstVersion = firmwaresInitialFilteredByKnownType.get(key);
                                String lastVersion = firmware.getValue();
                                if (firstVersion != null && !firstVersion.equalsIgnoreCase(lastVersion)) {
                                    String changedVersion = String.format(Locale.US, "%s -> %s", firstVersion, lastVersion);
                                    firmwaresInitialFilteredByKnownType.put(key, changedVersion);
                                }
                            } else {
                                // key not present yet, add last version to initial map
                                firmwaresInitialFilteredByKnownType.put(key, firmware.getValue());
                            }
                        }
                    }
                }

                // Each merged entry is written as its own child. Setting a child leaves its
                // siblings alone, so earlier firmware children not in this map stay in the
                // database.
                for (Map.Entry<String, String> firmware : firmwaresInitialFilteredByKnownType.entrySet()) {
                    String key_t = firmware.getKey();
                    String value_t = firmware.getValue();
                    firmwaresReference.child(key_t).setValue(value_t);
                }
            }
        }

        /**
         * Stores the snapshot only when this serial has no non-empty initial map yet, so the first
         * snapshot wins; it passes null as last. A null argument throws inside the try and is only
         * logged.
         */
        public final void updateInitialFirmwares(HashMap firmwares) {
            try {
                String serialNumber = QRManager.getInstance().getSerialNumber();
                if (!TextUtils.isEmpty(serialNumber) && !firmwares.isEmpty()) {
                    serialNumber = serialNumber.toUpperCase();

                    // check if there is data in current serial
                    Pair firmwaresData = (Pair) this.firmwaresBySerial.get(serialNumber);
                    // Stays true when no Pair exists for the serial, when its first is null, or
                    // when its map is null or empty.
                    boolean updateInitial = true;
                    if (firmwaresData != null) {
                        if (firmwaresData.first != null) {
                            Map<FirmwareVersionInfo, String> map = ((DataObject) firmwaresData.first).controllerTypesToVersions;
                            updateInitial = ((map == null) || map.isEmpty());
                        }
                    }

                    if (updateInitial) {
                        saveFirmwares(serialNumber, firmwares, null);
                    }
                }
            } catch (Exception e) {
                String exceptionText = "FireBaseRealTimeDataBaseHelper: updateInitialFirmwares exception: " + e.getMessage();
                AppLogger.logError(exceptionText);
                Utils.logStackTraceError(exceptionText, exceptionText, exceptionText, exceptionText);
            }
        }

        /**
         * If an initial snapshot exists, it is kept and the given map becomes the last one; if
         * not, the given map becomes the initial one. Each call replaces the previous last
         * snapshot.
         */
        public final void updateLastFirmwares(HashMap firmwares) {
            try {
                String serialNumber = QRManager.getInstance().getSerialNumber();
                if (!TextUtils.isEmpty(serialNumber) && !firmwares.isEmpty()) {
                    serialNumber = serialNumber.toUpperCase();

                    // check if there is data in current serial
                    Pair firmwaresData = (Pair) this.firmwaresBySerial.get(serialNumber);
                    boolean updateInitial = true;
                    if (firmwaresData != null) {
                        if (firmwaresData.first != null) {
                            Map<FirmwareVersionInfo, String> map = ((DataObject) firmwaresData.first).controllerTypesToVersions;
                            updateInitial = ((map == null) || map.isEmpty());
                        }
                    }

                    // The casts here cannot throw: updateInitial is false only when firmwaresData
                    // and its first were both non-null above.
                    saveFirmwares(serialNumber, updateInitial ? firmwares : ((DataObject) firmwaresData.first).controllerTypesToVersions,
                            updateInitial ? null : firmwares);
                }
            } catch (Exception e) {
                String exceptionText = "FireBaseRealTimeDataBaseHelper: updateLastFirmwares exception: " + e.getMessage();
                AppLogger.logError(exceptionText);
                Utils.logStackTraceError(exceptionText, exceptionText, exceptionText, exceptionText);
            }
        }

        /**
         * Wraps one firmware-to-version map; the constructor keeps the caller's map reference, so
         * later changes by the caller show through here.
         */
        private class DataObject {
            public Map<FirmwareVersionInfo, String> controllerTypesToVersions;

            public DataObject(Map controllerTypesToVersions) {
                super();
                this.controllerTypesToVersions = new HashMap<>();
                this.controllerTypesToVersions = controllerTypesToVersions;
            }

            @Override
            public final String toString() {
                return "DataObject{" +
                        "controllerTypesToVersions=" + controllerTypesToVersions +
                        '}';
            }
        }
    }

    /**
     * Single CurrentFirmwares per helper, set in the constructor; callers use it through
     * getInstance().currentFirmwares.
     */
    public CurrentFirmwares currentFirmwares;
}

/*
 * Keeps one central commissioning session in a process-wide helper and mirrors it to shared
 * preferences as Gson JSON. startCommissioning empties the session, then records the master's QR
 * data, the finish URL and the upper-cased follower serials. recordSerial and setWifiConnected
 * then update per-serial results and save after every change. restoreState reloads a saved
 * snapshot into the current helper, and activate must be called separately because the active flag
 * is never saved.
 */
package com.evnelio.apps.activator;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.evnelio.common.CommonInitializer;
import com.evnelio.common.models.QRData;
import com.evnelio.common.utils.AppLogger;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.Set;

import commissioning.CentralCommissioning;

/**
 * Process-wide state of one central commissioning session: the master (leader) inverter's QR data,
 * the followers (slaves) that the master's web app listed, and the serials processed so far. The
 * state is kept in ACTIVATOR_SHARED under CENTRAL_COMMISSIONING_STATE, so an interrupted session
 * can be resumed. Serial numbers match case-insensitively.
 */
public class CentralCommissioningHelper {

    private static final String STATE_KEY = "CENTRAL_COMMISSIONING_STATE";

    private static CentralCommissioningHelper instance;

    /**
     * transient keeps Gson from writing or reading this flag, so a restored session stays inactive
     * until activate() is called.
     */
    private transient boolean isActive = false;
    private QRData masterQrData;
    private String fullPath;
    /**
     * Upper-cased follower serials in the order the message listed them; duplicates in the message
     * are kept and counted by getSlaveCount.
     */
    private ArrayList<String> slaveSerials = new ArrayList<>();
    /**
     * Subset of slaveSerials whose scan_only flag was exactly TRUE; a missing or null flag leaves
     * a follower out.
     */
    private ArrayList<String> scanOnlySerials = new ArrayList<>();
    /**
     * Every follower recorded so far, in first-recorded order; recording it again doesn't move it.
     */
    private LinkedHashSet<String> processedSerials = new LinkedHashSet<>();
    /**
     * Serials whose latest record succeeded; recordSerial adds to processedSerials too, which
     * keeps this a subset of it.
     */
    private LinkedHashSet<String> succeededSerials = new LinkedHashSet<>();
    /**
     * Last reported Wi-Fi result per upper-cased serial; a later call for the same serial
     * overwrites it.
     */
    private HashMap<String, Boolean> wifiConnected = new HashMap<>();

    /**
     * Lazily creates the helper on first call; synchronized so two threads can't create two
     * helpers. A new helper holds no session until restoreState or startCommissioning fills it.
     */
    public static synchronized CentralCommissioningHelper getInstance() {
        if (instance == null) {
            instance = new CentralCommissioningHelper();
        }
        return instance;
    }

    /**
     * The next getInstance() builds a fresh, inactive helper. The saved state stays.
     */
    public static synchronized void reset() {
        instance = null;
    }

    /**
     * Drops the session held in memory; the caller removes the saved state.
     */
    public static synchronized void clearState() {
        if (instance != null) {
            instance.isActive = false;
            instance.masterQrData = null;
            instance.fullPath = null;
            instance.slaveSerials.clear();
            instance.scanOnlySerials.clear();
            instance.processedSerials.clear();
            instance.succeededSerials.clear();
            instance.wifiConnected.clear();
        }
    }

    /**
     * Starts a session for the master whose web app sent the follower list. The URL that the master
     * opens once every follower is processed is the web app's base path plus the message's url.
     */
    public final void startCommissioning(CentralCommissioning commissioning, QRData masterQrData, String basePath) {
        // clearState empties the singleton instance, dropping any previous session before the new
        // one is filled.
        clearState();
        this.masterQrData = masterQrData == null ? null : new QRData(masterQrData);
        String url = commissioning.url == null ? null : commissioning.url.value;
        String base = basePath == null ? "" : basePath;
        // Example: base "/web/" and url "done" give "/web/done"; a null or empty url gives
        // "/web/"; a null base with a null url gives an empty string.
        this.fullPath = TextUtils.isEmpty(url) ? base : base + url;
        for (CentralCommissioning.Slave slave : commissioning.slaves) {
            // Followers without a serial are skipped, so they appear in no list or count.
            if (slave.sn == null || TextUtils.isEmpty(slave.sn.value)) {
                continue;
            }
            // Every lookup upper-cases its argument the same way, which is how matching ignores
            // case.
            String serial = slave.sn.value.toUpperCase();
            slaveSerials.add(serial);
            if (slave.scan_only != null && Boolean.TRUE.equals(slave.scan_only.value)) {
                scanOnlySerials.add(serial);
            }
        }
        saveState();
    }

    public final void activate() {
        isActive = true;
    }

    public final boolean isActive() {
        return isActive;
    }

    /**
     * True while an active session holds a master, i.e. until the master's web app is shown again.
     */
    public final boolean isCommissioningActive() {
        // restoreState can set the master without touching isActive, so a restored session reports
        // active only after activate().
        return isActive && masterQrData != null;
    }

    public final QRData getMasterQrData() {
        return masterQrData;
    }

    public final String getFullPath() {
        return fullPath;
    }

    public final int getSlaveCount() {
        return slaveSerials.size();
    }

    /**
     * Followers that the master reports as already commissioned: they only need to be scanned.
     */
    public final int getSucceededSlaveCount() {
        return scanOnlySerials.size();
    }

    public final boolean hasSlaveSerial(String serial) {
        return serial != null && slaveSerials.contains(serial.toUpperCase());
    }

    public final boolean isSlaveSucceeded(String serial) {
        return serial != null && scanOnlySerials.contains(serial.toUpperCase());
    }

    public final boolean isMasterSerial(String serial) {
        // Compared with equalsIgnoreCase against the QR serial itself, since the master's serial
        // is not stored upper-cased.
        return serial != null && masterQrData != null && serial.equalsIgnoreCase(masterQrData.getSerialNumber());
    }

    public final boolean isSerialSucceeded(String serial) {
        return serial != null && succeededSerials.contains(serial.toUpperCase());
    }

    public final Set<String> getProcessedSerials() {
        return processedSerials;
    }

    public final Set<String> getSucceededSerials() {
        return succeededSerials;
    }

    /**
     * Records a processed follower; recording it again replaces its result.
     */
    public final void recordSerial(String serial, boolean success) {
        if (TextUtils.isEmpty(serial)) {
            return;
        }
        // Example: recordSerial("ab1", true) then recordSerial("AB1", false) leaves AB1 processed
        // but not succeeded.
        String key = serial.toUpperCase();
        processedSerials.add(key);
        if (success) {
            succeededSerials.add(key);
        } else {
            succeededSerials.remove(key);
        }
        saveState();
    }

    public final void setWifiConnected(String serial, boolean connected) {
        if (TextUtils.isEmpty(serial)) {
            return;
        }
        wifiConnected.put(serial.toUpperCase(), connected);
        saveState();
    }

    public final void logState() {
        AppLogger.logMessage(toString());
    }

    public final void restoreState() {
        // A missing key and an empty string are treated alike: nothing is restored and the current
        // fields stay.
        String json = getPreferences().getString(STATE_KEY, null);
        if (TextUtils.isEmpty(json)) {
            AppLogger.logMessage("CentralCommissioningHelper: no saved state to restore");
            return;
        }
        try {
            // Gson fills a throwaway helper and only its persisted fields are copied across;
            // isActive keeps its current value.
            CentralCommissioningHelper saved = new Gson().fromJson(json, CentralCommissioningHelper.class);
            masterQrData = saved.masterQrData;
            fullPath = saved.fullPath;
            // Fields absent from the JSON come back null from Gson, so each falls back to an empty
            // collection and later calls never meet null.
            slaveSerials = saved.slaveSerials != null ? saved.slaveSerials : new ArrayList<>();
            scanOnlySerials = saved.scanOnlySerials != null ? saved.scanOnlySerials : new ArrayList<>();
            processedSerials = saved.processedSerials != null ? saved.processedSerials : new LinkedHashSet<>();
            succeededSerials = saved.succeededSerials != null ? saved.succeededSerials : new LinkedHashSet<>();
            wifiConnected = saved.wifiConnected != null ? saved.wifiConnected : new HashMap<>();
        } catch (Exception e) {
            // A malformed snapshot is only logged; the exception comes before any field is
            // assigned, so the in-memory state stays as it was.
            AppLogger.logError("CentralCommissioningHelper: restoreState failed: " + e.getMessage());
        }
    }

    private void saveState() {
        SharedPreferences.Editor editor = getPreferences().edit();
        editor.putString(STATE_KEY, new Gson().toJson(this));
        // commit writes synchronously on the calling thread, so the snapshot is on disk when the
        // mutating method returns.
        editor.commit();
    }

    private static SharedPreferences getPreferences() {
        // Needs CommonInitializer's context to have been set, since it is used here without a null
        // check.
        return CommonInitializer.getInstance().getApplicationContext()
                .getSharedPreferences("ACTIVATOR_SHARED", Context.MODE_PRIVATE);
    }

    @Override
    public final String toString() {
        return "CentralCommissioningHelper{" +
                "isActive=" + isActive +
                ", master=" + (masterQrData == null ? null : masterQrData.getSerialNumber()) +
                ", fullPath=" + fullPath +
                ", slaves=" + slaveSerials +
                ", scanOnly=" + scanOnlySerials +
                ", processed=" + processedSerials +
                ", succeeded=" + succeededSerials +
                ", wifiConnected=" + wifiConnected +
                '}';
    }
}

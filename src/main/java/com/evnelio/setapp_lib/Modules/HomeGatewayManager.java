/*
 * Process-wide singleton that gathers scanned gateway and repeater records, the current scan mode
 * and the input URLs. HomeGatewayDataObject.validateScan reads the two lists directly to find
 * duplicates. addDevice and removeDevice change the lists, and toJson turns their current state
 * into JSON for the active mode. clear resets everything, including the mode.
 */
package com.evnelio.setapp_lib.Modules;

import com.google.firebase.firestore.d;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.internal.bind.JsonTreeWriter;
import com.evnelio.common.utils.AppLogger;

import java.util.ArrayList;

public class HomeGatewayManager {

    private static HomeGatewayManager instance;
    /**
     * Raw, package-visible lists so HomeGatewayDataObject can scan them; every element added
     * through addDevice is a HomeGatewayDataObject.
     */
    ArrayList gateways = new ArrayList();
    ArrayList repeaters = new ArrayList();
    private HomeGatewayInputData inputData;
    private ScanMode scanMode;

    /**
     * The ordinals (GATEWAY 0, REPEATER 1) are compared with the numeric product_type in
     * validateScan, so reordering these constants changes which scans match.
     */
    public enum DeviceScanType {
        GATEWAY,
        REPEATER
    }

    public enum ScanMode {
        HOME_GATEWAY,
        HOME_GATEWAY_AND_REPEATERS;
    }

    /**
     * synchronized makes the lazy creation happen once, even when several threads call it first.
     */
    public static synchronized HomeGatewayManager getInstance() {
        if (instance == null) {
            instance = new HomeGatewayManager();
        }
        return instance;
    }


    /**
     * Null devices are ignored and nothing is checked for duplicates here; that check lives only
     * in validateScan.
     */
    public final void addDevice(HomeGatewayDataObject device, DeviceScanType type) {
        if (device != null) {
            if (type == DeviceScanType.GATEWAY) {
                gateways.add(device);
            } else if (type == DeviceScanType.REPEATER) {
                repeaters.add(device);
            }
        }
    }

    /**
     * List.remove relies on HomeGatewayDataObject.equals, so the first entry with the same six
     * fields is removed, not necessarily the same instance.
     */
    public final void removeDevice(HomeGatewayDataObject device, DeviceScanType type) {
        if (device != null) {
            if (type == DeviceScanType.GATEWAY) {
                gateways.remove(device);
            } else if (type == DeviceScanType.REPEATER){
                repeaters.remove(device);
            }
        }
    }

    public final boolean hasGateways() {
        return !gateways.isEmpty();
    }

    public final boolean hasSingleRepeater() {
        return repeaters != null && repeaters.size() == 1;
    }

    /**
     * Resetting scanMode makes getScanMode fall back to HOME_GATEWAY and makes toJson return null
     * until a mode is set again.
     */
    public final void clear() {
        if (gateways != null) {
            gateways.clear();
        }
        if (repeaters != null) {
            repeaters.clear();
        }
        scanMode = null;
        this.inputData = null;
    }

    /**
     * Returns null when no mode has been set or when serialization throws. JsonTreeWriter lets
     * Gson build a JsonElement tree directly instead of a string.
     */
    public final String toJson() {
        if (scanMode != null) {
            try {
                final Gson gson = new Gson();
                final JsonObject jsonRoot = new JsonObject();

                for (Object gateway : gateways) {
                    JsonElement json = null;
                    if (gateway != null) {
                        Class<?> cls = gateway.getClass();
                        JsonTreeWriter writer = new JsonTreeWriter();
                        gson.toJson(gateway, cls, writer);
                        json = writer.get();
                    } else {
                        json = JsonNull.INSTANCE;
                    }

                    jsonRoot.add("gateway", json);
                }

                // Repeaters are included only in HOME_GATEWAY_AND_REPEATERS mode and only when at
                // least one exists; they are written as one JSON array under repeaters.
                if (scanMode == HomeGatewayManager.ScanMode.HOME_GATEWAY_AND_REPEATERS) {
                    if (!repeaters.isEmpty()) {
                        JsonElement json = null;
                        if (repeaters != null) {
                            Class<?> cls = repeaters.getClass();
                            JsonTreeWriter writer = new JsonTreeWriter();
                            gson.toJson(repeaters, cls, writer);
                            json = writer.get();
                        } else {
                            json = JsonNull.INSTANCE;
                        }

                        jsonRoot.add("repeaters", json);
                    }
                }


                String json = jsonRoot.toString();
                AppLogger.logMessage("HomeGateway Json: " + json + " (current mode: " + scanMode.name() + " )");
                return json;
            } catch (Exception e) {
                // After this, control falls through to the null return below.
                d.q(e, d.m(e, "SETAPP_webHgIsReady Exception: "));
            }
        }
        return null;
    }

    public final HomeGatewayInputData getInputData() {
        return inputData;
    }

    public final void setInputData(HomeGatewayInputData inputData) {
        this.inputData = inputData;
    }

    /**
     * A read with no mode set stores HOME_GATEWAY, so a later toJson produces output instead of
     * null.
     */
    public final ScanMode getScanMode() {
        if (scanMode == null) {
            scanMode = ScanMode.HOME_GATEWAY;
        }
        return scanMode;
    }

    public final void setScanMode(ScanMode scanMode) {
        // name() is called before the assignment, so a null argument throws here and the mode
        // stays unchanged.
        AppLogger.logMessage("Gateway Scan Mode Is Set To: " + scanMode.name());
        this.scanMode = scanMode;
    }
}

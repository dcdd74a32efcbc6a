/*
 * Lists every controller kind the app knows and offers static checks that sort a kind into
 * families such as inverter, meter, battery, EV charger, water heater and smart device. Parse
 * turns a free-form controller name into a constant, falling back to NONE. ShouldShowProgress
 * combines the family checks with the EVSA flag read from QRManager. ControllerTypeSetApp builds
 * its groups on the same checks, so moving a constant between families changes both grouping and
 * progress display.
 */
package com.evnelio.setapp_lib.Modules;

import android.text.TextUtils;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.evnelio.common.managers.LocalizationManager;
import com.evnelio.common.utils.AppLogger;
import com.evnelio.setapp_lib.QRManager;

import java.io.Serializable;
import java.util.List;
import java.util.regex.Pattern;

public enum ControllerTypeObject implements Serializable
{
    PORTIA("PORTIA"),
    DSP1("DSP1"),
    DSP2("DSP2"),
    BOOSTER("BOOSTER"),
    FOUR_BOX("FOUR_BOX"),
    CAN_P_CB("CAN_P_CB"),
    JAPAN_AC_SOCKET("JAPAN_AC_SOCKET"),
    SUBG_NCP("SUBG_NCP"),
    ORION_MNGR("ORION_MNGR"),
    ORION_PWR("ORION_PWR"),
    ORION_PLC_MNGR("ORION_PLC_MNGR"),
    EVSE("EVSE"),
    METER("METER"),
    BUI_SUBG("BUI_SUBG"),
    BUI("BUI"),
    BATTERY("BATTERY"),
    SE_DCDC("SE_DCDC"),
    LG_DCDC("LG_DCDC"),
    LG_BMS("LG_BMS"),
    DR_METER("DR_METER"),
    SE_BATTERY_SMCU("SE_BATTERY_SMCU"),
    SE_BATTERY_DCDC("SE_BATTERY_DCDC"),
    SE_BATTERY_BMS("SE_BATTERY_BMS"),
    BATTERY_KSTAR_OEM_BMS("BATTERY_KSTAR_OEM_BMS"),
    SMART_WATER_HEATER("SMART_WATER_HEATER"),
    SMART_WATER_HEATER_PRSE("SMART_WATER_HEATER_PRSE"),
    SMART_AC_RELAY("SMART_AC_RELAY"),
    BATTERY_RSS25_PM_SIM("BATTERY_RSS25_PM_SIM"),
    BATTERY_RSS25_EM_DCDC("BATTERY_RSS25_EM_DCDC"),
    BATTERY_RSS25_EM_BMS("BATTERY_RSS25_EM_BMS"),
    VENUS4("VENUS4"),
    LPZ_MCU("LPZ_MCU"),
    NONE("NONE");

    /**
     * Each constant passes a string equal to its own name, so type always matches name().
     */
    @SerializedName("type")
    @Expose
    private final String type;

    ControllerTypeObject(String type)
    {
        this.type = type;
    }

    private static String GetVersionText(String key) {
        return LocalizationManager.getInstance().getString("API_Activator_Installation_Version", key);
    }

    /**
     * Needs no null check, because comparing null with BUI just yields false.
     */
    public static boolean IsBackupPanel(final ControllerTypeObject type) {
        return type == BUI;
    }

    public static boolean IsBattery(final ControllerTypeObject type) {
        if (type == null) return false;
        return type == BATTERY || type == LG_DCDC || type == LG_BMS;
    }

    /**
     * EVSE is the only member; ShouldShowProgress and ControllerTypeSetApp treat it as the EV
     * charger kind.
     */
    public static boolean IsSelreRo(final ControllerTypeObject type) {
        if (type == null) return false;
        return type == EVSE;

    }

    /**
     * Fourteen constants count as inverters; SE_DCDC is among them, while LG_DCDC is a battery.
     */
    public static boolean IsInverter(final ControllerTypeObject type) {
        if (type == null) return false;
        return type == PORTIA || type == DSP1 || type == DSP2 || type == SE_DCDC || type == FOUR_BOX || type == BOOSTER || type == JAPAN_AC_SOCKET || type == CAN_P_CB || type == SUBG_NCP || type == ORION_MNGR || type == ORION_PWR || type == ORION_PLC_MNGR || type == LPZ_MCU || type == VENUS4;
    }

    /**
     * True only if every entry is an inverter; an empty list gives true, a null entry gives false
     * because IsInverter rejects null, and the list itself must not be null.
     */
    public static boolean IsInverters(final List<ControllerTypeObject> types) {
        for (final ControllerTypeObject type : types) {
            if (!IsInverter(type)) {
                return false;
            }
        }
        return true;
    }

    public static boolean IsMeter(final ControllerTypeObject type) {
        if (type == null) return false;
        return type == METER || type == DR_METER || type == BUI_SUBG;
    }

    public static boolean IsSmartDevice(final ControllerTypeObject type) {
        if (type == null) return false;
        return type == SMART_AC_RELAY;
    }

    public static boolean IsEvneLioBattery(final ControllerTypeObject type) {
        if (type == null) return false;
        return type == SE_BATTERY_BMS || type == SE_BATTERY_DCDC || type == SE_BATTERY_SMCU || type == BATTERY_KSTAR_OEM_BMS || type == BATTERY_RSS25_PM_SIM || type == BATTERY_RSS25_EM_DCDC || type == BATTERY_RSS25_EM_BMS;
    }

    public static boolean IsWaterHeater(final ControllerTypeObject type) {
        if (type == null) return false;
        return type == SMART_WATER_HEATER || type == SMART_WATER_HEATER_PRSE;
    }

    /**
     * Matching runs in a fixed order and the first hit wins: "xdsp2-a" gives DSP2 by
     * case-insensitive substring, "dsp3" gives FOUR_BOX, "lg_bms" gives LG_BMS by exact name
     * ignoring case, "BATTERY_X" gives BATTERY by the case-sensitive prefix rule, and "battery_x"
     * or an empty name gives NONE.
     */
    public static ControllerTypeObject Parse(String name) {
        if (TextUtils.isEmpty(name)) {
            return NONE;
        }

        // Pattern.quote makes the name a literal, so any input containing DSP1 anywhere wins;
        // testing DSP1 before DSP2 means an input containing both returns DSP1.
        Pattern pattern = Pattern.compile(Pattern.quote(DSP1.name()), Pattern.CASE_INSENSITIVE);
        if (pattern.matcher(name).find()) {
            return DSP1;
        }

        // search DSP2 type
        pattern = Pattern.compile(Pattern.quote(DSP2.name()), Pattern.CASE_INSENSITIVE);
        if (pattern.matcher(name).find()) {
            return DSP2;
        }

        // special case for four box
        if ("DSP3".equalsIgnoreCase(name)) {
            // Only an exact DSP3, ignoring case, lands here, unlike the substring tests above;
            // "DSP3-A" goes on and ends as NONE.
            return FOUR_BOX;
        }

        // resume normal parsing
        try {
            for (ControllerTypeObject type : ControllerTypeObject.values()) {
                if (type != null && type.name().equalsIgnoreCase(name)) {
                    return type;
                }
            }
        } catch (Exception ex) {
            AppLogger.logError("ControllerTypeObject: unable to parse controller type: " + name);
        }

        // special cases
        if (name.startsWith(BATTERY.name())) {
            // Reached only after exact matching fails, so constants such as BATTERY_RSS25_PM_SIM
            // keep their own type; this prefix test is case-sensitive.
            return BATTERY;
        }

        return NONE;
    }

    /**
     * Inverters, NONE and null give false; EVSE gives true only outside EVSA mode, and QRManager
     * is consulted only for EVSE because the conditions short-circuit.
     */
    public static boolean ShouldShowProgress(final ControllerTypeObject type) {
        return (IsBattery(type) ||
                IsEvneLioBattery(type) ||
                (IsSelreRo(type) && !QRManager.getInstance().isEvsa()) ||
                IsMeter(type) ||
                IsBackupPanel(type) ||
                IsWaterHeater(type) ||
                IsSmartDevice(type));
    }
}

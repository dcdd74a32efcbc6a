/*
 * Maps controller kinds to the labels and groups that callers display. getDisplayName picks a
 * localized label for each ControllerTypeObject constant, getControllerGroup sorts a kind into a
 * ControllerGroup using the family checks of ControllerTypeObject, and getGroupText turns a group
 * into a localized heading. The EVSE label and the group of EVSE and of inverters depend on the
 * EVSA flag of QRManager read at call time, so results change when that flag changes. Most lookups
 * go through LocalizationManager; two labels come from TranslationManagerKmm.
 */
package com.evnelio.setapp_lib.Modules;

import android.text.TextUtils;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.firebase.firestore.d;
import com.evnelio.common.managers.LocalizationManager;
import com.evnelio.common.utils.AppLogger;
import com.evnelio.setapp_lib.QRManager;

import java.util.Locale;

import translations.KmmTranslationKeys;
import translations.TranslationManagerKmm;

public class ControllerTypeSetApp {

    /**
     * One branch per constant, each with its own key; some keys differ from the constant name,
     * such as SE_DCDC to DCDC, BUI to BACKUPPANEL, FOUR_BOX to DSP3 and VENUS4 to
     * KEY_Activator_Controller_Venus4. BATTERY, LG_DCDC, LG_BMS and NONE have no branch and return
     * their raw constant name, for example "LG_BMS".
     */
    public static String getDisplayName(ControllerTypeObject controllerType) {

        String displayName;

        if (controllerType == ControllerTypeObject.PORTIA) {
            displayName = LocalizationManager.getInstance().getString("API_Activator_Controller_PORTIA");
        } else if (controllerType == ControllerTypeObject.DSP1) {
            displayName = LocalizationManager.getInstance().getString("API_Activator_Controller_DSP1");
        } else if (controllerType == ControllerTypeObject.DSP2) {
            displayName = LocalizationManager.getInstance().getString("API_Activator_Controller_DSP2");
        } else if (controllerType == ControllerTypeObject.METER) {
            displayName = LocalizationManager.getInstance().getString("API_Activator_Controller_METER");
        } else if (controllerType == ControllerTypeObject.SE_DCDC) {
            displayName = LocalizationManager.getInstance().getString("API_Activator_Controller_DCDC");
        } else if (controllerType == ControllerTypeObject.EVSE) {
            // The same EVSE constant is labeled as EVSA or EVSE depending on the QRManager mode at
            // the moment of the call.
            displayName = QRManager.getInstance().isEvsa() ?
                                LocalizationManager.getInstance().getString("API_Activator_Controller_EVSA") :
                                LocalizationManager.getInstance().getString("API_Activator_Controller_EVSE");
        } else if (controllerType == ControllerTypeObject.BUI) {
            displayName = LocalizationManager.getInstance().getString("API_Activator_Controller_BACKUPPANEL");
        } else if (controllerType == ControllerTypeObject.FOUR_BOX) {
            displayName = LocalizationManager.getInstance().getString("API_Activator_Controller_DSP3");
        } else if (controllerType == ControllerTypeObject.BOOSTER) {
            displayName = LocalizationManager.getInstance().getString("API_Activator_Controller_BOOSTER");
        } else if (controllerType == ControllerTypeObject.DR_METER) {
            displayName = LocalizationManager.getInstance().getString("API_Activator_Controller_DR_METER");
        } else if (controllerType == ControllerTypeObject.SE_BATTERY_BMS) {
            displayName = LocalizationManager.getInstance().getString("API_Activator_Controller_SE_BATTERY_BMS");
        } else if (controllerType == ControllerTypeObject.SE_BATTERY_DCDC) {
            displayName = LocalizationManager.getInstance().getString("API_Activator_Controller_SE_BATTERY_DCDC");
        } else if (controllerType == ControllerTypeObject.SE_BATTERY_SMCU) {
            displayName = LocalizationManager.getInstance().getString("API_Activator_Controller_SE_BATTERY_SMCU");
        } else if (controllerType == ControllerTypeObject.BATTERY_KSTAR_OEM_BMS) {
            displayName = LocalizationManager.getInstance().getString("API_Activator_Controller_BATTERY_KSTAR_OEM_BMS");
        } else if (controllerType == ControllerTypeObject.CAN_P_CB) {
            displayName = LocalizationManager.getInstance().getString("API_Activator_Controller_CAN_P_CB");
        } else if (controllerType == ControllerTypeObject.JAPAN_AC_SOCKET) {
            displayName = LocalizationManager.getInstance().getString("API_Activator_Controller_JAPAN_AC_SOCKET");
        } else if (controllerType == ControllerTypeObject.SUBG_NCP) {
            displayName = LocalizationManager.getInstance().getString("API_Activator_Controller_SUBG_NCP");
        } else if (controllerType == ControllerTypeObject.ORION_MNGR) {
            displayName = LocalizationManager.getInstance().getString("API_Activator_Controller_ORION_MNGR");
        } else if (controllerType == ControllerTypeObject.ORION_PWR) {
            displayName = LocalizationManager.getInstance().getString("API_Activator_Controller_ORION_PWR");
        } else if (controllerType == ControllerTypeObject.ORION_PLC_MNGR) {
            displayName = LocalizationManager.getInstance().getString("API_Activator_Controller_ORION_PLC_MNGR");
        } else if (controllerType == ControllerTypeObject.SMART_WATER_HEATER) {
            displayName = LocalizationManager.getInstance().getString("API_Activator_Controller_SMART_WATER_HEATER");
        } else if (controllerType == ControllerTypeObject.SMART_WATER_HEATER_PRSE) {
            displayName = LocalizationManager.getInstance().getString("API_Activator_Controller_SMART_WATER_HEATER_PRSE");
        } else if (controllerType == ControllerTypeObject.SMART_AC_RELAY) {
            displayName = LocalizationManager.getInstance().getString("API_Activator_Controller_SMART_AC_RELAY");
        } else if (controllerType == ControllerTypeObject.LPZ_MCU) {
            // These two labels come from TranslationManagerKmm with a generated key and a null
            // second argument, not from LocalizationManager.
            displayName = TranslationManagerKmm.INSTANCE.getString(new KmmTranslationKeys().getAPI_Activator_Controller_LPZ_MCU(), null);
        } else if (controllerType == ControllerTypeObject.BUI_SUBG) {
            displayName = TranslationManagerKmm.INSTANCE.getString(new KmmTranslationKeys().getAPI_Activator_Controller_BUI_SUBG(), null);
        } else if (controllerType == ControllerTypeObject.VENUS4) {
            displayName = LocalizationManager.getInstance().getString("KEY_Activator_Controller_Venus4");
        } else if (controllerType == ControllerTypeObject.BATTERY_RSS25_PM_SIM) {
            displayName = LocalizationManager.getInstance().getString("API_Activator_Controller_BATTERY_RSS25_PM_SIM");
        } else if (controllerType == ControllerTypeObject.BATTERY_RSS25_EM_DCDC) {
            displayName = LocalizationManager.getInstance().getString("API_Activator_Controller_BATTERY_RSS25_EM_DCDC");
        } else if (controllerType == ControllerTypeObject.BATTERY_RSS25_EM_BMS) {
            displayName = LocalizationManager.getInstance().getString("API_Activator_Controller_BATTERY_RSS25_EM_BMS");
        } else {
            // Fallback for constants without a localized label; the enum name is shown as it
            // stands.
            displayName = controllerType.name();
        }

        return displayName;
    }

    /**
     * Branch order decides overlaps: null and NONE first, then backup panel, meter, EV charger or
     * inverter, battery, water heater and smart device. Every constant other than NONE falls into
     * one of these checks, so the final return is reached only if a family check stops covering
     * some constant; general and accessories are never returned here.
     */
    public static ControllerGroup getControllerGroup(ControllerTypeObject controllerType) {
        if (controllerType == null || controllerType == ControllerTypeObject.NONE) {
            return ControllerGroup.none;
        } else if (ControllerTypeObject.IsBackupPanel(controllerType)) {
            // Only BUI reaches here; BUI_SUBG goes to meter on the next check.
            return ControllerGroup.backup_interface;
        } else if (ControllerTypeObject.IsMeter(controllerType)) {
            return ControllerGroup.meter;
        } else if (ControllerTypeObject.IsSelreRo(controllerType) || ControllerTypeObject.IsInverter(controllerType)) {
            // in EVSA mode both ev chargers and inverters map to the standalone group
            if (QRManager.getInstance().isEvsa()) {
                return ControllerGroup.ev_charger_standalone;
            }

            // Outside EVSA mode the charger and inverter families split; this branch always
            // returns, since the enclosing test guarantees one of the two checks is true.
            if (ControllerTypeObject.IsSelreRo(controllerType)) {
                return ControllerGroup.ev_charger;
            }

            if (ControllerTypeObject.IsInverter(controllerType)) {
                return ControllerGroup.inverter;
            }
        } else if (ControllerTypeObject.IsBattery(controllerType) || ControllerTypeObject.IsEvneLioBattery(controllerType)) {
            // Both battery families, for example LG_BMS and SE_BATTERY_BMS, share one group.
            return ControllerGroup.battery;
        } else if (ControllerTypeObject.IsWaterHeater(controllerType)) {
            return ControllerGroup.water_heater;
        } else if (ControllerTypeObject.IsSmartDevice(controllerType)) {
            return ControllerGroup.smart_device;
        }
        return ControllerGroup.none;
    }

    /**
     * Builds the key from the group name upper-cased with Locale.US, so the result does not vary
     * with the device locale; ev_charger becomes API_Activator_Group_EV_CHARGER. Null and none
     * return an empty string without logging.
     */
    public static String getGroupText(ControllerGroup controllerGroup) {
        if (controllerGroup == null || controllerGroup == ControllerGroup.none) {
            return "";
        }

        final String key = "API_Activator_Group_" + controllerGroup.name().toUpperCase(Locale.US);
        final String groupText = LocalizationManager.getInstance().getString(key);

        // A lookup counts as missing when it is empty or equals the key without its API_ prefix,
        // ignoring case; for ev_charger a result of "Activator_Group_EV_CHARGER" is rejected as a
        // label.
        if (!TextUtils.isEmpty(groupText) && !key.replace("API_", "").equalsIgnoreCase(groupText)) {
            return groupText;
        }

        // A missing label is logged through AppLogger and also passed with the Crashlytics
        // instance to d.u, and the caller gets an empty string rather than the raw key.
        String logMessage = "GetGroupText failure, key not found for: " + key;
        AppLogger.logMessage(logMessage);
        d.u(logMessage, FirebaseCrashlytics.getInstance());
        return "";
    }

    /**
     * Groups returned by getControllerGroup, plus general and accessories, which no code here
     * returns; getGroupText relies on each name, upper-cased, forming a key suffix.
     */
    public enum ControllerGroup {
        inverter,
        ev_charger,
        ev_charger_standalone,
        battery,
        meter,
        backup_interface,
        smart_device,
        water_heater,
        general,
        accessories,
        none
    }

}

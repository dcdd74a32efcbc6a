/*
 * Translates a controller display name into the controller type keys that carry it, using a JSON
 * table embedded as a string constant. Each lookup parses that text into ControllerMappingJson,
 * then checks every entry's friendly_name against the requested name, ignoring case. It collects
 * the keys that match, so one display name can yield several types. No state is kept between calls
 * besides the constant text, so lookups need no setup and can run in any order.
 */
package elteTia

import Logger.CommonKmmLogger

/**
 * Singleton holding the constant table and the lookup helpers, so callers use it without creating
 * instances.
 */
object ControllerMapping {

    /**
     * Keys are controller types. Each entry gives an agile_name, a friendly_name and a group, and
     * some also carry a free-text comment. Many keys share one friendly_name, such as DSP1, DSP2
     * or BATTERY. The content starts at column zero, so trimIndent only drops the leading and
     * trailing blank lines. The appended newline is whitespace the JSON parser skips.
     */
    val mappingFile = """
{
    "controller_mapping": {

        "PORTIA": {
            "agile_name": "Portia Linux",
            "friendly_name": "PORTIA",
            "group": "inverter"
        },

        "VENUS_DSP1":
        {
            "agile_name": "VenusMngr",
            "friendly_name": "DSP1",
            "group": "inverter"
        },

        "VENUS_DSP2":
        {
            "agile_name": "VenusPwr",
            "friendly_name": "DSP2",
            "group": "inverter"
        },

        "JUPITER_DSP1":
        {
            "agile_name": "JupiterMngr",
            "friendly_name": "DSP1",
            "group": "inverter"
        },

        "JUPITER_DSP2":
        {
            "agile_name": "JupiterPwr",
            "friendly_name": "DSP2",
            "group": "inverter"
        },

        "VENUS3_DSP1":
        {
            "agile_name": "Venus3Mngr",
            "friendly_name": "DSP1",
            "group": "inverter"
        },

        "VENUS3_DSP2":
        {
            "agile_name": "Venus3Pwr",
            "friendly_name": "DSP2",
            "group": "inverter"
        },

        "VENUS_LITE_DSP1":
        {
            "agile_name": "Venus3Mngr",
            "friendly_name": "DSP1",
            "group": "inverter"
        },

        "VENUS_LITE_DSP2":
        {
            "agile_name": "Venus3Pwr",
            "friendly_name": "DSP2",
            "group": "inverter"
        },

        "EVSE":
        {
            "agile_name": "EVSE",
            "friendly_name": "EVSE",
            "group": "ev_charger"
        },

        "SE_DCDC":
        {
            "agile_name": "DC2DC",
            "friendly_name": "DCDC",
            "group": "inverter"
        },

        "METER":
        {
            "agile_name": "Meter",
            "friendly_name": "Meter",
            "group": "meter"
        },

        "LG_DCDC":
        {
            "agile_name": "Battery",
            "friendly_name": "BATTERY",
            "group": "battery"
        },

        "LG_BMS":
        {
            "agile_name": "Battery",
            "friendly_name": "BATTERY",
            "group": "battery"
        },

        "HG2":
        {
            "agile_name": "Home Gateway 2",
            "friendly_name": "HG2",
            "group": "accessories"
        },

        "JUPITER_SE_DSP1":
        {
            "agile_name": "JupiterMngr LV662",
            "friendly_name": "DSP1",
            "group": "inverter"
        },

        "JUPITER_SE_DSP2":
        {
            "agile_name": "JupiterPwr LV662",
            "friendly_name": "DSP2",
            "group": "inverter"
        },

        "BUI":
        {
            "agile_name": "BUI",
            "friendly_name": "BackupPanel",
            "group": "backup_interface"
        },

        "FOUR_BOX":
        {
            "agile_name": "4box",
            "friendly_name": "DSP3",
            "group": "inverter"
        },

        "SE_BATTERY_SMCU":
        {
            "agile_name": "S1G_SMCU",
            "friendly_name": "SE_BATTERY_SMCU",
            "group": "se_battery"
        },

        "DR_METER":
        {
            "agile_name": "S1G_Meter",
            "friendly_name": "DR_METER",
            "group": "meter"
        },

        "SE_BATTERY_DCDC":
        {
            "agile_name": "DC2DCResi",
            "friendly_name": "SE_BATTERY_DCDC",
            "group": "se_battery"
        },

        "SE_BATTERY_BMS":
        {
            "agile_name": "BMS",
            "friendly_name": "SE_BATTERY_BMS",
            "group": "se_battery"
        },

        "BOOSTER":
        {
            "agile_name": "Boost",
            "friendly_name": "BOOSTER",
            "group": "inverter"
        },

        "SUBG_NCP":
        {
            "agile_name": "S1G_NCP",
            "friendly_name": "SUBG_NCP",
            "group": "general",
            "comment": "Portia's Sub-1GHz Thread radio module"
        },

        "CAN_P_CB":
        {
            "agile_name": "JUP48_SUBGIGA",
            "friendly_name": "CAN_P_CB",
            "group": "inverter",
            "comment": "Jupiter 48V CB trip prevention add-on"
        },

        "JAPAN_AC_SOCKET":
        {
            "agile_name": "AC_SOCKET_MCU",
            "friendly_name": "JAPAN_AC_SOCKET",
            "group": "inverter",
            "comment": "Japanese inverters AC socket"
        },

        "SMART_AC_RELAY":
        {
            "agile_name": "S1G_SED_AC",
            "friendly_name": "SmartAcRelay",
            "group": "smart_device",
            "comment": "Smart devices (Socket, dry contact or switch)"
        },

        "ORION_MNGR":
        {
            "agile_name": "OrionMngr",
            "friendly_name": "DSP1",
            "group": "inverter",
            "comment": "Orion inverter manager DSP"
        },

        "ORION_PWR":
        {
            "agile_name": "OrionPwr",
            "friendly_name": "DSP2",
            "group": "inverter",
            "comment": "Orion inverter power DSP"
        },

        "ORION_PLC_MNGR":
        {
            "agile_name": "OrionPlcDsp",
            "friendly_name": "DSP3",
            "group": "inverter",
            "comment": "Orion inverter PLC manager DSP"
        },

        "SMART_WATER_HEATER":
        {
            "agile_name": "S1G_SHW",
            "friendly_name": "SmartWaterHeater",
            "group": "water_heater",
            "comment": "Smart water heater comm controller"
        },

        "BATTERY_KSTAR_OEM_BMS":
        {
            "agile_name": "KstarBms",
            "friendly_name": "KstarBms",
            "group": "battery"
        },

        "SMART_WATER_HEATER_PRSE":
        {
            "agile_name": "PRSE",
            "friendly_name": "PRSE",
            "group": "water_heater",
            "comment": "Smart water heater prse controller"
        },

        "SMART_HVAC":
        {
            "agile_name": "S1G_Maxa_Hvac",
            "friendly_name": "HVAC",
            "group": "smart_device",
            "comment": "Smart device maxa communication device"
        }
    }
}
    """.trimIndent() + "\n"

    /**
     * Extension form of getControllerType that uses the receiver as the display name. For example,
     * "dsp3".getControllerTypeFromName() gives FOUR_BOX and ORION_PLC_MNGR.
     */
    fun String.getControllerTypeFromName(): ArrayList<String> {
        return getControllerType(this)
    }

    /**
     * Returns every key whose friendly_name equals the argument ignoring case, in the table's
     * order. An unknown or empty name gives an empty list, never null. For example, "Battery"
     * matches LG_DCDC and LG_BMS.
     */
    fun getControllerType(type: String): ArrayList<String> {
        val arrayList = ArrayList<String>()
        // The embedded text is decoded again on every call, so each lookup pays the full parse
        // cost. An edit to mappingFile needs no separate reload step.
        val jsons = ControllerMappingJson().stringToJson(mappingFile)
        // The safe call leaves the result empty if the decoded mapping is null.
        jsons.controller_mapping?.forEach {
            // Matching ignores case, so "dsp1" and "DSP1" behave the same. With DSP1 the scan
            // returns six keys: VENUS_DSP1, JUPITER_DSP1, VENUS3_DSP1, VENUS_LITE_DSP1,
            // JUPITER_SE_DSP1 and ORION_MNGR.
            if (it.value.friendly_name.equals(type, true)) {
                // The key is collected, not agile_name. agile_name repeats across keys, for
                // example Venus3Mngr for both VENUS3_DSP1 and VENUS_LITE_DSP1, and it plays no
                // part in this lookup.
                arrayList.add(it.key)
            }
        }
        // Logs the whole result on every lookup, empty lists included.
        CommonKmmLogger.printLog("getControllerType list : $arrayList")
        return arrayList
    }

}

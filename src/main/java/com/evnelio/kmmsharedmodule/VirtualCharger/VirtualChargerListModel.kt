/*
 * Holds one virtual charger entry and converts JSON text to charger lists; stringToJson ignores
 * its receiver and parses a JSON array.
 */
package com.evnelio.kmmsharedmodule.VirtualCharger

import kotlinx.serialization.Serializable
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json

@Serializable
data class VirtualChargerListModel(
    var name:String? = "",
    var serial:String? = "",
    var longSerial:String? = "",
    var lastConnectionTime:String? = "")
{
    fun isValid(): Boolean {
        // False only when name and serial are both null or empty, so a serial alone makes it
        // valid.
        return !(name.isNullOrEmpty() && serial.isNullOrEmpty())
    }

    fun jsonToString(): String{
        return Json.encodeToString(this)
    }
    fun stringToJson(data: String): List<VirtualChargerListModel>{
        val json = Json{
            encodeDefaults = true
        }
        return json.decodeFromString<List<VirtualChargerListModel>>(data)
    }
}

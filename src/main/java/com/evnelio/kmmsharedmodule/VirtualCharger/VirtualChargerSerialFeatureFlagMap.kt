/*
 * Records which charger serials have the virtual charger enabled and converts the whole map to and
 * from JSON. Keys are lowercased on write and on read, and both paths recreate a null map first.
 */
package com.evnelio.kmmsharedmodule.VirtualCharger

import java.util.HashMap
import kotlinx.serialization.Serializable
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json

@Serializable
data class VirtualChargerSerialFeatureFlagMap (var serialsMap: MutableMap<String, Boolean>? = HashMap<String, Boolean>()){
    fun addSerial(newSerial: String?, enabledVirtualCharger:Boolean){
        if(newSerial.isNullOrEmpty()){
            return
        }
        else if(serialsMap == null){
            serialsMap = HashMap<String, Boolean>()
        }
        // Lowercasing matches the lookup in isSupported, so "AB1" and "ab1" share one entry, and a
        // repeat call overwrites its flag.
        serialsMap!![newSerial.lowercase()] = enabledVirtualCharger
    }

    fun isSupported(serial: String?): Boolean {
        if(serial.isNullOrEmpty())
        {
            return false
        }
        else if(serialsMap == null){
            serialsMap = HashMap<String, Boolean>()
        }
        // Unknown serials and serials stored as false both give false.
        return serialsMap!![serial.lowercase()] == true
    }


    fun jsonToString(): String{
        return Json.encodeToString(this)
    }
    fun stringToJson(data: String): VirtualChargerSerialFeatureFlagMap{
        return Json.decodeFromString<VirtualChargerSerialFeatureFlagMap>(data)
    }
}

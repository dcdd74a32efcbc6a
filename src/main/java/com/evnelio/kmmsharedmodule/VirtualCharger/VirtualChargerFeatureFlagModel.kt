/*
 * Holds a nullable enabled flag, defaulting to false, and converts it to and from JSON.
 */
package com.evnelio.kmmsharedmodule.VirtualCharger

import kotlinx.serialization.Serializable
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json

@Serializable
data class VirtualChargerFeatureFlagModel(var enabled:Boolean? = false){
    fun jsonToString(): String {
        // The default Json leaves out values equal to their defaults, so a false flag encodes as
        // {}.
        return Json.encodeToString(this)
    }
    fun stringToJson(json:String): VirtualChargerFeatureFlagModel{
        return Json.decodeFromString<VirtualChargerFeatureFlagModel>(json)
    }
}

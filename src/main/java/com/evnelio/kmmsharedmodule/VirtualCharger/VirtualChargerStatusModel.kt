/*
 * Holds a charger's status and converts it to and from JSON with kotlinx.serialization.
 */
package com.evnelio.kmmsharedmodule.VirtualCharger

import kotlinx.serialization.Serializable
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json

@Serializable
data class VirtualChargerStatusModel(
    var chargerName: String? = "",
    var chargerSerial: String? = "",
    var chargerLongSerial: String? = "",
    var lastConnectionTime: String? = "",
    var connectedBatterySerial: String? = "",
    var batteryStatusType: String? = "",
    var sessionStartTime: String? = "",
    var estimatedSessionEndTime: String? = "",
    var batteryLastChargerIsCurrentCharger: Boolean? = false,
    var lastSessionId: String? = ""
){
    /**
     * The default Json omits fields still equal to their defaults, such as empty strings.
     */
    fun jsonToString(): String{
        return Json.encodeToString(this)
    }
    fun stringToJson(json: String): VirtualChargerStatusModel{
        // Unknown keys are skipped, missing ones keep defaults, and a new object is returned; this
        // one is unchanged.
        val format = Json {ignoreUnknownKeys = true}
        return format.decodeFromString(json)
    }
}

/*
 * Holds virtual charger identifiers, flow status and last session id as nullable strings,
 * round-tripped through JSON.
 */
package com.evnelio.kmmsharedmodule.VirtualCharger

import kotlinx.serialization.Serializable
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json

@Serializable
data class VirtualChargerFlowStatusModel(var chargerName: String? = "",var chargerSerial: String? = "",var chargerLongSerial: String? = "",var batterySerial: String? = "",var flowStatus: String? = "",var lastSessionId: String? = ""){

    fun jsonToString(): String {
        // Fields still holding their empty-string defaults are left out of the output.
        return Json.encodeToString(this)
    }
    fun stringToJson(json:String):VirtualChargerFlowStatusModel{
        // Decoding skips keys this class lacks, and absent keys take their empty-string defaults.
        return Json {
            ignoreUnknownKeys  = true
        }.decodeFromString<VirtualChargerFlowStatusModel>(json)
    }
}

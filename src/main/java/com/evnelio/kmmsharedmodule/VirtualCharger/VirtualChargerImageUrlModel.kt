/*
 * Carries a charger's name, serials, image UUID, URL and HTTP method, and converts that record to
 * JSON text and back.
 */
package com.evnelio.kmmsharedmodule.VirtualCharger

import kotlinx.serialization.Serializable
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json

@Serializable
data class VirtualChargerImageUrlModel(
    var chargerName: String? = "",
    var chargerSerial: String? = "",
    var chargerLongSerial: String? = "",
    var httpMethod: String? = "",
    var imageUuid: String? = "",
    var url: String? = "",
) {
    /**
     * The default Json leaves out properties that still equal their empty-string defaults.
     */
    fun jsonToString():String {
        return Json.encodeToString(this)
    }

    /**
     * Returns a new instance and does not use this one's values; unknown keys are skipped and
     * absent keys fall back to the empty-string defaults.
     */
    fun stringToJson(json: String):VirtualChargerImageUrlModel {
        return Json { ignoreUnknownKeys = true }.decodeFromString<VirtualChargerImageUrlModel>(json)
    }
}

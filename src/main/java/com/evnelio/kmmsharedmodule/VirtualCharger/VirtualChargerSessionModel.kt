/*
 * Stores one virtual charger session as a serializable record. It can turn one session into JSON
 * text and parse a JSON array of sessions back into a list.
 */
package com.evnelio.kmmsharedmodule.VirtualCharger

import kotlinx.serialization.Serializable
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json

@Serializable
data class VirtualChargerSessionModel(
    var chargerName: String? = "",
    var chargerSerial: String? = "",
    var chargerLongSerial: String? = "",
    var batterySerial: String? = "",
    var sessionEndReason: String? = "",
    var sessionEndTime: String? = "",
    var sessionDurationSeconds: Int? = null,
    var actualChargingTimeSeconds: Int? = null,
    var soeOnStart: Float? = null,
    var soeOnEnd: Float? = null,
    var voltageOnStart: Float? = null,
    var voltageOnEnd: Float? = null,
    var sessionUuid: String? = ""
) {
    /**
     * The default Json leaves out fields that still hold their default values, so empty strings
     * and nulls are not written.
     */
    fun jsonToString(): String = Json.encodeToString(this)
    /**
     * Uses none of this instance's fields. The input must be a JSON array, and malformed text
     * throws instead of returning null.
     */
    fun stringToJson(json : String): List<VirtualChargerSessionModel>? {
        // Keys that this class lacks are skipped rather than failing the decode.
        val jsonFormat = Json { ignoreUnknownKeys = true }
        val dataModuleSampleString : List<VirtualChargerSessionModel> = jsonFormat.decodeFromString(json)
        return dataModuleSampleString
    }
}

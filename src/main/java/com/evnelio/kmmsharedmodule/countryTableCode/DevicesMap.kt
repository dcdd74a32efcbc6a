/*
 * Wraps lists of device info keyed by string, and encodes them to JSON.
 */
package com.evnelio.kmmsharedmodule.countryTableCode

import kotlinx.serialization.Serializable
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json

@Serializable data class DevicesMap(
    var devices : Map<String,List<DeviceInfo>>?
) {
    /**
     * Uses the default Json settings, so a null devices map is written as an explicit null.
     */
    fun toJsonString(): String =
        Json.encodeToString(this)
}

/*
 * Holds BI events as a map from string keys to maps of string keys to SetAppBiJson entries,
 * decoded from and encoded to JSON with kotlinx.serialization.
 */
package com.evnelio.kmmsharedmodule.SetAppBi

import kotlinx.serialization.Serializable
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json

/*

set_app_bi model class serves for app BI events

 */

@Serializable

data class SetAppBiMap (
    var map: HashMap<String, HashMap<String, SetAppBiJson>>?
) {
    constructor() : this(null)

    constructor(jsonString: String) : this(null) {
        try {
            this.map = Json.decodeFromString<SetAppBiMap>(jsonString).map
        } catch (e: Exception) {
            // When decoding fails, the exception is only printed and map stays null, so callers
            // receive an empty object instead of an error.
            println("SetAppBiMap: decode failed with  error: ${e.message}")
        }
    }
    fun toJsonString():String {
        return Json.encodeToString(this)
    }
}

/*
 * Serializable wrapper around the controller_mapping table, with helpers that convert between it
 * and JSON text through the default kotlinx Json instance.
 */
package elteTia

import kotlinx.serialization.Serializable
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json

@Serializable
data class ControllerMappingJson(
    var controller_mapping: Map<String, ControllerMap>? = null
) {

    fun jsonToString(): String {
        return Json.encodeToString(this)
    }

    fun stringToJson(json: String): ControllerMappingJson {
        return Json.decodeFromString<ControllerMappingJson>(json)
    }
}

/*
 * Holds one environment's settings and converts them to and from JSON text with
 * kotlinx.serialization.
 */
package com.evnelio.customAgileEnvironments

import kotlinx.serialization.Serializable
import kotlinx.serialization.json.Json

@Serializable
data class Environment (
        val env: String? = null,
        var translation: String? = null,
        var showIndication: Boolean = false,
        var indicationKey: String? = null,
        var configurations: Configurations? = null,
        var force: Boolean? = false
) {
    /**
     * Default Json settings leave out fields still at their default values.
     */
    fun jsonToString():String {
        return Json.encodeToString(serializer(), this)
    }

    /**
     * Ignores this instance and builds a new one from str; unknown keys are skipped and absent
     * fields take their defaults.
     */
    fun stringToJson(str: String): Environment {
        val json = Json { ignoreUnknownKeys = true}
        return json.decodeFromString(serializer(), str)
    }
}

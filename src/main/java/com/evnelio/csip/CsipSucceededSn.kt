/*
 * Wraps an optional map from string keys to Long values and converts it to and from JSON with the
 * default Json format.
 */
package com.evnelio.csip

import kotlinx.serialization.Serializable
import kotlinx.serialization.json.Json
import kotlinx.serialization.serializer

@Serializable
data class CsipSucceededSn(var sns: MutableMap<String, Long>?) {

    constructor() : this(null)

    /**
     * Serialize CsipSucceededSn -> JSON
     */
    fun jsonToString(): String {
        val format = Json.Default
        return format.encodeToString(format.serializersModule.serializer<CsipSucceededSn>(), this)
    }

    /**
     * Deserialize JSON -> CsipSucceededSn
     */
    fun stringToJson(json: String): CsipSucceededSn {
        val format = Json.Default
        // Returns a new object parsed from json. The receiver's own map is neither read nor
        // changed, and parse errors reach the caller.
        return format.decodeFromString(format.serializersModule.serializer<CsipSucceededSn>(), json)
    }

}

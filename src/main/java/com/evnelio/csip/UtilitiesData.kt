/*
 * Wraps an optional list of Utility entries and converts it to and from JSON with the default
 * format. jsonToString and stringToJson handle the wrapped object form. decode parses a bare JSON
 * array of utilities and wraps it, logging and returning null on null or unparsable input.
 */
package com.evnelio.csip

import Logger.CommonKmmLogger
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.Json
import kotlinx.serialization.serializer

@Serializable
data class UtilitiesData(var Utilities: ArrayList<Utility>?) {

    constructor() : this(null)

    /**
     * Serialize UtilitiesData -> JSON
     */
    fun jsonToString(): String {
        val format = Json.Default
        return format.encodeToString(format.serializersModule.serializer<UtilitiesData>(), this)
    }

    /**
     * Deserialize JSON -> UtilitiesData
     */
    fun stringToJson(json: String): UtilitiesData {
        val format = Json.Default
        // Builds a fresh object without using the receiver. Unlike decode, a parse error is not
        // caught here.
        return format.decodeFromString(format.serializersModule.serializer<UtilitiesData>(), json)
    }

    companion object {

        /**
         * Decode a JSON list of utilities into a UtilitiesData object
         */
        fun decode(input: String?): UtilitiesData? {
            if (input == null) {
                CommonKmmLogger.instance.run {
                    printLog("decode failed UtilitiesData , data is null")
                }
                return null
            }

            return try {
                UtilitiesData().apply {
                    val json = Json.Default
                    // The input must be a top-level array, not an object with a Utilities field,
                    // so this does not accept what jsonToString emits.
                    Utilities = json.decodeFromString(
                        json.serializersModule.serializer<ArrayList<Utility>>()
                        , input
                    )
                }
            } catch (ex: Exception) {
                CommonKmmLogger.instance.run {
                    printLog("decode failed UtilitiesData $ex")
                }
                null
            }

        }


    }

}

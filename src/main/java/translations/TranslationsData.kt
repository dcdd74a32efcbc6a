/*
 * Serializable holder for a key-to-text translation map that reads and writes JSON with the
 * default Json instance. customDecode expects a bare JSON object such as {"k":"v"}, whereas
 * jsonToString and stringToJson use the wrapped form {"map":{"k":"v"}}. Both decode paths log the
 * input and exception and return null on failure.
 */
package translations

import Logger.CommonKmmLogger
import kotlinx.coroutines.DelicateCoroutinesApi
import kotlinx.serialization.Serializable
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json

@Serializable
@DelicateCoroutinesApi
data class TranslationsData(
    var map: Map<String, String>? = null
) {


    fun customDecode(string: String): TranslationsData? {
        return try {
            // Assignment happens only after decoding succeeds, so on failure map keeps its earlier
            // value; on success this same instance is returned.
            map =
                Json.decodeFromString<Map<String, String>>(string)
            this
        } catch (e: Exception) {
            CommonKmmLogger.instance.printLog("TranslationsData: failed to decode from $string , exception: $e")
            null
        }
    }

    fun jsonToString(): String {
        val json = Json
        return json.encodeToString(this)
    }

    fun stringToJson(string: String): TranslationsData? {
        return try {
            val json = Json
            // Builds a new instance and leaves the receiver unchanged.
            return json.decodeFromString<TranslationsData?>(string)
        } catch (e: Exception) {
            CommonKmmLogger.instance.printLog("TranslationsData: failed to decode from $string , exception: $e")
            null
        }
    }
}

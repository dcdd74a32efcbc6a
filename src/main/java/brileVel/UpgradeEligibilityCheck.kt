/*
 * Holds an upgrade eligibility response whose fields all default to null, so missing JSON keys
 * decode as null; it can encode itself to JSON and decode JSON back.
 */
package brileVel

import Logger.CommonKmmLogger
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json

@Serializable
data class UpgradeEligibilityCheck(

    @SerialName("eligible")
    val eligible: Boolean? = null,

    @SerialName("reason")
    val reason: String? = null,

    @SerialName("required")
    val required: RequiredConditions? = null,

    @SerialName("questions")
    val questions: List<Question>? = null,

    @SerialName("activation")
    val activation: Activation? = null

)
{
    fun jsonToString(): String {
        return Json.encodeToString(this)
    }

    /**
     * Ignores its own receiver's values; the default Json rejects unknown keys, bad types or
     * malformed text, and each such failure is logged and returned as null.
     */
    fun stringToJson(json: String): UpgradeEligibilityCheck? {
        return try {
            Json.decodeFromString<UpgradeEligibilityCheck>(json)
        } catch (e: Exception) {
            CommonKmmLogger.printLog("UpgradeEligibilityCheck: decode error " + e.message)
            null
        }
    }

}

/*
 * Request body with three nullable fields, none defaulted, so each must be passed; it encodes
 * itself to a JSON string.
 */
package brileVel

import kotlinx.serialization.Serializable
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json

@Serializable
data class UpgradeEligibilityCheckBodyRequest(
  var timeNow: String?,
  var partNumber: String?,
  var country: String?
) {
    fun toJsonString(): String {
        return Json.encodeToString(this)
    }
}

package selreRo

import kotlinx.serialization.Serializable
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json

/**
 * The serializer builds instances through the primary constructor, whose defaults are all null, so
 * JSON with missing keys leaves those fields null.
 */
@Serializable
data class SelreRoData(
    var tid: String? = null,
    var response: String? = null,
    var startTimeInMs: Long? = null,
    var currentFirmwareVersion: String? = null,
    var targetFirmwareVersion: String? = null,
    var finalFirmwareVersion: String? = null,
    var status: String? = null,
    var deviceStatus: String? = null,
    var lastUpdatedTimeInMs: Long? = null,
    var isRegistered: Boolean? = null,
    var requiredSteps: Int? = null
) {
    // The no-argument constructor starts the last update time at 0 instead of null.
    constructor() : this(null, null, null, null, null, null, null, null, 0L, null, null)

    /**
     * Checks every field except tid and response. An instance from the no-argument constructor
     * still fails, because eight of these start null even though lastUpdatedTimeInMs is 0.
     */
    fun isValid(): Boolean {
        return startTimeInMs != null &&
                currentFirmwareVersion != null &&
                targetFirmwareVersion != null &&
                finalFirmwareVersion != null &&
                status != null &&
                deviceStatus != null &&
                lastUpdatedTimeInMs != null &&
                isRegistered != null &&
                requiredSteps != null
    }

    fun jsonToString(): String {
        // With the default Json settings, properties still at their default null are left out of
        // the output.
        return Json.encodeToString(this)
    }

    /**
     * Returns a new instance decoded from the text and leaves the receiver unchanged. Malformed
     * JSON or unknown keys make decoding throw.
     */
    fun stringToJson(json: String): SelreRoData {
        return Json.decodeFromString(json)
    }
}

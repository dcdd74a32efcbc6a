/*
 * Holds rate-us settings with defaults, serializable to JSON.
 */
package com.evnelio.kmmsharedmodule.RateUs

import kotlinx.serialization.Serializable
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json

@Serializable
data class RateUsJson(
    var isRateUsEnabled: Boolean = false,
    var timeIntervalFromLastErrorInDays: Long = 7,
    var timeIntervalFromInstallationInDays: Long = 7,
    var connectingTimeLimitInSeconds: Int = 60
){
    /**
     * The default Json omits fields equal to their defaults, so an untouched instance encodes as
     * {}.
     */
    fun toJsonString() = Json.encodeToString(this)
}

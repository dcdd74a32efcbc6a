/*
 * Holds an on/off flag per user, keyed by lowercased user ID, and converts the whole map to and
 * from JSON with kotlinx.serialization. addUser writes and isSupported reads, and both recreate
 * the map if it was set to null.
 */
package com.evnelio.kmmsharedmodule.VirtualCharger

import kotlinx.serialization.Serializable
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json

@Serializable
data class VirtualChargerUserFeatureFlagMap(
    var usersMap: MutableMap<String, Boolean>? = HashMap()
) {
    fun addUser(userID: String?, isEnabled: Boolean) {
        if (userID.isNullOrEmpty()) return
        if (usersMap == null) usersMap = HashMap<String, Boolean>()
        // Locale.ROOT lowercasing makes "ABC" and "abc" share one entry, and a later call
        // overwrites the earlier flag.
        usersMap!![userID.lowercase(java.util.Locale.ROOT)] = isEnabled
    }

    fun isSupported(userID: String?): Boolean {
        if (userID.isNullOrEmpty()) return false
        if (usersMap == null) usersMap = HashMap<String, Boolean>()
        // An unknown user gives null, which this comparison turns into false.
        return usersMap!![userID.lowercase(java.util.Locale.ROOT)] == true
    }

    fun jsonToString(): String {
        return Json.encodeToString(this)
    }

    /**
     * Returns a new decoded instance and leaves this one unchanged.
     */
    fun stringToJson(json: String): VirtualChargerUserFeatureFlagMap {
        val dict: VirtualChargerUserFeatureFlagMap =
            Json.decodeFromString(json)
        return dict
    }

}

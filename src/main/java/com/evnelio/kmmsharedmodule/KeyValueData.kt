/*
 * Wraps a nullable string map for kotlinx serialization. updateData creates the map on first use,
 * so a new instance, or one decoded without a map, still accepts keys.
 */
package com.evnelio.kmmsharedmodule

import kotlinx.serialization.Serializable

/** The key-value pairs that the web app saved for one user. */
@Serializable
data class KeyValueData(
    var map: HashMap<String, String>? = null
) {
    /** Sets value under key, leaving the other keys as they are. */
    fun updateData(key: String, value: String) {
        if (map == null) map = HashMap()
        // A repeated key overwrites its old value.
        map?.put(key, value)
    }
}

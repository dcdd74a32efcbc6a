/*
 * Serializable record of required agile_name, friendly_name and group strings, plus an optional
 * comment defaulting to null.
 */
package elteTia

import kotlinx.serialization.Serializable

@Serializable
data class ControllerMap(
    val agile_name: String,
    val friendly_name: String,
    val group: String,
    val comment: String? = null
)

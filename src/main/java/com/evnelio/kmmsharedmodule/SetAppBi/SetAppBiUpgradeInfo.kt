/*
 * Carries the fields of a single upgrade event, and updateFields rewrites manufacturer and type
 * into uppercase forms in place.
 */
package com.evnelio.kmmsharedmodule.SetAppBi

import extensions.toSnakeCase
import kotlinx.serialization.Serializable

@Serializable
data class SetAppBiUpgradeInfo(
    var type: String?,
    var manufacturer: String?,
    var hwid: String?,
    var new_version: String?,
    var upgrade_status: Boolean?,
    var old_version: String?,
    var upgrade_file: String?,
    var serial: String?,
) {
    constructor() : this(null, null, null, null, null, null, null, null)

    fun updateFields() {
        manufacturer = manufacturer?.uppercase()
        // Type goes through toSnakeCase before uppercasing, and a null value stays null.
        type = type?.toSnakeCase()?.uppercase()
    }
}

/*
 * Serializable battery identity record whose fields may all be null.
 */
package com.evnelio.kmmsharedmodule.SetAppBi

import extensions.toSnakeCase
import kotlinx.serialization.Serializable

@Serializable
data class SetAppBiBattery (
    var manufacturer: String?,
    var hwid: String?,
    var version: String?,
    var serial: String?
) {
    constructor() : this (null, null, null, null)

    fun updateFileds () {
        // Rewrites manufacturer in place as upper-case snake case; a null value stays null.
        manufacturer = manufacturer?.toSnakeCase()?.uppercase()
    }
}

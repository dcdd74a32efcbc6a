/*
 * A serializable holder of a controller's type, version and serial, and updateFileds rewrites type
 * into upper snake case.
 */
package com.evnelio.kmmsharedmodule.SetAppBi

import extensions.toSnakeCase
import kotlinx.serialization.Serializable

@Serializable
data class SetAppBiControllerInfo(
    var type: String?,
    var version: String?,
    var serial: String?
) {

    constructor() : this(null, null, null)

    fun updateFileds() {
        // A null type stays null.
        this.type = this.type?.toSnakeCase()?.uppercase()
    }
}

/*
 * Top-level JSON shape of the toolkit payload; isValid only requires the InstallationToolkit
 * section to be present.
 */
package com.evnelio.kmmsharedmodule.InstallationToolkit

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class InstallationToolkitData(
    @SerialName("InstallationToolkit") val InstallationToolkit: InstallationToolkit?,
) {

    fun isValid(): Boolean {
        return (InstallationToolkit != null)
    }
}

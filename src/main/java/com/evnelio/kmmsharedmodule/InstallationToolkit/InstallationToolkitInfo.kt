/*
 * Serializable settings record whose fields all default to null, so absent keys decode as null.
 */
package com.evnelio.kmmsharedmodule.InstallationToolkit

import kotlinx.serialization.Serializable

@Serializable
data class InstallationToolkitInfo(val countries: List<String>? = null, val link : String? = null,
val installerID : List<String>? = null, val accountID : List<String>? = null)

/*
 * Serializable holder for a list of installation toolkit link entries.
 */
package com.evnelio.kmmsharedmodule.InstallationToolkit

import kotlinx.serialization.Serializable

@Serializable
data class InstallationToolkit(
	val LinkData: List<InstallationToolkitInfo>
)

/*
 * Serializable record of an upgrade condition and its version ranges; every field is optional and
 * defaults to null.
 */
package brileVel

import kotlinx.serialization.Serializable

@Serializable
data class UpgradeCondition (
	val condition : String? = null,
	val type : String? = null,
	val productType : String? = null,
	val value : String? = null,
	val versionRanges : ArrayList<Versions>? = null,
)

/*
 * Serializable pair of optional min and max version strings, each defaulting to null when absent.
 */
package brileVel

import kotlinx.serialization.Serializable

@Serializable
data class Versions(
    val min: String? = null,
    val max: String? = null
)

/*
 * Serializable pair of a nullable controller type and version string.
 */
package brileVel

import kotlinx.serialization.Serializable

@Serializable
data class ControllerKmm(var type: ControllerTypeKmm?, var version: String?)

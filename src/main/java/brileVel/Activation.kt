/*
 * Serializable activation record whose fields all default to null when absent.
 */
package brileVel

import kotlinx.serialization.Serializable

@Serializable
data class Activation(
    val activationFile: String? = null,
    val hmac: String? = null,
    val configurations: List<String>? = null
)

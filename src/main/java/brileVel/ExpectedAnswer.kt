/*
 * Serializable record pairing an optional question id with its expected selection.
 */
package brileVel

import kotlinx.serialization.Serializable

@Serializable
data class ExpectedAnswer (val questionId : String? = null, val expected : Selection? = null)

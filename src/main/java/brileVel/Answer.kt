/*
 * Serializable answer for a question id; both fields default to null.
 */
package brileVel

import kotlinx.serialization.Serializable

@Serializable
data class Answer(
    val questionId: String? = null,
    val answer: List<String>? = null
)

/*
 * Serializable question record whose identifier, type, default selections and options all default
 * to null.
 */
package brileVel

import kotlinx.serialization.Serializable

@Serializable
data class Question (
    var questionId :String? = null,
    var type: String? = null,
    var defaultSelection: List<String>? = null,
    var options: List<String>? = null
)

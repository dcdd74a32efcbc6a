/*
 * Holds a list of number-and-text pairs and converts it to and from JSON text with the default
 * Json.
 */
package brileVel

import kotlinx.serialization.Serializable
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json

@Serializable
data class ListOfEligibleSnsJson(var list: ArrayList<Pair<Long, String>>) {
    constructor() : this(ArrayList())

    fun jsonToString(): String {
        return Json.encodeToString(this)
    }
    /**
     * Returns a new decoded instance and leaves this one's list unchanged.
     */
    fun stringToJson(json: String): ListOfEligibleSnsJson {
        return Json.decodeFromString(json)
    }
}

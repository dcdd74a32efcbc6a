/*
 * Wraps a nullable list of nullable ints for JSON round trips through kotlinx.serialization,
 * stored under the key "arra". Both fromJson and toJson catch any exception, log it and return a
 * fallback: an empty list or an empty string. Because of this, callers never receive a thrown
 * error. Equality and hash code depend only on the list contents.
 */
package unnamed

import Logger.CommonKmmLogger
import kotlinx.serialization.Serializable
import kotlinx.serialization.SerialName
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json

@Serializable
class ArrayListJson(@SerialName("arra") private var array: ArrayList<Int?>?) {

    ////////////////
    // JSON Methods
    ////////////////
    companion object {
        fun fromJson(json: String): ArrayListJson {
            return try {
                // Malformed JSON or a wrong element type throws here, and the catch below handles
                // it.
                Json.decodeFromString<ArrayListJson>(json)
            } catch (e: Exception) {
                CommonKmmLogger.printLog("ArrayListJson stringToJson Exception $e")
                // The fallback is a non-null empty list, so a failed parse looks the same as
                // parsing "arra":[].
                ArrayListJson(ArrayList())
            }
        }
    }

    fun getArray(): ArrayList<Int?>? = array

    fun toJson(): String {
        return try {
            Json.encodeToString(this)
        } catch (e: Exception) {
            CommonKmmLogger.printLog("ArrayListJson encodeToString Exception $e")
            ""
        }
    }

    ////////////////
    // System Methods
    ////////////////
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ArrayListJson) return false

        // Compares the lists element by element; two null lists count as equal.
        if (array != other.array) return false

        return true
    }

    override fun hashCode(): Int {
        // A null list hashes to 0, which matches equals treating two null lists as equal.
        return array?.hashCode() ?: 0
    }

    override fun toString(): String {
        return "ArrayListJson(arra=$array)"
    }

}

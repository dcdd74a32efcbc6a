/*
 * Carries a nullable map link and a nullable string-keyed link map, and can encode itself as JSON
 * text.
 */
package com.evnelio.kmmsharedmodule.countryTableCode

import kotlinx.serialization.Serializable
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json

@Serializable
data class GridCodesTestData(
    var mapLink: String?,
    var devicesLinks: HashMap<String, String>?,
) {
    /**
     * Default Json settings write null fields as null.
     */
    fun jsonToString(): String {
        return Json.encodeToString(this)
    }
}

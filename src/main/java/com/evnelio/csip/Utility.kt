/*
 * Serializable id, name, compliant flag and country code, all nullable; none has a default, so
 * decoding expects each key present.
 */
package com.evnelio.csip

import kotlinx.serialization.Serializable

@Serializable
data class Utility (
    val id: String?,
    val name: String?,
    val compliant: Boolean?,
    val countryCode: String?
)

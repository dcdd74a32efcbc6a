/*
 * Five optional string lists; each defaults to null, so decoding accepts input that omits any of
 * them.
 */
package com.evnelio.customAgileEnvironments

import kotlinx.serialization.Serializable

@Serializable
data class Conditions(
    val sn: List<String>? = null,
    val email: List<String>? = null,
    val accountId: List<String>? = null,
    val pn: List<String>? = null,
    val country: List<String>? = null
)

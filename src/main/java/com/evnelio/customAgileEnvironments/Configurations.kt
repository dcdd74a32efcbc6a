/*
 * Serializable holder for an optional list of conditions.
 */
package com.evnelio.customAgileEnvironments

import kotlinx.serialization.Serializable

/**
 * An absent conditions field decodes to null, not an empty list.
 */
@Serializable
data class Configurations(
  val conditions: List<Conditions>? = null
)

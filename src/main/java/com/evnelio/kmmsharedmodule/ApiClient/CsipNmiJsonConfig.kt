/*
 * Json builder action that makes decoding skip keys the target type does not declare.
 */
package com.evnelio.kmmsharedmodule.ApiClient

import kotlinx.serialization.json.JsonBuilder

/**
 * JSON seriailizer config.
 *
 */
object CsipNmiJsonConfig : (JsonBuilder) -> Unit {
    override fun invoke(json: JsonBuilder) {
        json.apply {
            ignoreUnknownKeys = true
        }
    }

}

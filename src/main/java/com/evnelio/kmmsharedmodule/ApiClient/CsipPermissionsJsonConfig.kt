/*
 * Json builder action that lets decoding ignore keys the target type does not declare.
 */
package com.evnelio.kmmsharedmodule.ApiClient

import kotlinx.serialization.json.JsonBuilder

object CsipPermissionsJsonConfig : (JsonBuilder) -> Unit {
    override fun invoke(json: JsonBuilder) {
        json.apply {
            ignoreUnknownKeys = true
        }
    }
}

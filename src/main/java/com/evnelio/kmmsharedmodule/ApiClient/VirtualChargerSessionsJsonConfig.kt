/*
 * Configures a JsonBuilder so decoding skips keys that the target model does not declare.
 */
package com.evnelio.kmmsharedmodule.ApiClient

import kotlinx.serialization.json.JsonBuilder

object VirtualChargerSessionsJsonConfig : (JsonBuilder) -> Unit {
    override fun invoke(builder: JsonBuilder) {
        with(builder) {
            ignoreUnknownKeys = true
        }
    }
}

/*
 * Configures a kotlinx JsonBuilder to ignore unknown keys when used as builderAction.
 */
package com.evnelio.kmmsharedmodule.ApiClient

import kotlinx.serialization.json.JsonBuilder

object SetAppAPiClientVirtualChargerGetImageUrlJsonBuilder : Function1<JsonBuilder, Unit> {
    override fun invoke(json: JsonBuilder) {
        json.ignoreUnknownKeys = true
    }
}

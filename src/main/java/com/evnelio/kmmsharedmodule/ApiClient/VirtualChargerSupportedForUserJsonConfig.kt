/*
 * Json builder setup that makes decoding skip unknown keys.
 */
package com.evnelio.kmmsharedmodule.ApiClient

import kotlinx.serialization.json.JsonBuilder

val VirtualChargerSupportedForUserJsonConfig: JsonBuilder.() -> Unit = {
    ignoreUnknownKeys = true
}

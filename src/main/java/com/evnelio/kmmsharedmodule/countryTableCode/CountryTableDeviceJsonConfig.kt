/*
 * Holds a Json builder setup that makes decoding skip unknown keys.
 */
package com.evnelio.kmmsharedmodule.countryTableCode

import kotlinx.serialization.json.JsonBuilder

val CountryTableDeviceJsonConfig: JsonBuilder.() -> Unit = {
    ignoreUnknownKeys = true
}

/*
 * Shared JsonBuilder settings that make Json encode properties left at their default values.
 */
package com.evnelio.kmmsharedmodule.ApiClient

import kotlinx.serialization.json.JsonBuilder

internal val VirtualChargerListOfChargersJsonConfig : JsonBuilder.() -> Unit = {
    encodeDefaults = true
}

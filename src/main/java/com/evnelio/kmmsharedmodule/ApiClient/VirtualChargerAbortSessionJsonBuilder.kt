/*
 * Gives Json decoding a setting that skips keys the target type lacks.
 */
package com.evnelio.kmmsharedmodule.ApiClient

import kotlinx.serialization.json.JsonBuilder

internal val VirtualChargerAbortSessionJsonBuilder: JsonBuilder.() -> Unit = { ignoreUnknownKeys = true }

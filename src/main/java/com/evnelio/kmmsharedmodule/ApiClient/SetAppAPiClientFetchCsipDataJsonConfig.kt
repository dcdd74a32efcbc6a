/*
 * Json builder settings that make decoding skip keys the target type lacks.
 */
package com.evnelio.kmmsharedmodule.ApiClient

import kotlinx.serialization.json.JsonBuilder

private val fetchCsipDataJsonConfig: JsonBuilder.() -> Unit = {
    ignoreUnknownKeys = true
}

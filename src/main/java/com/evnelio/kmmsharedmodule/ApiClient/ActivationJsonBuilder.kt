/*
 * Json settings that let decoding skip keys the model lacks.
 */
package com.evnelio.kmmsharedmodule.ApiClient

import kotlinx.serialization.json.JsonBuilder

internal val ActivationJsonBuilder: JsonBuilder.() -> Unit = {
    ignoreUnknownKeys = true
}

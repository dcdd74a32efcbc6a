/*
 * Configures Ktor's HttpTimeout feature as a function object, limiting each whole request to 30
 * seconds.
 */
package com.evnelio.kmmsharedmodule.ApiClient

import io.ktor.client.features.HttpTimeout

object HttpTimeoutConfig : (HttpTimeout.HttpTimeoutCapabilityConfiguration) -> Unit {

    override fun invoke(timeout: HttpTimeout.HttpTimeoutCapabilityConfiguration) {
        timeout.requestTimeoutMillis = 30_000
    }

}

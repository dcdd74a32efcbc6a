/*
 * Sets one request's total timeout to the given milliseconds, leaving the connect and socket
 * timeouts unchanged.
 */
package baseApiClient

import io.ktor.client.features.HttpTimeout

internal class TimeoutConfigurer(
    private val timeoutMillis:Long
): (HttpTimeout.HttpTimeoutCapabilityConfiguration) -> Unit {
    override fun invoke(
        configuration:HttpTimeout.HttpTimeoutCapabilityConfiguration
    ) {
        configuration.requestTimeoutMillis = timeoutMillis
    }
}

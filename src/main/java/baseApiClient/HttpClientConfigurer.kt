/*
 * Sets up a Ktor client so JSON bodies, including the vnd.api+json content type, are read through
 * kotlinx serialization that ignores unknown keys, and adds the timeout and response-validation
 * features.
 */
package baseApiClient

import io.ktor.client.HttpClientConfig
import io.ktor.client.features.HttpCallValidator
import io.ktor.client.features.HttpTimeout
import io.ktor.client.features.json.JsonFeature
import io.ktor.client.features.json.serializer.KotlinxSerializer
import io.ktor.http.ContentType
import kotlinx.serialization.json.Json

internal object HttpClientConfigurer : (HttpClientConfig<*>) -> Unit {
    override fun invoke(config: HttpClientConfig<*>) {
        config.install(JsonFeature) {
            serializer = KotlinxSerializer(
                json = Json { ignoreUnknownKeys = true }
            )
            accept(ContentType("application", "vnd.api+json"))
        }
        // Installed without limits here; a request-level timeout block, such as TimeoutConfigurer,
        // needs this feature present.
        config.install(HttpTimeout)
        config.install(HttpCallValidator)
    }
}

/*
 * Fills a URL builder with HTTPS, a host, a path and query parameters for one request.
 */
package baseApiClient

import io.ktor.http.URLBuilder
import io.ktor.http.URLProtocol
import kotlin.jvm.internal.Ref

internal class UrlConfigurer(
    private val url: String?,
    private val client: BaseAPiClient,
    private val pathRef: Ref.ObjectRef<String>,
    private val params:HashMap<String,String>?
) : (URLBuilder, URLBuilder) -> Unit {

    override fun invoke(builder: URLBuilder, it: URLBuilder) {
        builder.protocol = URLProtocol.HTTPS
        // Both null and "" fall back to the client's base URL.
        if (url.isNullOrEmpty()) builder.host = client.getBaseUrl()
        else builder.host = url
        // Read from the shared Ref when invoked, so earlier changes to it are used.
        builder.encodedPath = pathRef.element
        // Appended, so an existing name keeps its earlier values too.
        params?.forEach { param ->
            builder.parameters.append(
                name = param.key,
                value = param.value
            )
        }
    }
}

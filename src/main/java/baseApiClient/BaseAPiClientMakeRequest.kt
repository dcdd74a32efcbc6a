/*
 * Runs one request through BaseAPiClient.execute and reports the outcome through the callbacks. A
 * status that isValidStatus rejects goes to onError. Otherwise the body is either received
 * directly as T when ignoreStatus is set, or read as text, shown to onText and decoded as JSON
 * into T. The result is passed to onNoResponse. Exceptions from the client or from the callbacks
 * end up in onError.
 */
package baseApiClient

import Logger.CommonKmmLogger
import io.ktor.client.call.receive
import io.ktor.client.features.ResponseException
import io.ktor.client.statement.HttpResponse
import io.ktor.http.HttpMethod
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.json.Json

internal class BaseAPiClientMakeRequest(
    val client: BaseAPiClient,
    val requestName: String,
    val retries: Int,
    val timeout: Long,
    val queryParams:HashMap<String,String>?,
    val method: HttpMethod,
    val body:String?,
    val headers: HashMap<String, String>?,
    val delay: Long,
    val extra: Any?,
    val extraHeaders: HashMap<String, String>?,
    val ignoreStatus: Boolean,
    val onNoResponse: (extra: Any?) -> Unit,
    val onText: ((String) -> Unit)?,
    val onError: (statusCode: Int?, errorMessage: String?) -> Unit
) {
    // Inline with a reified type so the response can be received and decoded as T
    suspend inline operator fun <reified T> invoke() {
        try {
            val response: HttpResponse? = client.execute(
                requestName, retries, timeout, queryParams, method, body.orEmpty(), headers, delay, extra, extraHeaders
            )

            val statusCode = response?.status?.value
            // The body is received twice in this branch, once for the log line and once for
            // onError.
            if (!client.isValidStatus(statusCode)) {
                CommonKmmLogger.printLog(
                    "APiClient: $body -> $statusCode , message: ${
                        response?.call?.receive<String>()
                    }"
                )
                onError(statusCode, response?.call?.receive<String>())
                return
            }

            // Here the body is received straight as T with no JSON decoding, and a null response
            // gives onNoResponse(null).
            if (ignoreStatus) {
                if (response == null) {
                    onNoResponse(null)
                } else {
                    onNoResponse(response.call.receive<T>())
                }
            } else {
                response?.call?.receive<String>()?.let {
                    try {
                        onText?.invoke(it)
                        // Unknown keys are skipped, so extra server fields do not fail decoding.
                        // onText has already seen the raw text even if decoding then throws.
                        val data = Json { ignoreUnknownKeys = true }.decodeFromString<T>(it)
                        onNoResponse(data)
                    } catch (e: Exception) {
                        CommonKmmLogger.printLog("APiClient: decode failed for $body , ${e.message}")
                        onError(statusCode, e.message)
                    }
                } ?: run {
                    CommonKmmLogger.printLog("APiClient: no data for $body")
                    onError(null, "data is null")
                }
            }
        } catch (e: ResponseException) {
            CommonKmmLogger.printLog("APiClient:ResponseException : ${e.response?.status}")
            onError(e.response?.status?.value, e.message)
        } catch (e: Exception) {
            onError(null, e.message)
        }
    }
}

/*
 * Runs one HTTP request through BaseAPiClient and reports the result to callbacks instead of
 * returning it. invoke passes every stored request setting to client.execute, then checks the
 * status code with client.isValidStatus. On a valid status, the body is decoded into an
 * ActivationDataModel, either by ktor directly or from the raw string with a Json set up by
 * ActivationJsonBuilder. Exceptions are caught and reported through onFailure rather than thrown
 * to the caller.
 */
package com.evnelio.kmmsharedmodule.ApiClient

import Logger.CommonKmmLogger
import baseApiClient.BaseAPiClient
import com.evnelio.kmmsharedmodule.ActivationData.ActivationDataModel
import io.ktor.client.call.receive
import io.ktor.client.features.ResponseException
import io.ktor.client.statement.HttpResponse
import io.ktor.http.HttpMethod
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.json.Json

internal class ActivationDataRequest(
    private val client: BaseAPiClient,
    private val customBaseUrl: String,
    private val retries: Int,
    private val retriesInterval: Long,
    private val pathParams: HashMap<String, String>,
    private val httpMethod: HttpMethod,
    private val path: String,
    private val params: HashMap<String, String>,
    private val timeoutInterval: Long,
    private val bodyData: Any?,
    private val headers: HashMap<String, String>,
    private val ignoreDecode: Boolean,
    private val stringData: ((data: String?) -> Unit)?,
    private val onSuccess: (data: ActivationDataModel?) -> Unit,
    private val onFailure: (statusCode: Int?, message: String?) -> Unit,
) {

    suspend operator fun invoke() {
        try {
            val resp: HttpResponse? = client.execute(
                customBaseUrl,
                retries,
                retriesInterval,
                pathParams,
                httpMethod,
                path,
                params,
                timeoutInterval,
                bodyData,
                headers
            )

            val code = resp?.status?.value
            // A null response gives a null code, so whether it counts as valid is left to
            // isValidStatus.
            if (!client.isValidStatus(code)) {
                val message = resp?.receive<String>()
                CommonKmmLogger.printLog("APiClient: $path -> $code , message: $message")
                onFailure(code, resp?.receive<String>())
                return
            }

            // In this branch, stringData is never called and ActivationJsonBuilder is not applied.
            if (ignoreDecode) {
                // Let ktor decode the body directly instead of going through the raw string
                onSuccess(resp?.receive<ActivationDataModel>())
            } else {
                val raw = resp?.receive<String>()
                // Reported with a null code, since no status is available to pass on.
                if (raw == null) {
                    CommonKmmLogger.printLog("APiClient: no data for $path")
                    onFailure(null, "data is null")
                    return
                }
                try {
                    // Called before decoding, so the caller sees the raw body even when decoding
                    // then fails.
                    stringData?.invoke(raw)
                    val json: Json = Json(builderAction = ActivationJsonBuilder)
                    onSuccess(json.decodeFromString<ActivationDataModel>(raw))
                } catch (e: Exception) {
                    CommonKmmLogger.printLog("APiClient: decode failed for $path , ${e.message}")
                    // The HTTP code is still valid here, for example 200, paired with the decode
                    // error message.
                    onFailure(code, e.message)
                }
            }
        } catch (e: ResponseException) {
            CommonKmmLogger.printLog("APiClient:ResponseException : ${e.response.status.value}")
            onFailure(e.response.status.value, e.message)
        } catch (e: Exception) {
            // Any other exception carries no response, so the status code is passed as null.
            onFailure(null, e.message)
        }
    }
}

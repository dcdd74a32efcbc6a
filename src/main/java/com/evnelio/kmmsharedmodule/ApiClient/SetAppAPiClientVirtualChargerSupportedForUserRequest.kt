/*
 * Sends one HTTP request whose settings and callbacks are all fixed in the constructor, and
 * reports the outcome through onSuccess or onFailure. Calling invoke, a suspend operator, passes
 * the stored request values to BaseAPiClient.execute. A response with a valid status has its body
 * read as text and passed through VirtualChargerFeatureFlagModel.stringToJson before it reaches
 * onSuccess. Any other outcome gives onFailure an optional status code and a message.
 */
package com.evnelio.kmmsharedmodule.ApiClient

import Logger.CommonKmmLogger
import baseApiClient.BaseAPiClient
import com.evnelio.kmmsharedmodule.VirtualCharger.VirtualChargerFeatureFlagModel
import io.ktor.client.call.receive
import io.ktor.client.features.ResponseException
import io.ktor.http.HttpMethod
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.json.Json

class SetAppAPiClientVirtualChargerSupportedForUserRequest(
    private val client: BaseAPiClient,
    private val customBaseUrl: String?,
    private val retries: Int,
    private val retriesInterval: Long,
    private val pathParams: HashMap<String, Any>?,
    private val httpMethod: HttpMethod,
    private val path: String,
    private val params: HashMap<String, Any>?,
    private val timeoutInterval: Long,
    private val bodyData: Any?,
    private val headers: HashMap<String, String>?,
    private val ignoreDecode: Boolean,
    private val stringData: ((String) -> Unit)? ,
    private val onSuccess: (Any?) -> Unit,
    private val onFailure: (Int?, String?) -> Unit,
) {
     suspend operator fun invoke() {
        try {
            var data: String?
            val response = client.execute(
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
            // Both valid-status branches read the body as a String; ignoreDecode only skips the
            // JSON-string unwrapping done in the else branch.
            if (client.isValidStatus(response?.status?.value)) {
                if (ignoreDecode) {
                    val dataString = response?.call?.receive<String>()
                    val virtualChargerFeatureFlagModel = VirtualChargerFeatureFlagModel()
                    onSuccess(virtualChargerFeatureFlagModel.stringToJson(dataString!!))
                } else {
                    data = response?.call?.receive<String>()
                    // A missing body is a failure with no status code, even though the status
                    // itself was valid.
                    if (data == null) {
                        CommonKmmLogger.printLog("APiClient: no data for $path")
                        onFailure(null, "data is null")
                        return
                    }

                    try {
                        // stringData receives the raw body before any decoding, so it still runs
                        // when decoding later fails.
                        stringData?.let { it(data) }
                        val json = Json { ignoreUnknownKeys = true }
                        // String.serializer expects the body to be a JSON string literal, so the
                        // body "\"abc\"" decodes to abc, while a bare object such as {"a":1}
                        // throws and is handled by the catch below.
                        val decoded: String =
                            json.decodeFromString(String.serializer(), data)
                        val virtualChargerFeatureFlagModel = VirtualChargerFeatureFlagModel()
                        onSuccess(virtualChargerFeatureFlagModel.stringToJson(decoded))
                    } catch (e: Exception) {
                        CommonKmmLogger.printLog("APiClient: decode failed for $path , ${e.message}")
                        // The decode failure is reported with the valid HTTP status code.
                        onFailure(response?.status?.value, e.message)
                    }
                }
            } else {
                CommonKmmLogger.printLog("APiClient: $path -> ${response?.status?.value} , message: ${response?.call?.receive<String>()}")
                data = response?.call?.receive<String>()
                // For a status that is not valid, the body text becomes the failure message.
                onFailure(response?.status?.value, data)
            }
        } catch (responseException: ResponseException) {
            // ResponseException carries its own response, so its status code can still be
            // reported; this clause sits before the general Exception clause so it is not absorbed
            // by it.
            CommonKmmLogger.printLog("APiClient:ResponseException : ${responseException.response.status}")
            onFailure(responseException.response.status?.value, responseException.message)
        } catch (e: Exception) {
            // Any other exception here, such as one from execute or from the ignoreDecode branch,
            // reaches onFailure without a status code.
            onFailure(null, e.message)
        }
    }
}

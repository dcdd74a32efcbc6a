/*
 * Sends one HTTP request through the shared client and reports the outcome only through callbacks,
 * not a return value. invoke calls execute, checks the status with isValidStatus, then either
 * reads and discards the body or passes the raw text to stringData and decodes it before calling
 * onSuccess. Each failure branch, including caught exceptions, ends in onFailure with the status
 * code when one is known.
 */
package com.evnelio.kmmsharedmodule.ApiClient

import Logger.CommonKmmLogger
import baseApiClient.BaseAPiClient
import io.ktor.client.call.receive
import io.ktor.client.features.ResponseException
import io.ktor.http.HttpMethod
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.json.Json

internal class VirtualChargerRemoveBatteryRequest(
    private val client: BaseAPiClient,
    private val customBaseURl: String,
    private val retries: Int,
    private val retriesInterval: Long,
    private val pathParams: HashMap<String, Any?>,
    private val httpMethod: HttpMethod,
    private val path: String,
    private val params: HashMap<String, Any?>,
    private val timeoutInterval: Long,
    private val bodyData: Any?,
    private val headers: HashMap<String, Any?>,
    private val ignoreDecode: Boolean,
    private val stringData: ((String) -> Unit)?,
    private val onSuccess: () -> Unit,
    private val onFailure: (Int?, String?) -> Unit
) {

    suspend operator fun invoke() {
        try {
            val response =
                client.execute(customBaseURl, retries, retriesInterval, pathParams, httpMethod, path, params, timeoutInterval, bodyData, headers)
            // Null when execute returns no response or the response has no status.
            val statusValue = response?.status?.value
            if (client.isValidStatus(statusValue)) {
                // With ignoreDecode set, stringData and decoding are skipped, but the body is
                // still read.
                if (ignoreDecode) {
                    response?.call?.receive<String>()
                    onSuccess.invoke()
                } else {
                    val raw = response?.call?.receive<String>()
                    if (raw != null) {
                        try {
                            // stringData gets the raw text before decoding, so it sees the body
                            // even when decoding then fails.
                            stringData?.invoke(raw)
                            // The decoded value is unused; decoding only checks that the body is valid.
                            Json {
                                ignoreUnknownKeys = true
                            }.decodeFromString<String>(raw)
                            onSuccess.invoke()
                        } catch (e: Exception) {
                            CommonKmmLogger.printLog("APiClient: decode failed for $path , ${e.message}")
                            onFailure.invoke(statusValue, e.message)
                        }
                    } else {
                        CommonKmmLogger.printLog("APiClient: no data for $path")
                        // The null status separates a missing body from an HTTP error status.
                        onFailure.invoke(null, "data is null")
                    }
                }
            } else {
                val message = response?.call?.receive<String>()
                CommonKmmLogger.printLog("APiClient: $path -> $statusValue , message: $message")
                // The failure message is the response body text.
                onFailure.invoke(statusValue, response?.call?.receive<String>())
            }
        } catch (e: ResponseException) {
            CommonKmmLogger.printLog("APiClient:ResponseException : " + e.response.status)
            onFailure.invoke(e.response.status.value, e.message)
        } catch (e: Exception) {
            onFailure.invoke(null, e.message)
        }
    }

}

/*
 * Sends one request through execute, checks its status with isValidStatus, and reports the outcome
 * only through the onSuccess and onFailure callbacks. With a valid status the body is read as a
 * String, handed to stringData, then decoded to check that it is a JSON string; other statuses and
 * thrown exceptions go to onFailure.
 */
package com.evnelio.kmmsharedmodule.ApiClient

import Logger.CommonKmmLogger
import baseApiClient.BaseAPiClient
import io.ktor.client.call.receive
import io.ktor.client.features.ResponseException
import io.ktor.http.HttpMethod
import kotlinx.serialization.json.Json

// Runs the force-refresh request and reports the result through onSuccess / onFailure.
internal suspend fun BaseAPiClient.virtualChargerForceRefreshStatusRequest(
    customBaseUrl: String?,
    retries: Int,
    retriesInterval: Long,
    pathParams: java.util.HashMap<String, String>?,
    httpMethod: HttpMethod,
    path: String,
    params: java.util.HashMap<String, String>?,
    timeoutInterval: Long,
    bodyData: Any?,
    headers: java.util.HashMap<String, String>?,
    ignoreDecode: Boolean,
    stringData: ((String?) -> Unit)?,
    onSuccess: () -> Unit,
    onFailure: (statusCode: Int?, message: String?) -> Unit
) {
    try {
        val response = execute(
            customBaseUrl, retries, retriesInterval, pathParams, httpMethod, path, params, timeoutInterval, bodyData, headers
        )
        val safeStatusCode = response?.status?.value
        if (isValidStatus(safeStatusCode)) {
            if (ignoreDecode) {
                // With ignoreDecode the body is read and dropped, so stringData is not called and
                // no decoding happens.
                response?.call?.receive<String>()
                return onSuccess()
            }
            val data = response?.call?.receive<String>()
            // This is also the path when response is null, because the safe-call chain yields
            // null.
            if (data == null) {
                CommonKmmLogger.printLog("APiClient: no data for $path")
                return onFailure(null,"data is null")
            }
            try {
                // stringData gets the raw body before decoding, so it still runs when decoding
                // then fails.
                stringData?.invoke(data)
                val json = Json { ignoreUnknownKeys =  true }
                // Decoding only validates the body; the value itself is not used.
                val ret: String=json.decodeFromString(data)
                onSuccess()
                return
            } catch (e: Exception) {
                val msg = e.message
                CommonKmmLogger.printLog("APiClient: decode failed for $path , ${e.message}")
                return onFailure(safeStatusCode,msg)
            }
        } else {
            val message = response?.call?.receive<String>()
            CommonKmmLogger.printLog("APiClient: $path -> $safeStatusCode , message: $message")
            val failureData = response?.call?.receive<String>()
            // The failure message is the raw response body, not a parsed error.
            onFailure(safeStatusCode,failureData)
        }
    } catch (re: ResponseException) {
        // ResponseException carries its response, so its status code can still be reported.
        CommonKmmLogger.printLog("APiClient:ResponseException : ${re.response?.status}")
        onFailure(re.response?.status?.value,re.message)
    } catch (e: Exception) {
        // Any other exception reports a null status code.
        onFailure(null,e.message)

    }
}

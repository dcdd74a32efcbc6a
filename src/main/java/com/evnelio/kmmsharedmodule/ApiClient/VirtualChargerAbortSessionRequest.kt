/*
 * Sends one request through the client's execute helper and reports the outcome only through
 * callbacks. A valid status either skips decoding or passes the raw body to StringData and then
 * requires it to parse as a JSON string before onSuccess runs. Any other status, a missing body, a
 * parse error or a thrown exception ends in onFailure.
 */
package com.evnelio.kmmsharedmodule.ApiClient

import Logger.CommonKmmLogger
import baseApiClient.BaseAPiClient
import io.ktor.client.call.receive
import io.ktor.client.features.ResponseException
import io.ktor.http.HttpMethod
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.json.Json

/**
 * A null path makes the non-null assertion in the execute call throw, which the final catch turns
 * into onFailure with a null status.
 */
suspend fun BaseAPiClient.virtualChargerAbortSessionRequest(
    customBaseURl: String?,
    retries: Int,
    retriesInterval: Long,
    pathParams: HashMap<String, String>?,
    httpMethod: HttpMethod,
    path: String?,
    params: HashMap<String, String?>?,
    timeoutInterval: Long,
    bodyData: Any?,
    headers: HashMap<String, String?>?,
    ignoreDecode: Boolean,
    StringData: ((String?) -> Unit)?,
    onSuccess: () -> Unit,
    onFailure: (Int?, String?) -> Unit
) {
    try {
        with(
            execute(
                customBaseURl,
                retries,
                retriesInterval,
                pathParams,
                httpMethod,
                path!!,
                params,
                timeoutInterval,
                bodyData,
                headers
            )
        ) {
            if (isValidStatus(this?.status?.value)) {
                if (ignoreDecode) {
                    this?.receive<String>()
                    onSuccess()
                } else {
                    val stringData = this?.receive<String>()
                    if (stringData != null) {
                        try {
                            // StringData gets the body before decoding, so it still sees the body
                            // when decoding then fails and onFailure runs.
                            StringData?.invoke(stringData)
                            val typeSerializer = Json { allowStructuredMapKeys = true }
                            // Only a JSON string literal or null decodes here; a body such as
                            // {"a":1} throws and reaches onFailure with the response status.
                            val decodedStructuredMapKeys = typeSerializer.decodeFromString<String?>(stringData)
                            onSuccess()
                        } catch (error: Exception) {
                            CommonKmmLogger.printLog("APiClient: decode failed for $path , ${error.message}")
                            onFailure.invoke(this?.status?.value, error.message)
                        }
                    } else {
                        CommonKmmLogger.printLog("APiClient: no data for $path")
                        // The status is valid here, but the callback gets null instead of the
                        // code.
                        onFailure.invoke(null, "data is null")
                    }
                }
            } else {
                CommonKmmLogger.printLog("APiClient: $path -> ${this?.status?.value} , message: ${this?.receive<String?>()}")
                onFailure.invoke(this?.status?.value, this?.receive<String>())
            }
        }
    } catch (error: ResponseException) {
        // Only these exceptions carry a response, so only here can onFailure get a status code.
        CommonKmmLogger.printLog("APiClient:ResponseException : ${error.response?.status}")
        onFailure.invoke(error.response?.status?.value, error.message)
    } catch (error: Exception) {
        onFailure.invoke(null, error.message)
    }
}

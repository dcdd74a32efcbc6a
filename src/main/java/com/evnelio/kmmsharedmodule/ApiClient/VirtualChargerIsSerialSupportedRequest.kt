/*
 * Sends one request through client.execute and reports the result only through callbacks:
 * onSuccess with a VirtualChargerFeatureFlagModel, or onFailure with a status code and a message.
 * For a valid status, ktor either deserializes the body directly (ignoreDecode) or the body is
 * read as text, handed to StringData and decoded with this file's json. Invalid statuses and
 * thrown exceptions both end in onFailure. A ResponseException keeps its HTTP code, while other
 * exceptions report a null code.
 */
package com.evnelio.kmmsharedmodule.ApiClient

import Logger.CommonKmmLogger
import baseApiClient.BaseAPiClient
import com.evnelio.kmmsharedmodule.VirtualCharger.VirtualChargerFeatureFlagModel
import io.ktor.client.call.receive
import io.ktor.client.features.ResponseException
import io.ktor.client.statement.HttpResponse
import io.ktor.http.HttpMethod
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.json.Json

internal suspend fun VirtualChargerIsSerialSupportedRequest(
    client: BaseAPiClient,
    customBaseURl: String,
    retries: Int,
    retriesInterval: Long,
    pathParams: HashMap<String, Any?>?,
    httpMethod: HttpMethod,
    path: String,
    params: HashMap<String, Any?>?,
    timeoutInterval: Long,
    bodyData: Any?,
    headers: HashMap<String, Any?>?,
    ignoreDecode: Boolean,
    StringData: ((String) -> Unit)?,
    onSuccess: (VirtualChargerFeatureFlagModel?) -> Unit,
    onFailure: (responseCode: Int?, message: String?) -> Unit,
) {
    // This is set once a response exists, so the decode-failure branch can report it. It stays
    // null if execute throws.
    var responseCode : Int? = null
    try {
        val response = client.execute(
            customBaseURl,
            retries,
            retriesInterval,
            pathParams,
            httpMethod,
            path,
            params,
            timeoutInterval,
            bodyData,
            headers
        ) as HttpResponse?
        responseCode = response?.status?.value
        // client.isValidStatus decides which codes count as success. A null response passes null
        // to it.
        if (client.isValidStatus(response?.status?.value)) {
            // Let ktor deserialize the body directly instead of decoding the raw string
            if (ignoreDecode) {
                onSuccess(response?.receive())
                return
            }
            val responseString = response?.receive<String?>()
            // A null body, including one from a null response, ends in onFailure(null, ...)
            // without trying to decode.
            if (responseString == null) {
                CommonKmmLogger.instance.printLog("APiClient: no data for $path")
                onFailure(null, "data is null")
                return
            }
            try {
                // StringData receives the raw text before decoding, so it still gets it when
                // decoding then fails.
                StringData?.invoke(responseString)
                val decodedObjects = json.decodeFromString<VirtualChargerFeatureFlagModel>(responseString)
                onSuccess(decodedObjects)
            } catch (e: Exception) {
                CommonKmmLogger.instance.printLog("APiClient: decode failed for $path , ${e.message}")
                onFailure(responseCode, e.message)
                return
            }
            return
        }
        CommonKmmLogger.instance.printLog("APiClient: $path -> ${response?.status?.value} , message: ${response?.receive<String>()}")
        onFailure(response?.status?.value, response?.receive())
    } catch (exception: ResponseException) {
        CommonKmmLogger.instance.printLog("APiClient:ResponseException : ${exception.message}")
        val responseObject = exception.response?.status
        responseCode = responseObject?.value
        onFailure(responseCode, exception.message)
        return
    } catch (exception: Exception) {
        onFailure(null, exception.message)
        return
    }
}

/**
 * This builds on the encodeDefaults settings and adds ignoreUnknownKeys, so extra fields in the
 * body do not make decoding fail.
 */
private val json = Json(Json(builderAction = VirtualChargerListOfChargersJsonConfig)) { ignoreUnknownKeys = true }

/*
 * Runs one API request through the base client and reports the outcome through callbacks:
 * onSuccess receives a VirtualChargerFlowStatusModel, and onFailure receives a status code and
 * message. A status rejected by isValidStatus, a missing body, a failed decode and any thrown
 * exception each end in onFailure. With ignoreDecode set, the HTTP client deserializes the model
 * itself. Otherwise the body is read as text, handed to stringData, then decoded with a Json built
 * from the config object below.
 */
package com.evnelio.kmmsharedmodule.ApiClient

import Logger.CommonKmmLogger
import baseApiClient.BaseAPiClient
import com.evnelio.kmmsharedmodule.VirtualCharger.VirtualChargerFlowStatusModel
import io.ktor.client.call.receive
import io.ktor.client.features.ResponseException
import io.ktor.http.HttpMethod
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonBuilder
import kotlinx.serialization.serializer

/**
 * Builder action that lets decoding skip JSON keys the model does not declare.
 */
internal object VirtualChargerNotifyImageUploadedJsonConfig : Function1<JsonBuilder, Unit> {
    override fun invoke(jsonBuilder: JsonBuilder) {
        jsonBuilder.ignoreUnknownKeys = true
    }
}

suspend fun makeVirtualChargerNotifyImageUploadedRequest(
    client: BaseAPiClient,
    customBaseURl: String?,
    retries: Int,
    retriesInterval: Long,
    pathParams: HashMap<String, String>?,
    httpMethod: HttpMethod,
    path: String,
    params: HashMap<String, Any?>?,
    timeoutInterval: Long,
    bodyData: Any?,
    headers: HashMap<String, String>?,
    ignoreDecode: Boolean,
    stringData: ((String?) -> Unit)?,
    onSuccess: ((VirtualChargerFlowStatusModel?) -> Unit),
    onFailure: ((Int?, String?) -> Unit)
) {
    try {
        val res = client.execute(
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
        )
        // This is null when execute returns null, and isValidStatus decides how that case is
        // treated.
        val statusCode = res?.status?.value
        if (!client.isValidStatus(statusCode)) {
            CommonKmmLogger.instance.printLog("APiClient: $path -> $statusCode , message: ${res?.receive<String?>()}")
            onFailure(statusCode, res?.receive<String>())
            return
        }

        // Let the HTTP client deserialize the model directly instead of decoding the raw body
        if (ignoreDecode) {
            onSuccess(res?.receive<VirtualChargerFlowStatusModel>())
            return
        }
        val responseData = res?.receive<String>()
        if (responseData == null) {
            CommonKmmLogger.instance.printLog("APiClient: no data for $path")
            onFailure(null, "data is null")
            return
        }
        try {
            // stringData sees the raw text before decoding, so it still receives it when the
            // decode then fails.
            stringData?.invoke(responseData)
            val json = Json(builderAction = VirtualChargerNotifyImageUploadedJsonConfig)

            onSuccess(
                json.decodeFromString(
                    json.serializersModule.serializer<VirtualChargerFlowStatusModel>(),
                    responseData
                )
            )
        } catch (e: Exception) {
            // Exceptions thrown by stringData or onSuccess also land here and are reported with
            // the HTTP status.
            CommonKmmLogger.instance.printLog("APiClient: decode failed for $path , ${e.message}")
            onFailure(statusCode, e.message)
        }

    } catch (e: ResponseException) {
        CommonKmmLogger.instance.printLog("APiClient:ResponseException : $e")
        // The status comes from the failed response, while other exceptions below report a null
        // status.
        onFailure(e.response?.status?.value, e.message)
    } catch (e: Exception) {
        onFailure(null, e.message)
    }

}

/*
 * Sends one request through the shared client and reports the outcome only through the onSuccess
 * and onFailure callbacks. A status rejected by the client's check goes to onFailure with the body
 * text. An accepted response is either received directly as the image-URL model or read as text,
 * passed to stringData, then decoded. Ktor response errors and any other exception also end in
 * onFailure.
 */
package com.evnelio.kmmsharedmodule.ApiClient

import Logger.CommonKmmLogger

import baseApiClient.BaseAPiClient

import com.evnelio.kmmsharedmodule.VirtualCharger.VirtualChargerImageUrlModel

import io.ktor.client.call.receive
import io.ktor.client.features.ResponseException
import io.ktor.http.HttpMethod

import kotlinx.serialization.decodeFromString
import kotlinx.serialization.json.Json

suspend inline fun virtualChargerGetImageUrlRequest(
    client: BaseAPiClient,
    customBaseUrl: String,
    retries: Int,
    retriesInterval: Long,
    pathParams: HashMap<String, String>?,
    httpMethod: HttpMethod,
    path: String,
    params: HashMap<String, String>?,
    timeoutInterval: Long,
    bodyData: Any?,
    headers: HashMap<String, String>?,
    ignoreDecode:Boolean,
    noinline stringData: ((String) -> Unit)?,
    noinline onSuccess: (VirtualChargerImageUrlModel?) -> Unit,
    noinline onFailure: (status: Int?, errorMessage: String?) -> Unit
) {
    try {

        val res = client.execute(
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

        val status = res?.status?.value


        if (!client.isValidStatus(status)) {
            CommonKmmLogger.printLog("APiClient: $path -> $status , message: ${res?.receive<String>()}")
             onFailure(status, res?.receive<String>())
            return
        }

        // With ignoreDecode the model comes straight from receive, so stringData is never called
        // and the lenient Json settings below are not used.
        if(ignoreDecode){
            onSuccess(res?.receive<VirtualChargerImageUrlModel>())
            return
        }

        val stringResponse = res?.receive<String>()

        if (stringResponse == null) {
            CommonKmmLogger.printLog("APiClient: no data for $path")
            onFailure(null, "data is null")
            return
        }

        try {
            stringData?.invoke(stringResponse)
            // Unknown keys are ignored, so extra fields in the response do not fail decoding, but
            // missing required fields still do.
            val model = Json { ignoreUnknownKeys = true }.decodeFromString<VirtualChargerImageUrlModel>(stringResponse)
            onSuccess(model)
        }
        catch (e: Exception) {
            CommonKmmLogger.printLog("APiClient: decode failed for $path , ${e.message}")
            onFailure(status, e.message)
        }
        return
    } catch (response: ResponseException) {

        CommonKmmLogger.printLog("APiClient:ResponseException : ${response.response.status.value}")
        // Only the status and message reach the caller here; the error body is not read.
        onFailure(response.response.status.value, response.message)
    }
    catch (e: Exception) {

        // The status is null because no response is available for other exceptions.
        onFailure(null, e.message)
    }
}

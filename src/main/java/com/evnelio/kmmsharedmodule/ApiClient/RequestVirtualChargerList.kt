/*
 * Fetches a list of virtual chargers through the shared client's execute call and reports the
 * outcome to onSuccess or onFailure. When isValidStatus accepts the status, receive either builds
 * the list directly or, by default, reads the body as text, passes it to the optional stringData
 * callback, then decodes it with a lenient Json. Decode errors, empty bodies, rejected statuses
 * and thrown exceptions all end in onFailure, with the status code when one is known.
 */
package com.evnelio.kmmsharedmodule.ApiClient

import Logger.CommonKmmLogger

import baseApiClient.BaseAPiClient

import com.evnelio.kmmsharedmodule.VirtualCharger.VirtualChargerListModel

import io.ktor.client.call.receive
import io.ktor.client.features.ResponseException
import io.ktor.http.HttpMethod

import java.util.HashMap

import kotlinx.serialization.decodeFromString
import kotlinx.serialization.json.Json

suspend fun BaseAPiClient.requestVirtualChargerList(
    customBaseUrl: String?,
    retries: Int,
    retriesInterval: Long,
    pathParams: HashMap<String, String>?,
    httpMethod: HttpMethod,
    path: String,
    params: HashMap<String, Any>?,
    timeoutInterval: Long,
    bodyData: Any?,
    headers: HashMap<String, String>?,
    ignoreDecode: Boolean,
    stringData: ((String) -> Unit)?,
    onSuccess: (List<VirtualChargerListModel>?) -> Unit,
    onFailure: (Int?, String?) -> Unit,
) {
    try {
        val response = this.execute(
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
        if (isValidStatus(response?.status?.value)) {
            // With ignoreDecode true, stringData is never invoked.
            if (ignoreDecode) {
                val body = response?.receive<List<VirtualChargerListModel>?>()
                onSuccess(body)
            } else {
                val bodyString = response?.receive<String?>()
                if (bodyString != null) {
                    // Anything thrown by stringData, the decoding or onSuccess itself lands in the
                    // catch below and is reported with the response status.
                    try {
                        // invoke callback if provided, with the raw string data
                        stringData?.invoke(bodyString)
                        // ignoreUnknownKeys lets a charger object with extra fields still decode.
                        val jsonDecode = Json {
                            ignoreUnknownKeys = true
                        }
                        onSuccess(
                            jsonDecode.decodeFromString<List<VirtualChargerListModel>?>(
                                bodyString
                            )
                        )
                    } catch (e: Exception) {
                        CommonKmmLogger.printLog("APiClient: decode failed for $path , ${e.message}")
                        onFailure(response?.status?.value, e.message)
                    }
                } else {
                    CommonKmmLogger.printLog("APiClient: no data for $path")
                    // No status code is passed here, even though the status was accepted.
                    onFailure(null, "data is null")
                }
            }
        } else {
            CommonKmmLogger.printLog("APiClient: $path -> ${response?.status?.value} , message: ${response?.receive<String>()}")
            onFailure(response?.status?.value, response?.receive<String?>())
        }
    } catch (e: ResponseException) {
        CommonKmmLogger.printLog("APiClient:ResponseException : ${e.message}")
        // ResponseException carries its response, so its status code is still reported; other
        // exceptions below report null.
        onFailure(e.response.status.value, e.message)
    } catch (e: Exception) {
        onFailure(null, e.message)
    }
}

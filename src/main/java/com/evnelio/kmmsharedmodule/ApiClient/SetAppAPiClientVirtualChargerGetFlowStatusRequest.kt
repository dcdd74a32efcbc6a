/*
 * Performs one HTTP request through execute and turns the reply into a
 * VirtualChargerFlowStatusModel, reporting through callbacks instead of a return value. When
 * isValidStatus accepts the status, the body is either received straight as the model or read as
 * text, handed to StringData, then decoded with VirtualChargerSessionsJsonConfig. Failures,
 * including thrown exceptions, reach onFailure with a status code when one is known.
 */
package com.evnelio.kmmsharedmodule.ApiClient

import Logger.CommonKmmLogger
import baseApiClient.BaseAPiClient
import com.evnelio.kmmsharedmodule.VirtualCharger.VirtualChargerFlowStatusModel
import io.ktor.client.call.receive
import io.ktor.client.features.ResponseException
import io.ktor.http.HttpMethod
import java.util.HashMap
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.json.Json

suspend fun BaseAPiClient.virtualChargerGetFlowStatusRequest(customBaseURl: String? = null, retries : Int = 0,  retriesInterval : Long = 0L,
                                                             pathParams: HashMap<String, String>? = null,
                                                             httpMethod: HttpMethod? = null,
                                                             path: String? = null,
                                                             params: HashMap<String, Any>? = null,
                                                             timeoutInterval: Long,
                                                             bodyData: Any? = null, headers: HashMap<String, String>? = null,
                                                             ignoreDecode : Boolean = false, StringData: ((String) -> Unit)? = null, onSuccess: (model: VirtualChargerFlowStatusModel?) -> Unit, onFailure: (status_code : Int?, message: String?) -> Unit) {

    try {
        // A null httpMethod or path throws here before any request, and the generic catch reports
        // it with a null status.
        val response = execute(customBaseURl, retries, retriesInterval, pathParams, httpMethod!!, path!!, params, timeoutInterval, bodyData, headers)

        if (isValidStatus(response?.status?.value)) {


            // Typed receiving skips both the StringData callback and the custom Json
            // configuration.
            if (ignoreDecode) {
                val model : VirtualChargerFlowStatusModel? = response?.receive()
                onSuccess(model)
                return
            }

            val serializeString = response?.receive<String?>()
            if (serializeString == null) {
                CommonKmmLogger.printLog("APiClient: no data for $path")
                onFailure(null, "data is null")
            } else {
                try {
                    // The raw body reaches StringData before decoding, so callers still see it
                    // when decoding then fails.
                    StringData?.invoke(serializeString)

                    val jsonObj =
                        Json(builderAction = VirtualChargerSessionsJsonConfig ).decodeFromString<VirtualChargerFlowStatusModel>(
                            serializeString
                        )
                    onSuccess(jsonObj)
                } catch (e: Exception) {
                    CommonKmmLogger.printLog("APiClient: decode failed for $path , ${e.message}")
                    // Decode failures carry the accepted HTTP status, unlike transport errors,
                    // which report null.
                    onFailure(response?.status?.value, e.message)
                }
            }


        } else {
            CommonKmmLogger.printLog("APiClient: $path -> ${response?.status?.value} , message: ${response?.receive<String>()}")
            // The error body text becomes the failure message.
            onFailure(response?.status?.value,response?.receive())
        }
    } catch (e: ResponseException) {
        CommonKmmLogger.printLog("APiClient:ResponseException : ${e}")
        // ResponseException keeps the status code of its response.
        onFailure(e.response?.status?.value, e.message)
    } catch (e: Exception) {
        onFailure(null, e.message)
    }
}

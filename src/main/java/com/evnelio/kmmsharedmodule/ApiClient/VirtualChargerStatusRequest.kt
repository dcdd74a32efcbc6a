/*
 * Performs one virtual-charger status call through client.execute and reports the outcome only
 * through callbacks. A status accepted by isValidStatus either receives VirtualChargerStatusModel
 * directly, when ignoreDecode is set, or reads the body as text and decodes it with a lenient Json
 * instance. Rejected statuses, null bodies, decode errors and thrown exceptions go to onFailure,
 * with a null status code when none is known.
 */
package com.evnelio.kmmsharedmodule.ApiClient

import Logger.CommonKmmLogger
import baseApiClient.BaseAPiClient
import com.evnelio.kmmsharedmodule.VirtualCharger.VirtualChargerStatusModel
import io.ktor.client.call.receive
import io.ktor.client.features.ResponseException
import io.ktor.http.HttpMethod
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.json.Json

suspend fun virtualChargerStatusRequest(client: BaseAPiClient,
                         customBaseUrl: String,
                         retries: Int,
                         retriesInterval: Long,
                         pathParams: HashMap<String, String>?,
                         httpMethod: HttpMethod,
                         path: String,
                         params: HashMap<String, String?>?,
                         timeoutInterval: Long,
                         bodyData: Any?,
                         headers: HashMap<String, String>?,
                         ignoreDecode: Boolean = false,
                         stringData: ((stringData: String) -> Unit)? = null,
                         onSuccess: (responseBody: VirtualChargerStatusModel?) -> Unit,
                         onFailure: (statusCode: Int?, responseBody: String?) -> Unit) {

    try {
        val response =  client.execute(customBaseUrl, retries, retriesInterval, pathParams, httpMethod, path, params, timeoutInterval, bodyData, headers
        )
        val responseCode = response?.status?.value

        // responseCode is null when no response came back; how that null is judged is left to
        // isValidStatus.
        if (client.isValidStatus(responseCode)) {
            if (ignoreDecode) {
                val data: VirtualChargerStatusModel? = response?.call?.receive()

                onSuccess(data)
                return
            }

            // Receiving a String keeps the raw text, so it can go to stringData and be decoded
            // here.
            val data: String? = response?.call?.receive()
            if (data == null) {
                CommonKmmLogger.printLog("APiClient: no data for $path")
                onFailure(null, "data is null")
                return
            } else {

                try {
                    // Callers get the raw body before decoding, even if decoding then fails;
                    // anything thrown here lands in the catch below.
                    stringData?.invoke(data)
                    val format = Json {
                        // Extra fields in the response are skipped instead of failing the decode.
                        ignoreUnknownKeys = true
                    }
                    val responseModel  = format.decodeFromString<VirtualChargerStatusModel>(data)

                    onSuccess(responseModel)


                } catch (exception: java.lang.Exception) {
                    CommonKmmLogger.printLog("APiClient: decode failed for $path , ${exception.message}")
                    // Unlike the null-body case, the real status code is passed on.
                    onFailure(responseCode, exception.message)
                }


                return
            }
        } else {
            CommonKmmLogger.printLog("APiClient: $path -> $responseCode , message: ${response?.call?.receive<String>()}")
            onFailure(responseCode, response?.call?.receive())
            return
        }

    } catch (ex: ResponseException) {
        // This handler comes before the general Exception one, which would otherwise take it and
        // lose the status code.
        CommonKmmLogger.printLog("APiClient:ResponseException : ${ex.response?.status?.value}")
        onFailure(ex.response?.status?.value, ex.message)
    } catch (ex: Exception) {
        // Any other failure carries no status, so the code is null.
        onFailure(null, ex.message)
    }
}

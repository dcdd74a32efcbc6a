/*
 * Fetches a list of virtual charger sessions through the shared client and reports the result
 * through callbacks instead of a return value. The request goes to client.execute and its status
 * is checked with client.isValidStatus. A valid body becomes List<VirtualChargerSessionModel>,
 * either through Ktor's receive or by decoding the raw string with kotlinx.serialization. Each
 * path ends by calling onSuccess or onFailure, and caught exceptions are routed to onFailure.
 */
package com.evnelio.kmmsharedmodule.ApiClient

import Logger.CommonKmmLogger
import baseApiClient.BaseAPiClient
import com.evnelio.kmmsharedmodule.VirtualCharger.VirtualChargerSessionModel
import io.ktor.client.call.receive
import io.ktor.client.features.ResponseException
import io.ktor.client.statement.HttpResponse
import io.ktor.http.HttpMethod
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.json.Json

/**
 * Arguments from customBaseURl through headers are passed unchanged, in this order, to
 * client.execute.
 */
suspend fun virtualChargerGetSessionsRequest(
    client: BaseAPiClient,
    customBaseURl : String = "nothing",
    retries: Int = 0,
    retriesInterval: Long = 5000L,
    pathParams: HashMap<String, Any>? = null,
    httpMethod: HttpMethod = HttpMethod.Get,
    path: String,
    params: HashMap<String, Any>? = null,
    timeoutInterval: Long = 60000L,
    bodyData: Any? = null,
    headers: HashMap<String, String>? = null,
    ignoreDecode: Boolean = false,
    StringData: ((String)-> Unit)? = null ,
    onSuccess: (( List<VirtualChargerSessionModel>?)->Unit),
    onFailure: (Int?,String?) -> Unit
) {
    try {
        val response: HttpResponse? = client.execute(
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

        // This is null when execute returned no response, and that null goes to isValidStatus as
        // it is.
        val statusCode = response?.status?.value


        if (client.isValidStatus(statusCode)) {
            if (ignoreDecode){
                // With ignoreDecode set, the client's receive converts the body, so a null
                // response reaches onSuccess as null.
                val responseBody = response?.receive<List<VirtualChargerSessionModel>?>()
                onSuccess(responseBody)
            }
            else {
                // Otherwise the body is read as text so that StringData gets the raw string before
                // it is decoded.
                val stringBody = response?.receive<String?>()
                if (stringBody == null) {
                    CommonKmmLogger.printLog("APiClient: no data for $path")
                    onFailure(null, "data is null")
                    return
                }
                StringData?.invoke(stringBody)
                try {
                    val json = Json {
                        // this returns the JSON with newlines and spaces
                        prettyPrint = true
                    }
                    // A body that is not a JSON array of session objects throws here, and
                    // onFailure gets the status code (for example 200) with the exception message.
                    val decodedApp = json.decodeFromString<List<VirtualChargerSessionModel>>(stringBody)
                    onSuccess(decodedApp)
                }catch (e :Exception) {
                    CommonKmmLogger.printLog("APiClient: decode failed for $path , ${e.message}")
                    onFailure(statusCode, e.message)
                }
            }


        } else {
            CommonKmmLogger.printLog("APiClient: $path -> $statusCode , message: ${response?.receive<String>()}")
            onFailure(statusCode, response?.receive<String?>())
        }
    }catch(e: ResponseException) {
        CommonKmmLogger.printLog("APiClient:ResponseException : ${e.message}")
        // The status comes from the exception's response, so a 404 that Ktor throws reaches
        // onFailure as 404.
        onFailure(e.response?.status?.value, e.message)
    }
    catch(e: Exception) {
        // Any other exception is reported with a null code and its message.
        onFailure(null, e.message)
    }
}

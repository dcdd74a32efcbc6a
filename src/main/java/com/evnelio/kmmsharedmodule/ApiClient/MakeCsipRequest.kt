/*
 * Sends one HTTP request through the client's execute call and turns a JSON array reply into a
 * UtilitiesData holding Utility entries, which it hands to onSuccess. Errors are reported through
 * onFailure as the HTTP status code text when a code is known, otherwise as an exception message.
 * The optional StringData hook receives the raw body text before it is decoded.
 */
package com.evnelio.kmmsharedmodule.ApiClient

import Logger.CommonKmmLogger
import baseApiClient.BaseAPiClient
import com.evnelio.csip.UtilitiesData
import com.evnelio.csip.Utility
import io.ktor.client.call.receive
import io.ktor.client.features.ResponseException
import io.ktor.http.HttpMethod
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.json.Json

/**
 * When ignoreDecode is true, the body is received directly as ArrayList<Utility>, which skips both
 * the StringData hook and the lenient Json decoder below.
 */
suspend fun BaseAPiClient.makeCsipRequest(
    customBaseURl: String,
    retries: Int,
    retriesInterval: Long,
    pathParams: HashMap<String, String>,
    httpMethod: HttpMethod,
    path: String,
    params: HashMap<String, String>,
    timeoutInterval: Long,
    bodyData: Any?,
    headers: HashMap<String, String>,
    ignoreDecode: Boolean = false,
    StringData: ((String) -> Unit)? = null,
    onSuccess: (data: UtilitiesData) -> Unit,
    onFailure: (errorString: String) -> Unit,
) {
    try {
        val response =
            execute(
                customBaseURl,
                retries,
                retriesInterval,
                pathParams,
                httpMethod,
                path,
                params,
                timeoutInterval,
                bodyData,
                headers,
            )

        // statusCode is null when execute returns no response, and isValidStatus alone picks the
        // branch.
        val statusCode = response?.status?.value
        when {
            isValidStatus(statusCode) -> {
                if (ignoreDecode) {
                    val data = response?.receive<ArrayList<Utility>>()
                    val utilitiesData = UtilitiesData()
                    utilitiesData.Utilities = data
                    onSuccess(utilitiesData)
                    return
                }
                // The body is read as text so StringData can see the raw payload before decoding.
                val data = response?.receive<String>()
                // Because receive<String> is non-nullable, data is null only when response is
                // null.
                if (data == null) {
                    CommonKmmLogger.printLog(
                        "APiClient: no data for $path"
                    )
                    onFailure("data is null")
                    return
                }

                try {
                    if (null != StringData) {
                        StringData(data)
                    }

                    // ignoreUnknownKeys lets the payload carry fields that Utility does not
                    // declare.
                    val json = Json { ignoreUnknownKeys = true }
                    // This shadows the outer body string with the decoded list.
                    val data = json.decodeFromString<ArrayList<Utility>>(data)
                    val utilitiesData = UtilitiesData()
                    utilitiesData.Utilities = data
                    onSuccess(utilitiesData)
                } catch (ex: Exception) {
                    CommonKmmLogger.printLog(
                        "APiClient: decode failed for $path , ${ex.message}"
                    )
                    // A known status wins, so a body that fails to parse under 200 is reported as
                    // "200".
                    if (statusCode != null) {
                        onFailure("$statusCode")
                    } else {
                        onFailure(ex.message.toString())
                    }
                    return
                }
            }
            else -> {
                CommonKmmLogger.printLog(
                    "APiClient: $path -> $statusCode , message: ${response?.receive<String>()}"
                )
                var message = response?.receive<String>()
                if (statusCode != null) {
                    onFailure("$statusCode")
                } else {
                    // When response is null, message is null and toString() yields "null".
                    onFailure(message.toString())
                }
            }
        }
    } catch (ex: ResponseException) {
        CommonKmmLogger.printLog("APiClient:ResponseException : ${ex?.response?.status}")
        // The status code from the exception's response is preferred over its message.
        val statusCode = ex?.response?.status?.value
        val message = ex.message
        if (statusCode != null) {
            onFailure("$statusCode")
        } else {
            onFailure(message.toString())
        }
    } catch (e: Exception) {
        // This catches any other exception, and a missing message becomes "null".
        onFailure(e.message.toString())
    }
}

/*
 * Sends one HTTP request through BaseAPiClient.execute and reports the result through callbacks
 * instead of a return value. If isValidStatus accepts the status, the body becomes a DevicesMap in
 * one of two ways, chosen by ignoreDecode: Ktor receives it directly, or the code decodes it from
 * the body text. Rejected statuses, missing bodies, decode errors and thrown exceptions all go to
 * onFailure. The string passed there is the HTTP status code when one is known, otherwise an error
 * message.
 */
package com.evnelio.kmmsharedmodule.ApiClient

import Logger.CommonKmmLogger
import baseApiClient.BaseAPiClient
import com.evnelio.kmmsharedmodule.countryTableCode.DevicesMap
import io.ktor.client.call.receive
import io.ktor.client.features.ResponseException
import io.ktor.client.statement.HttpResponse
import io.ktor.http.HttpMethod
import kotlinx.serialization.json.Json

suspend fun getCountryTableMapDevicesRequest(
    client: BaseAPiClient,
    customBaseURl : String,
    retries: Int,
    retriesInterval: Long,
    pathParams : HashMap<String,String>,
    httpMethod: HttpMethod = HttpMethod.Get,
    path : String,
    params : HashMap<String,String>,
    timeoutInterval : Long,
    bodyData : Any? = null,
    headers : HashMap<String,String>,
    ignoreDecode : Boolean,
    StringData: ((String) -> Unit)? = null,
    onSuccess: ((DevicesMap?) -> Unit),
    onFailure: ((String) -> Unit),
)
{
    try {
        // Unknown keys in the body are skipped, so extra fields do not make DevicesMap decoding
        // fail.
        val json = Json{
            ignoreUnknownKeys = true
        }

        var response : HttpResponse? = null
        // Whatever execute returns is cast to HttpResponse?; a null result leaves both response
        // and resultCode null.
        val failResultCode=client.execute(customBaseURl,retries,retriesInterval,pathParams,httpMethod,path,params,timeoutInterval,bodyData,headers)
        failResultCode.let {
            response = it as HttpResponse?
        }

        val resultCode = response?.status?.value
        if (client.isValidStatus(resultCode)) {
            // When true, Ktor's receive builds DevicesMap directly and StringData is never called.
            if(ignoreDecode){
                if (response != null) {
                    var data: DevicesMap = response!!.receive()

                    onSuccess.invoke(data)
                } else {
                    onSuccess.invoke(null)
                }
            }
            else{
                var body: String? = response?.let { response!!.receive() }
                if (body == null) {
                    CommonKmmLogger.printLog("APiClient: no data for ${path}")
                    onFailure.invoke("data is null")
                    return
                }

                try {
                    // StringData receives the raw text before decoding, so it sees the body even
                    // when decoding then fails.
                    StringData?.invoke(body)
                    val decodedResponse: DevicesMap = json.decodeFromString(body)
                    onSuccess.invoke(decodedResponse)
                }catch (e: Exception){
                    CommonKmmLogger.printLog("APiClient: decode failed for ${path} , ${e.message}")
                    // With a known status, a decode error is reported as that code, e.g. "200",
                    // instead of the exception message.
                    if (resultCode != null)
                        onFailure.invoke("${resultCode}")
                    else
                        onFailure.invoke("${e.message}")
                }

            }

        } else {
            var responseMsg: String? = response?.let { response!!.receive() }
            CommonKmmLogger.printLog("APiClient: ${path} -> ${resultCode} , message: ${responseMsg}")
            var errorMsg: String? = response?.let { response!!.receive() }
            // A rejected status is reported as its code, e.g. "404"; the body text is used only
            // when no code exists.
            if (resultCode != null) {
                onFailure.invoke("${resultCode}")
            } else {
                onFailure.invoke("${errorMsg}")
            }
        }
    } catch (exception: ResponseException) {
        CommonKmmLogger.printLog("APiClient:ResponseException : ${exception.message}")
        // The failing response's own status is preferred over the exception message.
        var resultCode = exception.response?.status?.value
        if (resultCode != null) {
            onFailure.invoke("${resultCode}")
        } else {
            onFailure.invoke("${exception.message}")
        }
    } catch (exception: Exception) {
        onFailure.invoke("${exception.message}")
    }
}

/*
 * Runs one request through the client's execute and reports the outcome through callbacks instead
 * of a return value. A status accepted by isValidStatus leads to onSuccess, either right away when
 * ignoreDecode is set or after the body is passed to stringData and parsed as JSON; every other
 * path calls onFailure. Failures report the numeric HTTP status when one is known, otherwise an
 * error message or the body text. Exceptions from execute or from reading the body are caught
 * here, so callers never see them thrown.
 */
package com.evnelio.kmmsharedmodule.ApiClient

import Logger.CommonKmmLogger
import baseApiClient.BaseAPiClient
import io.ktor.client.call.receive
import io.ktor.client.features.ResponseException
import io.ktor.http.HttpMethod
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.json.Json

suspend fun BaseAPiClient.makeRequestDefault(
    customBaseUrl: String? = null,
    retries: Int,
    retriesInterval: Long,
    pathParams: HashMap<String, Any>? = null,
    httpMethod: HttpMethod,
    path: String,
    params: HashMap<String, Any>? = null,
    timeoutInterval: Long,
    bodyData: Any? = null,
    headers: HashMap<String, String>? = null,
    ignoreDecode: Boolean,
    stringData: ((String?) -> Unit)? = null,
    onSuccess: () -> Unit,
    onFailure: (String?) -> Unit
) {
    val mLog = CommonKmmLogger

    try {
        val res = execute(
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

        val resStatus = res?.status?.value

        if (isValidStatus(resStatus)) {

            // The body is still read but discarded, so success depends only on the status.
            if(ignoreDecode){
                res?.receive<String>()
                onSuccess()
                return
            }
            //when there are no data fields in response
            val rec = res?.receive<String>()

            if (rec == null) {
                mLog.printLog("APiClient: no data for ${path}")
                onFailure("data is null")
                return
            }

            // stringData sees the raw text before parsing, so it runs even when parsing then
            // fails; a parse exception reports the status code, e.g. "200", rather than the
            // message.
            try {
                stringData?.invoke(rec)
                Json(builderAction = CsipNmiJsonConfig).decodeFromString<String>(rec)
                onSuccess()
            } catch (e: Exception) {
                val errorMsg = "APiClient: decode failed for ${path} , ${e.message}"
                mLog.printLog(errorMsg)
                val msg = e.message
                if (resStatus != null) {
                    onFailure(resStatus.toString())
                }
                else{
                    onFailure(msg.toString())
                }

            }

        } else {
            //Any other status codes
            val debugInfo = StringBuilder()
            debugInfo.append("APiClient: $path -> $resStatus")
            debugInfo.append(" , message: ${res?.receive<String>()}")
            mLog.printLog(debugInfo.toString())

            val rec = res?.receive<String>()



            if (resStatus != null) {
                onFailure(resStatus.toString())
            }
            else{
                onFailure(rec.toString())
            }

        }
    } catch (exception: ResponseException) {
        // A ResponseException carries the response, so its status code, e.g. "404", becomes the
        // failure value.
        val errRes = exception.response
        mLog.printLog("APiClient:ResponseException : ${errRes.status.value}")

        val msg = exception.message
        val err = errRes.status.value
        if (err != null) {
            onFailure(err.toString())
        }
        else{
            onFailure(msg.toString())
        }

    } catch (e: Exception) {
        // Any other exception passes its message text, which becomes "null" when the message is
        // absent.
        val msg = e.message
        onFailure(msg.toString())
    }
}

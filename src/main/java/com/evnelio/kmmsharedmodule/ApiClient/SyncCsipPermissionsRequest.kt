/*
 * Runs one permissions request through execute and routes the result to syncCsipPermissionsSuccess
 * or syncCsipPermissionsFailed. A bad status, a missing body, a decode error or a thrown exception
 * goes to the failure function. Both functions are launched from GlobalScope on the main
 * dispatcher, so they can run after this suspend function has returned.
 */
package com.evnelio.kmmsharedmodule.ApiClient

import Logger.CommonKmmLogger
import baseApiClient.BaseAPiClient
import io.ktor.client.call.receive
import io.ktor.client.features.ResponseException
import io.ktor.client.statement.HttpResponse
import io.ktor.http.HttpMethod
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.json.Json

internal suspend fun BaseAPiClient.syncCsipPermissionsRequest(
        customBaseURl: String?,
        retries: Int,
        retriesInterval: Long,
        pathParams: HashMap<String, Any>?,
        httpMethod: HttpMethod,
        path: String,
        params: HashMap<String, Any>?,
        timeoutInterval: Long,
        bodyData: Any?,
        headers: HashMap<String, Any>?,
        ignoreDecode:Boolean,
        stringData:((String?) -> Unit)?) {

    try {

        val response = execute(customBaseURl, retries, retriesInterval, pathParams, httpMethod, path, params, timeoutInterval, bodyData, headers)
        val httpStatusCode = response?.status?.value
        // A null status from a missing response is passed to isValidStatus as well; on rejection
        // the body text becomes the failure message.
        if (!isValidStatus(httpStatusCode)) {
            CommonKmmLogger.instance.printLog("APiClient: $path -> $httpStatusCode , message: ${response?.receive<String>()}")
            val message = response?.receive<String>()
            GlobalScope.launch(Dispatchers.Main) {
                syncCsipPermissionsFailed(httpStatusCode, message)
            }

            return
        }

        // With decoding on, the raw text goes to stringData and is then parsed as a JSON Boolean;
        // with ignoreDecode, the client's own Boolean conversion is used.
        if (!ignoreDecode) {
            val data = response?.receive<String>()

            if (null == data) {
                CommonKmmLogger.instance.printLog("APiClient: no data for $path")
                GlobalScope.launch(Dispatchers.Main) {
                    syncCsipPermissionsFailed(null, "data is null")
                }
                return
            }

            try {

                // stringData runs before parsing, so it sees a body such as "yes" even though that
                // body then fails to decode and lands in the catch below.
                stringData?.invoke(data)
                val json = Json {
                }
                val apiToken = json.decodeFromString<Boolean>(data)
                GlobalScope.launch(Dispatchers.Main) {
                    syncCsipPermissionsSuccess(apiToken)
                }

            } catch (ex: Exception) {
                val description = ex.message
                CommonKmmLogger.instance.printLog("APiClient: decode failed for $path , ${ex.message}")
                GlobalScope.launch(Dispatchers.Main) {
                    syncCsipPermissionsFailed(httpStatusCode, description)
                }
                return

            }
        } else {
            // An exception from this conversion reaches the general catch below, so the failure
            // gets a null code.
            val responseData = response?.receive<Boolean>()
            GlobalScope.launch(Dispatchers.Main) {
                syncCsipPermissionsSuccess(responseData)
            }

        }
    } catch (exception: ResponseException) {
        val code = exception.response.status.also { CommonKmmLogger.instance.printLog("APiClient:ResponseException : $it") }.value
        GlobalScope.launch(Dispatchers.Main) {
            syncCsipPermissionsFailed(code, exception.message)
        }
    } catch (exception: Exception) {
        GlobalScope.launch(Dispatchers.Main) {
            syncCsipPermissionsFailed(null, exception.message)
        }
    }
}

/*
 * Sends one HTTP request through BaseAPiClient.execute and reports the result only through the
 * onData, onSuccess and onFailure callbacks. The client's isValidStatus decides the branch. On a
 * rejected status, onFailure gets the status code as text. On an accepted status, the body is
 * either discarded (ignoreDecode) or passed to onData and then checked by decoding it as JSON
 * before onSuccess. Exceptions from the request or the reads are caught in invoke and turned into
 * onFailure calls.
 */
package com.evnelio.kmmsharedmodule.ApiClient

import Logger.CommonKmmLogger

import baseApiClient.BaseAPiClient

import io.ktor.client.call.receive
import io.ktor.client.features.ResponseException
import io.ktor.http.HttpMethod

import kotlinx.serialization.decodeFromString
import kotlinx.serialization.json.Json

/**
 * Each instance holds one request's settings, and invoking it issues that request once; the retry
 * count and interval are only passed on to execute.
 */
internal class UploadSetAppBiDataRequest<T>(

    private val client: BaseAPiClient,
    private val customBaseUrl: String,
    private val retries: Int,
    private val retriesInterval: Long,
    private val pathParams: HashMap<String, String>?,
    private val httpMethod: HttpMethod,
    private val path: String,
    private val params: HashMap<String, Any?>?,
    private val timeoutInterval: Long,
    private val bodyData: T?,
    private val headers: HashMap<String, String>?,
    private val ignoreDecode: Boolean,
    private val onData: ((String) -> Unit)?,
    val onSuccess: () -> Unit,
    val onFailure: (String?) -> Unit

) {
    suspend operator fun invoke() {
        try {
            val response =
                client.execute(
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

            // A missing response gives a null status, which is still handed to isValidStatus, so
            // that method decides how a null response is classed.
            if (!client.isValidStatus(response?.status?.value)) {

                val bodyServerError = response?.let { it.receive<String?>() as String }
                CommonKmmLogger.printLog("APiClient: $path -> ${response?.status?.value} , message: $bodyServerError")
                val bodyServerErrorRetry = response?.receive<String>()
                // When a status exists, only its code is reported, e.g. a 404 gives "404"; the
                // body read above is only logged. Without a response, both body values are null.
                if (response?.status?.value != null)
                    onFailure(response.status.value.toString()) else onFailure(bodyServerErrorRetry)
            } else {
                // With ignoreDecode, the body is read as Any and dropped, so success rests on the
                // status check alone.
                if (ignoreDecode) {
                    response?.receive<Any>()
                    onSuccess()
                } else {

                    val body = response?.receive<String>()

                    if (body != null) {
                        try {
                            // onData sees the raw text before the check below, so it has already
                            // run even when decoding then fails and onFailure follows.
                            onData?.invoke(body)
                            // the body is decoded only to validate it; the result is discarded
                            Json {
                                ignoreUnknownKeys = true
                            }.apply {
                                // Decoding to String accepts only a JSON string literal such as
                                // "\"ok\""; a JSON object body throws and lands in the catch.
                                decodeFromString<String>(body)
                            }
                            onSuccess()
                        } catch (e: Exception) {
                            CommonKmmLogger.printLog("APiClient: decode failed for $path , ${e.message}")
                            if (response?.status?.value != null) onFailure(response.status.value.toString()) else {
                                onFailure(e.message)
                            }
                        }
                    } else {
                        CommonKmmLogger.printLog("APiClient: no data for $path")
                        onFailure("data is null")
                    }
                }
            }
        } catch (e: ResponseException) {
                CommonKmmLogger.printLog("APiClient:ResponseException : ${e.message}")



            // The response attached to the exception supplies the status code, which is preferred
            // over the message as in the rejected-status branch.
            if (e.response?.status?.value != null) onFailure(e.response?.status?.value.toString())
                else onFailure(e.message)
        } catch (e: Exception) {

            // Any other exception, such as a connection failure, reports its message, which may be
            // null.
            onFailure(e.message)
        }

    }
}

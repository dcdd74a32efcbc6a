/*
 * Fetches JSON from one URL with the shared client and decodes it into a type chosen at the call
 * site. The result, or null, goes to onComplete. The constructor fixes the client, URL and
 * callback. Each download() call does the request, status check, decode and callback in one pass,
 * and every path ends in exactly one onComplete call.
 */
package com.evnelio.kmmsharedmodule.ApiClient

import Logger.CommonKmmLogger

import io.ktor.client.call.receive
import io.ktor.client.features.timeout
import io.ktor.client.request.get
import io.ktor.client.statement.HttpResponse

import kotlinx.serialization.decodeFromString
import kotlinx.serialization.json.Json

class GridCodeTestDownloadHelper<T>(
    val client: SetAppAPiClient,
    val url: String,
    val onComplete: (T?) -> Unit
) {

    // Reified so the body can be decoded into the caller's type
    suspend inline fun <reified R : T> download() {
        try {
            val response: HttpResponse? = client.httpClient.get<HttpResponse>(urlString = url) {
                timeout {
                    requestTimeoutMillis = 10000
                }
            }

            // A null response gives a null status, which is passed to isValidStatus unchanged.
            if (client.isValidStatus(response?.status?.value)) {
                val json = response?.receive<String>()
                if (json != null) {
                    // A decode error throws and lands in the catch, so malformed JSON also ends in
                    // onComplete(null).
                    val jsonData = Json.decodeFromString<R>(json)
                    CommonKmmLogger.printLog("getGridCodeTestMap url : $url succeeded")
                    onComplete(jsonData)
                } else {
                    CommonKmmLogger.printLog("getGridCodeTestMap  data is null")
                    onComplete(null)
                }
            } else {
                CommonKmmLogger.printLog("getGridCodeTestMap error:  $response")
                onComplete(null)
            }

        } catch (e: Exception) {
            CommonKmmLogger.printLog("getGridCodeTestMap error ${e.message?.toString()}")
            onComplete(null)
        }
    }
}

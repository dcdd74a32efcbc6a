/*
 * Fetches a DevicesMap from a URL with one GET request and reports the outcome through the
 * callbacks. A rejected status, an empty body, a null decode result or any thrown exception all
 * end in onFailure with the same fixed message, so only the log tells the causes apart.
 */
package com.evnelio.kmmsharedmodule.ApiClient

import Logger.CommonKmmLogger
import com.evnelio.kmmsharedmodule.countryTableCode.DevicesMap
import io.ktor.client.call.receive
import io.ktor.client.features.timeout
import io.ktor.client.request.HttpRequestBuilder
import io.ktor.client.request.request
import io.ktor.client.statement.HttpResponse
import io.ktor.client.utils.EmptyContent
import io.ktor.http.HttpMethod
import io.ktor.http.takeFrom
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.json.Json

suspend fun SetAppAPiClient.getGridCodeTestMap(
    url: String,
      onSuccess: (DevicesMap?) -> Unit,
      onFailure: (String?) -> Unit
)  {
    try {
        val response: HttpResponse? = httpClient.request<HttpResponse>(
            HttpRequestBuilder().apply {
                timeout(HttpTimeoutConfig)
                method = HttpMethod.Get
                body = EmptyContent
                url {
                    takeFrom(url)
                }
            }
        )
        // The status code may be null here, because the response and its status are read through
        // safe calls.
        if (!isValidStatus(response?.status?.value)) {
            CommonKmmLogger.printLog("getGridCodeTestMap error:  $response")
            onFailure("download failed")
            return
        }
        val sourceFromServer = response?.receive<String>()

        if (sourceFromServer != null) {
            // The default Json is used, which throws on keys DevicesMap does not declare; the
            // catch below handles that exception.
            val devicesMap: DevicesMap? = Json.decodeFromString(sourceFromServer)
            CommonKmmLogger.printLog("getGridCodeTestMap url : $url succeeded")
            if (devicesMap != null) {
                onSuccess(devicesMap)
                return
            }
        } else {
            CommonKmmLogger.printLog("getGridCodeTestMap  data is null")
        }
        // Reached when the body or the decoded map is null.
        onFailure("download failed")
    } catch (e: Exception) {
        CommonKmmLogger.printLog("getGridCodeTestMap error ${e.message}")
        onFailure("download failed")
    }
}

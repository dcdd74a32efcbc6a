/*
 * Runs one request through the shared BaseAPiClient and reports the result through callbacks
 * rather than a return value. A valid status goes either straight to the client's typed receive,
 * when ignoreDecode is set, or to reading the body as text, passing it to stringData and decoding
 * it into CountryTableDevice. Failures report the HTTP status code where one exists, and otherwise
 * an error or exception message.
 */
package com.evnelio.kmmsharedmodule.ApiClient

import Logger.CommonKmmLogger
import baseApiClient.BaseAPiClient
import com.evnelio.kmmsharedmodule.countryTableCode.CountryTableDevice
import io.ktor.client.call.receive
import io.ktor.client.features.ResponseException
import io.ktor.http.HttpMethod
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.json.Json

internal suspend fun getDeviceRequest(
    client: BaseAPiClient,
    customBaseUrl: String,
    retries: Int,
    retriesInterval: Long,
    pathParams: HashMap<String, Any?>,
    httpMethod: HttpMethod,
    path: String,
    params: HashMap<String, Any?>,
    timeoutInterval: Long,
    bodyData: Any?,
    headers: HashMap<String, Any?>,
    ignoreDecode: Boolean,
    stringData: ((String) -> Unit)? = null,
    onSuccess: (CountryTableDevice?) -> Unit,
    onFailure: (String) -> Unit
) {
    try {

        val response = client.execute(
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

        // This is null when execute returns no response, and isValidStatus is given that null as
        // it is.
        val statusCode = response?.status?.value

        if (client.isValidStatus(statusCode)) {
            if (ignoreDecode) {
                // Hand the body over as received, without decoding it from JSON
                val data: CountryTableDevice? = response?.call?.receive<CountryTableDevice?>()
                onSuccess?.let {
                    onSuccess(data)
                }
                return
            }

            // The body is read as raw text so that stringData can see it before it is decoded.
            val data = response?.call?.receive<String?>()
            if (data == null) {
                CommonKmmLogger.instance.printLog("APiClient: no data for $path")
                onFailure?.let {
                    onFailure("data is null")
                }
                return
            }

            try {
                stringData?.let {
                    it?.let {
                        it(data)
                    }
                }

                // With ignoreUnknownKeys set, a JSON key that CountryTableDevice lacks is skipped
                // instead of making decoding fail.
                val deviceJson = Json { ignoreUnknownKeys = true }

                val dataClass = deviceJson.decodeFromString<CountryTableDevice>(
                    string = data
                )


                onSuccess?.let {
                    onSuccess(dataClass)
                }
                return
            } catch (decodeException: Exception) {
                CommonKmmLogger.instance.printLog("APiClient: decode failed for $path , ${decodeException.message}")
                // A valid status whose body fails to decode is still reported by its code, for
                // example "200", and not by the decode message.
                if (statusCode != null) {
                    onFailure(statusCode.toString())
                } else {
                    onFailure(decodeException.message.toString())
                }
                return
            }
        } else {
            val message = response?.call?.receive<String>()
            CommonKmmLogger.instance.printLog("APiClient: $path -> $statusCode , message: ${message}")
            val error = response?.call?.receive<String?>()
            // For a status that is not valid, the caller gets the code, for example "404"; the
            // body text is used only when there is no status.
            if (statusCode != null) {
                onFailure(statusCode.toString())
            } else {
                onFailure(error.toString())
            }
            return
        }

    } catch (exception: ResponseException) {
        // A ResponseException carries its own response, so the code is taken from that response,
        // with the exception message as a fallback.
        val code = exception.response?.status?.value
        CommonKmmLogger.instance.printLog("APiClient:ResponseException : ${exception.response?.status?.value}")
        code?.let {
            onFailure(code.toString())
        } ?: onFailure(exception.message.toString())
    } catch (exception: Exception) {
        // Any other exception is reported by its message; a null message becomes the text "null".
        onFailure(exception.message.toString())
    }
}

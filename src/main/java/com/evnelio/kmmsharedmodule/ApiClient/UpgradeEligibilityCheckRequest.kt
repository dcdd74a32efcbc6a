/*
 * Sends an upgrade-eligibility request through the client's execute call and turns the reply into
 * an UpgradeEligibilityCheck for onSuccess, or a text message for onFailure. When the status
 * passes isValidStatus, the body is either received as the typed value directly or read as text
 * and decoded with a lenient Json. Failures report the status code as text when one is known,
 * otherwise an exception or body message.
 */
package com.evnelio.kmmsharedmodule.ApiClient

import Logger.CommonKmmLogger
import baseApiClient.BaseAPiClient
import brileVel.UpgradeEligibilityCheck
import io.ktor.client.call.receive
import io.ktor.client.features.ResponseException
import io.ktor.client.statement.HttpResponse
import io.ktor.http.HttpMethod
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.json.Json

suspend fun BaseAPiClient.upgradeEligibilityCheckRequest(customBaseUrl: String, retries: Int, retriesInterval: Long, pathParams: HashMap<String, String>?, httpMethod: HttpMethod, path: String, params: HashMap<String, String?>, timeoutInterval : Long, bodyData: Any?, headers: HashMap<String, String?>, ignoreDecode: Boolean, stringData:((String) -> Unit)? = { stringData -> }, onSuccess: ((UpgradeEligibilityCheck?) -> Unit), onFailure: ((String) -> Unit)) {
    try {
        val response: HttpResponse? = execute(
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
        // A missing response still goes through the checks with a null status code
        response?.status?.value.let {
            if (isValidStatus(it)) {
                // When ignoreDecode is true, the client's own receive converts the body, bypassing
                // the Json below and stringData; a null response here gives onSuccess(null).
                if (ignoreDecode) {
                    val value = response?.receive<UpgradeEligibilityCheck?>()
                    onSuccess(value)
                    CommonKmmLogger.printLog("CBU: UpgradeEligibilityCheck: $value")
                } else {
                    val value: String? = response?.receive<String?>()
                    // A null response also lands here, since the safe call yields null, so it
                    // fails with "data is null" rather than with a status code.
                    if (null == value) {
                        CommonKmmLogger.printLog("APiClient: no data for $path")
                        CommonKmmLogger.printLog("CBU: UpgradeEligibilityCheck: error null , data is null")
                        onFailure("data is null")
                    } else {
                        try {
                            // The raw body text goes to stringData before decoding, so the caller
                            // sees it even if decoding then fails.
                            stringData?.let { it(value) }
                            // ignoreUnknownKeys lets bodies with extra fields decode instead of
                            // throwing.
                            val json = Json { ignoreUnknownKeys = true }
                            val decodedValue = json.decodeFromString<UpgradeEligibilityCheck>(value)
                            onSuccess(decodedValue)
                            CommonKmmLogger.printLog("CBU: UpgradeEligibilityCheck: $decodedValue")
                        } catch (exception: Exception) {
                            CommonKmmLogger.printLog("APiClient: decode failed for $path , ${exception.message}")
                            CommonKmmLogger.printLog("CBU: UpgradeEligibilityCheck: error $it , ${exception.message}")
                            // Here it is the status that passed the check, so a decode error on a
                            // 200 reply is reported as "200", not the exception text.
                            if (null != it) {
                                onFailure(it.toString())
                            } else {
                                onFailure(exception.message.toString())
                            }
                        }
                    }
                }
            } else {
                CommonKmmLogger.printLog("APiClient: $path -> $it , message: ${response?.receive<String>()}")
                val message = response?.receive<String?>()
                CommonKmmLogger.printLog("CBU: UpgradeEligibilityCheck: error $it , $message")
                // For a rejected status such as 404, onFailure gets "404"; the body message is
                // used only when there is no status, and a null message becomes "null".
                if (null != it) {
                    onFailure(it.toString())
                } else {
                    onFailure(message.toString())
                }
            }
        }
    }catch (responseException: ResponseException) {
        CommonKmmLogger.printLog("APiClient:ResponseException : ${responseException.response.status.value}")
        val message = responseException.message
        val statusCode = responseException.response.status.value
        CommonKmmLogger.printLog("CBU: UpgradeEligibilityCheck: error $statusCode , $message")
        if (null != statusCode) {
            onFailure(responseException.response.status.value.toString())
        } else {
            onFailure(responseException.message.toString())
        }
    }
    catch (exception: Exception) {
        CommonKmmLogger.printLog("CBU: UpgradeEligibilityCheck: error null , ${exception.message}")
        onFailure(exception.message.toString())
    }
}

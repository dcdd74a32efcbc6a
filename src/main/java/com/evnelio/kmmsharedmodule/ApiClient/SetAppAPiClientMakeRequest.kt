/*
 * Maps each SetAppAPiClient call shape onto one of two client paths. The four inline overloads all
 * end in BaseAPiClient.makeRequest through the first one and adapt the callback types on the way.
 * The two plain functions launch CSIP calls on GlobalScope with Dispatchers.IO and return at once.
 * The inline ones are reified, so T reaches the client at run time, and crossinline lets their
 * callbacks be wrapped in new lambdas.
 */
package com.evnelio.kmmsharedmodule.ApiClient

import baseApiClient.BaseAPiClient
import com.evnelio.csip.UtilitiesData
import io.ktor.http.HttpMethod
import kotlinx.coroutines.DelicateCoroutinesApi
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

/**
 * The request forms that SetAppAPiClient calls, all sent through BaseAPiClient.makeRequest:
 * pathParams fill the placeholders of rL, queryParams are sent as query parameters and a body
 * without data fields decodes as a JSON string. The saved cookies and tokens go with every
 * request, so isUserTokenRequired changes nothing here.
 */
@DelicateCoroutinesApi
inline fun <reified T> makeRequest(
    client: BaseAPiClient,
    customBaseUrl: String? = null,
    retryCount: Int,
    timeOut: Long,
    rT: HttpMethod,
    rL: String,
    pathParams: HashMap<String, String>? = null,
    queryParams: HashMap<String, String>? = null,
    body: Any? = null,
    crossinline onSuccess: (T) -> Unit,
    crossinline onFailure: (Int?, String) -> Unit,
    isUserTokenRequired: Boolean = false,
    retryDelay: Long = 200
) {
    // A null result counts as a failure: onFailure gets a null code and the text "data is null",
    // so onSuccess never receives null.
    client.makeRequest<T>(
        baseUrl = customBaseUrl,
        path = rL,
        httpMethod = rT,
        queries = queryParams,
        timeout = timeOut,
        body = body,
        retryAttempts = retryCount,
        retryDelay = retryDelay,
        replaceParams = pathParams,
        onSuccess = { data -> if (data != null) onSuccess(data) else onFailure(null, "data is null") },
        onFailure = { code, message -> onFailure(code, message.toString()) }
    )
}

/** Failures are reported as the HTTP status code when there is one, else as the message. */
@DelicateCoroutinesApi
inline fun <reified T> makeRequest(
    client: BaseAPiClient,
    customBaseUrl: String? = null,
    retryCount: Int,
    timeOut: Long,
    rT: HttpMethod,
    rL: String,
    pathParams: HashMap<String, String>? = null,
    queryParams: HashMap<String, String>? = null,
    body: Any? = null,
    crossinline onSuccess: (T) -> Unit,
    crossinline onFailure: (String) -> Unit,
    isUserTokenRequired: Boolean = false,
    retryDelay: Long = 200
) {
    // The text passed on is the code if there is one, else the message. Code 404 with message "Not
    // Found" gives "404", and a null code with message "timeout" gives "timeout".
    makeRequest<T>(client, customBaseUrl, retryCount, timeOut, rT, rL, pathParams, queryParams, body,
        onSuccess = { data -> onSuccess(data) },
        onFailure = { code, message -> onFailure(code?.toString() ?: message) },
        isUserTokenRequired = isUserTokenRequired, retryDelay = retryDelay)
}

/**
 * For calls whose reply is not needed: the body is decoded as String and discarded, and failures
 * keep both code and message.
 */
@DelicateCoroutinesApi
inline fun makeRequest(
    client: BaseAPiClient,
    customBaseUrl: String? = null,
    retryCount: Int,
    timeOut: Long,
    rT: HttpMethod,
    rL: String,
    pathParams: HashMap<String, String>? = null,
    queryParams: HashMap<String, String>? = null,
    body: Any? = null,
    crossinline onSuccess: () -> Unit,
    crossinline onFailure: (Int?, String) -> Unit,
    isUserTokenRequired: Boolean = false,
    retryDelay: Long = 200
) {
    makeRequest<String>(client, customBaseUrl, retryCount, timeOut, rT, rL, pathParams, queryParams, body,
        onSuccess = { _: String -> onSuccess() },
        onFailure = { code: Int?, message: String -> onFailure(code, message) },
        isUserTokenRequired = isUserTokenRequired, retryDelay = retryDelay)
}

/**
 * Its one-argument onFailure selects the string overload, so a failure arrives as the code text
 * whenever a code exists.
 */
@DelicateCoroutinesApi
inline fun makeRequest(
    client: BaseAPiClient,
    customBaseUrl: String? = null,
    retryCount: Int,
    timeOut: Long,
    rT: HttpMethod,
    rL: String,
    pathParams: HashMap<String, String>? = null,
    queryParams: HashMap<String, String>? = null,
    body: Any? = null,
    crossinline onSuccess: () -> Unit,
    crossinline onFailure: (String) -> Unit,
    isUserTokenRequired: Boolean = false,
    retryDelay: Long = 200
) {
    makeRequest<String>(client, customBaseUrl, retryCount, timeOut, rT, rL, pathParams, queryParams, body,
        onSuccess = { _: String -> onSuccess() },
        onFailure = { message: String -> onFailure(message) },
        isUserTokenRequired = isUserTokenRequired, retryDelay = retryDelay)
}

/** The CSIP permissions request: its outcome is stored by syncCsipPermissionsSuccess. */
@DelicateCoroutinesApi
fun makeRequest(
    client: BaseAPiClient,
    customBaseUrl: String?,
    retryCount: Int,
    timeOut: Long,
    rT: HttpMethod,
    rL: String,
    pathParams: HashMap<String, String>?,
    queryParams: HashMap<String, String>?
) {
    // Returns before the request starts and takes no callback; the retry delay is always 200 here.
    GlobalScope.launch(Dispatchers.IO) {
        // The String maps are copied into new HashMap<String, Any> instances, and null maps stay
        // null.
        client.syncCsipPermissionsRequest(customBaseUrl, retryCount, 200, pathParams?.let { HashMap<String, Any>(it) }, rT, rL,
            queryParams?.let { HashMap<String, Any>(it) }, timeOut, null, null, false, null)
    }
}

/** The utilities list answers as a bare array: makeCsipRequest wraps it in UtilitiesData. */
@DelicateCoroutinesApi
@JvmName("makeUtilitiesRequest")
fun makeRequest(
    client: BaseAPiClient,
    customBaseUrl: String? = null,
    retryCount: Int,
    timeOut: Long,
    rT: HttpMethod,
    rL: String,
    pathParams: HashMap<String, String>? = null,
    queryParams: HashMap<String, String>? = null,
    body: Any? = null,
    onSuccess: (UtilitiesData) -> Unit,
    onFailure: (String) -> Unit,
    isUserTokenRequired: Boolean = false,
    retryDelay: Long = 200
) {
    // @JvmName gives this overload its own JVM name, makeUtilitiesRequest, because its erased
    // parameter types equal those of the generic overload with one-argument callbacks.
    GlobalScope.launch(Dispatchers.IO) {
        // A null base URL becomes client.getBaseUrl() and null maps become empty ones, and the
        // callbacks are handed over unwrapped.
        client.makeCsipRequest(customBaseUrl ?: client.getBaseUrl(), retryCount, retryDelay, pathParams ?: HashMap(), rT, rL,
            queryParams ?: HashMap(), timeOut, body, HashMap(), onSuccess = onSuccess, onFailure = onFailure)
    }
}

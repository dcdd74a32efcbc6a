/*
 * Wraps a Ktor HttpClient for JSON APIs, keeping cookies, an SSO token, a CSRF token and a host
 * name in SharedStorage and attaching them to each request. Callers go through makeRequest, which
 * launches on GlobalScope with Dispatchers.IO and lets execute build and send the request with
 * placeholder substitution and retries. It then either hands the body straight through as T or
 * decodes it from a string with kotlinx.serialization, reporting through onSuccess or onFailure.
 * The stored values are read again on every attempt, so a setter called before a request takes
 * effect for it. The fetch methods at the end are presets over makeRequest for translation and QR
 * data endpoints.
 */
package baseApiClient

import Logger.CommonKmmLogger
import com.linecorp.abc.sharedstorage.SharedStorage
import syraTix.QRData
import io.ktor.client.HttpClient
import io.ktor.client.call.receive
import io.ktor.client.features.ResponseException
import io.ktor.client.features.timeout
import io.ktor.client.request.HttpRequestBuilder
import io.ktor.client.request.headers
import io.ktor.client.statement.HttpResponse
import io.ktor.client.statement.HttpStatement
import io.ktor.http.ContentType
import io.ktor.http.HttpHeaders
import io.ktor.http.HttpMethod
import io.ktor.http.contentType
import kotlinx.coroutines.DelicateCoroutinesApi
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.serialization.json.Json
import kotlinx.serialization.decodeFromString
import translations.CommonSupportedLocales
import translations.PortiaTranslationVersions
import translations.TranslationsData

/**
 * The annotation is needed because makeRequest launches on GlobalScope; the class is open so
 * subclasses can override the storage accessors, isValidStatus and the fetch methods.
 */
@DelicateCoroutinesApi
open class BaseAPiClient {
    /**
     * Keys under which the session values are written with SharedStorage.secureSave; the setter
     * and getter of each value must use the same key.
     */
    private val cookiesKey = "cookiesKeyStoreEnc"
    private val ssoTokenKey = "ssoTokenKeyStoreEnc"
    private val csrfTokenKey = "csrfTokenKeyStoreEnc"
    /**
     * One client serves every request of this instance; execute wraps it in a new HttpStatement
     * per attempt.
     */
    val httpClient = HttpClient(HttpClientConfigurer)

    companion object {
        // Key for the host saved by setBaseUrl and read by getBaseUrl.
        private const val baseUrlKey = "baseUrlStoreEnc"
    }

    open fun setCookies(cookies: String){
        try {
            // Storage failures are only reported to Crashlytics, so the caller cannot tell a
            // failed save from a successful one.
            SharedStorage.secureSave(data = cookies, key = cookiesKey)
        } catch (e: Exception) {
            CommonKmmLogger.sendCrashlytics(
                "APiClient: SharedStorage cookies failed", e.message
            )
        }
    }

    open fun getSavedCookies(): String? {
        return try {
            // An empty string is both the default and the result on failure; execute sends the
            // Cookie header only when this is neither null nor empty.
            SharedStorage.secureLoad(key = cookiesKey, default = "")
        } catch (e: Exception) {
            CommonKmmLogger.sendCrashlytics(
                "apiClient: getSavedCookies failed", e.message
            )
            ""
        }
    }

    open fun setCSRFTOKEN(csrf: String) {
        try {
            // Sent by execute as the X-CSRF-TOKEN header whenever the stored value is non-empty.
            SharedStorage.secureSave(data = csrf, key = csrfTokenKey)
        } catch (e: Exception) {
            CommonKmmLogger.sendCrashlytics(
                "APiClient: SharedStorage csrfToken failed", e.message
            )
        }
    }

    open fun getCSRFTOKEN(): String {
        return try {
            SharedStorage.secureLoad(key = csrfTokenKey, default = "")
        } catch (e: Exception) {
            CommonKmmLogger.sendCrashlytics(
                "APiClient: SharedStorage get csrf token failed", e.message
            )
            ""
        }
    }


    open fun setSSOTOKEN(ssoToken: String) {
        try {
            // Sent by execute as "Authorization: Bearer <token>" when non-empty, so saving an
            // empty string stops the header.
            SharedStorage.secureSave(data = ssoToken, key = ssoTokenKey)
        } catch (e: Exception) {
            CommonKmmLogger.sendCrashlytics(
                "APiClient: SharedStorage cookies failed", e.message
            )
        }
    }

    open fun getSSOTOKEN(): String {
        return try {
            SharedStorage.secureLoad(key = ssoTokenKey, default = "")
        } catch (e: Exception) {
            CommonKmmLogger.sendCrashlytics(
                "APiClient: SharedStorage get sso token failed", e.message
            )
            ""
        }
    }

    open fun setBaseUrl(baseUrl: String) {
        var str = ""
        val stopLoc = baseUrl.indexOf(".com")
        if (stopLoc != -1) {
            str = baseUrl.substring(0, stopLoc + 4)
        } else {
            str = baseUrl.substringAfter("://").substringBefore("/")
        }
        CommonKmmLogger.printLog("APiClient: set base url $str")
        try {
            val baseUrlToSave = str.replace("https://", "")
            SharedStorage.secureSave(data = baseUrlToSave, key = baseUrlKey)
        } catch (e: Exception) {
            CommonKmmLogger.sendCrashlytics(
                "apiClient: SharedStorage save baseUrlToSave failed", e.message
            )
        }
    }

    open fun getBaseUrl(): String {
        return try {
            // Falls back to the fixed host both when the stored value is empty and when loading
            // throws.
            SharedStorage.secureLoad(key = baseUrlKey, default = "")
                .takeIf { it.isNotEmpty() } ?: "api-server.example"
        } catch (e: Exception) {
            CommonKmmLogger.sendCrashlytics(
                "apiClient: getBaseUrl failed ", e.message
            )
            "api-server.example"
        }
    }


    /** @param s -> support to return string data
     * @param onSuccess -> support to return domain data
     * @param logLabel -> when true the response body is received directly as T instead of being decoded from a string
     */
    inline fun <reified T> makeRequest(
        baseUrl: String? = null,
        path: String,
        httpMethod: HttpMethod = HttpMethod.Get,
        headers: HashMap<String, String>? = null,
        queries: HashMap<String, String>? = null,
        timeout: Long = 10_000,
        body: Any? = null,
        retryAttempts: Int = 1,
        retryDelay: Long = 200,
        logLabel: Boolean = false,
        replaceParams: HashMap<String, String>? = null,
        noinline s: ((String) -> Unit)? = null,
        crossinline onSuccess: (T?) -> Unit,
        crossinline onFailure: (code: Int?, message: String?) -> Unit
    ) {
        // Being inline and reified, T is known at runtime for receive and decodeFromString. The
        // call returns at once, and onSuccess and onFailure run on the background coroutine, not
        // on the caller's thread.
        GlobalScope.launch(Dispatchers.IO) {
            try {
                val response = execute(
                    baseUrl = baseUrl,
                    retryAttempts = retryAttempts,
                    retryDelay = retryDelay,
                    replaceParams = replaceParams,
                    method = httpMethod,
                    newUrl = path,
                    queries = queries,
                    timeout = timeout,
                    body = body,
                    headers = headers,
                )
                // responseCode is null when execute returned null after its attempts threw;
                // isValidStatus then fails and onFailure gets a null code and a null message.
                val responseCode = response?.status?.value
                if (isValidStatus(responseCode)) {
                    if (logLabel) {
                        // Direct receive suits raw payloads such as the ByteArray of
                        // fetchPortiaTranslation, skipping JSON decoding.
                        onSuccess(response?.receive<T?>())
                    } else {
                        val responseString = response?.receive<String?>()
                        if (responseString == null) {
                            CommonKmmLogger.printLog("APiClient: no data for $path")
                            onFailure(null, "data is null")
                        } else {
                            try {
                                // s sees the raw JSON before decoding. Because onSuccess runs
                                // inside this try, an exception thrown by onSuccess itself is also
                                // reported through onFailure with the status code.
                                s?.invoke(responseString)
                                // A default Json instance: keys not declared in T make decoding
                                // throw, which lands in the catch below.
                                val resultJson = Json { }
                                onSuccess(resultJson.decodeFromString<T>(responseString))
                            } catch (e: Exception) {
                                CommonKmmLogger.printLog("APiClient: decode failed for $path , ${e.message}")
                                onFailure(responseCode, e.message)
                            }
                        }
                    }
                } else {
                    // Statuses outside the valid range, including a 404 that execute returns
                    // without retrying, pass the code and the body text to onFailure.
                    CommonKmmLogger.printLog("APiClient: $path -> $responseCode , message: ${response?.receive<String>()}")
                    onFailure(responseCode, response?.receive<String?>())
                }
            } catch (e: ResponseException) {
                CommonKmmLogger.printLog("APiClient:ResponseException : ${e.message}")
                // ResponseException carries the HTTP response, so its status code is forwarded;
                // execute rethrows these without retrying.
                val errorCode = e.response.status.value
                onFailure(errorCode, e.message)
            } catch (e: Exception) {
                // Any other exception reaches onFailure with no code.
                onFailure(null, e.message)
            }
        }
    }

    open fun isValidStatus(code: Int?): Boolean {
        // Both ends are inclusive, so 300 counts as valid while 301 and 404 do not; null is never
        // valid.
        return code != null && code in 200..300
    }

    /** Replaces the placeholders of [newUrl], sends the request and retries while attempts are left. */
    suspend fun execute(
        baseUrl: String? = null,
        retryAttempts: Int = 1,
        retryDelay: Long = 200,
        replaceParams: HashMap<String, *>? = null,
        method: HttpMethod = HttpMethod.Get,
        newUrl: String,
        queries: HashMap<String, *>? = null,
        timeout: Long = 30_000,
        body: Any? = null,
        headers: HashMap<String, *>? = null,
    ): HttpResponse? {
        var newItem = newUrl
        // Plain string replacement of each key, e.g. "{SN}" mapped to "A1" turns "/qr/{SN}" into
        // "/qr/A1"; retries pass the original newUrl and repeat this step.
        replaceParams?.forEach { item ->
            newItem = newItem.replace(item.key, item.value.toString())
        }
        var response: HttpResponse? = null
        try {
            // Cookies and tokens are loaded on each attempt, so values saved between attempts are
            // used by the retry.
            val cookiesFromClient = getSavedCookies()
            val builder = HttpRequestBuilder().apply {
                this.method = method
                url {
                    this.host = baseUrl ?: getBaseUrl()
                    // encodedPath takes newItem as already encoded, so substituted values go in
                    // without escaping.
                    this.encodedPath = newItem
                    queries?.forEach { item -> parameters.append(item.key, item.value.toString()) }
                }
                timeout {
                    requestTimeoutMillis = timeout
                }
                // Stored session headers go first and the caller's headers are appended after
                // them, so a matching caller key adds a second value rather than replacing one.
                headers {
                    if (!cookiesFromClient.isNullOrEmpty())
                        append(HttpHeaders.Cookie, cookiesFromClient)
                    val ssoToken = getSSOTOKEN()
                    if (ssoToken.isNotEmpty())
                        append(HttpHeaders.Authorization, "Bearer $ssoToken")

                    val crfToken = getCSRFTOKEN()
                    if (crfToken.isNotEmpty())
                        append("X-CSRF-TOKEN", crfToken)

                    contentType(ContentType.Application.Json)
                    headers?.forEach { item ->
                        append(item.key, item.value.toString())
                    }
                }
                // The body is set only when given, leaving the builder's empty default for
                // requests such as GET.
                body?.let { this.body = it }
            }
            response = HttpStatement(builder, httpClient).execute()
            CommonKmmLogger.printLog("APiClient: $newItem -> ${response.status.value}")
            // a 404 is returned as it is, without retrying
            if (response.status.value == 404) {
                return response
            }
            // Each retry lowers retryAttempts by one, so a request is sent at most retryAttempts +
            // 1 times; with 1, a 500 is sent twice and the second response is returned whatever
            // its status.
            if (!isValidStatus(response.status.value) && retryAttempts > 0) {
                delay(retryDelay)
                response = execute(
                    baseUrl,
                    retryAttempts = retryAttempts - 1,
                    retryDelay,
                    replaceParams,
                    method,
                    newUrl,
                    queries,
                    timeout,
                    body,
                    headers
                )
            }
            return response
        } catch (e: Exception) {
            // ResponseException is reported and rethrown without retrying; when it comes from a
            // nested retry, each enclosing level catches, reports and rethrows it again.
            if (e is ResponseException) {
                CommonKmmLogger.sendCrashlytics(
                    "APiClient: $newItem", e.response.status.value.toString()
                )
                throw e
            } else {
                CommonKmmLogger.printLog("APiClient: $newItem -> ${e.message}")
                CommonKmmLogger.sendCrashlytics("APiClient: $newItem", e.message.toString())
            }
            // Other exceptions are retried like bad statuses; whenever the final attempt throws,
            // execute returns null, which makeRequest reports as a failure with no code.
            if (retryAttempts > 0) {
                delay(retryDelay)
                response = execute(baseUrl,
                    retryAttempts = retryAttempts - 1,
                    retryDelay,
                    replaceParams,
                    method,
                    newUrl,
                    queries,
                    timeout,
                    body,
                    headers
                )
            }
        }
        return response
    }


    open fun fetchPortiaTranslation(
        local: CommonSupportedLocales,
        onSuccess: (ByteArray?) -> Unit,
        onFailure: (Int?, String?) -> Unit
    ) {
        CommonKmmLogger.printLog("APiClient: fetch Translations..")
        // Downloads one locale's translation file from the static host as raw bytes. {locale} in
        // the path becomes local.value, and retryAttempts 0 means a single attempt with a 30
        // second timeout.
        val newUrl = BaseApiClientURl().fetchPortiaTranslations
        val replaceParams = hashMapOf<String, String>()
        replaceParams["{locale}"] = local.value
        makeRequest<ByteArray>(
            baseUrl = "static-cdn.example",
            path = newUrl,
            httpMethod = HttpMethod.Get,
            timeout = 30_000,
            retryAttempts = 0,
            retryDelay = 200,
            logLabel = true,
            replaceParams = replaceParams,
            onSuccess = onSuccess,
            onFailure = onFailure
        )
    }

    open fun fetchPortiaTranslationVersions(
        onSuccess: (PortiaTranslationVersions?) -> Unit,
        onFailure: (Int?, String?) -> Unit
    ) {

        CommonKmmLogger.printLog("APiClient: fetch Portia Translation Versions..")
        // Fetches the version list from the static host and decodes it from JSON in a single
        // attempt; the empty s callback ignores the raw text.
        val newUrl = BaseApiClientURl().fetchPortiaTranslationVersions
        makeRequest<PortiaTranslationVersions>(
            baseUrl = "static-cdn.example",
            path = newUrl,
            httpMethod = HttpMethod.Get,
            timeout = 10_000,
            retryAttempts = 0,
            retryDelay = 200,
            logLabel = false,
            s = { },
            onSuccess = onSuccess,
            onFailure = onFailure
        )
    }

    open fun fetchTranslations(
        locale: String, onSuccess: (TranslationsData?) -> Unit, onFailure: (Int?, String?) -> Unit
    ) {
    }

    open fun getQrData(
        sn: String,
        onSuccess: (QRData?) -> Unit, onFailure: (Int?, String?) -> Unit
    ) {
        CommonKmmLogger.printLog("APiClient: fetch getQrData ..")
        // A null baseUrl makes execute use the host from getBaseUrl, so a server other than the
        // fallback needs setBaseUrl first; {SN} in the path is replaced by sn.
        val newUrl = BaseApiClientURl().fetchQrDataFromServer
        val replaceParams = hashMapOf<String, String>()
        replaceParams["{SN}"] = sn
        makeRequest<QRData>(
            baseUrl = null,
            path = newUrl,
            httpMethod = HttpMethod.Get,
            timeout = 10_000,
            retryAttempts = 0,
            retryDelay = 200,
            logLabel = false,
            replaceParams = replaceParams,
            onSuccess = onSuccess,
            onFailure = onFailure
        )
    }
}

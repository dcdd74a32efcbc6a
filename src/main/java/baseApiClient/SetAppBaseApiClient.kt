/*
 * Fetches translations for a locale in the background and reports the outcome through the
 * onSuccess and onFailure callbacks. fetchTranslations builds a placeholder map and the URL
 * template, then launches a coroutine on the IO dispatcher that calls the inherited execute. If
 * isValidStatus accepts the status, the body is read as a String and parsed by
 * TranslationsData.customDecode. Rejected statuses, null bodies and thrown exceptions are reported
 * to onFailure. The method returns at once, and the callbacks run later from that coroutine.
 */
package baseApiClient

import Logger.CommonKmmLogger
import io.ktor.client.features.ResponseException
import io.ktor.http.HttpMethod
import io.ktor.util.reflect.typeInfo
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.json.Json
import translations.TranslationsData

open class SetAppBaseApiClient:BaseAPiClient(){
    override fun fetchTranslations(
        locale: String,
        onSuccess: (data: TranslationsData?) -> Unit,
        onFailure: (code: Int?, message: String?) -> Unit
    ) {
        CommonKmmLogger.printLog("APiClient: fetch Translations..")
        // Maps the placeholder token "{locale}" to the requested locale, e.g. "fr"; the map goes
        // to execute together with the URL template.
        val placeHolderValue = hashMapOf(
            "{locale}" to locale
        )

        val url = BaseApiClientURl().fetchTranslations
        val type = HttpMethod.Get

        // The Job from GlobalScope.launch is not kept, so this request is not bound to any
        // caller's scope.
        GlobalScope.launch(Dispatchers.IO) {
            // The translations body is read as plain text; no raw JSON listener is attached.
            val returnBodyAsText = true
            val rawJson: ((String) -> Unit)? = null
            try {
                val response = execute(
                    "content-host.example",
                    0,
                    200L,
                    placeHolderValue,
                    type,
                    url,
                    null,
                    10000L,
                    null,
                    null
                )

                // responseCode is null when response is null, and that null goes to isValidStatus
                // unchanged.
                val responseCode = response?.status?.value
                if (isValidStatus(responseCode)){
                    if (returnBodyAsText){
                        // The body is received as a String through typeInfo and then cast; a null
                        // body yields the "data is null" failure without any decode attempt.
                        val stringData = response?.call?.receive(
                            typeInfo<String?>()
                        ) as String?

                        if (stringData != null) {
                            // An exception from customDecode or from onSuccess falls through to
                            // the outer Exception catch and reaches onFailure with a null code.
                            val data = TranslationsData().customDecode(stringData)
                            onSuccess(data)
                        }else{
                            onFailure(null, "data is null")
                        }

                    }else{
                        val data = response?.call?.receive(typeInfo<String?>()) as String?
                        if (data != null) {
                            try {
                                if (rawJson != null) {
                                    rawJson(data)
                                }

                                val resultJson = Json { ignoreUnknownKeys = true }
                                // decodeFromString<String> reads the body as a JSON string
                                // literal, so only its unquoted content reaches customDecode.
                                val decodedData = resultJson.decodeFromString<String>(data)
                                decodedData?.let {
                                    onSuccess(TranslationsData().customDecode(decodedData))
                                }?:run {
                                    onFailure(null, "data is null")
                                }
                            }catch (e:Exception){
                                CommonKmmLogger.printLog("APiClient: decode failed for $url , ${e.message}")
                                onFailure(responseCode, e.message)
                            }
                        }else{
                            CommonKmmLogger.printLog("APiClient: no data for $url")
                            onFailure(null, "data is null")
                        }

                    }
                }else{
                    CommonKmmLogger.printLog("APiClient: $url -> $responseCode , message: ${response?.run { call.receive(typeInfo<String>()) as String }}")
                    onFailure(responseCode, response?.call?.receive(typeInfo<String?>()) as String?)
                }
            } catch (exception: ResponseException) {
                CommonKmmLogger.printLog("APiClient:ResponseException : ${exception.response}")
                onFailure(exception.response.status.value, exception.message)
            } catch (exception: Exception) {
                onFailure(null, exception.message)
            }
        }
    }
}

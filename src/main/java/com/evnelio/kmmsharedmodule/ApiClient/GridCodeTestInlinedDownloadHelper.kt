/*
 * Runs a two-step download. It fetches grid code test data as JSON, stores it in
 * GridCodeTestManager, then starts a second download of the map at the data's mapLink through
 * mainClient. Every failure in the first step reports the same fixed message to onFailure.
 * onSuccess and onFailure are handed unchanged to the second step, which reports the final
 * outcome. That step is launched on the main dispatcher in GlobalScope, so download() returns
 * without waiting for it.
 */
package com.evnelio.kmmsharedmodule.ApiClient

import Logger.CommonKmmLogger

import com.evnelio.kmmsharedmodule.countryTableCode.GridCodeTestManager
import com.evnelio.kmmsharedmodule.countryTableCode.GridCodesTestData

import io.ktor.client.call.receive
import io.ktor.client.features.timeout
import io.ktor.client.request.get
import io.ktor.client.statement.HttpResponse

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.json.Json

class GridCodeTestInlinedDownloadHelper(
    private val client: SetAppAPiClient,
    private val url: String,
    private val onFailure: (String) -> Unit,
    private val onSuccess: (GridCodesTestData) -> Unit,
    private val mainClient: SetAppAPiClient
) {

    suspend fun download() {
        try {
            val response: HttpResponse? = client.httpClient.get<HttpResponse>(urlString = url) {
                timeout {
                    requestTimeoutMillis = 10000
                }
            }

            // Only a status that client.isValidStatus accepts leads to the body being read. A null
            // response passes a null status.
            if (client.isValidStatus(response?.status?.value)) {
                val json = response?.receive<String>()
                if (json != null) {
                    // The target type is nullable, so a JSON body of null decodes to null and
                    // takes the else branch to onFailure.
                    val jsonData = Json.decodeFromString<GridCodesTestData?>(json)

                    CommonKmmLogger.printLog("getGridCodeTestMap url : $url succeeded")
                    if (jsonData != null) {
                        // This runs before the map link is checked, so data without a mapLink is
                        // still stored even though onFailure is then called.
                        GridCodeTestManager.setJsonTestObj(jsonData)
                        // A missing map link throws and is reported by the catch below
                        val mapLink = jsonData.mapLink!!
                        GlobalScope.launch(Dispatchers.Main) {
                            mainClient.downloadGridCodeTestMap(
                                url = mapLink,
                                onSuccess = onSuccess,
                                onFailure = onFailure
                            )
                        }
                    } else {
                        onFailure("download grid code test map failed")
                    }
                } else {
                    CommonKmmLogger.printLog("getGridCodeTestMap  data is null")
                    onFailure("download grid code test map failed")
                }
            } else {
                CommonKmmLogger.printLog("getGridCodeTestMap error:  $response")
                onFailure("download grid code test map failed")
            }

        } catch (e: Exception) {
            CommonKmmLogger.printLog("getGridCodeTestMap error ${e.message?.toString()}")
            onFailure("download grid code test map failed")
        }
    }
}

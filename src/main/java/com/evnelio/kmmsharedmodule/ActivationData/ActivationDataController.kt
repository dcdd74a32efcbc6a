/*
 * Fetches activation data for a serial number and part number from the server, retries failed
 * requests, and caches each valid result in an in-memory map keyed by serial number. The public
 * fetch call checks its input and starts a retry chain that carries its start time for a duration
 * event. Valid responses go to updateHistoryMap, whose write runs later on the Main dispatcher, so
 * getActivationData returns null until that coroutine has run.
 */
package com.evnelio.kmmsharedmodule.ActivationData

import Logger.CommonKmmLogger
import com.evnelio.kmmsharedmodule.ApiClient.SetAppAPiClient
import com.soywiz.klock.DateTime
import initControllers.SetAppLoggerParam
import kotlinx.coroutines.DelicateCoroutinesApi
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import utils.UtilsKmm

@DelicateCoroutinesApi
object ActivationDataController {
    internal val historyMap: MutableMap<String, ActivationDataModel> = mutableMapOf()
    /**
     * Counts retries after the first request: with 3, attempts run at retryNumber 0 through 3,
     * four requests in all, before the failure is reported.
     */
    private const val maxRetriesDefault = 3

    fun getActivationData(sn: String?): ActivationDataModel? {
        // A null or empty serial number returns null without touching the map.
        if (!containsActivationData(sn) || sn == null) return null
        return historyMap[sn]
    }

    private fun containsActivationData(sn: String?): Boolean {
        return if (sn.isNullOrEmpty()) false else historyMap.containsKey(sn)
    }

    fun fetchActivationDataFromServer(sn: String?, pns: String?) {
        if (sn.isNullOrEmpty() || pns.isNullOrEmpty()) {
            CommonKmmLogger.printLog("Can't Fetch Activation Data, input is null")
            return
        }

        CommonKmmLogger.logEvent("Fetch_Activation_Data_Start", null)
        fetchActivationDataFromServerWithRetries(
            DateTime.now(),
            0,
            maxRetriesDefault,
            sn,
            pns
        )
    }

    private fun fetchActivationDataFromServerWithRetries(startTime: DateTime, retryNumber: Int, maxRetries: Int, sn: String, pn: String) {
        CommonKmmLogger.printLog("fetchActivationDataFromServerWithRetries")
        SetAppAPiClient().getActivationData(sn, pn, onSuccess = { model ->
            if (model != null && model.isValid()) {
                val time = ((DateTime.now().unixMillisLong - startTime.unixMillisLong) / 1000).toDouble()
                val param = SetAppLoggerParam()
                param.key = "time"
                param.numberValue = time.toInt()
                CommonKmmLogger.logEvent(
                    "Fetch_Activation_Data_Success",
                    listOf(param)
                )
                updateHistoryMap(sn,model)
            } else {
                CommonKmmLogger.printLog("fetchActivationDataFromServerWithRetries failed. not valid: $model")
                CommonKmmLogger.logEvent("Fetch_Activation_Data_Invalid", null)
            }
        }, onFailure = { errCode, error ->
            if (retryNumber >= maxRetries) {
                CommonKmmLogger.sendCrashlytics("Fetch_Activation_Data_Error", "can't get data from server $error")
                CommonKmmLogger.logEvent("Fetch_Activation_Data_Failed", null)
            } else {
                // A 404 ends the chain quietly, with no retry and no failure event.
                if (notFoundOnServer(errCode)) {
                    return@getActivationData
                }

                CommonKmmLogger.printLog("fetchActivationDataFromServerWithRetries onFailure executeAfterDelay")
                // Retry the request after a short delay
                UtilsKmm.executeAfterDelay(2000L) {
                    fetchActivationDataFromServerWithRetries(
                        startTime,
                        retryNumber + 1,
                        maxRetries,
                        sn,
                        pn
                    )
                }
            }
        })
    }

    /**
     * A null code is not treated as not found, so it is retried like any other failure.
     */
    internal fun notFoundOnServer(errCode: Int?): Boolean {
        return errCode != null && errCode == 404
    }

    internal fun updateHistoryMap(sn: String?, model: ActivationDataModel?) {
        if (sn == null || model == null) return
        // The map is written only on the Main dispatcher, so the entry appears some time after
        // this call returns.
        GlobalScope.launch(Dispatchers.Main) {
            historyMap[sn] = model
        }
    }

}

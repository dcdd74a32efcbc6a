/*
 * Polls a remote status endpoint for a device firmware upgrade identified by evID and turns each
 * response into callbacks on SelreRoControllerInterface. startMonitoring fetches once, and
 * onNewStatus sorts the response into registered, nothing to upgrade, not connected, invalid,
 * failed, installed or in progress. The waiting cases reschedule themselves through
 * fetchSelreRoDataWithDelay, and failed fetches go to markAndHandelError, which retries every 5
 * seconds until 20 minutes pass without a valid status. The stop flag, the largest step count, the
 * last success time and the two web-page flags live in SharedStorage under keys suffixed with
 * instanceId, while the generation counter lives only in memory.
 */
package selreRo

import Logger.CommonKmmLogger

import com.linecorp.abc.sharedstorage.SharedStorage
import com.evnelio.kmmsharedmodule.ApiClient.SetAppAPiClient
import com.soywiz.klock.DateTime

import extensions.minutesSince

import initControllers.SetAppLoggerParam

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

import translations.SetAppKmmTranslationsKeys
import translations.TranslationManagerKmm

import utils.UtilsKmm

class SelreRoController(private var selreRoControllerInterface: SelreRoControllerInterface,
                          data: SelreRoQRData?,
                          private var handleError: Boolean,
                          private var locale: String,
                          private val instanceId: String) {


    /**
     * Measured in seconds, since markAndHandelError compares it with elapsed seconds; 1200 s is
     * the retry window.
     */
    private val maxTimeOfRetries = 20 * 60 // 20 minute
    /**
     * Minutes budgeted per required step; getEstimatedTime and getProgress multiply the step count
     * by it.
     */
    private val requiredTimeForStep = 20 //20 min for each step
    private var maxReqStepsKey = "SelreRoControllerMaxReqStepsKey"
    private var stopIdKey = "SelreRoControllerStopIdKey"
    private var lastTimeOfSuccessKeyForSP = "SelreRoControllerLastTimeOfSuccessKey"
    /**
     * Compared with minutes since data.startTimeInMs in updateUrlForWeb to choose between the
     * dip_switch page and the during_upgrade page.
     */
    private val timeForFirstStepOnWeb = 5  // in minutes
    private var didWebLoadedForFirstStepKey = "SelreRoControllerDidWebLoadedForFirstStepKey"
    private var didWebLoadedForSecondStepKey = "SelreRoControllerDidWebLoadedForSecondStepKey"


    /**
     * Null when the QR data or its evID is null; startMonitoring then throws on selreRoID!!.
     */
    private var selreRoID = data?.evID
    /**
     * In-memory counter bumped by stopMonitoring; pending delayed fetches compare their captured
     * copy with it.
     */
    private var monitoringGeneration = 0
    /**
     * Read once at construction for the given locale; when null, updateUrlForWeb loads no page at
     * all.
     */
    private var eVUrlsJsonData: EVUrlsJsonData? = EvAuUrlsJson().getUrlsFromDisk(locale)


    init {
        // Runs after the property initializers above, so each key has the instanceId suffix before
        // resetSharedStorage writes to it; controllers with different instanceIds keep separate
        // state, while a new controller with the same instanceId overwrites the stored values.
        maxReqStepsKey = "$maxReqStepsKey${instanceId}"
        stopIdKey = "$stopIdKey${instanceId}"
        lastTimeOfSuccessKeyForSP = "$lastTimeOfSuccessKeyForSP${instanceId}"
        didWebLoadedForFirstStepKey = "$didWebLoadedForFirstStepKey${instanceId}"
        didWebLoadedForSecondStepKey = "$didWebLoadedForSecondStepKey${instanceId}"
        resetSharedStorage()
    }

    private fun resetSharedStorage() {
        SharedStorage.save<Boolean>(false, stopIdKey)
        SharedStorage.save<Int>(0, maxReqStepsKey)
        // Starting the success clock at construction means the retry window counts from creation
        // until the first valid status arrives.
        SharedStorage.save<Long>(DateTime.nowUnix().toLong(), lastTimeOfSuccessKeyForSP)
        SharedStorage.save<Boolean>(false, didWebLoadedForFirstStepKey)
        SharedStorage.save<Boolean>(false, didWebLoadedForSecondStepKey)
    }



    /**
     * Returns the minutes left for the current step count, minus one, floored at 0, and 0 when
     * either field is null. Example: 3 steps give 60 minutes; 25 minutes after start minLeft is 35
     * and 34 is returned; minLeft 1 stays 1 and minLeft -4 becomes 0.
     */
    private fun getEstimatedTime(data: SelreRoData): Int {
        val nbOfRequiredSteps = data.requiredSteps  // how many steps in the process
        val startTms = data.startTimeInMs
        if (nbOfRequiredSteps != null && startTms != null) {
            val minSince = minutesSince(startTms).toInt()
            val minLeft = (nbOfRequiredSteps * requiredTimeForStep) - minSince
            return if (minLeft > 1)
                minLeft - 1
            else {
                if (minLeft <= 0)
                    0
                else
                    minLeft
            }
        }
        return 0
    }

    /**
     * Percentage of the largest step budget seen so far that is used up. Example: a stored maximum
     * of 3 steps gives 60 minutes; with minLeft 34, (60 - 34) / 60 * 100 = 43.3, truncated to 43.
     * Using the stored maximum keeps the denominator fixed as the reported step count falls.
     */
    private fun getProgress(minLeft: Int): Int {
        val maxReqStep = (SharedStorage.load(maxReqStepsKey, 0)) as Int
        val maxTimeNeeded = (maxReqStep * requiredTimeForStep)
        val retValue = (maxTimeNeeded - minLeft).toDouble() / maxTimeNeeded.toDouble() * 100
        CommonKmmLogger.printLog("getProgress $retValue")
        return retValue.toInt()
    }

    /**
     * Falls back to now when nothing is stored, which gives zero elapsed time in
     * markAndHandelError.
     */
    private fun getLastKnowTimeOfSuccess(): Long {
        return (SharedStorage.load(lastTimeOfSuccessKeyForSP, DateTime.nowUnix().toLong())) as Long
    }

    /**
     * Loads at most one page per call, in priority order: upgrade_failed, device_not_connected,
     * dip_switch within the first 5 minutes after start, then during_upgrade afterwards. The two
     * step pages are flagged in SharedStorage, so each loads once until resetSharedStorage.
     * Example: a poll 3 minutes in loads dip_switch, a poll 7 minutes in loads during_upgrade, and
     * later polls load nothing.
     */
    private fun updateUrlForWeb(data: SelreRoData, upgradeFailed: Boolean, notConnected: Boolean) {
        if (eVUrlsJsonData == null) {
            CommonKmmLogger.printLog("SelreRoController : eVUrlsJsonData is null")
            return
        }
        if (upgradeFailed && eVUrlsJsonData?.upgrade_failed != null) {
            selreRoControllerInterface.loadUrl(eVUrlsJsonData!!.upgrade_failed!!)
            CommonKmmLogger.printLog("SelreRoController : load url for upgrade_failed")
            return
        }
        if (notConnected && eVUrlsJsonData?.device_not_connected != null) {
            selreRoControllerInterface.loadUrl(eVUrlsJsonData!!.device_not_connected!!)
            CommonKmmLogger.printLog("SelreRoController : load url for device_not_connected")
            return
        }
        val nowInMs = DateTime.nowUnix().toLong()
        // A missing start time counts as now, so the elapsed minutes fall inside the first-step
        // window.
        val startTms = data.startTimeInMs ?: nowInMs
        val minSinceStart = minutesSince(startTms)
        val didWebLoadedForFirstStep = (SharedStorage.load(didWebLoadedForFirstStepKey, false)) as Boolean
        val didWebLoadedForSecondStep = (SharedStorage.load(didWebLoadedForSecondStepKey, false)) as Boolean
        // If dip_switch is absent during the first 5 minutes, nothing loads, because the
        // during_upgrade branch needs more than 5 minutes.
        if (minSinceStart <= timeForFirstStepOnWeb && !didWebLoadedForFirstStep) {
            if (eVUrlsJsonData?.dip_switch != null) {
                selreRoControllerInterface.loadUrl(eVUrlsJsonData!!.dip_switch!!)
                SharedStorage.save<Boolean>(true, didWebLoadedForFirstStepKey)
                CommonKmmLogger.printLog("SelreRoController : load url for dip_switch")
                return
            }
        }
        if (!didWebLoadedForSecondStep) {
            if (eVUrlsJsonData?.during_upgrade != null && minSinceStart > timeForFirstStepOnWeb) {
                selreRoControllerInterface.loadUrl(eVUrlsJsonData!!.during_upgrade!!)
                SharedStorage.save<Boolean>(true, didWebLoadedForSecondStepKey)
                CommonKmmLogger.printLog("SelreRoController : load url for during_upgrade")
                return
            }
        }

    }

    /**
     * Without handleError it reports failure at once and schedules no retry. With handleError it
     * retries after 5 seconds until 1200 seconds have passed since the last valid status, then
     * reports failure on the main dispatcher. Example: a last success at 1,000,000 ms and now at
     * 1,250,000 ms give 250 s, so it retries; at 2,300,000 ms 1300 s have passed, so it gives up.
     */
    internal fun markAndHandelError() {
        if (!handleError) {
            CommonKmmLogger.logEvent("Ev_AU_Fw_Processing_Failed", null)
            selreRoControllerInterface.onUnexpectedError(TranslationManagerKmm.getString(SetAppKmmTranslationsKeys().API_Activator_EV_AU_Upgrade_Failed_Title),
                    TranslationManagerKmm.getString(SetAppKmmTranslationsKeys().API_Activator_EV_AU_Upgrade_Failed_Instruction))
            return
        }
        val lastKnowTimeOfSuccess = getLastKnowTimeOfSuccess()
        val nowInMs = DateTime.nowUnix().toLong()
        // The timestamps are in milliseconds, so dividing by 1000 gives seconds comparable with
        // maxTimeOfRetries.
        val passedTimeInSec = (nowInMs - lastKnowTimeOfSuccess).div(1000).toDouble()
        CommonKmmLogger.printLog("SelreRoController: passed time from last error $passedTimeInSec ")
        if (passedTimeInSec >= maxTimeOfRetries) {
            CommonKmmLogger.logEvent("Ev_AU_Fw_Give_Up", null)
            GlobalScope.launch(Dispatchers.Main) {
                selreRoControllerInterface.onUnexpectedError(TranslationManagerKmm.getString(SetAppKmmTranslationsKeys().API_Activator_EV_AU_Upgrade_Failed_Title),
                        TranslationManagerKmm.getString(SetAppKmmTranslationsKeys().API_Activator_EV_AU_Upgrade_Failed_Instruction))
            }
        } else {
            fetchSelreRoDataWithDelay(5000)
        }
    }

    /**
     * Keeps the highest requiredSteps reported so far, giving getProgress a fixed denominator; a
     * null or smaller value leaves the stored one.
     */
    private fun updateMaxReqSteps(data: SelreRoData) {
        val maxReqStep = (SharedStorage.load(maxReqStepsKey, 0)) as Int
        val requiredSteps = data.requiredSteps
        if (requiredSteps != null) {
            if (requiredSteps > maxReqStep)
                SharedStorage.save<Int>(requiredSteps, maxReqStepsKey)
        }
    }

    /**
     * The default delay of 30 seconds is the polling interval. The stop flag is checked when
     * scheduling, so a stopped controller schedules nothing, and a stop during the delay is caught
     * by the generation check.
     */
    private fun fetchSelreRoDataWithDelay(delayStat: Long = 30000) {
        val stopMonitoring = (SharedStorage.load(stopIdKey, false)) as Boolean
        if (stopMonitoring)
            return
        val generation = monitoringGeneration
        UtilsKmm.executeAfterDelay(delayStat) {
            GlobalScope.launch(Dispatchers.Main) {
                // A stop during the delay changes the generation, so this pending fetch is skipped.
                if (!stopMonitoring && generation == monitoringGeneration)
                    startMonitoring()
            }
        }
    }

    /// update timeout
    private fun setLastTimeOfSuccess() {
        // Called for every valid status, so the retry window in markAndHandelError restarts from
        // the latest good response.
        SharedStorage.save<Long>(DateTime.nowUnix().toLong(), lastTimeOfSuccessKeyForSP)
    }


    /**
     * Checks run in order and the first match wins: registered, nothing to upgrade, not connected,
     * invalid, then the status value. Only three cases schedule another poll: not connected with
     * handleError, Installed with versions still different, and in-progress statuses. Other
     * outcomes end polling unless markAndHandelError retries.
     */
    internal fun onNewStatus(data: SelreRoData) {

        CommonKmmLogger.printLog("SelreRoController: onNewStatus.. $data")
        if (data.isRegistered == true) {
            CommonKmmLogger.printLog("SelreRoController: charger is Registered")
            selreRoControllerInterface.deviceIsRegistered(data)
            CommonKmmLogger.logEvent("Ev_AU_Fw_Installation_Done", null)
            return
        }
        // Zero steps with no target version means no upgrade is needed; zero steps with a target
        // version goes on to the later checks.
        if (data.requiredSteps == 0 && data.finalFirmwareVersion == null) {
            CommonKmmLogger.printLog("SelreRoController: no upgrade required")
            CommonKmmLogger.logEvent("Ev_AU_Fw_No_Upgrade_Required", null)
            selreRoControllerInterface.upgradeDone(data, false)
            return
        }
        // The comparison ignores case, so NA and na both count as not connected.
        if (data.deviceStatus == null || (data.deviceStatus!!.lowercase() == "na")) {
            CommonKmmLogger.printLog("SelreRoController: charger is not connected to the csm system")
            updateUrlForWeb(data, upgradeFailed = false, notConnected = true)
            // Without handleError, polling ends here; with it, the same callback fires and polling
            // continues every 30 seconds.
            if (!handleError) {
                selreRoControllerInterface.deviceIsNotConnected(data)
                CommonKmmLogger.logEvent("Ev_AU_Fw_Not_Connected", null)
                return
            }
            selreRoControllerInterface.deviceIsNotConnected(data)
            fetchSelreRoDataWithDelay()
            return
        }
        if (!data.isValid()) {
            CommonKmmLogger.printLog("SelreRoController: data not valid try again ..")
            markAndHandelError()
            return
        }
        // Only responses that pass isValid refresh the success time and the step maximum.
        setLastTimeOfSuccess()
        updateMaxReqSteps(data)
        // A null in any of these three fields throws NullPointerException.
        val status = data.status!!
        val current = data.currentFirmwareVersion!!
        val final = data.finalFirmwareVersion!!
        // Statuses match the enum names without regard to case.
        when (status.lowercase()) {
            // Failure statuses end polling. A current version containing the text 1.12 is reported
            // through onError with the failure page. Otherwise the versions decide between a full
            // and a partial upgradeDone.
            EvUpgradeStatusType.DownloadFailed.name.lowercase(),
            EvUpgradeStatusType.InstallationFailed.name.lowercase(),
            EvUpgradeStatusType.NotExist.name.lowercase() -> {
                CommonKmmLogger.printLog("SelreRoController: onError")
                if (current.contains("1.12")) {
                    CommonKmmLogger.logEvent("Ev_AU_Fw_Update_Failed", null)
                    updateUrlForWeb(data, true, false)
                    selreRoControllerInterface.onError(TranslationManagerKmm.getString(SetAppKmmTranslationsKeys().API_Activator_EV_AU_Upgrade_Failed_Title),
                            TranslationManagerKmm.getString(SetAppKmmTranslationsKeys().API_Activator_EV_AU_Upgrade_Failed_Instruction), data, selreRoID)
                    return
                } else if (current == final) {
                    selreRoControllerInterface.upgradeDone(data, false)
                    CommonKmmLogger.logEvent("Ev_AU_Fw_Updated", arrayOf(SetAppLoggerParam().apply {
                        stringValue = current
                        key = "fw"
                    }).toList())
                    CommonKmmLogger.printLog("SelreRoController: onError with full update")
                } else {
                    selreRoControllerInterface.upgradeDone(data, true)
                    CommonKmmLogger.logEvent("Ev_AU_Fw_Partially_Updated", arrayOf(SetAppLoggerParam().apply {
                        stringValue = current
                        key = "fw"
                    }).toList())
                    CommonKmmLogger.printLog("SelreRoController: onError with partial  update")
                }
            }
            // Installed with current equal to final is the finished upgrade; Installed with a
            // different current version is treated as a pause between steps and polled again.
            EvUpgradeStatusType.Installed.name.lowercase() -> {
                if (status.lowercase() == EvUpgradeStatusType.Installed.name.lowercase() && final == current) {
                    CommonKmmLogger.printLog("SelreRoController: $status")
                    selreRoControllerInterface.upgradeDone(data, false)
                    CommonKmmLogger.logEvent("Ev_AU_Fw_Updated", arrayOf(SetAppLoggerParam().apply {
                        stringValue = current
                        key = "fw"
                    }).toList())
                } else {
                    CommonKmmLogger.printLog("SelreRoController: status is $status waiting for next upgrade to start ..")
                    fetchSelreRoDataWithDelay()
                }
            }
            else -> {
                // Any other status counts as in progress: the remaining minutes go into the title,
                // the progress is computed from them, and the next poll is scheduled.
                val timeLeftInMin = getEstimatedTime(data)
                CommonKmmLogger.printLog("SelreRoController: on status $status")
                updateUrlForWeb(data, false, false)
                selreRoControllerInterface.onNewDataAvailable(
                        TranslationManagerKmm.getString(SetAppKmmTranslationsKeys().API_Activator_EV_AU_Upgrade_Status_Title, listOf(timeLeftInMin.toString())),
                        TranslationManagerKmm.getString(SetAppKmmTranslationsKeys().API_Activator_EV_AU_Upgrade_Status_Warning),
                        getProgress(timeLeftInMin), data)
                fetchSelreRoDataWithDelay()
            }
        }
    }

    /**
     * Callbacks the host implements. onError also carries selreRoID, and upgradeDone's
     * partiallyUpdated is true only when a failure status arrives with current different from
     * final.
     */
    interface SelreRoControllerInterface {
        fun onNewDataAvailable(title: String,
                               warning: String, progress: Int, data: SelreRoData)

        fun deviceIsRegistered(data: SelreRoData)


        fun onError(title: String, instruction: String,
                    data: SelreRoData?, selreRoId: String?)

        fun upgradeDone(data: SelreRoData, partiallyUpdated: Boolean)

        fun deviceIsNotConnected(data: SelreRoData)

        fun onUnexpectedError(title: String, instruction: String)
        fun loadUrl(url: String)
    }

    /// start monitoring

    fun startMonitoring() {
        // Makes one status request. The stop flag is read here, before the request, and the
        // callback sees that value. A null body and a request error both go to markAndHandelError,
        // while data is handled on the main dispatcher.
        val stopMonitoring = (SharedStorage.load(stopIdKey, false)) as Boolean
        val apiClient = SetAppAPiClient()
        apiClient.fetchSelreRoStatus(selreRoID!!, { data ->
            if (stopMonitoring)
                return@fetchSelreRoStatus
            if (data == null) {
                CommonKmmLogger.printLog("SelreRoController: data is null .. try again")
                markAndHandelError()
            } else {
                GlobalScope.launch(Dispatchers.Main) {
                    onNewStatus(data)

                }
            }
        }, { error ->
            CommonKmmLogger.printLog("SelreRoController: fetchSelreRoStatus error $error")
            markAndHandelError()
        })
    }

    fun stopMonitoring() {
        CommonKmmLogger.printLog("SelreRoController : stop ")
        // This sets the flag and changes the generation. Pending delays still fire but start no fetch.
        monitoringGeneration++
        SharedStorage.save<Boolean>(true, stopIdKey)
    }

    /**
     * Clears the stop flag and polls after 1 second. The generation stays the same, so delays
     * scheduled before the last stop stay skipped while this new one proceeds.
     */
    fun resume() {
        CommonKmmLogger.printLog("SelreRoController :resume ")
        SharedStorage.save<Boolean>(false, stopIdKey)
        fetchSelreRoDataWithDelay(1000) // 1 sec
    }

}

/*
 * Wraps backend endpoints as callback-style calls. Each public method takes a URL from
 * ApiClientURl, fills a map of brace-wrapped path placeholders and/or a map of plain parameters,
 * and picks an HTTP method, retry count and timeout. It then hands everything to the inherited
 * makeRequest, which reports to onSuccess or onFailure. Grid-code lookups first consult
 * GridCodeTestManager; when test links exist, the JSON is downloaded straight from them through
 * httpClient instead of the regular endpoint. GlobalScope coroutines are launched for the BI
 * upload (Dispatchers.Main) and for the grid-code test download (Dispatchers.Default).
 */
package com.evnelio.kmmsharedmodule.ApiClient

import Logger.CommonKmmLogger
import baseApiClient.SetAppBaseApiClient
import com.evnelio.csip.UtilitiesData
import com.evnelio.kmmsharedmodule.ActivationData.ActivationDataModel
import com.evnelio.kmmsharedmodule.SetAppBi.SetAppBiJson
import com.evnelio.kmmsharedmodule.VirtualCharger.VirtualChargerFeatureFlagModel
import com.evnelio.kmmsharedmodule.VirtualCharger.VirtualChargerFlowStatusModel
import com.evnelio.kmmsharedmodule.VirtualCharger.VirtualChargerImageUrlModel
import com.evnelio.kmmsharedmodule.VirtualCharger.VirtualChargerListModel
import com.evnelio.kmmsharedmodule.VirtualCharger.VirtualChargerSessionModel
import com.evnelio.kmmsharedmodule.VirtualCharger.VirtualChargerStatusModel
import com.evnelio.kmmsharedmodule.countryTableCode.CountryTableCodeManager
import com.evnelio.kmmsharedmodule.countryTableCode.CountryTableDevice
import com.evnelio.kmmsharedmodule.countryTableCode.DevicesMap
import com.evnelio.kmmsharedmodule.countryTableCode.GridCodeTestManager
import com.soywiz.klock.DateFormat
import com.soywiz.klock.DateTime
import com.soywiz.klock.DateTimeTz
import com.soywiz.klock.TimezoneOffset
import brileVel.UpgradeEligibilityCheck
import brileVel.UpgradeEligibilityCheckBodyRequest
import selreRo.SelreRoData
import io.ktor.client.call.receive
import io.ktor.client.request.get
import io.ktor.client.statement.HttpResponse
import io.ktor.http.HttpMethod
import kotlinx.coroutines.DelicateCoroutinesApi
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.json.Json
import java.util.HashMap
import java.util.TimeZone

/**
 * The class-level opt-in is what permits the GlobalScope.launch calls below; those coroutines
 * belong to no lifecycle, so a started download or upload keeps running even if the caller is
 * gone.
 */
@DelicateCoroutinesApi
class SetAppAPiClient : SetAppBaseApiClient() {

    /**
     * This override and setCookies below only delegate unchanged to SetAppBaseApiClient; no extra
     * handling happens in this class.
     */
    override fun setBaseUrl(baseUrl: String) {
        super.setBaseUrl(baseUrl)
    }

    override fun setCookies(cookies: String) {
        super.setCookies(cookies)
    }


    /**
     * A null nmiId or utilityId is left out of the map entirely rather than sent empty, while
     * inverter-sn is always present. The call uses 2 retries, a 100000 ms timeout (the longest in
     * this class) and requires the user token.
     */
    fun setCsipNMI(
        sn: String,
        utilityId: String?,
        nmiId: String?,
        onSuccess: () -> Unit,
        onFailure: (String) -> Unit
    ) {
        CommonKmmLogger.printLog("APiClient: start setCsipNMI .... ")
        // rPH goes in the eighth argument, the slot getActivationData names as query parameters,
        // not the seventh slot used for brace-wrapped path keys.
        val rPH = HashMap<String, String>()
        if (nmiId != null) {
            rPH["nmi"] = nmiId
        }
        if (utilityId != null) {
            rPH["utility-id"] = utilityId
        }
        rPH["inverter-sn"] = sn
        val rL = ApiClientURl().setCsipDataSuffix
        val rT = HttpMethod.Post
        // Positional order is client, null, retry count, timeout, method, URL, path map (none
        // here), parameter map.
        makeRequest(this,null, 2, 100000L, rT, rL, null, rPH, onSuccess = onSuccess, onFailure = onFailure, isUserTokenRequired = true)
    }

    /**
     * Sends compliant-only as the string "true", with 2 retries and 30000 ms, and without the
     * user-token flag that setCsipNMI sets.
     */
    fun fetchCsipData(
        onSuccess: (UtilitiesData) -> Unit, onFailure: (String) -> Unit
    ) {
        CommonKmmLogger.printLog("APiClient: start fetchCsipData .... ")
        val rPH = HashMap<String, String>()
        rPH["compliant-only"] = "true"

        val rL = ApiClientURl().fetchCsipDataSuffix
        val rT = HttpMethod.Get
        makeRequest(this,null, 2, 30000L, rT, rL, null, rPH, onSuccess = onSuccess, onFailure = onFailure)
    }
    /**
     * Identifies the charge point only through the chargePointIdentifier parameter and passes a
     * retry count of 0, unlike the CSIP calls that pass 2.
     */
    fun fetchSelreRoStatus(id: String, onSuccess: (SelreRoData) -> Unit, onFailure: (String) -> Unit) {
        CommonKmmLogger.printLog("APiClient: start fetchSelreRoStatus .... ")
        val rPH = HashMap<String, String>()
        rPH["chargePointIdentifier"] = id

        val rL = ApiClientURl().selreRoUpgradeStatusSuffix
        val rT = HttpMethod.Get
        makeRequest(this,null, 0, 30000L, rT, rL, null, rPH, onSuccess = onSuccess, onFailure = onFailure)
    }

    /**
     * No onSuccess or onFailure is passed, so the caller gets no signal about the outcome. Two
     * start events with different names are logged before the request, and the parameter map stays
     * empty.
     */
    fun syncCsipPermissions() {
        CommonKmmLogger.logEvent("Fetch_Csip_Permissions_Start", null)
        CommonKmmLogger.printLog("APiClient: start syncCsipPermissions .... ")
        val rPH = HashMap<String, String>()
        CommonKmmLogger.logEvent("Csip_Fetch_Permissions_Start",null)
        val rL = ApiClientURl().csipPermissions
        val rT = HttpMethod.Get
        makeRequest(this,null, 2, 30000L, rT, rL, null, rPH)
    }

    fun uploadSetAppBiData(
        list: ArrayList<SetAppBiJson>,
        onSuccess: () -> Unit, onFailure: (String) -> Unit
    ) {
        CommonKmmLogger.printLog("APiClient: start uploadSetAppBiData ....")
        CommonKmmLogger.printLog("APiClient: try to upload.")

        // The request starts inside a GlobalScope coroutine on Dispatchers.Main, so this method
        // returns before makeRequest is invoked. The lambda captures the caller's list object
        // itself, so edits made before the coroutine runs end up in the body.
        GlobalScope.launch(Dispatchers.Main) {
            val baseURL = ApiClientURl().updateSetAppBiInfo
            val method = HttpMethod.Post
            // Inside launch, this is the CoroutineScope, so the client must be named as
            // this@SetAppAPiClient. These named arguments also confirm the positional order used
            // elsewhere, with retry count third and timeout fourth.
            makeRequest(
                client = this@SetAppAPiClient,
                rT = method,
                rL = baseURL,
                body = list,
                onSuccess = onSuccess,
                onFailure = onFailure,
                retryCount =  0,
                timeOut = 30000L,
                isUserTokenRequired = true
            )
        }
    }

    /**
     * Posts the local wall-clock time, part number and optional country code for the inverter
     * whose serial fills {SN}, using 3 retries and a 50000 ms timeout.
     */
    fun upgradeEligibilityCheck(
        sn: String,
        pn: String,
        countryCode: String?,
        onSuccess: (UpgradeEligibilityCheck) -> Unit,
        onFailure: (String) -> Unit
    ) {

        CommonKmmLogger.printLog("APiClient: start upgradeEligibilityCheck ....  ")
        val rPH_inverterSN = HashMap<String, String>()
        rPH_inverterSN["{SN}"] = sn
        val dt = DateTime.now()
        // getOffset gives the zone's offset in milliseconds at this instant, including daylight
        // saving, and TimezoneOffset takes that millisecond count as a Double.
        val differenceFromUTC =  TimeZone.getDefault().getOffset(dt.unixMillisLong)
        val utcOffset = TimezoneOffset(differenceFromUTC.toDouble())
        // DateTimeTz.utc keeps the UTC instant but attaches the offset, and the pattern has no
        // zone field, so the string shows local time. For example, 10:00:00 UTC with an offset of
        // 7200000 ms formats as ...T12:00:00.
        val dateTimeTz =  DateTimeTz.utc(dt, utcOffset)

        val dateTime = DateFormat("yyyy-MM-dd'T'HH:mm:ss").format(dateTimeTz)
        CommonKmmLogger.printLog("time: $dateTime")
        val bodyRequest = UpgradeEligibilityCheckBodyRequest(dateTime,pn,countryCode)
        val rL = ApiClientURl().upgradeEligibilityCheck
        val rT = HttpMethod.Post
        makeRequest(this,null, 3, 50000L, rT, rL, rPH_inverterSN, body = bodyRequest, onSuccess = onSuccess, onFailure = onFailure)
    }

    /**
     * Unlike most methods here, onFailure also receives an Int? next to the message. The serial
     * fills {SN} and the part number travels as the partNumber query parameter, with retry count 0
     * and a 10000 ms timeout.
     */
    fun getActivationData(
        sn: String,
        pn: String,
        onSuccess: (ActivationDataModel) -> Unit,
        onFailure: (Int?, String) -> Unit
    ) {
        CommonKmmLogger.printLog("APiClient: fetch activation data..")
        val rPH_inverterSN = HashMap<String, String>()
        rPH_inverterSN["{SN}"] = sn

        val rQP = HashMap<String, String>()
        rQP["partNumber"] = pn

        val rL = ApiClientURl().fetchActivationDataFromServer
        val rT = HttpMethod.Get
        makeRequest(this, null, 0, 10000L, rT, rL, rPH_inverterSN, rQP, onSuccess = onSuccess, onFailure = onFailure)
    }

    /**
     * reified T lets decodeFromString choose the serializer at each call site, and crossinline is
     * required because the callbacks run inside the launch lambda. Every failure path reports the
     * same "device not found" message: a rejected status, a null body, JSON decoding to null, or
     * any exception including a parse error. Callbacks are invoked on a Dispatchers.Default
     * thread.
     */
    private inline fun<reified T> getGridCodeTestDownloadHelper(
        url: String,
        crossinline onSuccess: (T) -> Unit,
        crossinline onFailure: (String) -> Unit,
    )  {
        GlobalScope.launch(Dispatchers.Default) {
            try {

                // Uses the inherited httpClient directly, bypassing makeRequest, so none of the
                // retry or timeout arguments passed to makeRequest elsewhere apply to this
                // download.
                val getSnClient = httpClient
                val response: HttpResponse = getSnClient.get(url)
                val responseStatusCode = response?.status?.value
                // isValidStatus is the inherited check; a rejected status stops here before the
                // body is read.
                if (!isValidStatus(responseStatusCode)) {
                    CommonKmmLogger.printLog("getGridCodeTestMap error:  $response")
                    onFailure("device not found")
                    return@launch
                }
                response?.receive<String>()?.let { data ->
                    val dataParsed = Json.decodeFromString<T?>(data)
                    CommonKmmLogger.printLog("getGridCodeTestMap url : $url succeeded")
                    if (dataParsed != null) {
                        onSuccess(dataParsed)
                    } else {
                        onFailure("device not found")
                    }
                } ?: run {
                    CommonKmmLogger.printLog("getGridCodeTestMap  data is null")
                    onFailure("device not found")
                }

            } catch (err: Exception) {
                CommonKmmLogger.printLog("getGridCodeTestMap error ${err.message}")
                onFailure("device not found")
            }
        }
    }

    /**
     * Returns true once a configured test link's download has been started, telling the caller to
     * skip the server request. Returns false when the link is null or empty.
     */
    private fun handleGridCodeTest(
        onSuccess: (DevicesMap) -> Unit,
        onFailure: (String) -> Unit,
    ): Boolean {
        val testUrl = GridCodeTestManager.getGridTestLink()
        if (testUrl.isNullOrEmpty()) return false
        CommonKmmLogger.printLog("handleGridCodeGetDeviceTest ..")

        val rURL = GridCodeTestManager.getGridTestLink()!!
        getGridCodeTestDownloadHelper(rURL, onSuccess, onFailure)
        return true
    }


    /**
     * The test link takes priority: when handleGridCodeTest returns true, the server request is
     * never sent and the callbacks come from the test download.
     */
    fun getCountryTableMapDevices(
        onSuccess: (DevicesMap) -> Unit,
        onFailure: (String) -> Unit
    ) {

        if (handleGridCodeTest(onSuccess, onFailure)) return

        val rPH = HashMap<String, String>()
        // The status parameter is the name of CountryTableCodeManager.env, so the device list
        // requested follows that setting.
        rPH["status"] = CountryTableCodeManager.env.name
        val rL = ApiClientURl().gridCodeDevices
        val rT = HttpMethod.Get
        makeRequest(this, null, 0, 30000L, rT, rL, null, rPH, onSuccess = onSuccess, onFailure = onFailure)
    }

    /**
     * Returns false only when there is no test data object or deviceStatus is null. In every other
     * case it either starts the test download or has already called onFailure, and it returns true
     * so getDevice stops.
     */
    private fun handleGridCodeGetDeviceTest(
        recID: String,
        deviceStatus: String?,
        onSuccess: (CountryTableDevice) -> Unit,
        onFailure: (String) -> Unit,
    ): Boolean {
        val test = GridCodeTestManager.getTestDataObj() ?: return false
        deviceStatus ?: return false

        CommonKmmLogger.printLog("handleGridCodeGetDeviceTest ..")
        if (test.devicesLinks == null) { // Test Error
            onFailure("device not found")
            return true
        }
        // Links are keyed by configuration id and status joined with a hyphen; for example, recID
        // "dev1" with status "draft" looks up "dev1-draft".
        val link = "${recID}-${deviceStatus}"
        if (!test.devicesLinks!!.keys.contains(link)) {// Test Error
            onFailure("device not found $link")
            return true

        }
        // A key that is present with a null value is a separate case from a missing key; both
        // report the key in the message.
        val toBeDownLoad = test.devicesLinks?.get(link)
        if (toBeDownLoad == null) { // Test Error
            onFailure("device not found $link")
            return true
        }

        getGridCodeTestDownloadHelper(toBeDownLoad, onSuccess, onFailure)
        return true
    }

    /**
     * The test path runs first. A null deviceStatus makes the test helper return false, so control
     * falls through to the let below, and the ?: branch reports "deviceStatus is null" without
     * sending any request.
     */
    fun getDevice(
        deviceName: String,
        deviceStatus: String?,
        onSuccess: (CountryTableDevice) -> Unit,
        onFailure: (String) -> Unit
    ) {
        if(handleGridCodeGetDeviceTest(deviceName, deviceStatus, onSuccess, onFailure)) return

            deviceStatus?.let {
                val rPH = HashMap<String, String>()
                rPH["configurationId"] = deviceName
                rPH["status"] = it
                val rL = ApiClientURl().gridCodeDevice
                val rT = HttpMethod.Get
                makeRequest(this, null, 0, 30000L, rT, rL, null, rPH, onSuccess = onSuccess, onFailure = onFailure)
            }

            ?: onFailure("deviceStatus is null")
    }

    /**
     * As in every virtualCharger method, timeOut is forwarded as retryDelay, not as the request
     * timeout, which stays fixed at 10000 ms here. Abort uses DELETE on the same sessions URL that
     * virtualChargerStartSession posts to and virtualChargerGetSessions reads.
     */
    fun virtualChargerAbortSession(
        serial: String, retryCount:Int, timeOut: Long , onSuccess: () -> Unit, onFailure: (Int?, String) -> Unit
    ) {
        CommonKmmLogger.printLog("APiClient: virtualChargerAbortSession..")
        val rPH = HashMap<String, String>()
        rPH["{charger-serial}"] = serial
        val rL = ApiClientURl().virtualChargerSessions
        val rT = HttpMethod.Delete
        makeRequest(this,null, retryCount, 10000L, rT, rL, rPH, onSuccess = onSuccess, onFailure = onFailure, isUserTokenRequired = true, retryDelay = timeOut)
    }

    /**
     * Sets isUserTokenRequired, as abort, start session, remove battery and
     * virtualChargerSupportedForUser also do.
     */
    fun virtualChargerForceRefreshStatus(
        serial: String, retryCount:Int, timeOut: Long , onSuccess: () -> Unit, onFailure: (Int?, String) -> Unit
    ) {
        CommonKmmLogger.printLog("APiClient: virtualChargerForceRefreshStatus..")
        val rPH = HashMap<String, String>()
        rPH["{charger-serial}"] = serial
        val rL = ApiClientURl().virtualChargerForceRefreshStatus
        val rT = HttpMethod.Post
        makeRequest(this,null, retryCount, 10000L, rT, rL, rPH, onSuccess = onSuccess, onFailure = onFailure, isUserTokenRequired = true, retryDelay = timeOut)
    }

    /**
     * Read calls like this one, and virtualChargerNotifyImageUploaded, leave isUserTokenRequired
     * unset.
     */
    fun virtualChargerGetFlowStatus(
        serial: String, retryCount:Int, timeOut: Long, onSuccess: (VirtualChargerFlowStatusModel) -> Unit, onFailure: (Int?, String) -> Unit
    ) {
        CommonKmmLogger.printLog("APiClient: virtualChargerGetFlowStatus..")
        val rPH = HashMap<String, String>()
        rPH["{charger-serial}"] = serial
        val rL = ApiClientURl().virtualChargerGetFlowStatus
        val rT = HttpMethod.Get
        makeRequest(this, null, retryCount, 10000L, rT, rL, rPH, onSuccess = onSuccess, onFailure = onFailure, retryDelay = timeOut)
    }

    fun virtualChargerGetImageUrl(
        serial: String, retryCount:Int, timeOut: Long, onSuccess: (VirtualChargerImageUrlModel) -> Unit, onFailure: (Int?, String) -> Unit
    ) {
        CommonKmmLogger.printLog("APiClient: virtualChargerGetImageUrl..")
        val rPH = HashMap<String, String>()
        rPH["{charger-serial}"] = serial
        val rQp = HashMap<String, String>()
        // The file-suffix query parameter is fixed to ".JPEG"; callers cannot request another
        // suffix.
        rQp["file-suffix"] = ".JPEG"
        val rL = ApiClientURl().virtualChargerGetImageUrl
        val rT = HttpMethod.Get
        makeRequest(this, null, retryCount, 10000L, rT, rL, rPH, rQp, onSuccess = onSuccess, onFailure = onFailure, retryDelay = timeOut)
    }

    fun virtualChargerGetSessions(
        serial: String, retryCount: Int, timeOut: Long, onSuccess: (List<VirtualChargerSessionModel>) -> Unit, onFailure: (Int?, String) -> Unit
    ) {
        CommonKmmLogger.printLog("APiClient: virtualChargerGetSessions..")
        val rPH = HashMap<String, String>()
        rPH["{charger-serial}"] = serial
        val rL = ApiClientURl().virtualChargerSessions
        val rT = HttpMethod.Get
        makeRequest(this, null, retryCount, 10000L, rT, rL, rPH, onSuccess = onSuccess, onFailure = onFailure, retryDelay = timeOut)
    }

    /**
     * Uses the placeholder key {serial} rather than {charger-serial}, and the shortest request
     * timeout in this class, 5000 ms.
     */
    fun virtualChargerIsSerialSupported(
        serial: String, retryCount: Int, timeOut: Long, onSuccess: (VirtualChargerFeatureFlagModel) -> Unit, onFailure: (Int?, String) -> Unit
    ) {
        CommonKmmLogger.printLog("APiClient: virtualChargerIsSerialSupported..")
        val rPH = HashMap<String, String>()
        rPH["{serial}"] = serial
        val rL = ApiClientURl().virtualChargerIsSerialSupported
        val rT = HttpMethod.Get
        makeRequest(this, null, retryCount, 5000L, rT, rL, rPH, onSuccess = onSuccess, onFailure = onFailure, retryDelay = timeOut)
    }

    /**
     * Passes no path or parameter maps, because the list is not tied to a serial.
     */
    fun virtualChargerListOfChargers(
        retryCount:Int, timeOut: Long, onSuccess: (List<VirtualChargerListModel>) -> Unit, onFailure: (Int?, String) -> Unit
    ) {
        CommonKmmLogger.printLog("APiClient: virtualChargerListOfChargers..")
        val rL = ApiClientURl().virtualChargerListOfChargers
        val rT = HttpMethod.Get
        makeRequest(this, null, retryCount, 10000L, rT, rL, onSuccess = onSuccess, onFailure = onFailure, retryDelay = timeOut)
    }

    /**
     * Both the serial and the image UUID are substituted into the URL, and the response is decoded
     * as a flow status model.
     */
    fun virtualChargerNotifyImageUploaded(
        serial: String, imageUUID: String, retryCount: Int, timeOut: Long, onSuccess: (VirtualChargerFlowStatusModel) -> Unit, onFailure: (Int?, String) -> Unit
    ) {
        CommonKmmLogger.printLog("APiClient: virtualChargerNotifyImageUploaded..")
        val rPH = HashMap<String, String>()
        rPH["{charger-serial}"] = serial
        rPH["{image-uuid}"] = imageUUID
        val rL = ApiClientURl().virtualChargerNotifyImageUploaded
        val rT = HttpMethod.Post
        makeRequest(this, null, retryCount, 10000L, rT, rL, rPH, onSuccess = onSuccess, onFailure = onFailure, retryDelay = timeOut)
    }

    /**
     * Uses DELETE with a 30000 ms timeout, longer than the other charger calls, and requires the
     * user token.
     */
    fun virtualChargerRemoveBattery(
        serial: String, retryCount:Int, timeOut: Long , onSuccess: () -> Unit, onFailure: (Int?, String) -> Unit
    ) {
        CommonKmmLogger.printLog("APiClient: virtualChargerRemoveBattery..")
        val rPH = HashMap<String, String>()
        rPH["{charger-serial}"] = serial
        val rL = ApiClientURl().virtualChargerRemoveBattery
        val rT = HttpMethod.Delete
        makeRequest(this,null, retryCount, 30000L, rT, rL, rPH, onSuccess = onSuccess, onFailure = onFailure, isUserTokenRequired = true, retryDelay = timeOut)
    }

    fun virtualChargerStartSession(
        serial: String, retryCount: Int, timeOut: Long, onSuccess: () -> Unit, onFailure: (Int?, String) -> Unit
    ) {
        CommonKmmLogger.printLog("APiClient: virtualChargerStartSession..")
        val rPH = HashMap<String, String>()
        rPH["{charger-serial}"] = serial
        val rL = ApiClientURl().virtualChargerSessions
        val rT = HttpMethod.Post
        makeRequest(this,null, retryCount, 10000L, rT, rL, rPH, onSuccess = onSuccess, onFailure = onFailure, isUserTokenRequired = true, retryDelay = timeOut)
    }

    fun virtualChargerStatus(
        serial: String,retryCount: Int, timeOut: Long, onSuccess: (VirtualChargerStatusModel) -> Unit, onFailure: (Int?, String) -> Unit
    ) {
        CommonKmmLogger.printLog("APiClient: virtualChargerStatus..")
        val rPH = HashMap<String, String>()
        rPH["{charger-serial}"] = serial
        val rL = ApiClientURl().virtualChargerStatus
        val rT = HttpMethod.Get
        makeRequest(this,null, retryCount, 10000L, rT, rL, rPH, onSuccess = onSuccess, onFailure = onFailure, retryDelay = timeOut)
    }

    /**
     * Checks the current user rather than a serial: no maps are passed, the user token is
     * required, and the timeout is 5000 ms. It decodes the same feature flag model that
     * virtualChargerIsSerialSupported does.
     */
    fun virtualChargerSupportedForUser(
        retryCount: Int,
        timeOut: Long,
        onSuccess: (VirtualChargerFeatureFlagModel) -> Unit,
        onFailure: (Int?, String) -> Unit
    ) {
        CommonKmmLogger.printLog("APiClient: virtualChargerSupportedForUser..")
        val rL = ApiClientURl().virtualChargerIsUserSupported
        val rT = HttpMethod.Get
        makeRequest(
            this,
            null,
            retryCount,
            5000L,
            rT,
            rL,
            onSuccess = onSuccess,
            onFailure = onFailure,
            isUserTokenRequired = true,
            retryDelay = timeOut
        )    }
}

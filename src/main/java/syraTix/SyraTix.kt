/*
 * Builds Wi-Fi style QR strings for devices by looking up a serial number on the server, with a
 * shared cache and delayed retries. The three public fetch methods each get or check a serial,
 * answer from historyMap when it already holds that serial, and otherwise start
 * fetchQrDataWithRetries at retry zero with the current time. That method calls
 * BaseAPiClient.getQrData. On valid data it builds the string through a chain of add* helpers,
 * caches it under the serial and reports success. On failure it gives up, stops on a 404, or tries
 * again after a delay, logging an analytics event named by Type for each outcome.
 */
package syraTix

import Logger.CommonKmmLogger
import Logger.KmmLoggerParam
import baseApiClient.BaseAPiClient
import com.soywiz.klock.DateTime
import utils.UtilsKmm

class SyraTix {

    /**
     * A retry happens only while retryNumber < maxRetries and retryNumber starts at 0, so a
     * request that keeps failing makes up to five server calls (attempts 0 to 4) before onFailure.
     */
    private val maxRetriesDefault = 4

    /**
     * Type only picks the event and crash-report names and is passed to QRData.isValid; the
     * request sent to the server is the same for every Type.
     */
    enum class Type {
        QR_FROM_SERIAL,
        QR_FROM_BARCODE,
        GW_QR_FROM_BARCODE
    }

    /**
     * Every path through the fetch methods below ends in a call to one of these, either at once
     * (cache hit, bad serial) or later from the client callback or a delayed retry.
     */
    interface QrFetchDataManagerInterface {
        fun onSuccess(qrCode: String)
        fun onFailure(message: String?)
    }

    /**
     * Case-insensitive substring test: true only when the text has an "sn:" key and still holds
     * all three literal bracketed placeholders for product type, SSID and password, rather than
     * real values.
     */
    fun needToFetchGwQRData(qrString: String): Boolean {
        return qrString.lowercase().contains("sn:") &&
        qrString.lowercase().contains("PT:[ProdType]".lowercase()) &&
        qrString.lowercase().contains("S:[PortiaWiFiSSID]".lowercase()) &&
        qrString.lowercase().contains("P:[PortiaWiFiPass]".lowercase())
    }

    /**
     * Both tests compare lowercase text: "sn:" may appear anywhere, but the fixed placeholder text
     * must be at the very end.
     */
    fun needToFetchInverterQRData(qrString: String): Boolean {
        return qrString.lowercase().contains("sn:") &&
            qrString.lowercase().endsWith("EUI64:[]PortiaWiFiPass]".lowercase())
    }

    /**
     * pt goes through to generateQrString, which uses it only when the server data has no pt of
     * its own.
     */
    fun fetchGwQrDataFromBarcode(pt: String, qrString: String, qrFetchDataManagerInterface: QrFetchDataManagerInterface?) {
        val serial = getSnFromQrString(true,qrString)
        if (serial == null) {
            qrFetchDataManagerInterface?.onFailure("qr doesn't contain sn")
            return
        }
        // A second scan of the same serial is answered from historyMap with no network call and no
        // start event.
        if (historyMap.isNotEmpty() && historyMap.contains(serial)) {
            CommonKmmLogger.printLog("Fetching saved QR for serial: $serial")
            // The !! holds because contains was checked on the same key just above.
            qrFetchDataManagerInterface?.onSuccess(historyMap[serial]!!)
            return
        }
        CommonKmmLogger.logEvent("Fetch_GW_Qr_From_Server_Start", null)
        fetchQrDataWithRetries(
            pt,
            Type.GW_QR_FROM_BARCODE,
            DateTime.now(),
            0,
            maxRetriesDefault,
            serial,
            qrString,
            qrFetchDataManagerInterface)
    }

    /**
     * Same flow as the gateway fetch but with an empty product type; qrString is still passed so
     * addPartNumber can fall back to the PN in the scanned text.
     */
    fun fetchInverterQrDataFromBarcode(qrString: String, qrFetchDataManagerInterface: QrFetchDataManagerInterface?) {
        val serial = getSnFromQrString(false,qrString)
        if (serial.isNullOrEmpty()) {
            qrFetchDataManagerInterface?.onFailure("qr doesn't contain sn")
            return
        }
        if (historyMap.isNotEmpty() && historyMap.contains(serial)) {
            CommonKmmLogger.printLog("Fetching saved QR for serial: $serial")
            qrFetchDataManagerInterface?.onSuccess(historyMap[serial]!!)
            return
        }
        CommonKmmLogger.logEvent("Fetch_Qr_From_Server_Start", null)
        fetchQrDataWithRetries(
            "",
            Type.QR_FROM_BARCODE,
            DateTime.now(),
            0,
            maxRetriesDefault,
            serial,
            qrString,
            qrFetchDataManagerInterface)
    }

    /**
     * The serial is given directly, so qrString is null and the part number can come only from the
     * server data.
     */
    fun fetchInverterQrDataFromSerial(sn: String, qrFetchDataManagerInterface: QrFetchDataManagerInterface?) {
        if (sn.isEmpty()) {
            qrFetchDataManagerInterface?.onFailure("sn is invalid: $sn")
            return
        }
        if (historyMap.isNotEmpty() && historyMap.contains(sn)) {
            CommonKmmLogger.printLog("Fetching saved QR for serial: $sn")
            qrFetchDataManagerInterface?.onSuccess(historyMap[sn]!!)
            return
        }
        CommonKmmLogger.logEvent("Fetch_Qr_From_Serial_Start", null)
        fetchQrDataWithRetries(
            "",
            Type.QR_FROM_SERIAL,
            DateTime.now(),
            0,
            maxRetriesDefault,
            sn,
            null,
            qrFetchDataManagerInterface)
    }

    /**
     * startTime stays the same across retries, so the "time" logged on success covers every
     * attempt and delay.
     */
    private fun fetchQrDataWithRetries(
        pt: String? = null,
        type: Type,
        startTime: DateTime,
        retryNumber: Int,
        maxRetries: Int,
        sn: String,
        qrString: String?,
        qrFetchDataManagerInterface: QrFetchDataManagerInterface?) {
        CommonKmmLogger.printLog("fetchNewQrDataWithRetries")
        BaseAPiClient().getQrData(
            sn = sn,
            onSuccess = { data ->
                val qr = if (data != null && data.isValid(type)) {
                    generateQrString(data, pt, qrString)
                } else {
                    ""
                }

                if (qr.isEmpty()) {
                    when (type) {

                        Type.GW_QR_FROM_BARCODE -> {
                            CommonKmmLogger.logEvent("Fetch_GW_Qr_From_Server_Invalid", null)
                        }

                        Type.QR_FROM_BARCODE -> {
                            CommonKmmLogger.logEvent("Fetch_Qr_From_Server_Invalid", null)
                        }

                        else -> {
                            CommonKmmLogger.logEvent("Fetch_Qr_From_Serial_Invalid", null)
                        }
                    }
                    CommonKmmLogger.printLog("fetchNewQrDataWithRetries onFailure")
                    // Invalid data is not retried and not cached.
                    qrFetchDataManagerInterface?.onFailure("cant build qr")
                } else {
                    // Whole seconds since the first attempt, e.g. start at 10,000 ms and success
                    // at 16,500 ms gives 6500 / 1000 = 6 (integer division truncates).
                    val spentTime = (DateTime.now().unixMillisLong - startTime.unixMillisLong) / 1000
                    val params = listOf(KmmLoggerParam().apply {
                        key = "time"
                        numberValue = spentTime.toInt()
                    })

                    when (type) {

                        Type.GW_QR_FROM_BARCODE -> {
                            CommonKmmLogger.logEvent("Fetch_GW_Qr_From_Server_Success", params)
                        }

                        Type.QR_FROM_BARCODE -> {
                            CommonKmmLogger.logEvent("Fetch_Qr_From_Server_Success", params)
                        }

                        else -> {
                            CommonKmmLogger.logEvent("Fetch_Qr_From_Serial_Success", params)
                        }
                    }
                    CommonKmmLogger.printLog("fetchNewQrDataWithRetries onSuccess")
                    // Cached under sn, the serial read from the QR or passed in, so later fetches
                    // for it skip the server.
                    historyMap[sn] = qr
                    qrFetchDataManagerInterface?.onSuccess(qr)
                }
            },
            onFailure = { statusCode, message ->
                if (retryNumber >= maxRetries) {
                    // Retries are used up: send a crash report and a failed event for the type,
                    // then pass the server message on.
                    when (type) {
                        Type.GW_QR_FROM_BARCODE -> {
                            CommonKmmLogger.sendCrashlytics(
                                "Fetch_GW_Qr_From_Server_Error",
                                "can't get data from server $message")
                            CommonKmmLogger.logEvent("Fetch_GW_Qr_From_Server_Failed", null)
                        }

                        Type.QR_FROM_BARCODE -> {
                            CommonKmmLogger.sendCrashlytics(
                                "Fetch_Qr_From_Server_Error",
                                "can't get data from server $message")
                            CommonKmmLogger.logEvent("Fetch_Qr_From_Server_Failed", null)
                        }

                        else -> {
                            CommonKmmLogger.sendCrashlytics(
                                "Fetch_Qr_From_Serial_Error",
                                "can't get data from server $message")
                            CommonKmmLogger.logEvent("Fetch_Qr_From_Serial_Failed", null)
                        }
                    }
                    CommonKmmLogger.printLog("fetchNewQrDataWithRetries onFailure $retryNumber")
                    qrFetchDataManagerInterface?.onFailure(message)
                } else if (notFoundOnServer(statusCode)) {
                    CommonKmmLogger.printLog("fetchNewQrDataWithRetries onFailure: Not Found")
                    qrFetchDataManagerInterface?.onFailure(message)
                } else {
                    CommonKmmLogger.printLog("fetchNewQrDataWithRetries onFailure executeAfterDelay")
                    // Waits 3000 ms, then calls again with retryNumber + 1 and the same startTime,
                    // serial and callback.
                    UtilsKmm.executeAfterDelay(
                        delayMillis = 3000,
                        block = {
                            fetchQrDataWithRetries(pt, type, startTime, retryNumber + 1, maxRetries, sn, qrString, qrFetchDataManagerInterface)
                        })
                }
            }
        )
    }

    /**
     * Returns the "sn" value, or null after sending a crash report when the key is missing or its
     * value is empty.
     */
    private fun getSnFromQrString(gwQr: Boolean = false, qrString: String): String? {
        val serial = getValueForKeyInQr("sn", qrString)
        if (serial.isNullOrEmpty()) {
            val reason = "can't read sn $qrString"
            val key = "Fetch_Qr_From_Server_Error_Qr_Sn"
            CommonKmmLogger.sendCrashlytics(key, reason)
            return null
        } else {
            return serial
        }
    }

    /**
     * A null qrString gives null without a report; otherwise it works like getSnFromQrString for
     * the "pn" key.
     */
    private fun getPnFromQrString(qrString: String?): String? {
        if (qrString == null) return null
        val pn = getValueForKeyInQr("pn", qrString)
        if (pn.isNullOrEmpty()) {
            val reason = "can't read sn $qrString"
            val key = "Fetch_GW_Qr_From_Server_Error_Qr_Pn"
            CommonKmmLogger.sendCrashlytics(key, reason)
            return null
        } else {
            return pn
        }
    }

    /**
     * Only each segment is lowercased, so key must be passed in lowercase; the value keeps its
     * case. For "WIFI:S:x;SN:123;" the segments are "WIFI:S:x", "SN:123" and "", and "123" is
     * returned. A segment with a second colon splits into more than two parts and is skipped, and
     * "sn:" alone returns "", which callers treat as missing.
     */
    private fun getValueForKeyInQr(key: String, qrString: String): String? {
        val list = qrString.trim().split(";")
        if (list.isNotEmpty()) {
            list.forEach {
                if (it.lowercase()
                        .startsWith("$key:")) {
                    val snList = it.split(":")
                    if (snList.size == 2) {
                        return snList[1]
                    }
                }
            }
        }
        return null
    }

    /**
     * Only an exact 404 counts; a null status code is false.
     */
    private fun notFoundOnServer(integer: Int?): Boolean {
        return integer != null && integer == 404
    }

    /**
     * Throws if ssid, password or sn is null; the only caller reaches here after isValid(type) has
     * passed.
     */
    private fun generateBaseQrString(data: QRData): String {
        return "WIFI:S:" + data.ssid!! + ";" +
                "P:" + data.password!! + ";" +
                "SN:" + data.sn!! + ";"
    }

    /**
     * A null or empty authenticationType gives "T:WPA;".
     */
    private fun addAuthenticationType(data: QRData?, s: String): String {
        return s + "T:" +
                (if (data?.authenticationType.isNullOrEmpty()) "WPA" else data!!.authenticationType) +
                ";"
    }

    /**
     * The "M:" segment is added only when hmac is non-empty.
     */
    private fun addHmac(data: QRData?, s: String): String {
        return s + if (data?.hmac.isNullOrEmpty()) "" else ("M:" + data!!.hmac + ";")
    }

    /**
     * The server's pt wins whenever it is non-null; the caller's pt is used only when data.pt is
     * null.
     */
    private fun addProductType(pt: String?, data: QRData?, s: String): String {
        val value: String? = data?.pt ?: pt
        return s + if (value != null) ("PT:" + value + ";") else ""
    }

    /**
     * An empty server pn falls back to the "pn" key in the scanned text, which sends a crash
     * report when that is also missing.
     */
    private fun addPartNumber(data: QRData?, qrString: String?, s: String): String {
        var value: String? = data?.pn
        if (value == null || value.isEmpty()) {
            value = getPnFromQrString(qrString) ?: ""
        }
        return s + if (value.isNullOrEmpty()) "" else ("PN:" + value + ";")
    }

    /**
     * The innermost call runs first, so the segments come out in the order base, T, PN, M, PT.
     * Example: ssid "Home", password "pw", sn "123", no auth type, no pn, hmac "ab", no pt gives
     * "WIFI:S:Home;P:pw;SN:123;T:WPA;M:ab;".
     */
    internal fun generateQrString(data: QRData, pt: String? = null, qrString: String? = null): String {
        return addProductType(pt, data, addHmac(data, addPartNumber(data, qrString, addAuthenticationType(data, generateBaseQrString(data)))))
    }

    companion object {
        /**
         * Held in the companion, so every SyraTix instance shares it for the life of the process;
         * nothing in this class removes entries.
         */
        internal val historyMap = mutableMapOf<String, String>()
    }
}

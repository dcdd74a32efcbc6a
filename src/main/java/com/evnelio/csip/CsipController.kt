/*
 * Keeps CSIP utility data and a record of serial numbers whose NMI upload succeeded, both stored
 * through SharedStorage under two keys and the data also cached in csipData. sync prunes the
 * serial record, asks the API client to sync permissions and fetch utility data, then caches and
 * saves the result on the main dispatcher, falling back to the disk copy on a null result or an
 * error. getUtilities and shouldStartCsip read the cache and load from disk only while it is still
 * null. saveNMIUtility validates input, sends it to the server and, on success, records the serial
 * so shouldStartCsip then returns false for it.
 */
package com.evnelio.csip

import Logger.CommonKmmLogger
import com.linecorp.abc.sharedstorage.SharedStorage
import com.evnelio.kmmsharedmodule.ApiClient.SetAppAPiClient
import com.soywiz.klock.DateTime
import extensions.daysBetween
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

object CsipController {

    /**
     * saveNMIUtility reports through these; onInvalidNMI is used only for a non-null NMI that
     * fails isNMIValid.
     */
    interface CsipControllerInterface{
        fun onSuccess();
        fun onFailed();
        fun onInvalidNMI();
    }

    private var csipDataKeyOnDisk = "csipDataKeyOnDisk"
    private var csipSucceededSnKeyOnDisk = "csipSucceededSnKeyOnDisk"

    /**
     * Null until a sync callback or the first lazy disk load sets it; once set, readers do not
     * reread the disk.
     */
    internal var csipData: UtilitiesData? = null


    /**
     * Stores the serial with the current time in milliseconds; a serial already present gets its
     * timestamp overwritten. If the stored string cannot be parsed, the store is replaced by a map
     * holding only this serial.
     */
    internal fun addCsipSucceededSnOnDisk(sn:String)
    {
        try {
            val oldSns = SharedStorage.load(csipSucceededSnKeyOnDisk, "")
            val csipSucceededSn = CsipSucceededSn().stringToJson(oldSns)

            if (csipSucceededSn.sns == null)
                csipSucceededSn.sns = mutableMapOf(Pair(sn,DateTime.now().unixMillisLong))
            else
                csipSucceededSn.sns?.put(sn, DateTime.now().unixMillisLong)
            val json = csipSucceededSn.jsonToString()
            SharedStorage.save(json, csipSucceededSnKeyOnDisk)
        }catch (e:Exception)
        {
            val csipSucceededSn = CsipSucceededSn()
            csipSucceededSn.sns = mutableMapOf(Pair(sn,DateTime.now().unixMillisLong))
            val json = csipSucceededSn.jsonToString()
            SharedStorage.save(json, csipSucceededSnKeyOnDisk)
        }
    }

    /**
     * Keeps only entries where daysBetween(now, stored time) is below 7 and rewrites the store;
     * any exception leaves the stored string as it was.
     */
    private fun deleteUnusedCsipSucceededSnOnDisk()
    {
        try {
            val oldSns = SharedStorage.load(csipSucceededSnKeyOnDisk, "")
            val csipSucceededSn = CsipSucceededSn().stringToJson(oldSns)

            csipSucceededSn.sns?.let { oldSns ->
                val newSns = mutableMapOf<String, Long>()
                oldSns.forEach {
                    if (daysBetween(DateTime.now().unixMillis, it.value) < 7) {
                        newSns.put(it.key, it.value)
                    }
                }
                csipSucceededSn.sns?.clear()
                csipSucceededSn.sns?.putAll(newSns)

                val json = csipSucceededSn.jsonToString()
                SharedStorage.save(json, csipSucceededSnKeyOnDisk)
            }
        }catch (e:Exception)
        {
        }

    }

    /**
     * Compares keys ignoring case; a null serial, an empty map or a parse error all give false.
     */
    private fun isCsipSucceededSnOnDiskContains(sn:String?):Boolean
    {
        try {
            val oldSns = SharedStorage.load(csipSucceededSnKeyOnDisk, "")
            val csipSucceededSn = CsipSucceededSn().stringToJson(oldSns)

            csipSucceededSn.sns?.let { oldSns ->
                oldSns.forEach {
                    if (it.key.equals(sn,true)) {
                        return true
                    }
                }
            }
        }catch (e:Exception)
        {
        }
        return false
    }
    /**
     * Returns null on any load or parse error and does not touch csipData.
     */
    internal fun loadDataFromDisk():UtilitiesData?{
        var dataFromDisk: UtilitiesData? = null
        try {
            val dataFromDiskStr = SharedStorage.load(csipDataKeyOnDisk, "")
            dataFromDisk = UtilitiesData().stringToJson(dataFromDiskStr)
        }catch (e:Exception)
        {
            CommonKmmLogger.printLog("CsipController: load data from disk failed ${e.message} ")
        }
        return dataFromDisk
    }

    /**
     * A null argument writes nothing, so the previous disk copy stays.
     */
    internal fun saveDataToDisk(data:UtilitiesData?){
        try {
            data?.let {
                val j = it.jsonToString()
                SharedStorage.save(j, csipDataKeyOnDisk)
            }
        }catch (e:Exception)
        {
            CommonKmmLogger.printLog("CsipController: save data to disk failed ${e.message} ")
        }
    }

    //get
    fun getUtilities(country: String): List<Utility>
    {
        loadDataFromDisk()
        val utilities = arrayListOf<Utility>()
        // Lazy load only while the cache is empty.
        if (csipData == null)
            csipData = loadDataFromDisk()
        // Country codes match ignoring case; with no data the list is empty.
        csipData?.Utilities?.let { csipData ->
            csipData.forEach { utility ->
                if (utility.countryCode.equals(country, true)) {
                    utilities.add(utility)
                }
            }
        }
        return utilities
    }


    /**
     * The regex must match the whole string. So "AB12345678" (10 chars) passes, while "AB-1234567"
     * fails on the hyphen and any 12-character value fails the length check.
     */
    fun isNMIValid(nmi: String?): Boolean {
        if (nmi == null || nmi.length !in 10..11)
            return false
        return "^[a-zA-Z0-9]+".toRegex().matches(nmi);
    }

    //set
    fun saveNMIUtility(sn:String?,utilityId: String?, nmi: String?,csipControllerInterface: CsipControllerInterface?) {
        // Order of checks: NMI format, then both values null, then serial null. A null NMI with a
        // utility id goes through.
        if (nmi != null && !isNMIValid(nmi)) {
            CommonKmmLogger.printLog("CsipController: setUtility failed .. nmi is invalid ")
            csipControllerInterface?.onInvalidNMI()
            return
        }
        else if(nmi == null && utilityId == null) {
            CommonKmmLogger.printLog("CsipController: setUtility failed .. no data to send")
            csipControllerInterface?.onFailed()
            return
        }
        if (sn == null) {
            CommonKmmLogger.printLog("CsipController: setUtility failed .. sn is null")
            csipControllerInterface?.onFailed()
            return
        }
        // Sends at most the first 11 characters; the full serial is what gets recorded and later
        // matched in shouldStartCsip.
        val snWithoutLetter = sn.take(11)
        CommonKmmLogger.logEvent("Csip_Set_Data_Start")
        SetAppAPiClient().setCsipNMI(
            snWithoutLetter,
            utilityId,
            nmi,
            {
                // onSuccess fires before the serial is recorded, both on the main dispatcher.
                GlobalScope.launch(kotlinx.coroutines.Dispatchers.Main) {
                    csipControllerInterface?.onSuccess()
                    addCsipSucceededSnOnDisk(sn)
                    CommonKmmLogger.logEvent("Csip_Set_Data_Success")
                    CommonKmmLogger.printLog("CsipController: setUtility succeeded ")
                }
            },
            {
               // Runs on the caller's thread of the failure callback and records nothing.
               csipControllerInterface?.onFailed()
                CommonKmmLogger.logEvent("Csip_Set_Data_Failed")
                CommonKmmLogger.printLog("CsipController: setUtility failed .. ${it} ")
            }
        )
    }

    /**
     * True only when both flags are non-null, the serial is not recorded, permissions are enabled
     * and a utility matches the country. Then it returns the negated flag, e.g. "au" matching "AU"
     * with false gives true.
     */
    fun shouldStartCsip(sn:String?, isNMisConfigured: Boolean?, countryCode: String?): Boolean
    {
        loadDataFromDisk()
        if (isNMisConfigured == null || countryCode == null) return false

        if (isCsipSucceededSnOnDiskContains(sn))
            return false

        if (!CsipPermissions.isEnabled())
            return false

        if (csipData == null)
            csipData = loadDataFromDisk()

        csipData?.Utilities?.let { csipData ->
            csipData.forEach { utility ->
                if (utility.countryCode.equals(countryCode, true)) {
                    return !isNMisConfigured
                }
            }
        }

        return false
    }


    /**
     * Pruning runs before the fetch, so entries of a week or more are gone before later checks.
     */
    fun sync()
    {
        CommonKmmLogger.logEvent("Csip_Fetch_Data_Start")
        deleteUnusedCsipSucceededSnOnDisk()
        val client = SetAppAPiClient()
        client.syncCsipPermissions()
        client.fetchCsipData(
            {
                GlobalScope.launch(kotlinx.coroutines.Dispatchers.Main) {
                    // A null response falls back to disk. Passing that null to saveDataToDisk is a
                    // no-op, so the old disk copy is kept.
                    csipData = if (it == null) {
                        CommonKmmLogger.logEvent("Csip_Fetch_Data_Failed")
                        CommonKmmLogger.printLog("CsipController: data from server is null .. load data from disk")
                        loadDataFromDisk()
                    } else {
                        CommonKmmLogger.logEvent("Csip_Fetch_Data_Success")
                        it
                    }
                    saveDataToDisk(it)
                }
            },
            {
                CommonKmmLogger.printLog("CsipController: sync failed ${it}.. load data from disk")
                GlobalScope.launch(kotlinx.coroutines.Dispatchers.Main) {

                    // On fetch error the cache is replaced by the disk copy, which may be null.
                    csipData = loadDataFromDisk()
                    CommonKmmLogger.logEvent("Csip_Fetch_Data_Failed")
                }
            }
        )
    }

}

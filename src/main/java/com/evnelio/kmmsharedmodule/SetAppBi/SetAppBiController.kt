/*
 * Keeps BI records in shared storage as one JSON string under a single key, grouped by serial
 * number and then by timestamp string. updateData parses what is stored, merges one record in
 * through mergeData, and writes it back with saveData. tryToSend parses the same data, calls
 * updateFields on each record, and uploads one batch per serial through SetAppAPiClient. On a
 * successful upload it rereads storage and removes only the timestamps it sent. Callers reach the
 * controller through the companion's single instance, and each tryToSend call replaces the
 * companion's dispatchGroup.
 */
package com.evnelio.kmmsharedmodule.SetAppBi

import Logger.CommonKmmLogger
import com.linecorp.abc.sharedstorage.SharedStorage
import com.evnelio.kmmsharedmodule.ApiClient.SetAppAPiClient
import kotlinx.coroutines.DelicateCoroutinesApi
import kotlinx.coroutines.sync.Mutex
import unnamed.KmmDispatchGroup

@DelicateCoroutinesApi

class SetAppBiController private constructor() {
    companion object {
        /**
         * The private constructor makes this the only instance, so every caller reads and writes
         * the same storage key.
         */
        val instance = SetAppBiController()
        private var dispatchGroup: KmmDispatchGroup? = null
        private var setAppBiMapModifiedInstance: SetAppBiMap? = null
    }

    /**
     * The same key is used to load and to save, so the stored value is always a string that
     * SetAppBiMap(String) parses and toJsonString produces.
     */
    private val sharedPreffsSetAppBiStorageKey: String = "sharedPreffsSetAppBiStorageKey"

    private fun getSavedData(): String? {
        // A missing key loads as the empty string, which callers treat the same as having nothing
        // stored.
        val rawData = SharedStorage.load(sharedPreffsSetAppBiStorageKey, "")
        return rawData
    }

    /**
     * Returns null when the record has no serial_number, and callers then skip saving. Otherwise
     * it mutates the given map and returns that same object.
     */
    private fun mergeData(
        setAppBiMap: SetAppBiMap,
        json: SetAppBiJson,
        timestamp: Double
    ): SetAppBiMap? {
        json.serial_number?.let { sn ->
            setAppBiMap.let {
                // A null result means this serial has no records yet, so a new inner map is built
                // for it.
                var dataFoSn = it.map?.getOrElse(sn, { null })
                when (dataFoSn) {
                    null -> {
                        var newDataForSn: HashMap<String, SetAppBiJson>
                        newDataForSn = hashMapOf<String, SetAppBiJson>(
                            Pair(
                                timestamp.toString(),
                                json
                            )
                        )
                        // A parsed map can have a null map field, so it is created before the
                        // serial is inserted.
                        if (it.map == null) {
                            it.map = HashMap()
                        }

                        it.map?.let {
                            if (!it.keys.contains(sn)) {
                                it.put(sn, newDataForSn)
                            } else {
                                // Removing and then putting replaces the value, so the effect is
                                // the same as a plain put.
                                it.remove(sn)
                                it.put(sn, newDataForSn)
                            }
                        }
                    }

                    else -> {
                        // The key is timestamp.toString(), so 1700.0 is stored as "1700.0". A
                        // second record with the same timestamp overwrites the first.
                        dataFoSn.put(timestamp.toString(), json)
                        if (it.map == null) {
                            it.map = HashMap()
                        }

                        it.map?.let {
                            if (!it.keys.contains(sn)) {
                                it.put(sn, dataFoSn)
                            } else {
                                it.remove(sn)
                                it.put(sn, dataFoSn)
                            }
                        }
                    }
                }
            }
            return setAppBiMap
        }
        return null

    }

    private fun saveData(setAppBiMap: SetAppBiMap) {
        val jsonString = setAppBiMap.toJsonString()
        SharedStorage.save(jsonString, sharedPreffsSetAppBiStorageKey)
    }

    fun tryToSend() {
        // The mutex is created but never used for locking
        Mutex()
        val client = SetAppAPiClient()
        dispatchGroup = KmmDispatchGroup()

        CommonKmmLogger.printLog("SetAppBiController: trying to upload SetAppBi ...")
        val data = getSavedData()
        // Null or empty storage ends the call before any client work is done.
        if (data.isNullOrEmpty()) {
            CommonKmmLogger.printLog("SetAppBiController: there are no thing for uploading")
            return
        }
        val setAppBiMap = SetAppBiMap(data)

        // If map is null, keys is null and the else branch logs and returns.
        setAppBiMap.map?.keys.let { allSn ->
            if (!allSn.isNullOrEmpty()) {
                allSn.forEach { sn ->
                    setAppBiMap.map?.getOrElse(sn, { null }).let { setAppBiJsonHashMap ->
                        if ((setAppBiJsonHashMap == null) || setAppBiJsonHashMap.isEmpty()) {
                            CommonKmmLogger.printLog("SetAppBiController: there are no thing for uploading")
                            return
                        }
                        val toUploadSnArr = arrayListOf<SetAppBiJson>()
                        // Each stored record is normalised by updateFields before it is queued.
                        // Null values are skipped.
                        setAppBiJsonHashMap.keys.forEach { timeStampInString ->
                            dispatchGroup?.enter()
                            val fixedJson = setAppBiJsonHashMap.get(timeStampInString)
                            fixedJson?.let {
                                it.updateFields()
                            }
                            fixedJson?.let {
                                toUploadSnArr.add(it)
                            }
                        }
                        // One upload per serial. On success only the uploaded entries of this
                        // serial are removed from storage; other serials and newer entries stay.
                        val uploadedKeys = setAppBiJsonHashMap.keys.toList()
                        client.uploadSetAppBiData(
                            toUploadSnArr,
                            onSuccess = {
                                CommonKmmLogger.printLog("SetAppBiController: upload succeeded")
                                CommonKmmLogger.logEvent("SETAPP_BI_Send_Success", null);
                                val currentData = getSavedData()
                                if (!currentData.isNullOrEmpty()) {
                                    // Storage is reread instead of reusing setAppBiMap, so records
                                    // saved by updateData while the upload was running are kept.
                                    val currentMap = SetAppBiMap(currentData)
                                    currentMap.map?.get(sn)?.let { snData ->
                                        uploadedKeys.forEach { snData.remove(it) }
                                        // A serial left with no records is dropped, so a later
                                        // tryToSend does not reach the empty-serial early return.
                                        if (snData.isEmpty()) {
                                            currentMap.map?.remove(sn)
                                        }
                                    }
                                    saveData(currentMap)
                                }
                            },
                            onFailure = { errorOptianal ->
                                CommonKmmLogger.logEvent("SETAPP_BI_Send_Failed", null);
                                errorOptianal.let { error ->
                                    if (!error.isNullOrEmpty() &&
                                        error.contains("internet connection error").not()
                                    ) {
                                        // Only non-empty errors that do not contain "internet
                                        // connection error" are reported, and connectivity
                                        // failures only log the failure event.
                                        CommonKmmLogger.sendCrashlytics(
                                            "SETAPP_BI_Send_Failed",
                                            error
                                        )
                                    }
                                }
                            },
                        )
                    }

                }
            } else {
                CommonKmmLogger.printLog("SetAppBiController: there are no thing for uploading")
                return
            }
        }
    }

    /**
     * A null timestamp saves nothing. Otherwise the record is merged into the parsed stored map,
     * or into a fresh empty map when storage is empty.
     */
    fun updateData(SetAppBiData: SetAppBiJson, timestamp: Double?) {
        val data = getSavedData()
        val setAppBiMap = SetAppBiMap()
        timestamp?.let { timestamp ->
            if (data.isNullOrEmpty().not()) {
                setAppBiMap.let {
                    mergeData(SetAppBiMap(data.orEmpty()), SetAppBiData, timestamp)?.let {
                        saveData(it)
                    }
                }

            } else {
                // The new-data event below is logged even if mergeData returns null because the
                // record has no serial.
                setAppBiMap.map = HashMap()
                mergeData(setAppBiMap, SetAppBiData, timestamp)?.let {
                    saveData(it)
                }
                CommonKmmLogger.logEvent("SETAPP_BI_Save_New_Data", null);
            }
        }
    }
}

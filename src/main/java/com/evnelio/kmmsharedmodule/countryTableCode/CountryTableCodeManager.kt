/*
 * Keeps a disk cache of grid-code data: one map file listing device families, and one file per
 * configuration written under its configurationId, version and upper-cased status. sync fetches
 * the remote map and compares it with the decoded files on disk. It downloads entries that are
 * absent or differ in version or status, and only when all of them were written does it save the
 * new map, stamp the time in SharedStorage and delete files the map no longer declares. Read calls
 * resolve a device code to a configurationId through the map on disk, then read and decode that
 * configuration's file for the current environment. SharedStorage also holds the environment, the
 * feature-enable conditions and, per device code, the recently chosen grids that are listed first.
 */
package com.evnelio.kmmsharedmodule.countryTableCode

import Logger.CommonKmmLogger
import com.linecorp.abc.sharedstorage.SharedStorage
import com.evnelio.kmmsharedmodule.ApiClient.SetAppAPiClient
import com.soywiz.klock.DateFormat
import com.soywiz.klock.DateTime
import com.soywiz.klock.format
import extensions.compareVersions
import extensions.daysBetween
import filesManager.FilesManager
import initControllers.SetAppLoggerParam
import io.matthewnelson.component.base64.decodeBase64ToArray
import kotlinx.coroutines.DelicateCoroutinesApi
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.serialization.json.Json
import unnamed.ArrayListJson

/**
 * Every background step is launched on GlobalScope with Dispatchers.IO, so callers get results
 * through callbacks rather than return values, and nothing here is cancelled with a caller's
 * scope.
 */
@DelicateCoroutinesApi
class CountryTableCodeManager {

    /**
     * One process-wide lock shared by all instances. It serializes the scan in getDevicesFromDisk,
     * each downloaded-file write and the download counter updates. The kotlinx Mutex is not
     * reentrant, so code that may run while it is held launches a new coroutine to take it again
     * rather than locking inline.
     */
    object MutexManager {
        val mutexForDownloadFiles = Mutex()
    }

    /**
     * Success channel for sync: onComplete(null) follows a map save, and SyncErrors.DevicesMapSync
     * arrives here when the map request fails; a DevicesSync failure goes to onFinish instead.
     */
    interface CountryTableCodeManagerInterface {
        fun onComplete(syncErrors: SyncErrors?)
    }

    /**
     * Device files and the map file share this folder. The map file is written with no version or
     * env, while each device file is written with configurationId, version and upper-cased status
     * as its name, version and env.
     */
    private var folderName = "CountryTableFiles"
    private var devicesMapFileName = "devicesMapFile.txt"

    /**
     * Settings kept in SharedStorage live here so they can be read without an instance: the chosen
     * environment, the feature-enable conditions and the epoch-millis stamp of the last map save.
     */
    companion object {

        /**
         * Writes the environment name, and null over the map-save stamp. When that key then loads
         * as its Long.MAX_VALUE default, no date is reported, and isDevicesMapOnDiskValid returns
         * false until a sync saves a new stamp.
         */
        fun setEnv(deviceStatus: DeviceStatus) {
            SharedStorage.save(deviceStatus.name, gridCodeEnvironmentKey)
            SharedStorage.save(null, GridMapLastModifiedDate)
        }

        private const val gridCodeEnvironmentKey = "GridCodeEnvironmentKey"

        /**
         * Falls back to PRODUCTION when nothing is stored. valueOf throws IllegalArgumentException
         * if the stored text is not exactly a DeviceStatus constant name, so only names written by
         * setEnv should be under this key.
         */
        val env
            get() = DeviceStatus.valueOf(
                SharedStorage.load(
                    key = gridCodeEnvironmentKey,
                    default = DeviceStatus.PRODUCTION.name
                )
            )

        private const val GridCodeEnableConditionsKey = "GridCodeEnableConditionsKey"

        /**
         * Parsed again on every read. A missing or empty stored string yields null, which
         * isFeatureEnabledFor treats as disabled; any other text goes to stringToJson.
         */
        private val gridCodeEnableConditions
            get() = SharedStorage.load(key = GridCodeEnableConditionsKey, default = "").run {
                if (isNullOrEmpty()) null
                else GridCodeEnableConditions().stringToJson(this)
            }

        /**
         * No stored conditions gives false. isEnabledForAll true enables everyone and null
         * disables everyone. false enables only a caller whose buOrg is in accountID, or whose pn
         * or userId equals a listed one ignoring case. Example: isEnabledForAll false, pns
         * ["ab-1"] and pn "AB-1" give true.
         */
        fun isFeatureEnabledFor(
            pn: String? = null, buOrg: Long? = null, userId: String? = null
        ): Boolean {
            return gridCodeEnableConditions?.run {
                when (isEnabledForAll) {
                    true -> true
                    null -> false
                    else -> {
                        if (accountID?.contains(buOrg) == true) true
                        else if (this.pns?.any { it.equals(pn, ignoreCase = true) } == true) true
                        else if (this.userId?.any { it.equals(userId, ignoreCase = true) } == true) true
                        else false
                    }
                }
            } ?: false
        }

        /**
         * Callers outside the enabled set always get true without any disk check. For enabled
         * callers the answer is whether the map stamp falls within the seven-day window of
         * isDevicesMapOnDiskValid.
         */
        fun canUseCurrentDataForPn(
            pn: String? = null,
            buOrg: Long? = null,
            userId: String? = null
        ): Boolean {
            return if(isFeatureEnabledFor(pn, buOrg, userId)){
                isDevicesMapOnDiskValid()
            } else {
                true
            }
        }

        fun isFeatureEnabled(): Boolean {
            return true
        }

        /**
         * Stores the raw text as given; its content is only examined when gridCodeEnableConditions
         * is next read.
         */
        fun updateGridCodeEnableConditions(json: String) {
            SharedStorage.save(json, GridCodeEnableConditionsKey)
        }

        /**
         * Holds the epoch millis written by saveLastModifiedDate; setEnv and
         * deleteLastModifiedDate write null over it.
         */
        private const val GridMapLastModifiedDate = "GridMapLastModifiedDate"

        /**
         * Reads the SharedStorage stamp, not any file attribute. Long.MAX_VALUE is the default
         * that stands for no stamp and maps to null; any other value becomes a DateTime. An
         * exception during the load or the conversion is logged and also yields null.
         */
        fun getDevicesMapFromDiskSavedDate(): DateTime? {
            return try {
                SharedStorage.load(
                    key = GridMapLastModifiedDate, default = Long.MAX_VALUE
                ).run {
                    if (this == Long.MAX_VALUE) null
                    else {
                        val timeFromDate = DateTime(this)
                        CommonKmmLogger.printLog(
                            "CountryTableCodeManager: getDevicesMapFromDiskSavedDate : ${
                                timeFromDate.format(
                                    DateFormat.FORMAT2
                                )
                            }"
                        )
                        timeFromDate
                    }
                }
            } catch (e: Exception) {
                CommonKmmLogger.printLog("CountryTableCodeManager: getDevicesMapFromDiskSavedDate Exception $e")
                null
            }
        }

        /**
         * Valid only when a stamp exists and daysBetween(now, stamp) is at most 7; a missing stamp
         * is invalid. If daysBetween yields 3 for a map saved three days ago, the data is valid,
         * while a result of 8 makes it stale.
         */
        fun isDevicesMapOnDiskValid(): Boolean {
            val dateMapOnDisk = getDevicesMapFromDiskSavedDate()
            CommonKmmLogger.printLog("CountryTableCodeManager: isDevicesMapOnDiskValid : $dateMapOnDisk")
            if (dateMapOnDisk != null) {
                val passedTime = daysBetween(DateTime.now().unixMillis, dateMapOnDisk.unixMillisLong)
                CommonKmmLogger.printLog("CountryTableCodeManager: isDevicesMapOnDiskValid passed time: $passedTime")
                val isValid = passedTime <= 7
                return isValid
            }
            return false
        }
    }

    /**
     * Returns null when readFileContent gives null. Any exception while reading or decoding
     * removes the map file, so later calls see no map instead of the same bad content, and the
     * error is reported. A failure of that removal is reported separately.
     */
    private fun getDevicesMapFromDisk(): DevicesMap? {
        var devicesMap: DevicesMap? = null
        try {
            val devicesMapData = FilesManager.readFileContent(
                folderName = folderName,
                fileName = devicesMapFileName,
                fileVersion = null,
                env = null
            )
            if (devicesMapData != null) {
                devicesMap = Json.decodeFromString(devicesMapData)
            }
        } catch (e: Exception) {
            try {
                FilesManager.removeFile(
                    folderName = folderName,
                    fileName = devicesMapFileName,
                    fileVersion = null,
                    env = null
                )
            } catch (ex: Exception) {
                CommonKmmLogger.sendCrashlytics(
                    stack = "getDevicesMapFromDisk removeFile Exception", message = ex.message
                )
            }
            CommonKmmLogger.sendCrashlytics(
                stack = "getDevicesMapFromDisk Exception", message = e.message
            )
        }
        return devicesMap
    }

    /**
     * Requests every entry at once, one coroutine each, and calls onComplete when the last one has
     * reported, passing how many files were written. A failed request, or a write that reports
     * false, counts as reported but not as written. Example: with 3 entries, one request failing
     * and one write returning false, the result is 1. An empty list calls onComplete(0) at once on
     * the calling thread.
     */
    private fun downloadAndSaveMissingDevice(
        missingDevice: ArrayList<Pair<String, DeviceInfo>>,
        onComplete: (totalDownloadedFiles: Int) -> Unit
    ) {
        // Both counters are locals captured by every launched coroutine. They change only under
        // mutexForDownloadFiles, so two completions do not interleave their updates.
        var totalToDownload = missingDevice.size
        var totalDownloadedFiles = 0
        if (missingDevice.isEmpty()) {
            onComplete(totalDownloadedFiles)
            return
        }
        missingDevice.forEach { device ->
            CommonKmmLogger.printLog("CountryTableCodeManager: start  download and save devices $device")
            // Each entry's request runs in its own coroutine, so completions arrive in any order.
            GlobalScope.launch(Dispatchers.IO) {
                // A null response counts as a failed download; the API's error lambda also feeds
                // null in here.
                val onResponse: (CountryTableDevice?) -> Unit = { response ->
                    if (response != null) {
                        val fileName = device.first
                        // These are the same three parts that getDevicesFromDisk splits back out
                        // of each file name, and that the read paths pass when they look a file
                        // up.
                        val fileVersion = device.second.version!!
                        val deviceStatus =
                            device.second.status!!.uppercase()
                        val fileData = response.toJsonString()
                        GlobalScope.launch(Dispatchers.IO) {
                            MutexManager.mutexForDownloadFiles.withLock {
                                // The write runs while the lock is held. Its completion callback
                                // is not a suspend context and may run while this lock is still
                                // held, so it launches a new coroutine that waits for the lock
                                // before touching the counters.
                                FilesManager.writeFile(
                                    folderName = folderName,
                                    fileName = fileName,
                                    fileVersion = fileVersion,
                                    env = deviceStatus,
                                    data = fileData,
                                    onComplete = { result ->
                                        CommonKmmLogger.printLog("CountryTableCodeManager: saveDevicesOnDisk: result: $result")
                                        GlobalScope.launch(Dispatchers.IO) {
                                            // Counters are shared with the other downloads, so update them under the mutex
                                            MutexManager.mutexForDownloadFiles.withLock {
                                                // Every outcome decrements, so the count reaches
                                                // zero only after the last entry reports. Only a
                                                // true write result adds to the written count that
                                                // updateDevices compares with the list size.
                                                totalToDownload--
                                                totalDownloadedFiles += if (result) 1 else 0
                                                // call back when finish download all missing devices
                                                if (totalToDownload == 0) {
                                                    onComplete(totalDownloadedFiles)
                                                }
                                            }
                                        }
                                    })
                            }
                        }
                    } else {
                        // The entry is counted down without being counted as written.
                        // updateDevices then sees fewer written files than missing entries and
                        // reports DevicesSync.
                        GlobalScope.launch(Dispatchers.IO) {
                            // Same lock as the write path's counter update, so they never interleave.
                            MutexManager.mutexForDownloadFiles.withLock {
                                totalToDownload--
                                if (totalToDownload == 0) {
                                    CommonKmmLogger.printLog("downloadAndSaveMissingDevice: finish download success")
                                    onComplete(totalDownloadedFiles)
                                }
                            }
                        }
                    }
                }
                // The request uses the configurationId and the entry's status as given, not
                // upper-cased.
                SetAppAPiClient().getDevice(device.first, device.second.status, onResponse) { onResponse(null) }
            }
        }
    }

    /**
     * A remote entry is missing when no disk file has its configurationId, or when the stored file
     * under that id has another version or status. Each missing entry is keyed by its
     * configurationId for download.
     */
    private fun getMissingDevices(
        remoteMap: DevicesMap,
        onComplete: (missingDevice: ArrayList<Pair<String, DeviceInfo>>) -> Unit
    ) {
        val missingDevice: ArrayList<Pair<String, DeviceInfo>> = ArrayList()
        // A remote map with no devices needs nothing downloaded, so the disk is not scanned.
        if (remoteMap.devices == null) {
            onComplete(missingDevice)
            return
        }
        // The comparison runs inside the disk-scan callback, after every file in the folder has
        // been read. With no files on disk, every remote entry is reported missing.
        getDevicesFromDisk(devicesMap = { devices: HashMap<String, CountryTableDevice> ->
            for (remoteFamily in remoteMap.devices!!) {
                val familyName = remoteFamily.key
                for (familyDeviceInfo in remoteFamily.value) {

                    val configurationId = familyDeviceInfo.configurationId
                    val missingDeviceNameOnDisk = configurationId
                    // Disk entries are keyed by the name part before version and status, which is
                    // the configurationId the download wrote. This lookup therefore finds the
                    // stored file for the same entry.
                    if (devices[missingDeviceNameOnDisk] == null) {
                        missingDevice.add(configurationId!! to familyDeviceInfo)
                    }
                    // also when the stored device has another version or status
                    else if (familyDeviceInfo.version != devices[missingDeviceNameOnDisk]?.version ||
                        !familyDeviceInfo.status.equals(devices[missingDeviceNameOnDisk]?.status, true)) {
                        missingDevice.add(configurationId!! to familyDeviceInfo)
                    }
                }
            }

            onComplete(missingDevice)
        })
    }

    /**
     * Fetches the remote map. If it lists no devices, the map is saved and the date stamped;
     * otherwise the map goes to updateDevices. On a map failure the interface, when given, gets
     * DevicesMapSync, and onFinish gets it only when no interface was passed. In these paths
     * onFinish receives only errors, while success is reported to the interface.
     */
    fun sync(
        countryTableCodeManagerInterface: CountryTableCodeManagerInterface? = null,
        onFinish: ((SyncErrors) -> Unit)? = null
    ) {
        GlobalScope.launch(Dispatchers.IO) {
            CommonKmmLogger.logEvent("Grid_Code_Sync_Start", null)

            SetAppAPiClient().getCountryTableMapDevices(
                onSuccess = { devicesMap ->
                    devicesMap!!
                    if (devicesMap.devices == null) {
                        // The map is written first; the interface, if any, is then told there
                        // was no error.
                        this@CountryTableCodeManager.saveNewMap(
                            map = devicesMap,
                            onComplete = { countryTableCodeManagerInterface?.onComplete(null) }
                        )
                        // The stamp is saved right after saveNewMap is called, without waiting for
                        // its callback.
                        saveLastModifiedDate()
                        sendAnalyticsForUpdateCountry(
                            analyticsEvent = SetAppLoggerEvents.GridCodeSyncFinished.name,
                            gridName = null,
                            gridCategory = null
                        )
                        // Ends the success lambda, so updateDevices is not run for a map without
                        // devices.
                        return@getCountryTableMapDevices
                    }
                    updateDevices(devicesMap, countryTableCodeManagerInterface, onFinish)
                }, onFailure = {
                    if (countryTableCodeManagerInterface != null) {
                        countryTableCodeManagerInterface.onComplete(SyncErrors.DevicesMapSync)
                    } else {
                        onFinish?.invoke(SyncErrors.DevicesMapSync)
                    }
                })
        }
    }

    /**
     * Chains the disk comparison, the downloads and the final save. Only when every missing entry
     * was written are the new map saved, the date stamped and stale files removed. With 5 missing
     * and 4 written, onFinish gets DevicesSync, and the old map file and date stay in place. With
     * nothing missing, the download step reports 0, which equals the size, so the map is saved.
     */
    private fun updateDevices(
        devicesMap: DevicesMap,
        countryTableCodeManagerInterface: CountryTableCodeManagerInterface?,
        onFinish: ((SyncErrors) -> Unit)?
    ) {
        getMissingDevices(remoteMap = devicesMap, onComplete = { missingDevice ->
            CommonKmmLogger.printLog("CountryTableCodeManager: missingDevice : $missingDevice")
            this@CountryTableCodeManager.downloadAndSaveMissingDevice(missingDevice = missingDevice,
                onComplete = { totalDownloadedFiles ->
                    // check if downloaded all files and if yes save the latest map
                    CommonKmmLogger.printLog("totalDownloadedFiles $totalDownloadedFiles ,${missingDevice.size}")
                    if (totalDownloadedFiles == missingDevice.size) {
                        this@CountryTableCodeManager.saveNewMap(
                            map = devicesMap,
                            onComplete = { countryTableCodeManagerInterface?.onComplete(null) }
                        )
                        saveLastModifiedDate()
                        // Runs with the new map, so the files just downloaded are declared by it
                        // and kept; files for ids the map dropped are deleted.
                        this@CountryTableCodeManager.removeOldDevices(map = devicesMap)
                        sendAnalyticsForUpdateCountry(
                            analyticsEvent = SetAppLoggerEvents.GridCodeSyncFinished.name,
                            gridName = null,
                            gridCategory = null
                        )
                    } else {
                        onFinish?.invoke(SyncErrors.DevicesSync)
                    }
                })
        })
    }

    /**
     * Replaces the single map file; the write result is passed to onComplete when one is given.
     */
    private fun saveNewMap(map: DevicesMap, onComplete: ((Boolean) -> Unit)?) {
        FilesManager.writeFile(
            folderName = folderName,
            fileName = devicesMapFileName,
            fileVersion = null,
            env = null,
            data = map.toJsonString()
        ) { result: Boolean ->
            run {
                CommonKmmLogger.printLog("CountryTableCodeManager: saveNewMap: result: $result")
                onComplete?.let { it(result) }
            }
        }
    }

    /**
     * Epoch millis of now; getDevicesMapFromDiskSavedDate turns it back into a DateTime for the
     * seven-day check.
     */
    private fun saveLastModifiedDate() {
        SharedStorage.save(
            DateTime.now().unixMillisLong, key = GridMapLastModifiedDate
        )
    }

    private fun saveDeviceToDisk(device: CountryTableDevice?, onComplete: ((Boolean) -> Unit)?) {
        val fileName = device?.configurationId
        val fileVersion = device?.version
        if (fileName == null || fileVersion == null) {
            CommonKmmLogger.printLog("failed to save Device To Disk deviceCode == null || fileVersion == null ")
            if (onComplete != null) {
                onComplete(false)
            }
        } else {
            val deviceStatus = device.status?.uppercase()
            val dataStr = device.toJsonString()
            FilesManager.writeFile(
                folderName = folderName,
                fileName = fileName,
                fileVersion = fileVersion,
                env = deviceStatus,
                data = dataStr,
                onComplete = { result -> onComplete?.invoke(result) }
            )
        }
    }

    /**
     * Lists the folder and passes a configurationId-keyed map of decoded device files to the
     * callback; a null or empty listing passes an empty map. The reads run in one coroutine under
     * the shared mutex, so they do not overlap the locked part of a download write.
     */
    private fun getDevicesFromDisk(devicesMap: (HashMap<String, CountryTableDevice>) -> Unit) {
        val result = HashMap<String, CountryTableDevice>()
        GlobalScope.launch(Dispatchers.IO) {
            FilesManager.listDir(
                folderName = folderName,
                onComplete = { deviceFiles: List<String>? ->
                    if (deviceFiles == null) {
                        devicesMap(result)
                    } else {
                        if (deviceFiles.isEmpty()) {
                            devicesMap(result)
                        } else {
                            // Guards the error path, so the callback is not delivered a second
                            // time from it.
                            var hasCompleted = false
                            var index = 0

                            GlobalScope.launch(Dispatchers.IO) {
                                try {
                                    MutexManager.mutexForDownloadFiles.withLock {
                                        for (fullFileName in deviceFiles) {
                                            // Names are split on every dash: the last part is the
                                            // env, the one before it the version, and the rest is
                                            // rejoined as the key. Example: abc-def-3-PRODUCTION
                                            // gives key abc-def, version 3 and env PRODUCTION. A
                                            // name with no dash makes subList throw outside the
                                            // inner try, and the outer catch then reports what was
                                            // collected so far.
                                            val fileNameSplit = fullFileName.split("-")
                                            val deviceKey =
                                                fileNameSplit.subList(0, fileNameSplit.size - 2)
                                                    .joinToString("-")
                                            // A file that reads as null fails the !! and, like a
                                            // decode error, is reported and skipped. The index
                                            // still advances, so the completion check below still
                                            // fires.
                                            try {
                                                val fileContent = FilesManager.readFileContent(
                                                    folderName = folderName,
                                                    fileName = deviceKey,
                                                    fileVersion = fileNameSplit[fileNameSplit.size - 2],
                                                    env = fileNameSplit[fileNameSplit.size - 1]
                                                )
                                                // If two files share a key, as two versions of one
                                                // configurationId do, the one listed later replaces
                                                // the earlier in the result.
                                                result[deviceKey] =
                                                    Json.decodeFromString<CountryTableDevice>(
                                                        fileContent!!
                                                    )
                                            } catch (e: Exception) {
                                                CommonKmmLogger.sendCrashlytics(
                                                    stack = "getDevicesFromDisk: decodeFromString failed",
                                                    message = e.message
                                                )
                                            }
                                            index++
                                            if (index == deviceFiles.size) {
                                                // The callback runs while the lock is still held.
                                                // Work it starts that needs the lock, such as the
                                                // download writes, is launched in new coroutines,
                                                // which wait until this block exits.
                                                devicesMap(result)
                                                break
                                            }
                                        }
                                    }
                                } catch (e: Exception) {
                                    if (!hasCompleted) {
                                        CommonKmmLogger.printLog(e.message ?: "getDevicesFromDisk failed")
                                        hasCompleted = true
                                        devicesMap(result)
                                    }
                                }
                            }
                        }
                    }
                })
        }
    }

    private fun getDeviceNameOnDisk(
        familyName: String, familyDeviceInfo: DeviceInfo
    ) = "${familyName}-${familyDeviceInfo.version}-${
        familyDeviceInfo.status?.uppercase()
    }"

    private fun deleteLastModifiedDate() {
        SharedStorage.save(null, key = GridMapLastModifiedDate)
    }

    /**
     * Writes null over the save stamp and removes the map file, but device files stay. Afterwards
     * lookups through the map find nothing. A later sync compares the remote map against the
     * device files still on disk, so unchanged ones are not fetched again.
     */
    fun deleteFileMapOnDisk() {
        deleteLastModifiedDate()
        FilesManager.removeFile(
            folderName = folderName,
            fileName = devicesMapFileName,
            fileVersion = null,
            env = null
        )
    }

    /**
     * Deletes every disk file whose configurationId no family in the map declares. Matching is by
     * id alone, so version and status play no part; a map with no devices deletes nothing.
     */
    private fun removeOldDevices(map: DevicesMap) {
        val devicesToDelete = ArrayList<CountryTableDevice>()
        val devicesToKeep = ArrayList<CountryTableDevice>()
        if (map.devices == null) {
            return
        }
        getDevicesFromDisk(devicesMap = { devicesOnDisk ->
            for (localFamily in devicesOnDisk) {
                val declaredOnRemoteMap = map.devices!!.any { u ->
                    u.value.any { v ->
                        v.configurationId == localFamily.key
                    }
                }
                if (!declaredOnRemoteMap) {
                    devicesToDelete.add(localFamily.value)
                } else {
                    devicesToKeep.add(localFamily.value)
                }
            }

            try {
                // Removal errors are logged and not rethrown.
                deleteDeviceFromDisk(devicesToDelete)
                devicesToDelete.clear()
                devicesToKeep.clear()
            } catch (e: Exception) {
                CommonKmmLogger.printLog("removeOldDevices failed $e")
            }
        })
    }

    /**
     * The path is rebuilt from the decoded content with the status upper-cased, matching how
     * downloads name files. Entries missing version, id or status are skipped.
     */
    private fun deleteDeviceFromDisk(devices: ArrayList<CountryTableDevice>) {
        devices.forEach { device ->
            CommonKmmLogger.printLog("CountryTableCodeManager: delete file ${device.configurationName}")
            if (device.version == null || device.configurationId == null || device.status == null) {
                return@forEach
            }
            FilesManager.removeFile(
                folderName = folderName,
                fileName = device.configurationId!!,
                fileVersion = device.version!!,
                env = device.status!!.uppercase()
            )
        }
    }

    private fun getDeviceFromMap(
        deviceCode: Int?,
        deviceMap: DevicesMap? = null,
        deviceStatus: String?
    ): DeviceInfo? {
        var devicesMap = deviceMap
        if (deviceCode != null && deviceStatus != null) {

            if (devicesMap == null) {
                devicesMap = getDevicesMapFromDisk()
                if (devicesMap == null) {
                    return null
                }
            }

            val devices = devicesMap?.devices
            if (devices != null) {

                val deviceValue = getDeviceNameFomDeviceCode(deviceMap = devicesMap, deviceCode)
                val deviceFamilyArray = devices[deviceValue]
                if (deviceFamilyArray != null) {

                    deviceFamilyArray.forEach { familyDevice: DeviceInfo ->
                        val familyDeviceStatus =
                            familyDevice.status?.uppercase()?.lowercase()
                        if (familyDeviceStatus == deviceStatus.lowercase() && familyDevice.version != null) {
                            return familyDevice
                        }
                    }
                }
            }
        }
        return null
    }

    /**
     * Returns the first entry across all families that has this configurationId, a status equal to
     * deviceStatus ignoring case, and a non-null version. Reads the map from disk when none is
     * passed.
     */
    private fun getDeviceFromMap(
        configurationId: String?, deviceMap: DevicesMap? = null, deviceStatus: String?
    ): DeviceInfo? {
        var devicesMap = deviceMap
        if (configurationId == null || deviceStatus == null) {
            return null
        }
        if (devicesMap == null) {
            devicesMap = getDevicesMapFromDisk()
            if (devicesMap == null) {
                return null
            }
        }

        devicesMap!!.devices!!.values.forEach { familyDevice ->
            familyDevice.forEach {
                if (it.configurationId == configurationId) {
                    // Upper-casing then lower-casing leaves a lowercase status, so Production
                    // matches an env name of PRODUCTION.
                    val familyDeviceStatus = it.status?.uppercase()?.lowercase()
                    if (familyDeviceStatus == deviceStatus.lowercase() && it.version != null) {
                        return it
                    }
                }
            }
        }
        return null
    }

    /**
     * Resolves the device code to a configurationId, finds its map entry for the current env and
     * reads that version's file. It then builds the grid list: DSP range filter, region filter for
     * a matching pn, sort by name, then saved favorites first. Returns null when the id, entry,
     * version or gridCodes is missing, and an empty list when the file content is null or empty.
     * When an exception is caught, it returns the grids collected so far.
     */
    fun getCountryOptions(deviceCode: Int?, dspOrionVersion: String, pn: String): List<DeviceMetaData>? {
        val configurationId =  getIdFromDeviceCode(deviceCode) ?: return null

        CommonKmmLogger.printLog("getCountryOptions $configurationId")

        val devicesMap = getDevicesMapFromDisk()
        val deviceFromMap = getDeviceFromMap(configurationId, devicesMap, env.name) ?: return null
        val fileVersion = deviceFromMap.version ?: return null

        var metadataArray: ArrayList<DeviceMetaData> = ArrayList()
        val deviceData = FilesManager.readFileContent(
            folderName = folderName,
            fileName = configurationId,
            fileVersion = fileVersion,
            env = env.name
        )
        if (deviceData.isNullOrEmpty()) return metadataArray
        try {
            val decodedDevice = Json.decodeFromString<CountryTableDevice>(deviceData)
            if (decodedDevice.gridCodes != null) {
                decodedDevice.gridCodes!!.forEach { code ->
                    code.metadata?.let { metadata: DeviceMetaData ->
                        if(metadata.maxDspVersion!!.compareVersions(dspOrionVersion) <= 0
                            && metadata.minDspVersion!!.compareVersions(dspOrionVersion) >= 0
                        ) {
                        metadataArray.add(metadata)
                        }
                    }
                }

                var resultArray: ArrayList<DeviceMetaData> = ArrayList()
                // A pn matching the US pattern keeps only zone na, ignoring case; any other pn
                // keeps every grid.
                if (matchesPatternUSPN(pn)) {
                    resultArray = ArrayList(metadataArray.filter { it.zone?.lowercase() == "na".lowercase() })
                }
                else {
                    resultArray = metadataArray
                }

                // sortBy puts grids with a null gridName first.
                if (resultArray.size > 1) resultArray.sortBy { it.gridName }

                // Favorites are stored per deviceCode, the same index getCountryGridCodeFunJS
                // passes to saveChosenGrid. deviceCode is non-null here because its id resolved.
                var favoriteChosenGrid = getFavoriteChosenGrid(deviceCode!!)
                CommonKmmLogger.printLog("get fav : $favoriteChosenGrid")
                if (favoriteChosenGrid.isNotEmpty()) {

                    val fullResultWithoutFav = ArrayList<DeviceMetaData>()

                    resultArray.forEach {
                        if (!favoriteChosenGrid.contains(it.gridIndex)) {
                            fullResultWithoutFav.add(it)
                        }

                    }

                    // favorites go first, in their saved order
                    val favoriteItemsInResultArray = ArrayList<DeviceMetaData>()

                    // Favorites are appended in their saved order, most recent first; favorites
                    // absent from resultArray are dropped.
                    favoriteChosenGrid.forEach { fav ->
                        resultArray.forEach {
                            if (it.gridIndex == fav) {
                                favoriteItemsInResultArray.add(it)
                            }
                        }
                    }

                    // Example: grid indices 1, 2, 3, 4 with favorites 3, 1 give 3, 1, 2, 4.
                    val newResult = ArrayList<DeviceMetaData>()
                    newResult.addAll(favoriteItemsInResultArray)
                    newResult.addAll(fullResultWithoutFav)
                    resultArray = newResult
                }
                return resultArray
            } else {
                return null
            }
        } catch (e: Exception) {
            CommonKmmLogger.printLog("CountryTableCodeManager: get device $configurationId from disk failed ")
        }

        return metadataArray
    }

    /**
     * Records the choice as a favorite before the lookup, then turns the grid's base64 payload
     * into a JavaScript call string. Returns null when deviceCode or gridName is null.
     */
    fun getCountryGridCodeFunJS(
        deviceCode: Int?, forGrid: DeviceMetaData
    ): String? {

        var res: String? = null
        if (deviceCode != null && forGrid.gridName != null) {
            saveChosenGrid(forGrid, deviceCode)
            CommonKmmLogger.printLog("getCountryGridCodeFunJS: $deviceCode , $forGrid")
            val gridCodeData: String? = getCountyGridCodeData(deviceCode, forGrid)           // get the relevant grid code data

            // Bytes are rendered unsigned, so each shows as 0 to 255. Example: base64 Af8= decodes
            // to 1 and 255, giving WEB_sendCountryMsg([1, 255]). A missing payload becomes the
            // text null, giving WEB_sendCountryMsg(null).
            val gridCodeDataArray =
                gridCodeData?.decodeBase64ToArray()?.asUByteArray()?.joinToString(", ", "[", "]") ?: "null"
            val devicesMap = getDevicesMapFromDisk()

            if (gridCodeDataArray.isNotEmpty()) {
                sendAnalyticsForUpdateCountry(
                    analyticsEvent = "Grid_Code_Send_Country_Data_Success",
                    gridName = forGrid.gridName,
                    gridCategory = getDeviceNameFomDeviceCode(
                        deviceMap = devicesMap, deviceCode
                    )
                )

                res = "WEB_sendCountryMsg($gridCodeDataArray)"
            } else {
                sendAnalyticsForUpdateCountry(
                    analyticsEvent = "Grid_Code_Send_Country_Data_Failed",
                    gridName = forGrid.gridName,
                    gridCategory = getDeviceNameFomDeviceCode(
                        deviceMap = devicesMap, deviceCode
                    )
                )
            }
        }
        return res
    }

    /**
     * Logs only when both name and category are non-null, sending them as the country_name and
     * device_name parameters.
     */
    private fun sendAnalyticsForUpdateCountry(
        analyticsEvent: String,
        gridName: String?,
        gridCategory: String?
    ) {
        if (gridCategory != null && gridName != null) {

            val gridNameParams = SetAppLoggerParam().apply {
                key = "country_name"
                stringValue = gridName
            }

            val gridCategoryParam = SetAppLoggerParam().apply {
                key = "device_name"
                stringValue = gridCategory
            }

            val params = arrayListOf<SetAppLoggerParam>()
            params.add(gridNameParams)
            params.add(gridCategoryParam)
            CommonKmmLogger.logEvent(analyticsEvent, params)
        }
    }

    /**
     * Returns the configurationId itself once the map declares it, not the family key, which is
     * only logged. Returns null when the map has no devices or the code has no id.
     */
    private fun getDeviceNameFomDeviceCode(
        deviceMap: DevicesMap?,
        deviceCode: Int
    ): String? {
        val devices = deviceMap?.devices ?: return null
        val deviceId = getIdFromDeviceCode(deviceCode) ?: return null

            for (family in devices) {
                for (familyDevice in family.value) {
                    if (familyDevice.configurationId == deviceId!!) {
                        CommonKmmLogger.printLog("getDeviceNameFomDeviceCode ${family.key}")
                        return familyDevice.configurationId
                    }
                }
            }
        return null
    }

    /**
     * Resolves the file the same way getCountryOptions does: id from the device code, map entry
     * for the current env, then that version's file. Returns the payload of the first grid whose
     * metadata isEqual forGrid; any exception is reported and yields null.
     */
    private fun getCountyGridCodeData(deviceCode: Int, forGrid: DeviceMetaData): String? {
        val configurationId = getIdFromDeviceCode(deviceCode) ?: return null

        return try {
            CommonKmmLogger.printLog("getCountryGridCodeFunJS: getCountyGridCodeData $configurationId , $forGrid")
            val devicesMap = getDevicesMapFromDisk()
            val deviceFromMap = getDeviceFromMap(
                configurationId, devicesMap, env.name
            ) ?: return null
            val fileVersion = deviceFromMap.version ?: return null
            val deviceData = FilesManager.readFileContent(
                folderName = folderName,
                fileName = configurationId,
                fileVersion = fileVersion,
                env = env.name
            )
            if (deviceData.isNullOrEmpty()) {
                null
            } else {
                val decodedDevice = Json.decodeFromString<CountryTableDevice>(deviceData)
                decodedDevice.gridCodes?.forEach {
                    if (it.metadata?.isEqual(forGrid) == true) {
                        return it.gridCodesData
                    }
                }

                null
            }
        } catch (e: Exception) {
            CommonKmmLogger.printLog("CountryTableCodeManager:  failed to get device from disk")
            CommonKmmLogger.sendCrashlytics(
                stack = "getCountyGridCodeData",
                message = "getCountyGridCodeData failed to get device from disk"
            )
            null
        }
    }

    /* local storage functions */

    fun saveChosenGrid(chosenGrid: DeviceMetaData, dspIndex: Int) {
        // Keeps at most five grid indices per dspIndex, most recent first, as JSON under
        // chosenGridsKey plus the index. With an empty list, the index is added if non-null.
        // Otherwise it is moved or inserted at the front, and the oldest is dropped past five.
        // Example: 2, 4, 7, 1, 9 choosing 5 gives 5, 2, 4, 7, 1. A null index leaves a non-empty
        // list untouched.
        try {
            CommonKmmLogger.printLog("saveChosenGrid with:${chosenGrid.gridIndex}")

            val savedGrids = SharedStorage.load(
                key = "chosenGridsKey$dspIndex",
                default = ""
            )

            var stringToJson: ArrayList<Int?>? =
                ArrayListJson.fromJson(savedGrids).getArray()

            val currentList = arrayListOf<Int?>()

            CommonKmmLogger.printLog("saveChosenGrid stringToJson:${
                ArrayListJson.fromJson(savedGrids)
            }")

            if (stringToJson == null) {
                stringToJson = arrayListOf()
            }

            if (stringToJson!!.isNullOrEmpty()) {
                if (chosenGrid.gridIndex != null) {
                    stringToJson!!.add(chosenGrid.gridIndex!!)
                }
                currentList.addAll(stringToJson!!)

                val json = ArrayListJson(currentList)
                CommonKmmLogger.printLog("save fav : ${json.toJson()}")
                SharedStorage.save(
                    json.toJson(), "${"chosenGridsKey"}$dspIndex"
                )
            } else {
                if (chosenGrid.gridIndex == null) return
                chosenGrid.gridIndex?.let {
                    if (stringToJson!!.contains(it)) {
                        stringToJson!!.remove(it)
                        stringToJson!!.add(0, it)
                    } else {
                        stringToJson!!.add(0, it)
                    }

                    if (stringToJson!!.size > 5) {
                        stringToJson!!.removeLast()
                    }
                }

                currentList.addAll(stringToJson!!)

                val json = ArrayListJson(currentList)
                CommonKmmLogger.printLog("save fav : ${json.toJson()}")
                SharedStorage.save(
                    json.toJson(), "${"chosenGridsKey"}$dspIndex"
                )
            }
        } catch (e: Exception) {
            // Any exception, including one from parsing the stored text, overwrites the saved list
            // with one holding only the chosen index, or nothing when that index is null.
            val stringToJson = arrayListOf<Int?>()

            if (chosenGrid.gridIndex != null) {
                stringToJson.add(chosenGrid.gridIndex!!)
            }

            ArrayListJson(arrayListOf<Int?>()).apply {
                this.getArray()!!.addAll(stringToJson)
            }.toJson().let {
                SharedStorage.save(it, ("chosenGridsKey$dspIndex"))
            }
        }
    }

    /**
     * A stored value that yields no array, or any exception, gives an empty list.
     */
    fun getFavoriteChosenGrid(
        dspIndex: Int
    ): ArrayList<Int?> {
        var res: ArrayList<Int?>
        try {
            SharedStorage.load(
                key = "${"chosenGridsKey"}$dspIndex", default = ""
            ).also {
                res = ArrayListJson.fromJson(it).getArray() ?: arrayListOf()
            }
        } catch (e: Exception) {
            res = arrayListOf()
        }
        return res
    }

    /**
     * matches requires the whole input to fit the pattern and is case-sensitive: XSE1-US2 matches,
     * while xse1-us2 does not.
     */
    fun matchesPatternUSPN(input: String): Boolean {
        return try {
            val regex = Regex(".*SE.*-US.*")
            regex.matches(input)
        } catch (e: Exception) {
            false
        }
    }

    /**
     * Reads and decodes the map file on every call. Returns the configurationId of the first entry
     * with this deviceCode, or null when the code, the map or a match is missing.
     */
    private fun getIdFromDeviceCode(deviceCode: Int?): String? {
        if (deviceCode == null) return null

        val deviceFromDiskMap = getDevicesMapFromDisk()
        deviceFromDiskMap?.devices?.forEach { deviceFamily ->
            deviceFamily.value.forEach {
                if (it.deviceCode == deviceCode) {
                    return it.configurationId
                }
            }
        } ?: return null

        return null
    }

    /**
     * Resolves the code to a file as getCountryOptions does, then decodes it. The first listed
     * device with this deviceCode decides: true when
     * minSupportedDeviceVersion.compareVersions(deviceFirmware) is at least 0, else false. No such
     * device, a null devices list, a configurationId that differs from the requested one, or a
     * decode error all give false.
     */
    fun isPortiaSupportGridCode(deviceCode: Int?, deviceFirmware: String?): Boolean {
        if (deviceFirmware == null || deviceCode == null) return false

        val configurationId = getIdFromDeviceCode(deviceCode) ?: return false

        val devicesMap = getDevicesMapFromDisk()
        val deviceFromMap = getDeviceFromMap(configurationId, devicesMap, env.name) ?: return false
        val fileVersion = deviceFromMap.version ?: return false

        val localFile = FilesManager.readFileContent(
            folderName = folderName,
            fileName = configurationId,
            fileVersion = fileVersion,
            env = env.name.uppercase()
        ) ?: return false

        try {
            val decodedDevice = Json.decodeFromString<CountryTableDevice>(localFile)
            if (decodedDevice.devices == null || decodedDevice.configurationId != configurationId) return false

            decodedDevice.devices!!.forEach { countryTableObject: Device ->
                if (countryTableObject.deviceCode == deviceCode) {
                    // A null minSupportedDeviceVersion throws at !!, and the catch below turns
                    // that into false.
                    if (countryTableObject.minSupportedDeviceVersion!!.compareVersions(deviceFirmware) >= 0) {
                        return true
                    }
                    return false
                }
            }
        } catch (e: Exception) {
            CommonKmmLogger.printLog("isPortiaSupportGridCode decode failed $e")
            return false
        }
        return false
    }

}

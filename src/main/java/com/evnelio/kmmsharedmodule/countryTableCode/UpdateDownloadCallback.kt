/*
 * Decides what happens after the missing device files have been downloaded. The count it receives
 * is compared with the number of missing devices. Only an exact match moves on to removing old
 * device files and saving the new map, with SaveMapCallback reporting the final result. Any other
 * count is logged as a MissingFiles failure and reported to both listeners.
 */
package com.evnelio.kmmsharedmodule.countryTableCode

import Logger.CommonKmmLogger
import initControllers.SetAppLoggerParam

internal class UpdateDownloadCallback(
    private val missingDevice: ArrayList<Pair<String, DeviceInfo>>,
    private val manager: CountryTableCodeManager,
    private val devicesMap: DevicesMap,
    private val countryTableCodeManagerInterface: CountryTableCodeManager.CountryTableCodeManagerInterface?,
    private val onFinish: ((SyncErrors?) -> Unit)?
) : (Int) -> Unit {

    override fun invoke(currentDownloadingFileIndex: Int) {
        CommonKmmLogger.printLog("CountryTableCodeManager:  download $currentDownloadingFileIndex of ${missingDevice.size} ")
        // For example, 3 of 3 missing devices continues while 2 of 3 fails; with no missing
        // devices, a count of 0 continues.
        if (currentDownloadingFileIndex == missingDevice.size) {
            manager.removeOldDevices(devicesMap)
            manager.saveNewMap(
                devicesMap,
                SaveMapCallback(countryTableCodeManagerInterface, onFinish)
            )
        } else {
            CommonKmmLogger.printLog("CountryTableCodeManager: failed to download all missing files")
            val params = ArrayList<SetAppLoggerParam>()
            val param = SetAppLoggerParam()
            param.key = "error_type"
            param.stringValue = SyncErrors.MissingFiles.name
            params.add(param)
            CommonKmmLogger.logEvent("Grid_Code_Sync_Failed", params)
            countryTableCodeManagerInterface?.onComplete(SyncErrors.MissingFiles)
            onFinish?.invoke(SyncErrors.MissingFiles)
        }
    }
}

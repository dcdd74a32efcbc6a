/*
 * Handles the devices map returned by a sync. A non-null map is handed to the manager's
 * updateDevices together with both listeners, which then carry the rest of the completion. With no
 * map, the outcome depends on the map on disk. If it is still valid, null is reported to the
 * interface and onFinish; otherwise OutOfDateMapFile is reported.
 */
package com.evnelio.kmmsharedmodule.countryTableCode

import Logger.CommonKmmLogger

internal class SyncSuccessCallback(
    private val manager: CountryTableCodeManager,
    private val countryTableCodeManagerInterface: CountryTableCodeManager.CountryTableCodeManagerInterface?,
    private val onFinish: ((SyncErrors?) -> Unit)?
) : (DevicesMap?) -> Unit? {

    override fun invoke(map: DevicesMap?): Unit? {
        CommonKmmLogger.printLog("CountryTableCodeManager: devicesMap" + map?.toJsonString())

        // The returned value is only Unit or null from the safe calls and carries no result.
        return if (map != null) {
            manager.updateDevices(
                devicesMap = map,
                countryTableCodeManagerInterface = countryTableCodeManagerInterface,
                onFinish = onFinish
            )
            CommonKmmLogger.printLog(
                "CountryTableCodeManager: async succeeded " +
                        CountryTableCodeManager.devicesMapFromDiskSavedDate
            )
        } else if (CountryTableCodeManager.isDevicesMapOnDiskValid()) {
            countryTableCodeManagerInterface?.onComplete(null)
            onFinish?.invoke(null)
        } else {
            countryTableCodeManagerInterface?.onComplete(SyncErrors.OutOfDateMapFile)
            onFinish?.invoke(SyncErrors.OutOfDateMapFile)
        }
    }
}

/*
 * Reports the outcome of saving the new devices map. On success it logs a sync-success event and
 * passes null to both the interface and onFinish. On failure it logs a failure event with the
 * OutOfDateMapFile error name under error_type and passes OutOfDateMapFile to both. Either
 * listener may be null and is then skipped.
 */
package com.evnelio.kmmsharedmodule.countryTableCode

import Logger.CommonKmmLogger
import initControllers.SetAppLoggerParam

internal class SaveMapCallback(
    private val countryTableCodeManagerInterface: CountryTableCodeManager.CountryTableCodeManagerInterface?,
    private val onFinish: ((SyncErrors?) -> Unit)?
) : (Boolean) -> Unit {

    override fun invoke(success: Boolean) {
        if (success) {
            CommonKmmLogger.logEvent("Grid_Code_Sync_Success", null)
            countryTableCodeManagerInterface?.onComplete(null)
            onFinish?.invoke(null)
        } else {
            val params = ArrayList<SetAppLoggerParam>()
            val param = SetAppLoggerParam()
            param.key = "error_type"
            param.stringValue = SyncErrors.OutOfDateMapFile.name
            params.add(param)
            CommonKmmLogger.logEvent("Grid_Code_Sync_Failed", params)
            CommonKmmLogger.printLog("CountryTableCodeManager: failed to save new map ")
            countryTableCodeManagerInterface?.onComplete(SyncErrors.OutOfDateMapFile)
            onFinish?.invoke(SyncErrors.OutOfDateMapFile)
        }
    }
}

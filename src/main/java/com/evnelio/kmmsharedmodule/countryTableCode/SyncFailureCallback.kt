/*
 * Handles a failed sync request. It logs the message, then reports to the interface and to
 * onFinish, skipping whichever is null: null if the devices map already on disk is still valid,
 * otherwise OutOfDateMapFile.
 */
package com.evnelio.kmmsharedmodule.countryTableCode

import Logger.CommonKmmLogger

internal class SyncFailureCallback(
    private val countryTableCodeManagerInterface: CountryTableCodeManager.CountryTableCodeManagerInterface?,
    private val onFinish: ((SyncErrors?) -> Unit)?
) : (String?) -> Unit {

    override fun invoke(errorMessage: String?) {
        CommonKmmLogger.printLog("CountryTableCodeManager: sync failed $errorMessage")
        if (CountryTableCodeManager.isDevicesMapOnDiskValid()) {
            countryTableCodeManagerInterface?.onComplete(null)
            onFinish?.invoke(null)
        } else {
            countryTableCodeManagerInterface?.onComplete(SyncErrors.OutOfDateMapFile)
            onFinish?.invoke(SyncErrors.OutOfDateMapFile)
        }
    }
}

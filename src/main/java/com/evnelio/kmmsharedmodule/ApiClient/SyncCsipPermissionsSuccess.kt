/*
 * Logs a success event and saves the fetched flag to disk through a new CsipPermissions, with null
 * stored as false.
 */
package com.evnelio.kmmsharedmodule.ApiClient

import Logger.CommonKmmLogger
import com.evnelio.csip.CsipPermissions

internal fun syncCsipPermissionsSuccess(isEnabled:Boolean?) {
    CommonKmmLogger.instance.logEvent("Csip_Fetch_Permissions_Success", null)
    CsipPermissions().run{
        this.isEnabled = isEnabled == true
        saveDataToDisk()
    }
}

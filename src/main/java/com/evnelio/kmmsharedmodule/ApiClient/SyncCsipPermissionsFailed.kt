/*
 * Prints the status code and description of a failed permissions fetch, then logs a failure event.
 */
package com.evnelio.kmmsharedmodule.ApiClient

import Logger.CommonKmmLogger

internal fun syncCsipPermissionsFailed(errorCode:Int?, des:String?) {
    CommonKmmLogger.instance.printLog("APiClient:syncCsipPermissions failed to fetch data $errorCode ->  $des ")
    CommonKmmLogger.instance.logEvent("Csip_Fetch_Permissions_Failed", null)
}

/*
 * Stores and reads one on/off flag in SharedStorage under the key "CsipPermissions". An instance
 * writes its isEnabled value, and the companion reads the flag back without needing an instance.
 * Save and load errors are logged, not thrown.
 */
package com.evnelio.csip

import Logger.CommonKmmLogger
import com.linecorp.abc.sharedstorage.SharedStorage
import kotlinx.serialization.Serializable

@Serializable
class CsipPermissions(var isEnabled: Boolean) {

    constructor() : this(false)

    fun saveDataToDisk() {
        try {
            SharedStorage.save(isEnabled,"CsipPermissions")
        } catch (ex: Exception) {
            CommonKmmLogger.instance.run {
                printLog("CsipPermissions: save data failed $ex")
            }
        }
    }


    companion object {

        /**
         * check if csip feature is on
         * */
        fun isEnabled(): Boolean {
            return try {
                SharedStorage.load("CsipPermissions",false)
            } catch (ex: Exception) {
                CommonKmmLogger.instance.run {
                    printLog("CsipPermissions: load data failed $ex")
                }
                // A failed load returns false, and so does a missing key through the default
                // passed to load, so callers treat the feature as off.
                false
            }
        }
    }

}

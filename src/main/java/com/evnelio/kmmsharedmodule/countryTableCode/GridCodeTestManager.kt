/*
 * Keeps grid code test overrides in SharedStorage: a map link under one key and serialized
 * GridCodesTestData under another. Readers treat an empty stored string as absent, so
 * deleteTestLink clears the link by saving an empty string.
 */
package com.evnelio.kmmsharedmodule.countryTableCode

import Logger.CommonKmmLogger
import com.linecorp.abc.sharedstorage.SharedStorage
import com.evnelio.kmmsharedmodule.KmmLogger.KmmToastManager
import kotlinx.coroutines.DelicateCoroutinesApi
import kotlinx.serialization.json.Json

@DelicateCoroutinesApi
object GridCodeTestManager {

    private const val gridMapTestKey = "gridMapTestKey"
    private const val gridMapTestJsonKey = "gridMapTestJsonKey"

    fun setLinkForTesting(url: String) {
        SharedStorage.save(url, gridMapTestKey)
    }

    fun deleteTestLink(){
        SharedStorage.save("", gridMapTestKey)
    }

    fun getGridTestLink(): String? {
        return SharedStorage.load(gridMapTestKey, "").takeIf {
            !it.isNullOrEmpty()
        }?.let {
            // The toast shows on every call that finds a stored link, not just the first.
            KmmToastManager.showToast("Using Custom Grid Code Map")
            it
        }
    }

    fun getTestDataObj(): GridCodesTestData? {
        return SharedStorage.load(gridMapTestJsonKey, "").takeIf {
            !it.isNullOrEmpty()
        }?.let {
            try {
                Json.decodeFromString(GridCodesTestData.serializer(), it)
            } catch (e: Exception) {
                // Stored text that fails to decode is logged and returned as null, the same as
                // nothing stored.
                CommonKmmLogger.printLog("cant load test data obj")
                null
            }
        }
    }

    fun setJsonTestObj(testData: GridCodesTestData?) {
        // A null argument keeps the previously stored JSON rather than clearing it.
        testData?.let {
            SharedStorage.save(it.jsonToString(), gridMapTestJsonKey)
        }
    }



}

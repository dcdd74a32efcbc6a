/*
 * Records who a grid code is enabled for: a flag for everyone, plus optional pns, userId and
 * accountID lists. It converts to and from pretty-printed JSON. Reading never throws; empty or
 * undecodable text gives isEnabledForAll false.
 */
package com.evnelio.kmmsharedmodule.countryTableCode

import Logger.CommonKmmLogger
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.Json

@Serializable
data class GridCodeEnableConditions(
    var isEnabledForAll:Boolean?,
    var pns: MutableList<String>?=null,
    var userId: MutableList<String>?=null,
    var accountID: MutableList<Long>?=null,
    ) {

    /**
     * The no-argument form leaves isEnabledForAll and every list null.
     */
    constructor() : this(null)

    fun jsonToString(): String {
        val json = Json { prettyPrint = true }
        return json.encodeToString(GridCodeEnableConditions.serializer(), this)
    }

    /**
     * Ignores the receiver's own fields and builds a new object only from str.
     */
    fun stringToJson(str: String): GridCodeEnableConditions {
        try {
            if (str.isEmpty()){
                return GridCodeEnableConditions(isEnabledForAll = false)
            }
            val json = Json { prettyPrint = true }
            return json.decodeFromString(GridCodeEnableConditions.serializer(), str)
        } catch (e: Exception) {
            CommonKmmLogger.sendCrashlytics("GridCodeEnableConditions stringToJson", e.message)
            return GridCodeEnableConditions(isEnabledForAll = false)
        }
    }

}

/*
 * Holds a device's grid metadata as a serializable data class whose fields may all be null, plus a
 * check that compares only a subset of its fields.
 */
package com.evnelio.kmmsharedmodule.countryTableCode

import kotlinx.serialization.Serializable

@Serializable
data class DeviceMetaData(
    var gridName: String?,
    var gridIndex: Int?,

    var gridCodeVersion: String? ,
    var name: String?,
    var gridType:String?,
    var uuid: String? ,
    var translationKey:String?,
    var gridId:String?,
    var minDspVersion: String?,
    var maxDspVersion: String?,
    val zone:String?,
    val iso:String?,

    ) {
    /**
     * The no-argument constructor sets every field to null, giving an empty instance.
     */
    constructor() : this(null, null, null, null, null, null, null, null, null, null, null, null)

    // Compares only grid name, uuid, grid index and name
    fun isEqual(deviceMetaData: DeviceMetaData) :Boolean{
        // Matching is case-sensitive, so a gridName of "A" does not match "a". Kotlin's nullable
        // equals treats two nulls as equal, so two empty instances match.
        return deviceMetaData.gridName.equals(gridName,ignoreCase = false) &&deviceMetaData.uuid.equals(uuid,ignoreCase = false)
                && deviceMetaData.gridIndex==gridIndex  &&deviceMetaData.name.equals(name,ignoreCase = false)
    }
}

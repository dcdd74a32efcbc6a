/*
 * Serializable device entry whose four fields are all non-null, so decoding requires each one.
 */
package com.evnelio.kmmsharedmodule.countryTableCode

import kotlinx.serialization.Serializable

@Serializable
data class Device(

    val name:String,
    val deviceId:String,
    val deviceCode:Int,
    val minSupportedDeviceVersion:String

)

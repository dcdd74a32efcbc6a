/*
 * Holds a device's version, code, status, update time and configuration as nullable serializable
 * values.
 */
package com.evnelio.kmmsharedmodule.countryTableCode

import kotlinx.serialization.Serializable

/**
 * No property has a default, so default Json decoding requires every key, though values may be
 * null.
 */
@Serializable
data class DeviceInfo (
    val version: String?,
    val deviceCode: Int?,
    val status: String?,
    val lastUpdated: String?,
    val minSupportedPortiaVersion: String?,
    val configurationId: String?,
    val configurationName: String?,
)

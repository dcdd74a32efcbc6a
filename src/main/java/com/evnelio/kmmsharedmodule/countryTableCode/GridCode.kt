/*
 * Pairs device metadata with grid code data held as one string, serializable with kotlinx
 * serialization.
 */
package com.evnelio.kmmsharedmodule.countryTableCode

import kotlinx.serialization.Serializable

@Serializable
data class GridCode(val metadata : DeviceMetaData, val gridCodesData : String) {
}

/*
 * Holds one country-table configuration, with its devices and grid codes, as a serializable record
 * whose fields may all be null, and turns it into JSON text via kotlinx.serialization.
 */
package com.evnelio.kmmsharedmodule.countryTableCode

import kotlinx.serialization.Serializable
import kotlinx.serialization.json.Json
import kotlinx.serialization.encodeToString

@Serializable
data class CountryTableDevice(

    val configurationId: String?,
    val configurationName: String?,
    val devices: List<Device>?,
    val status: String?,
    val version: String?,
    val lastUpdated: String?,
    val gridCodesCount: Int?,
    val gridCodes: List<GridCode>?
){
  fun toJsonString():String{
    // Under this Json's default settings, null fields are written out as JSON null rather than
    // dropped.
    val json = Json { ignoreUnknownKeys = true }
    return json.encodeToString(this)
  }
}

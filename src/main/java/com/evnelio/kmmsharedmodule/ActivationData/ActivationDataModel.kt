/*
 * Serializable activation record for one device; isValid needs all four strings non-empty, which
 * the controller checks before caching it.
 */
package com.evnelio.kmmsharedmodule.ActivationData

import kotlinx.serialization.Serializable

@Serializable
data class ActivationDataModel(
    var sn:String = "",
    var pn:String = "",
    var activationFile:String = "",
    var hmac: String = ""
) {
    fun isValid(): Boolean {
        return sn.isNotEmpty() && pn.isNotEmpty() && activationFile.isNotEmpty() && hmac.isNotEmpty()
    }
}

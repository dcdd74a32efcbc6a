/*
 * Serializable record of one locale's help links; the no-argument constructor sets every field
 * empty.
 */
package selreRo

import kotlinx.serialization.Serializable

@Serializable
data class EVUrlsJsonData(
    var locale: String?,
    var device_not_connected: String?,
    var dip_switch: String?,
    var during_upgrade: String?,
    var upgrade_failed: String?,
) {
    constructor() : this("", "", "", "", "")
}

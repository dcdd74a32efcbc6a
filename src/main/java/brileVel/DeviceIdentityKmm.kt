/*
 * Holds a device's serial number, an activation flag that defaults to true, and its controller
 * list.
 */
package brileVel

import kotlinx.serialization.Serializable

@Serializable
data class DeviceIdentityKmm(
    var sn: String?,
    var isActivate: Boolean = true,
    var controllers: List<ControllerKmm>
)

/*
 * Works out which devices of a new DevicesMap must be downloaded by comparing it with the entries
 * already loaded from disk. Each device with a configurationId is looked up on disk under the name
 * the manager builds for it. It is added to result when it is absent, or when both versions are
 * known and the version or the case-insensitive status differs. The collected list of
 * configurationId and device pairs goes to onComplete once.
 */
package com.evnelio.kmmsharedmodule.countryTableCode

import Logger.CommonKmmLogger

internal class MissingDevicesCallback(
    private val devicesMap: DevicesMap,
    private val manager: CountryTableCodeManager,
    private val result: ArrayList<Pair<String, DeviceInfo>>,
    private val onComplete: (ArrayList<Pair<String, DeviceInfo>>) -> Unit
) : (HashMap<String, CountryTableDevice>) -> Unit {

    override fun invoke(devicesOnDisk: HashMap<String, CountryTableDevice>) {
        // devicesMap.devices must be set here; a group with an empty key is reported once for each
        // of its devices and skipped.
        devicesMap.devices!!.forEach { devices: Map.Entry<String, List<DeviceInfo>> ->
            devices.value.forEach { device: DeviceInfo ->
                if (devices.key.isEmpty()) {
                    CommonKmmLogger.sendCrashlytics("Grid Code Devices", "Empty devicesMap")
                    return@forEach
                }

                if (device.configurationId != null) {
                    val deviceCountryCode =
                        manager.getDeviceNameOnDisk(device.configurationId!!, device)

                    if (devicesOnDisk.containsKey(deviceCountryCode)) {
                        // When either version is null, a device that is already on disk is not
                        // queued.
                        if (devicesOnDisk[deviceCountryCode]?.version != null && device.version != null) {
                            if (devicesOnDisk[deviceCountryCode]?.version == device.version &&
                                devicesOnDisk[deviceCountryCode]?.status?.lowercase() == device.status?.lowercase()
                            ) {
                                // Same version and status already on disk; nothing to download
                            } else {
                                result.add(
                                    Pair(
                                        device.configurationId!!,
                                        device
                                    )
                                )
                            }
                        }
                    } else {
                        result.add(
                            Pair(
                                device.configurationId!!,
                                device
                            )
                        )
                    }
                }
            }
        }
        onComplete(result)
    }
}

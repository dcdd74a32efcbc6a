/*
 * Deletes device files from disk that no longer fit the new DevicesMap. An on-disk device with a
 * configurationId is marked unused when the new map has no such key. It is marked out of date when
 * the map saved on disk lists a different version or case-insensitive status for it. Both lists
 * are then deleted through the manager, out-of-date devices first.
 */
package com.evnelio.kmmsharedmodule.countryTableCode

internal class RemoveOldDevicesCallback(
    private val devicesMap: DevicesMap,
    private val manager: CountryTableCodeManager,
    private val unusedDevices: ArrayList<CountryTableDevice>,
    private val outOfDateDevices: ArrayList<CountryTableDevice>
) : (HashMap<String, CountryTableDevice>) -> Unit {

    override fun invoke(devicesOnDisk: HashMap<String, CountryTableDevice>) {
        val devices = devicesMap.devices!!
        val devicesMapFromDisk = manager.getDevicesMapFromDisk()

        // for checking if the device exists in the new devicesMap
        if (devicesMapFromDisk != null) {
            devicesOnDisk.values.forEach { device: CountryTableDevice ->
                if (device.configurationId != null) {

                    if (!devices.containsKey(device.configurationId!!))
                        unusedDevices.add(device)
                    else {
                        val deviceFromMap = manager.getDeviceFromMap(
                            device.configurationId!!,
                            devicesMapFromDisk,
                            device.status?.uppercase()
                        )

                        // A device with no status, or with no matching map entry or version, is
                        // kept.
                        if (deviceFromMap?.version != null && device.status != null) {
                            if (device.version == deviceFromMap.version &&
                                device.status?.lowercase() == deviceFromMap.status?.lowercase()
                            ) {
                                // Still matches the saved map; keep it on disk
                            } else
                                outOfDateDevices.add(device)
                        }
                    }
                }
            }
        }
        manager.deleteDeviceFromDisk(outOfDateDevices)
        manager.deleteDeviceFromDisk(unusedDevices)
    }

}

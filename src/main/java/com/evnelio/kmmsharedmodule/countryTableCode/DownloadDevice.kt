/*
 * Downloads one device's data through SetAppAPiClient, saves it to disk, and tallies the outcome
 * in counters shared with other concurrent downloads. Each outcome, whether save success, save
 * failure or request error, decrements numberOfTasks under the shared download mutex inside a
 * coroutine on Dispatchers.Default. Only a save success also increments numberOfDownloadedDevices.
 * Whichever update brings numberOfTasks to zero calls onComplete with the count of saved devices.
 */
package com.evnelio.kmmsharedmodule.countryTableCode

import Logger.CommonKmmLogger
import com.evnelio.kmmsharedmodule.ApiClient.SetAppAPiClient
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.withLock

/**
 * Callers set numberOfTasks to the number of downloads started before any of them finishes.
 * Example: three tasks, starting from zero downloaded, with one failed save, go 3, 2, 1, 0 and end
 * with onComplete(2).
 */
private fun CountryTableCodeManager.downloadDevice(
    device: Pair<String, DeviceInfo>, numberOfTasks: Ref.IntRef, numberOfDownloadedDevices: Ref.IntRef,
    onComplete: (Int) -> Unit,
) {
    // The device name goes in as device.first, and its status goes in uppercased, or null when
    // absent.
    SetAppAPiClient().getDevice(
        device.first, device.second.status?.uppercase(),
        { countryTableDevice ->

            saveDeviceToDisk(countryTableDevice) { saveSuccess ->

                if (saveSuccess) {

                    CommonKmmLogger
                        .printLog("CountryTableCodeManager: download and save devices ${countryTableDevice?.configurationName}")

                    // withLock suspends, so the counter update runs in a new coroutine rather than
                    // in the callback.
                    GlobalScope.launch(Dispatchers.Default) {

                        // Counters are shared between concurrent downloads, so update them under the mutex
                        CountryTableCodeManager.MutexManager.mutexForDownloadFiles.withLock {

                            numberOfTasks.element -= 1
                            numberOfDownloadedDevices.element += 1
                            if (numberOfTasks.element == 0) {
                                onComplete(numberOfDownloadedDevices.element)
                            }
                        }
                    }
                } else {
                    CommonKmmLogger
                        .printLog("CountryTableCodeManager: download device failed , fileName: ${countryTableDevice?.configurationName}" +
                                ", error: save file failed")

                    GlobalScope.launch(Dispatchers.Default) {

                        CountryTableCodeManager.MutexManager.mutexForDownloadFiles.withLock {
                            numberOfTasks.element -= 1
                            if (numberOfTasks.element == 0) {
                                onComplete(numberOfDownloadedDevices.element)
                            }
                        }
                    }
                }
            }
        },
        { error ->
            CommonKmmLogger
                .printLog("CountryTableCodeManager: download device failed , fileName: ${device.first}" + " , error: $error")

            GlobalScope.launch(Dispatchers.Default) {

                CountryTableCodeManager.MutexManager.mutexForDownloadFiles.withLock {

                    numberOfTasks.element -= 1
                    if (numberOfTasks.element == 0) {
                        onComplete(numberOfDownloadedDevices.element)
                    }
                }
            }

        }
    )
}

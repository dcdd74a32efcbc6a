/*
 * Collects the device entries stored on disk into a map and passes it on. Every listed name except
 * the manager's devices-map file is split into dash-separated parts that locate the file for
 * FilesManager. Its JSON is decoded into a CountryTableDevice and stored under the full file name.
 * Entries that cannot be decoded are deleted and reported. devicesMap is called once, after the
 * whole listing has been handled, even when the listing was empty.
 */
package com.evnelio.kmmsharedmodule.countryTableCode

import Logger.CommonKmmLogger
import filesManager.FilesManager
import java.util.Locale
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.json.Json

internal class DevicesFromDiskCallback(
    private val manager: CountryTableCodeManager,
    private val devicesMap: (HashMap<String, CountryTableDevice>) -> Unit,
    private val result: HashMap<String, CountryTableDevice>
) : (ArrayList<String>) -> Unit {

    override fun invoke(files: ArrayList<String>) {
        files.forEach { countryCodeFile: String ->
            if (countryCodeFile == manager.devicesMapFileName)
                return@forEach

            CommonKmmLogger.printLog("CountryTableCodeManager: getDevicesFromDisk: $countryCodeFile")
            val key = countryCodeFile.split("-")

            // Only names with exactly three parts are read, and only the third part is uppercased:
            // "a-b-c" reads parameter set "C", while "a-b" is skipped.
            if (key.size != 3)
                return@forEach

            val companyCode = key[0]
            val devicesGroup = key[1]

            val parameterSet = key[2].uppercase(Locale.ROOT)
            val fileContent =
                FilesManager.readFileContent(
                    manager.folderName,
                    companyCode,
                    devicesGroup,
                    parameterSet
                )

            if (fileContent != null) {
                try {
                    result[countryCodeFile] =
                        Json { ignoreUnknownKeys = true }.decodeFromString<CountryTableDevice>(fileContent)
                } catch (exception: Exception) {
                    // A failure to remove the file is reported separately, before the decode
                    // failure itself.
                    try {
                        FilesManager.removeFile(
                            manager.folderName,
                            companyCode,
                            devicesGroup,
                            parameterSet
                        )
                    } catch (exception: Exception) {
                        CommonKmmLogger.sendCrashlytics(
                            "getDevicesFromDisk removeFile Exception",
                            exception.message
                        )
                    }
                    CommonKmmLogger.sendCrashlytics(
                        "getDevicesFromDisk exceprtion",
                        exception.message
                    )
                }
            }
        }
        devicesMap(result)
    }
}

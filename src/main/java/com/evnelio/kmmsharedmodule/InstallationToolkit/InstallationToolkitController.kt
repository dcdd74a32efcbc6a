/*
 * Keeps one in-memory copy of the installation toolkit link data, decoded from JSON, and saves the
 * raw JSON to shared storage so it can be restored later. initData takes fresh JSON and, if it is
 * valid, stores it in memory and on disk; otherwise it falls back to the saved copy. getLink and
 * shouldShowInstallationToolkit load from disk when memory is empty. They then scan the link
 * entries in a fixed order (country, then installer ID, then account ID), matching without regard
 * to case and stopping at the first hit.
 */
package com.evnelio.kmmsharedmodule.InstallationToolkit

import Logger.CommonKmmLogger
import com.linecorp.abc.sharedstorage.SharedStorage
import kotlinx.serialization.json.Json

object InstallationToolkitController {
    private const val DISK_STORAGE_NAME = "InstallationToolkit"

    /**
     * Shared by every method here; null means nothing is loaded yet, which makes both lookup
     * methods load from disk first.
     */
    var installationToolkitData: InstallationToolkitData? = null
    /**
     * Unknown keys in the JSON are skipped, so extra fields in the payload don't make decoding
     * fail.
     */
    private val json = Json { ignoreUnknownKeys = true }

    /**
     * Returns the link of the first entry that matches by country; installer IDs are tried only if
     * no entry matches by country, and account IDs after that. Example: if the country matches
     * entry B and the installer ID matches entry A, the result is B's link. Returns null when
     * nothing matches or no data is loaded.
     */
    fun getLink(country: String?, installerId: String?, accountID: String?): String? {
        if (installationToolkitData == null) {
            initFromDisk()
        }
        installationToolkitData?.InstallationToolkit?.LinkData?.forEach {
            it.countries?.forEach { co ->
                if (co.equals(country, true)) {
                    return it.link
                }
            }
        }

        installationToolkitData?.InstallationToolkit?.LinkData?.forEach {
            it.installerID?.forEach { id ->
                if (id.equals(installerId, true)) {
                    return it.link
                }
            }
        }

        installationToolkitData?.InstallationToolkit?.LinkData?.forEach {
            it.accountID?.forEach { aID ->
                if (aID.equals(accountID, true)) {
                    return it.link
                }
            }
        }

        return null
    }

    fun initData(encodedData: String?) {
        if (encodedData == null) {
            return
        }

        try {
            val data = json.decodeFromString<InstallationToolkitData>(encodedData)

            // An invalid payload leaves the saved copy untouched, and memory is reloaded from that
            // copy instead.
            if (data.isValid()) {
                installationToolkitData = data
                SharedStorage.save(encodedData, DISK_STORAGE_NAME)
            } else {
                initFromDisk()
            }
        } catch (ex: Exception) {
            CommonKmmLogger.printLog("InstallationToolkitController: unable to decode data: " + ex.message)
        }
    }

    fun initFromDisk() {
        installationToolkitData = loadDataFromDisk()
    }

    fun loadDataFromDisk(): InstallationToolkitData? {
        val diskData = SharedStorage.load(DISK_STORAGE_NAME, "")
        // An empty load result is treated as no saved data.
        if (diskData.isEmpty()) {
            return null
        }

        var data: InstallationToolkitData? = null
        try {
            data = json.decodeFromString<InstallationToolkitData>(diskData)
        } catch (ex: Exception) {
            CommonKmmLogger.printLog("InstallationToolkitController: unable to decode data: " + ex.message)
        }

        return data
    }

    fun shouldShowInstallationToolkit(
        country: String?,
        installerId: String?,
        accountID: String?,
        isResellersAllowed: Boolean?,
        isDistributorsAllowed: Boolean?
    ): Boolean {

        // Check if other users (Resellers, Distributors) are allowed
        if (isResellersAllowed == true || isDistributorsAllowed == true) {
            return false
        }

        if (installationToolkitData == null) {
            initFromDisk()
        }

        // This is true only when the list exists and is empty; a null data object or list passes
        // this check and later ends as not supported.
        if (installationToolkitData?.InstallationToolkit?.LinkData?.isEmpty() == true) {
            CommonKmmLogger.logEvent("Installation_Toolkit_General_Error", null)
            return false
        }

        // All three identifiers must be present even though a match on any one is enough; the
        // first missing one decides which event is logged.
        if (country == null) {
            CommonKmmLogger.logEvent("Installation_Toolkit_No_Country", null)
            return false
        }

        if (installerId == null) {
            CommonKmmLogger.logEvent(
                "Installation_Toolkit_No_InstallerID",
                null
            )
            return false
        }

        if (accountID == null) {
            CommonKmmLogger.logEvent(
                "Installation_Toolkit_No_AccountID",
                null
            )
            return false
        }

        // Uses the same country, installer ID, account ID priority as getLink.
        installationToolkitData?.InstallationToolkit?.LinkData?.forEach {
            it.countries?.forEach { co ->
                if (co.equals(country, true)) {
                    CommonKmmLogger.logEvent("Installation_Toolkit_Displayed_In_Menu", null)
                    return true
                }
            }
        }

        installationToolkitData?.InstallationToolkit?.LinkData?.forEach {
            it.installerID?.forEach { id ->
                if (id.equals(installerId, true)) {
                    CommonKmmLogger.logEvent("Installation_Toolkit_Displayed_In_Menu", null)
                    return true
                }
            }
        }

        installationToolkitData?.InstallationToolkit?.LinkData?.forEach {
            it.accountID?.forEach { aID ->
                if (aID.equals(accountID, true)) {
                    CommonKmmLogger.logEvent("Installation_Toolkit_Displayed_In_Menu", null)
                    return true
                }
            }
        }

        CommonKmmLogger.logEvent("Installation_Tool_Country_Not_Supported", null)

        return false
    }
}

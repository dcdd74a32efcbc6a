/*
 * Decides whether the installation wizard is enabled for a user by checking a rule set held as
 * JSON in SharedStorage. updateDataFromFireBase stores the raw JSON under a fixed key, and
 * isEnabled reloads and decodes it on every call. isEnabled reads only these stored rules, never
 * this instance's own fields. It first requires the version gate to pass, then returns the result
 * of isUserAllowed.
 */
package com.evnelio.kmmsharedmodule.installationWizardConditions

import com.linecorp.abc.sharedstorage.SharedStorage
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.Json
import unnamed.containsAny
import unnamed.parseVersion

@Serializable
data class InstallationWizardConditions(
    val enableForAll: Boolean?,
    val minPortiaVersion: String?,
    val country: List<Country>?,
    val accountIds: List<Long>?,
    val installerIds: List<String>?
) {

    /**
     * Leaves every rule null; this is harmless because isEnabled reads the stored rules instead of
     * these fields.
     */
    constructor() : this(null, null, null, null, null)

    private fun isUserAllowed(
        userCountry: String?,
        address: String?,
        accountID: Long?,
        installerId: String?,
        data: InstallationWizardConditions
    ): Boolean {
        if (data.enableForAll?.equals(true) == true) {
            return true
        }

        if (accountID != null && data.accountIds?.contains(accountID) == true) {
            return true
        }

        if (installerId != null) {
            val installerIds = data.installerIds
            if (installerIds != null && installerIds.containsAny(installerId, true)) {
                return true
            }
        }

        // Only country rules remain, so a user without a country is refused here.
        val userCountry = userCountry ?: return false

        val currentCountry = data.country?.find {
            it.iso.lowercase() == userCountry.lowercase()
        }

        // A country with address patterns requires the address to match one of them
        if (currentCountry != null && currentCountry.pn.isNotEmpty() && address != null) {
            return currentCountry.pn.any {
                Regex(it, RegexOption.IGNORE_CASE).containsMatchIn(address)
            }
        }

        // A matched country with patterns but a null address is refused; only a country with no
        // patterns admits any address.
        return currentCountry != null && currentCountry.pn.isEmpty()
    }

    fun isEnabled(
        installerId: String?,
        portiaVersion: String?,
        userId: Long?,
        country: String?,
        address: String?
    ): Boolean {
        val data = getData() ?: return false
        val minPortiaVersion = data.minPortiaVersion
        val isUserAllowed = this.isUserAllowed(country, address, userId, installerId, data)

        // Both versions must be present, so a missing version disables the wizard even when
        // enableForAll is true.
        if (portiaVersion != null && minPortiaVersion != null &&
            portiaVersion.parseVersion() >= minPortiaVersion.parseVersion()
        ) {
            return isUserAllowed
        }
        return false
    }

    private fun stringToJson(json: String): InstallationWizardConditions {
        return Json { this.ignoreUnknownKeys = true }.decodeFromString(json)
    }

    private fun getData(): InstallationWizardConditions? {
        return try {
            val textToReturn = SharedStorage.load(
                "InstallationWizardConditionsNew", ""
            )

            // Empty text means nothing has been saved yet. Decode errors are caught below and also
            // give null, which isEnabled treats as disabled.
            if (textToReturn.isEmpty()) {
                null
            } else {
                stringToJson(textToReturn)
            }
        } catch (e: Exception) {
            null
        }
    }

    fun updateDataFromFireBase(json: String) {
        // Stores the JSON unchecked; malformed JSON only shows up later as a disabled wizard.
        SharedStorage.save(json, "InstallationWizardConditionsNew")
    }
}

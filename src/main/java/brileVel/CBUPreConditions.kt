/*
 * Decides whether a user is eligible by reading the JSON last passed to updateDataFromFireBase,
 * not this instance's own fields. isEligible loads and decodes that stored copy on each call. It
 * grants access when enableForAll is true, or when the country, installer or account ID matches an
 * entry in its list, ignoring case. Missing, empty or undecodable data gives false.
 */
package brileVel

import Logger.CommonKmmLogger
import com.linecorp.abc.sharedstorage.SharedStorage
import kotlinx.serialization.Serializable
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.json.Json

@Serializable
data class CBUPreConditions(
    var enableForAll: Boolean?,
    var countries: MutableList<String>? = null,
    var accountIDs: MutableList<String>? = null,
    var installerIDs: MutableList<String>? = null
) {
    constructor() : this(
        null, null, null, null
    )

    private fun getData(): CBUPreConditions? =
        try {
            // A missing value falls back to the empty string, so both cases end in null.
            SharedStorage.load(FIREBASE_DATA, "").let {
                return@let if (it.isNullOrEmpty()) null else it.stringToJson()
            }
        } catch (e: Exception) {
            // Decode errors are swallowed here, and isEligible then returns false.
            null
        }

    /**
     * Unknown keys in the stored JSON are ignored, but enableForAll has no default, so JSON
     * without that key fails to decode.
     */
    private fun String.stringToJson(): CBUPreConditions = Json { ignoreUnknownKeys = true }.decodeFromString(this)

    fun isEligible(country: String?, installerID: String?, accountID: String?): Boolean {
        val dataOnDisk = getData() ?: return false
        //Enable for all users?
        if (dataOnDisk.enableForAll == true) {
            CommonKmmLogger.instance.printLog("CBUPreConditions: dataOnDisk.enableForAll")
            CommonKmmLogger.instance.sendCrashlytics("CBUPreConditions: $accountID enabled","CBUPreConditions: $accountID")
            return true
        }

        // All three lists are scanned even after a match. For example, an installerID "abc"
        // against stored "ABC" sets enable to true.
        var enable = false
        //Is the installerID in the list?
        dataOnDisk.installerIDs?.forEach { installer ->
            if (!installerID.isNullOrEmpty() && installerID.equals(installer, true)){
                CommonKmmLogger.instance.sendCrashlytics("CBUPreConditions: $installerID enabled","CBUPreConditions: $installerID")
                CommonKmmLogger.instance.printLog("CBUPreConditions: $installerID enabled")
                enable = true
            }
        }
        //Is the accountId in the list?
        dataOnDisk.accountIDs?.forEach { acctId ->
            if (!accountID.isNullOrEmpty() && accountID.equals(acctId, true)){
                CommonKmmLogger.instance.sendCrashlytics("CBUPreConditions: $accountID enabled","CBUPreConditions: $accountID")
                CommonKmmLogger.instance.printLog("CBUPreConditions: $accountID enabled")
                enable = true
            }
        }
        //Is the country in the list?
        dataOnDisk.countries?.forEach { cntry ->
            if (!country.isNullOrEmpty() && country.equals(cntry, true)) {
                CommonKmmLogger.instance.sendCrashlytics("CBUPreConditions: $country enabled","CBUPreConditions: $country")
                CommonKmmLogger.instance.printLog("CBUPreConditions: $country enabled")
                enable = true
            }
        }
        return enable
    }

    fun updateDataFromFireBase(json: String){
        // The string is saved without validation, so bad JSON only shows up later as false.
        SharedStorage.save(json, FIREBASE_DATA)
    }

    companion object {
        /**
         * This key is shared by the save and the load.
         */
        private const val FIREBASE_DATA = "CBUPreConditions"
    }
}

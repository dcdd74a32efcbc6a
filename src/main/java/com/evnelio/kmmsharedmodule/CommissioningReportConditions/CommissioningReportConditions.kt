/*
 * Decides whether commissioning reports are enabled for a user, using a JSON rule set kept in
 * SharedStorage. updateDataFromFireBase stores the raw JSON under the key that getData reads back,
 * so it must run before isEnabled can return true. isEnabled ignores the instance's own fields and
 * decodes a fresh copy from storage on every call.
 */
package com.evnelio.kmmsharedmodule.CommissioningReportConditions

import com.linecorp.abc.sharedstorage.SharedStorage
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.Json
import unnamed.containsAny
import unnamed.parseVersion

@Serializable
data class CommissioningReportConditions (
    var enableForAll: Boolean?,
    var minPortiaVersion: String?,
    var installerIDs: ArrayList<String>?
){
    /**
     * Lets callers build an empty instance just to call isEnabled or updateDataFromFireBase.
     */
    constructor() : this(null, null, null)

    /**
     * Returns null when nothing is stored or the text fails to decode, so isEnabled treats both
     * cases as disabled.
     */
    private fun getData(): CommissioningReportConditions? {
        try {
            SharedStorage.load("CommissioningReportConditions", "").let {
                if (it.isEmpty()) {
                    return null
                }
                return stringToJson(it)
            }
        }
        catch (ex: Exception){
            return null
        }
    }

    private fun stringToJson(str: String): CommissioningReportConditions{
        // Unknown keys are skipped, so extra fields in the stored JSON do not make decoding throw.
        val jsonConfig = Json { ignoreUnknownKeys = true }
        val res: CommissioningReportConditions = jsonConfig.decodeFromString(str)
        return res
    }

    // Enabled when the user is listed or the feature is on for all, and the installer version meets the minimum.
    fun isEnabled(userID:String?,installerVersion:String?):Boolean{
        val data = getData() ?: return false
        val portiaVersion = data.minPortiaVersion
        val installerIDs = data.installerIDs
        val forAll= data.enableForAll
        val installerIDsBool = installerIDs!=null && installerIDs.containsAny(userID, true)
        val forAllBool = forAll==true
        // A missing installer version or minimum version disables the feature, even when
        // enableForAll is true.
        val portiaVer = installerVersion?:return false
        val dataMinPortVersion = portiaVersion?:return false
        if(!(portiaVer.parseVersion() >= dataMinPortVersion.parseVersion()))
            return false
        if (!(installerIDsBool || forAllBool))
            return false

        return true
    }

    fun updateDataFromFireBase(json: String){
        SharedStorage.save(json, "CommissioningReportConditions")
    }
}

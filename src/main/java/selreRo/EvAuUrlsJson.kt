/*
 * Serves locale-specific help links from a JSON document kept in shared storage under a fixed key.
 * updateUrlsJson stores the raw JSON text, and getUrlsFromDisk later loads it, decodes it into
 * this class and picks the entry whose locale matches. An empty store, a decode error, a null list
 * or no matching locale each yields the built-in en_US defaults.
 */
package selreRo

import Logger.CommonKmmLogger
import com.linecorp.abc.sharedstorage.SharedStorage
import java.util.ArrayList
import kotlinx.coroutines.DelicateCoroutinesApi
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.Json

@Serializable
@DelicateCoroutinesApi
data class EvAuUrlsJson(
    var links: ArrayList<EVUrlsJsonData>?
){
    private val selreRoControllerUrlsJsonKey: String = "SelreRoControllerUrlsJsonKey"

    constructor() : this(null)

    /**
     * Compares locales case-insensitively and returns the first match, so "EN_us" matches an entry
     * whose locale is "en_US"; entries with a null locale never match.
     */
    private fun getLocaleDate(str: String): EVUrlsJsonData {
         if(links ==null) return getPreDefinedUrls()
        for (l in links!!) {
                if (l.locale?.lowercase() == str.lowercase())
                    return l
            }


        return   getPreDefinedUrls()
    }

    private fun stringToJson(str: String): EvAuUrlsJson {
        return Json.decodeFromString(str)
    }

    fun getPreDefinedUrls(): EVUrlsJsonData {
        val defaultData = EVUrlsJsonData()
        defaultData.locale = "en_US"
        defaultData.dip_switch ="https://training.vendor.example/en/Selrero/#/lessons/sZBW3NFKRXxM6BvWm-c2-_vqaZk7IUyO"
        defaultData.during_upgrade ="https://training.vendor.example/en/Selrero/#/lessons/g6cILroS9ugV6LNdXh7Sr5ksxsGsA3aI"
        defaultData.upgrade_failed =defaultData.during_upgrade
        defaultData.device_not_connected="https://training.vendor.example/en/Selrero/#/"
        return defaultData
    }

    fun getUrlsFromDisk(locale: String): EVUrlsJsonData? {
         CommonKmmLogger.instance.printLog("EvAuUrlsJson:  getUrlsFromDisk for  " + locale)
       // The empty-string default means a missing key takes the predefined branch below.
       val str =  SharedStorage.load(selreRoControllerUrlsJsonKey ,"")
        if (str.isNotEmpty()) {

            return try {
                val urlJson = stringToJson(str)
                urlJson.getLocaleDate(locale) ?: return  urlJson.getLocaleDate("en_US")

            } catch (e: Exception){
                CommonKmmLogger.instance.printLog("EvAuUrlsJson:  failed to read urls from disk " + str)
                return getPreDefinedUrls()
            }
        }else{
        CommonKmmLogger.instance.printLog("EvAuUrlsJson:  failed to read urls data  from disk is null using predefined urls ..." )
            return getPreDefinedUrls()

        }
    }

    /**
     * Stores the text without checking it; it is only parsed on the next getUrlsFromDisk call.
     */
    fun updateUrlsJson(json: String) {
        SharedStorage.save(json, selreRoControllerUrlsJsonKey)
    }

}

package com.evnelio.kmmsharedmodule

import com.linecorp.abc.sharedstorage.SharedStorage
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.Json
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.encodeToString

/** [
 *  JsonData:{
 *  "userName"(str) :
 *              {"key"(str):"value"(str)}
 *  }
 *  ]
 */
@Serializable
data class WebViewJsonDataOnDisk(
    var data: HashMap<String,KeyValueData>? = null
){
    private val webJsonDataKeyOnDisk: String = "WebJsonDataKey"
    private val defaultKey: String = "defaultKey"
    private val defaultUser: String = "None"

    private fun getUserSavedData(userName: String?) : KeyValueData?{
        updateDataFromDisk()
        val user = userName ?: "None"
        return data?.keys?.find {
            user.equals(it, true)
        }?.let {
            data?.get(it)
        }
    }

    private fun toJsonString(): String{
        return Json.encodeToString(this)
    }

    /**
     * Json.encodeToString on a String yields a quoted, escaped JSON string. U+2028 and U+2029 are
     * legal inside JSON strings but end a line in older JavaScript, so they are escaped before the
     * text is embedded in a script.
     */
    private fun toJsStringLiteral(value: String): String {
        return Json.encodeToString(value)
            .replace("\u2028", "\\u2028")
            .replace("\u2029", "\\u2029")
    }

    /**
     * An empty stored string means nothing was ever saved, so the in-memory data is kept.
     * Otherwise the whole map is replaced by what is on disk.
     */
    private fun updateDataFromDisk(){
        val webJsonDataJsonString = SharedStorage.load(webJsonDataKeyOnDisk,"")
        if (webJsonDataJsonString.isEmpty()) return
        this.data = Json.decodeFromString<WebViewJsonDataOnDisk>(webJsonDataJsonString).data
    }

    /**
     * Returns null when nothing is saved for the user, so no script call is built.
     */
    fun getJSFunctionStringForWebSendData(userName: String?) : String?{
        val userNameOrDefaultUser = userName ?: this@WebViewJsonDataOnDisk.defaultUser
        updateDataFromDisk()
        getSavedData(userNameOrDefaultUser)?.let {
            return "WEB_sendSavedData(${toJsStringLiteral(it)})"
        }
        return null
    }

    /**
     * User names match case-insensitively. Only the value under defaultKey is ever read.
     */
    fun getSavedData(userName: String?) : String? {
        val user = userName ?: this@WebViewJsonDataOnDisk.defaultUser
        val lookupKey = this@WebViewJsonDataOnDisk.defaultKey
        updateDataFromDisk()
        return data?.keys?.find {
            user.equals(it, true)
        }?.let {
            data?.get(it)?.map?.get(lookupKey)
        }
    }

    fun saveNewData(userName: String?, value: String){
        val user = userName ?: this@WebViewJsonDataOnDisk.defaultUser
        val lookupKey = this@WebViewJsonDataOnDisk.defaultKey
        updateDataFromDisk()
        //access disk json object.
        //If user key exist then update disk object with new data: KeyValueData.userKey == data.value
        if (this.data != null) {
            if (data!!.keys.any { user.equals(it, true) }) {
                //Data for user exists, just update, else create entry for user

                val userSavedData = getUserSavedData(user)
                userSavedData?.updateData(lookupKey,value)
            }
            else //User data does not exist, so we create a new entry with new data.
            {
                val userSavedData = KeyValueData()
                userSavedData.updateData(lookupKey, value)

                this.data?.put(user, userSavedData)
            }
            //We dont want to delete other user data, only overwrite data of a certain key, .updateData does that for us.
        } else //User wants to store data, but no data on disk at all. We create something new.
        {
            // Nothing is on disk yet, so the first save starts a new map.
            this.data = HashMap<String, KeyValueData>()

            val userSavedData = KeyValueData()
            userSavedData.updateData(lookupKey, value)

            this.data?.put(user, userSavedData)
        }

        // we create a Json string and save it to disk.
        val webJsonDataJsonString = toJsonString()
        SharedStorage.save(webJsonDataJsonString, webJsonDataKeyOnDisk)
    }
}

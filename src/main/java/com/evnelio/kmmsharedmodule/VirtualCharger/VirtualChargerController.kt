/*
 * Wraps the virtual charger server calls and keeps the local state they depend on. Each network
 * method checks its serial, calls SetAppAPiClient with the shared retry settings, logs start,
 * success and failure events, and passes the result to a one-method callback. SharedStorage holds
 * two kinds of state. One is the battery serial of the session in progress and when it was stored:
 * startSession writes it, abortSession and notifyImageUploaded clear it for a matching battery,
 * and the banner checks read it. The other is JSON maps of supported serials and users: the server
 * update methods write them and the isSupported methods read them synchronously.
 */
package com.evnelio.kmmsharedmodule.VirtualCharger

import Logger.CommonKmmLogger
import com.linecorp.abc.sharedstorage.SharedStorage
import com.evnelio.kmmsharedmodule.ApiClient.SetAppAPiClient
import com.soywiz.klock.DateTime
import extensions.minutesSince

object VirtualChargerController {
    /**
     * Every SetAppAPiClient call in this object gets these two values, so changing them changes
     * retry behaviour for all charger requests at once.
     */
    private const val maxRetriesDefault = 2
    private const val retriesInterval = 1000L

    /**
     * Storage keys for the session in progress: the first holds the battery serial and the second
     * holds DateTime.nowUnixLong() from the moment it was saved. Note that SharedStorage.load
     * takes (key, default) while save takes (value, key).
     */
    private const val SESSION_IN_PROGRESS = "SESSION_IN_PROGRESS"
    private const val SESSION_IN_PROGRESS_TIME = "SESSION_IN_PROGRESS_TIME"

    /**
     * Storage keys for the JSON text of the serial and user feature flag maps. Each key holds the
     * whole map, rewritten on every update.
     */
    private const val sharedPrefsSupportedUsersKey = "sharedPrefsSupportedUsersKey"
    private const val sharedPrefsSupportedSerialsKey = "sharedPrefsSupportedSerialsKey"

    enum class BatteryFlowStatus { no_active_flow, waiting_for_successful_charge_session, waiting_for_remove_battery, waiting_for_image_upload }

    enum class BatteryStatus { not_connected, no_battery, multiple_batteries, ready_for_session, session_ended, session_running, session_terminating }

    /**
     * Every callback interface has a single method. Most failure paths call it with null or false,
     * but some methods return without calling it at all, as noted on each one.
     */
    interface ChargerStatusInterface {
        fun chargerStatus(model: VirtualChargerStatusModel?)
    }

    interface ChargerFlowStatusInterface {
        fun chargerFlowStatus(model: VirtualChargerFlowStatusModel?)
    }

    interface ChargersListInterface {
        fun chargersList(model: List<VirtualChargerListModel>?)
    }

    interface ChargerActionInterface {
        fun onResponse(success: Boolean?)
    }

    interface IsSupportedInterface {
        fun isSupported(supported: Boolean)
    }

    interface ChargerImageUrlInformation {
        fun onResponse(model: VirtualChargerImageUrlModel?)
    }

    interface ChargerSessionsInterface {
        fun chargerSessions(model: List<VirtualChargerSessionModel>?)
    }

    /**
     * Returns null both when no timestamp is stored and when loading throws, so sessionExpired
     * treats either case as "not expired".
     */
    private fun getSessionTimestamp() : Long? {
        return try {
            SharedStorage.load(SESSION_IN_PROGRESS_TIME, null)
        } catch (e:Exception) {
            null
        }
    }

    /**
     * Builds the map from stored JSON, or from the "" default when nothing is stored. Any
     * exception, including one from parsing, is logged and replaced by a new empty map. The next
     * saveSupportedSerial then writes that empty map back plus one entry.
     */
    private fun getSupportedSerials() : VirtualChargerSerialFeatureFlagMap {
        return try {
            val json = SharedStorage.load(sharedPrefsSupportedSerialsKey, "")
             VirtualChargerSerialFeatureFlagMap().stringToJson(json)
        } catch (e:Exception) {
            CommonKmmLogger.printLog("VirtualChargerController: getSupportedSerials exception ${e.message}")
             VirtualChargerSerialFeatureFlagMap()
        }
    }

    /**
     * Same load-or-empty logic as getSupportedSerials, for the per-user map under its own key.
     */
    private fun getSupportedUsers() : VirtualChargerUserFeatureFlagMap
    {
        return try {
            val json = SharedStorage.load(sharedPrefsSupportedUsersKey, "")
             VirtualChargerUserFeatureFlagMap().stringToJson(json)
        } catch (e:Exception) {
            CommonKmmLogger.printLog("VirtualChargerController: getSupportedUsers exception ${e.message}")
             VirtualChargerUserFeatureFlagMap()
        }
    }

    /**
     * True only when a serial is stored and the given serial is non-null and equal to it. For
     * example, stored "B1" with argument "B1" gives true; a null argument gives false even when
     * nothing is stored.
     */
    internal fun isSameSession(serial : String?) : Boolean {
        val currentSession = getSessionInProgress()
        return currentSession != null && serial != null && currentSession == serial
    }

    /**
     * Read-modify-write of the whole map: it loads the cached map, sets this serial's flag and
     * saves the full JSON back. Null or empty serials are ignored, so they never become keys.
     */
    internal fun saveSupportedSerial(serial : String?, supported : Boolean) {
        if(serial.isNullOrEmpty()) {
            return
        }

        val supportedSerials = getSupportedSerials()
        supportedSerials.addSerial(serial, supported)
        val json = supportedSerials.jsonToString()
        SharedStorage.save(json, sharedPrefsSupportedSerialsKey)
    }

    /**
     * Same read-modify-write as saveSupportedSerial, applied to the user map.
     */
    internal fun saveSupportedUser(user : String?, supported : Boolean) {
        if(user.isNullOrEmpty()) {
            return
        }

        val supportedUsers = getSupportedUsers()
        supportedUsers.addUser(user, supported)
        val json = supportedUsers.jsonToString()
        SharedStorage.save(json, sharedPrefsSupportedUsersKey)
    }


    /**
     * A stored session counts as expired once minutesSince reports more than 120 minutes. For
     * example, a timestamp saved 121 minutes ago gives true and one saved exactly 120 minutes ago
     * gives false. With no timestamp stored the result is false.
     */
    private fun sessionExpired() : Boolean {
        getSessionTimestamp()?.let { storedTimestamp ->
            val timeNow = DateTime.now()
            val minutesLapsed = minutesSince(storedTimestamp)
            if(minutesLapsed > 120.0) { // set "time in progress" to 2 hours
                return true
            }
        }

        return false
    }

    /**
     * serial identifies the charger sent to the server, and batterySerial only decides whether the
     * local session is cleared. An abort whose battery does not match the stored one leaves the
     * stored session and its banner in place. An empty serial or a server failure reports false.
     */
    fun abortSession(serial: String?, batterySerial: String?, callback: ChargerActionInterface?) {
        CommonKmmLogger.logEvent("Rss_Charger_Status_Abort_Session_Start", null)
        if(serial.isNullOrEmpty()) {
            CommonKmmLogger.printLog("VirtualChargerController: abortSession failure - serial empty")
            callback?.onResponse(false)
            return
        }

        SetAppAPiClient().virtualChargerAbortSession(serial, maxRetriesDefault, retriesInterval, {
            if(isSameSession(batterySerial)) {
                saveCurrentBattery(null)
            }
            CommonKmmLogger.logEvent("Rss_Charger_Status_Abort_Session_Success", null)
            callback?.onResponse(true)
        }, { _: Int?, _: String? ->
            CommonKmmLogger.logEvent("Rss_Charger_Status_Abort_Session_Failure", null)
            callback?.onResponse(false)
        })
    }

    /**
     * The callback runs only for a non-null model. An empty serial, a null model or a server error
     * ends with logging only, so callers get no response in those cases.
     */
    fun fetchChargerFlowStatus(serial: String?, callback: ChargerFlowStatusInterface) {
        CommonKmmLogger.logEvent("Rss_Charger_Get_Flow_Status_Start", null)
        if(serial.isNullOrEmpty()) {
            return
        }

        SetAppAPiClient().virtualChargerGetFlowStatus(serial, maxRetriesDefault, retriesInterval, { model ->
            if(model != null) {
                CommonKmmLogger.logEvent("Rss_Charger_Get_Flow_Status_Success", null)
                callback.chargerFlowStatus(model)
            } else {
                CommonKmmLogger.logEvent("Rss_Charger_Get_Flow_Status_Failure", null)
                CommonKmmLogger.printLog("VirtualChargerController: fetchChargersStatus failed. not valid: $model")
            }
        }, { code, message ->
            CommonKmmLogger.logEvent("Rss_Charger_Get_Flow_Status_Failure", null)
            CommonKmmLogger.printLog("VirtualChargerController: fetchChargersStatus failed. not valid: $code , $message")
        })
    }

    /**
     * Takes no serial. It reports the list on success and reports null for both a null model and a
     * server error.
     */
    fun fetchChargersList(callback: ChargersListInterface) {
        CommonKmmLogger.logEvent("Rss_Charger_Get_List_Start", null)
        SetAppAPiClient().virtualChargerListOfChargers(maxRetriesDefault, retriesInterval, { model ->
            if(model != null) {
                CommonKmmLogger.logEvent("Rss_Charger_Get_List_Success", null)
                callback.chargersList(model)
            } else {
                CommonKmmLogger.logEvent("Rss_Charger_Get_List_Failure", null)
                CommonKmmLogger.printLog("VirtualChargerController: fetchChargersList failed. not valid: $model")
                callback.chargersList(null)
            }
        }, { code, message ->
            CommonKmmLogger.logEvent("Rss_Charger_Get_List_Failure", null)
            CommonKmmLogger.printLog("VirtualChargerController: fetchChargersList failed. not valid: $code , $message")
            callback.chargersList(null)
        })
    }

    /**
     * An empty serial returns without calling the callback. After a request, the callback gets
     * either the list or null.
     */
    fun fetchChargersSessions(serial: String?, callback: ChargerSessionsInterface) {
        CommonKmmLogger.logEvent("Rss_Charger_Get_Sessions_Start", null)
        if(serial.isNullOrEmpty()) {
            return
        }
        SetAppAPiClient().virtualChargerGetSessions(serial, maxRetriesDefault, retriesInterval, { model ->
            if(model != null) {
                CommonKmmLogger.logEvent("Rss_Charger_Get_Sessions_Success", null)
                callback.chargerSessions(model)
            }
            else {
                CommonKmmLogger.logEvent("Rss_Charger_Get_Sessions_Failure", null)
                CommonKmmLogger.printLog("VirtualChargerController: fetchChargersSessions failed. not valid: $model")
                callback.chargerSessions(null)
            }
        }) { _, _ ->
            CommonKmmLogger.logEvent("Rss_Charger_Get_Sessions_Failure", null)
            callback.chargerSessions(null)
        }
    }

    /**
     * An empty serial returns without calling the callback. A null model and a server error both
     * report null to the callback.
     */
    fun fetchChargersStatus(serial: String?, callback: ChargerStatusInterface) {
        CommonKmmLogger.logEvent("Rss_Charger_Get_Status_Start", null)
        if(serial.isNullOrEmpty()) {
            return
        }
        SetAppAPiClient().virtualChargerStatus(serial, maxRetriesDefault, retriesInterval, { model ->
            if(model != null) {
                CommonKmmLogger.logEvent("Rss_Charger_Get_Status_Success", null)
                callback.chargerStatus(model)
            }
            else {
                CommonKmmLogger.logEvent("Rss_Charger_Get_Status_Failure", null)
                CommonKmmLogger.printLog("VirtualChargerController: fetchChargersStatus failed. not valid: $model")
                val failureStatus: VirtualChargerStatusModel? = null
                callback.chargerStatus(failureStatus)
            }
        }, { code, message ->
            CommonKmmLogger.logEvent("Rss_Charger_Get_Status_Failure", null)
            CommonKmmLogger.printLog("VirtualChargerController: fetchChargersStatus failed. not valid: $code , $message")
            callback.chargerStatus(null)
        })
    }

    /**
     * Unlike the fetch methods, an empty serial still answers the callback, with false.
     */
    fun forceRefreshStatus(serial: String?, callback: ChargerActionInterface?) {
        CommonKmmLogger.logEvent("Rss_Charger_Force_Refresh_Status", null)
        if(serial.isNullOrEmpty()) {
            CommonKmmLogger.printLog("VirtualChargerController: forceRefreshStatus failure - serial empty")
            callback?.onResponse(false)
            return
        }
        SetAppAPiClient().virtualChargerForceRefreshStatus(serial, maxRetriesDefault, retriesInterval, {
            CommonKmmLogger.logEvent("Rss_Force_Refresh_Status_Success", null)
            callback?.onResponse(true)
        }, { _: Int?, _: String? ->
            CommonKmmLogger.logEvent("Rss_Force_Refresh_Status_Failure", null)
            callback?.onResponse(false)
        })
    }

    /**
     * On success the model is passed through unchecked, so the callback can receive null from
     * either path. An empty serial answers null straight away.
     */
    fun getImageUrl(serial: String?, information: ChargerImageUrlInformation?) {
        CommonKmmLogger.logEvent("Rss_Charger_Get_Image_Url_Start", null)
        if(serial.isNullOrEmpty()) {
            CommonKmmLogger.printLog("VirtualChargerController: getImageUrl failure - serial empty")
            information?.onResponse(null)
            return
        }
        SetAppAPiClient().virtualChargerGetImageUrl(serial, maxRetriesDefault, retriesInterval, {
            CommonKmmLogger.logEvent("Rss_Charger_Get_Image_Url_Success", null)
            information?.onResponse(it)
        }, { _: Int?, _: String? ->
            CommonKmmLogger.logEvent("Rss_Charger_Get_Image_Url_Failure", null)
            information?.onResponse(null)
        })
    }

    /**
     * Returns the stored battery serial. A missing value or a load exception both become null,
     * which is what isSameSession and the banner checks test against.
     */
    fun getSessionInProgress() : String? {
        return try {
            SharedStorage.load(SESSION_IN_PROGRESS, null)
        } catch (e:Exception) {
            null
        }
    }

    /**
     * Reads only the local cache and never contacts the server. Its answer reflects the last
     * updateIsSupportedSerialFromServer that stored a value for this serial.
     */
    fun isSupportedSerial(serial : String?) : Boolean {
        if(serial.isNullOrEmpty()) {
            return false
        }

        val supportedSerials = getSupportedSerials()
        return supportedSerials.isSupported(serial)
    }

    /**
     * Cache-only lookup in the user map, filled by updateSupportedUserFromServer. A null or empty
     * user gives false.
     */
    fun isSupportedUser(user : String?) : Boolean {
        if(user.isNullOrEmpty()) {
            return false
        }

        val supportedUsers = getSupportedUsers()
        return supportedUsers.isSupported(user)
    }

    /**
     * Both the charger serial and the image UUID must be non-empty before the request is sent. On
     * success the local session is cleared only when batterySerial matches the stored one, as in
     * abortSession.
     */
    fun notifyImageUploaded(batterySerial: String?, imageUuid: String?, serial: String?, callback: ChargerActionInterface?) {
        CommonKmmLogger.logEvent("Rss_Charger_Notify_Image_Uploaded_Start", null)
        if(serial.isNullOrEmpty()) {
            CommonKmmLogger.printLog("VirtualChargerController: notifyImageUploaded failure - serial empty")
            callback?.onResponse(false)
            return
        }

        if(imageUuid.isNullOrEmpty()) {
            CommonKmmLogger.printLog("VirtualChargerController: notifyImageUploaded failure - imageUUID empty")
            callback?.onResponse(false)
            return
        }

        SetAppAPiClient().virtualChargerNotifyImageUploaded(serial, imageUuid, maxRetriesDefault, retriesInterval, {
            if(isSameSession(batterySerial)) {
                saveCurrentBattery(null)
            }

            CommonKmmLogger.logEvent("Rss_Notify_Image_Uploaded_Success", null)
            callback?.onResponse(true)
        }, { _: Int?, _: String? ->
            CommonKmmLogger.logEvent("Rss_Notify_Image_Uploaded_Failure", null)
            callback?.onResponse(false)
        })
    }

    /**
     * serial cannot be null here. An empty serial returns without calling the callback, and the
     * stored session is never touched.
     */
    fun removeBattery(serial: String, callback: ChargerActionInterface?) {
        CommonKmmLogger.logEvent("Rss_Charger_Remove_Battery_Start", null)
        if(serial.isEmpty()) {
            CommonKmmLogger.printLog("VirtualChargerController: removeBattery failure - serial empty")
            return
        }
        SetAppAPiClient().virtualChargerRemoveBattery(serial, maxRetriesDefault, retriesInterval, {
            CommonKmmLogger.logEvent("Rss_Charger_Remove_Battery_Success", null)
            callback?.onResponse(true)
        }, { _: Int?, _: String? ->
            CommonKmmLogger.logEvent("Rss_Charger_Remove_Battery_Failure", null)
            callback?.onResponse(false)
        })
    }

    /**
     * A null serial clears both keys. A non-null serial stores the serial and then the current
     * unix time, which restarts the 120-minute window used by sessionExpired.
     */
    fun saveCurrentBattery(serial : String?) {
        SharedStorage.save(serial, SESSION_IN_PROGRESS)
         if(serial == null) {
             SharedStorage.save(null, SESSION_IN_PROGRESS_TIME)
         } else {
             SharedStorage.save(DateTime.nowUnixLong(), SESSION_IN_PROGRESS_TIME)
         }

    }

    /**
     * Treats a missing value, an empty value or the literal text "null" as no session. Otherwise
     * it returns true until the stored timestamp is more than 120 minutes old.
     */
    fun shouldShowSessionBanner() : Boolean {
        val serialNumber = getSessionInProgress()
        if(serialNumber == "null" || serialNumber.isNullOrEmpty()) {
            return false
        }

        return !sessionExpired()
    }

    /**
     * Hides the banner when the given battery is the one already in session, and otherwise applies
     * the no-argument check. For example, with "B1" stored 30 minutes ago, "B1" gives false and
     * "B2" gives true. After 121 minutes both give false.
     */
    fun shouldShowSessionBanner(serial : String?) : Boolean {
        if(isSameSession(serial)) {
            return false
        }

        if(!shouldShowSessionBanner()) {
            return false
        }

        return true
    }

    /**
     * On success batterySerial is stored and the timer starts at that moment. A null batterySerial
     * therefore clears any stored session instead of starting one.
     */
    fun startSession(serial: String?, batterySerial: String?, callback: ChargerActionInterface?) {
        CommonKmmLogger.logEvent("Rss_Charger_Status_Start_Session_Start", null)
        if(serial.isNullOrEmpty()) {
            CommonKmmLogger.printLog("VirtualChargerController: startSession failure - serial empty")
            callback?.onResponse(false)
            return
        }

        SetAppAPiClient().virtualChargerStartSession(serial, maxRetriesDefault, retriesInterval, {
            saveCurrentBattery(batterySerial)
            CommonKmmLogger.logEvent("Rss_Charger_Status_Start_Session_Success", null)
            callback?.onResponse(true)
        }, { _: Int?, _: String? ->
            CommonKmmLogger.logEvent("Rss_Charger_Status_Start_Session_Failure", null)
            callback?.onResponse(false)
        })
    }

    /**
     * The server's answer is cached before the callback fires, so a callback that calls
     * isSupportedSerial sees the new value. A null model only logs. The error handler is empty, so
     * the callback is not invoked in either case.
     */
    fun updateIsSupportedSerialFromServer(serial : String?, supportedCallback : IsSupportedInterface? = null) {
        if(serial.isNullOrEmpty()) {
            CommonKmmLogger.printLog("VirtualChargerController: Can't check if serial supported. invalid input")
            return
        }
        SetAppAPiClient().virtualChargerIsSerialSupported(serial, maxRetriesDefault, retriesInterval, { model ->
            if(model != null) {
                saveSupportedSerial(serial, model.enabled!!)
                supportedCallback?.isSupported(model.enabled!!)
            } else {
                CommonKmmLogger.printLog("VirtualChargerController: updateIsSupportedSerialFromServer failed. not valid: $model")
            }
        }, { i: Int?, s: String? -> })
    }

    /**
     * user is used only as the cache key and is not passed to the server request. A null model, a
     * null enabled value or a server error leaves the cache unchanged and does not call the
     * callback.
     */
    fun updateSupportedUserFromServer(user : String?, supportedCallback : IsSupportedInterface? = null) {
        if(user.isNullOrEmpty()) {
            CommonKmmLogger.printLog("VirtualChargerController: Can't check if user supported. invalid input")
            return
        }
        SetAppAPiClient().virtualChargerSupportedForUser(maxRetriesDefault, retriesInterval, { model ->
            if(model != null) {
                CommonKmmLogger.printLog("VirtualChargerController: isUserSupportedWithRetries: $model")
                // Saving comes before the callback so that isSupportedUser already returns the new
                // value inside it.
                model.enabled?.let {
                    saveSupportedUser(user, it)
                }

                model.enabled?.let {
                    supportedCallback?.isSupported(it)
                }

            } else {
                CommonKmmLogger.printLog("VirtualChargerController: updateSupportedUserFromServer failed. not valid: $model")
            }
        }, { i: Int?, s: String? -> })
    }
}

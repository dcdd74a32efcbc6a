/*
 * Keeps the host app's callbacks and registers LoggerInterface wrappers around them with
 * CommonKmmLogger and TranslationManagerKmm, so shared-code logging and string lookups reach the
 * app after init runs.
 */
package initControllers

import Logger.CommonKmmLogger
import kotlinx.coroutines.DelicateCoroutinesApi
import translations.TranslationManagerKmm

@DelicateCoroutinesApi
object InitControllers {
    private var appInterface: SetAppKmmInterface? = null

    @JvmStatic
    fun init(setAppKmmInterface: SetAppKmmInterface){
        this.appInterface = setAppKmmInterface

        CommonKmmLogger.setLoggerInterface(LoggerInterface(appInterface))
        // Each registration gets its own wrapper, built from the interface stored just above.
        TranslationManagerKmm.setInterface(LoggerInterface(appInterface))

    }

    interface SetAppKmmInterface{
        fun logMessage(message: String)
        fun logEvent(eventName: String, value: String?)
        fun logEventWithParams(eventName: String, params: ArrayList<SetAppLoggerParam>?)
        fun getString(key: String): String
    }
}

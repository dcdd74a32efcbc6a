/*
 * Adapts the shared logger and translation callbacks to the host app's SetAppKmmInterface,
 * forwarding each call and doing nothing when that interface is null.
 */
package initControllers

import Logger.CommonKmmLogger
import Logger.KmmLoggerParam
import kotlinx.coroutines.DelicateCoroutinesApi
import translations.TranslationManagerKmm

@DelicateCoroutinesApi
class LoggerInterface(private val appInterface: InitControllers.SetAppKmmInterface?) :
    CommonKmmLogger.LoggerInterface, TranslationManagerKmm.TranslationManagerInterface {
    override fun logMessage(label: String) {
        appInterface?.logMessage(message = label)
    }

    override fun logEvent(eventName: String, value: String?) {
        appInterface?.logEvent(eventName = eventName, value = value)
    }

    override fun logEventWithParams(eventName: String, list: List<KmmLoggerParam>?) {

        // A non-null list is copied field by field into SetAppLoggerParam objects, because the app
        // interface takes an ArrayList of that subtype. An empty list gives an empty ArrayList,
        // and a null list is passed on as null.
        list?.let {
            val souces = ArrayList<SetAppLoggerParam>()
            list.forEach {
                val source = SetAppLoggerParam()
                source.key = it.key
                source.numberValue = it.numberValue
                source.stringValue = it.stringValue
                souces.add(
                    source
                )
            }

            appInterface?.logEventWithParams(
                eventName = eventName,
                params = souces
            )
        } ?: appInterface?.logEventWithParams(
            eventName = eventName,
            params = null
        )
    }

    override fun getString(key: String): String {
        // Returns the key itself when no app interface is set.
        return appInterface?.getString(key) ?: key
    }
}

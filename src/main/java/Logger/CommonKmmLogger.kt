/*
 * Forwards log messages, events with parameters and crash reports to one host-supplied
 * LoggerInterface. Each call launches a coroutine on the main dispatcher in GlobalScope, so
 * callers on any thread return at once. setLoggerInterface should be called before logging,
 * because any call whose coroutine runs while the interface is null is dropped without notice.
 */
package Logger

import kotlinx.coroutines.DelicateCoroutinesApi
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

@DelicateCoroutinesApi
object CommonKmmLogger {
    /** Java and Kotlin callers reach the one logger also as CommonKmmLogger.instance and CommonKmmLogger.Companion. */
    @JvmField
    val instance = this

    @JvmField
    val Companion = this

    @JvmStatic
    fun logEvent(eventName: String, params: List<KmmLoggerParam>? = null) {
        GlobalScope.launch(Dispatchers.Main) {
            loggerInterface?.logEventWithParams(eventName, params)
        }
    }

    @JvmStatic
    fun printLog(Log: String) {
        GlobalScope.launch(Dispatchers.Main) {
            loggerInterface?.logMessage(Log)
        }
    }

    @JvmStatic
    fun sendCrashlytics(stack: String, message: String?) {
        GlobalScope.launch(Dispatchers.Main) {
            // The stack text goes in the eventName slot of LoggerInterface.logEvent, and the
            // message goes in the value slot.
            loggerInterface?.logEvent(stack, message)
        }
    }

    /**
     * Each launched coroutine reads this field when it runs, not when it was launched.
     */
    private var loggerInterface: LoggerInterface? = null

    @JvmStatic
    fun setLoggerInterface(loggerInterface: LoggerInterface?) {
        this.loggerInterface = loggerInterface
    }

    interface LoggerInterface {
        fun logMessage(label: String)
        fun logEvent(eventName: String, value: String?)
        fun logEventWithParams(eventName: String, list: List<KmmLoggerParam>?)
    }

}

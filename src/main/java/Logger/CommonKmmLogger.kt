package Logger

import kotlinx.coroutines.DelicateCoroutinesApi
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

@DelicateCoroutinesApi
object CommonKmmLogger {
    @JvmStatic
    fun logEvent(eventName: String, params: List<KmmLoggerParam>?) {
        // Each call is posted to the main dispatcher and returns at once. Anything logged while
        // loggerInterface is null is silently dropped.
        GlobalScope.launch(Dispatchers.Main) {
            loggerInterface?.logEvent(eventName, params)
        }
    }

    @JvmStatic
    fun printLog(Log: String) {
        GlobalScope.launch(Dispatchers.Main) {
            loggerInterface?.print(Log)
        }
    }

    @JvmStatic
    fun sendCrashlytics(name: String, message: String?) {
        GlobalScope.launch(Dispatchers.Main) {
            loggerInterface?.sendCrashlytics(name, message)
        }
    }

    @JvmStatic
    var loggerInterface: LoggerInterface? = null

    interface LoggerInterface {
        fun print(message: String)
        fun sendCrashlytics(name: String, message: String?)
        fun logEvent(name: String, params: List<KmmLoggerParam>?)
    }

}

/*
 * Runs a block on the main dispatcher after a delay, waiting in GlobalScope, which is not tied to
 * any caller's lifecycle.
 */
package utils

import kotlinx.coroutines.DelicateCoroutinesApi
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

@DelicateCoroutinesApi
object UtilsKmm {

    @JvmStatic
    fun executeAfterDelay(delayMillis: Long, block: () -> Unit) {
        GlobalScope.launch(Dispatchers.Default) {
            delay(delayMillis)
            // The delay runs on the default dispatcher; only the block itself switches to the main
            // dispatcher.
            GlobalScope.launch(Dispatchers.Main) {
                block()
            }
        }
    }

}

/*
 * Counts outstanding tasks: enter increments, and leave decrements and then runs the notify action
 * once the count is zero or below. Each public call only launches a coroutine on Main, so its
 * effect happens later, not at call time. The mutex guards changes to count.
 */
package unnamed

import kotlinx.coroutines.DelicateCoroutinesApi
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

@DelicateCoroutinesApi
class KmmDispatchGroup {
    private val mutex = Mutex()
    private var count: Int = 0
    private var notifyAction: (() -> Unit)? = null
    
    fun enter() {
        // Returns at once; the increment happens in the launched coroutine.
        GlobalScope.launch(Dispatchers.Main) {
            mutex.withLock {
                count = count.plus(1)
            }
        }
    }
    
    fun leave() {
        GlobalScope.launch(Dispatchers.Main) {
            mutex.withLock {
                count = count.minus(1)
                // notifyGroup launches another coroutine, which reads count after this lock is
                // released.
                notifyGroup()
            }
        }
    }
    
    // Runs the notify action once no entered task is left
    private fun notifyGroup() {
        GlobalScope.launch(Dispatchers.Main) {
            if (count <= 0) {
                // The action stays set, so it runs again each time a later leave brings the count
                // to zero or below.
                notifyAction?.invoke()
            }
        }
    }
    
    fun setNotify(action: () -> Unit) {
        GlobalScope.launch(Dispatchers.Main) {
            // Assigned in a later Main coroutine, not at the moment setNotify is called.
            notifyAction = action
        }
    }
    
}

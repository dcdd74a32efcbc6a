/*
 * ThreadFactory that gives every thread it makes the same fixed name and daemon flag.
 */
package app.threads

import java.util.concurrent.ThreadFactory

class NamedThreadFactory(
    val threadName: String,
    val daemon: Boolean,
) : ThreadFactory {
    override fun newThread(runnable: Runnable?): Thread {
        val result = Thread(runnable, threadName)
        result.isDaemon = daemon
        return result
    }
}

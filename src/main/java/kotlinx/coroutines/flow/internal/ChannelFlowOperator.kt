package kotlinx.coroutines.flow.internal

import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.currentCoroutineContext
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.internal.threadContextElements
import kotlinx.coroutines.newCoroutineContext
import kotlin.coroutines.ContinuationInterceptor
import kotlin.coroutines.CoroutineContext

/**
 * A [ChannelFlow] built on top of an upstream [Flow].
 *
 * @param p The source [Flow].
 * @param context The [CoroutineContext] of the flow.
 * @param capacity The buffer capacity of the flow.
 * @param onBufferOverflow The [BufferOverflow] policy.
 */
public abstract class ChannelFlowOperator<S, T>(
    @JvmField
    protected val p: Flow<S>,
    context: CoroutineContext,
    capacity: Int,
    onBufferOverflow: BufferOverflow
) : ChannelFlow<T>(context, capacity, onBufferOverflow) {
    /**
     * Collects the values of this operator into [collector].
     */
    protected abstract suspend fun i(collector: FlowCollector<T>)

    /**
     * With no buffer requested, upstream is collected directly without a channel when the context
     * allows it; otherwise the channel-based path below runs.
     */
    public final override suspend fun collect(collector: FlowCollector<T>) {
        // Fast path when the requested context is the same
        if (capacity == Channel.OPTIONAL_CHANNEL) {
            val context = currentCoroutineContext()
            val newContext = context.newCoroutineContext(this.context)
            // Merging this.context changed nothing, so no context switch is needed and i runs in
            // the caller's coroutine.
            if (newContext == context) {
                i(collector)
                return
            }
            // Same dispatcher: collect undispatched in the new context
            if (newContext[ContinuationInterceptor] == context[ContinuationInterceptor]) {
                val gatherContext = currentCoroutineContext()
                var safeCollector = collector
                // SendingCollector and NopCollector are passed as is; any other collector is
                // wrapped together with the caller's context, gatherContext.
                if (collector !is SendingCollector && collector !is NopCollector) {
                    safeCollector = UndispatchedContextCollector(collector, gatherContext)
                }
                withContextUndispatched(newContext, safeCollector, threadContextElements(newContext)) {
                    i(it)
                }
                return
            }
        }
        // A buffer was requested or the dispatcher differs, so collection goes through a channel.
        super.collect(collector)
    }

    protected final override suspend fun d(scope: ProducerScope<T>) {
        // Each value emitted by i is sent into the producer's channel.
        i(SendingCollector(scope))
    }

    final override fun toString(): String {
        return "$p -> ${super.toString()}"
    }
}

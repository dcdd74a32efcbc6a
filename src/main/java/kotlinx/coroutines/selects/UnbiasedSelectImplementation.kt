/*
 * Subclass of SelectImplementation whose superclass is passed null; each of its three overridden
 * members throws NullPointerException as soon as it is called.
 */
package kotlinx.coroutines.selects

/**
 * Unbiased variant of [SelectImplementation].
 */
@PublishedApi
internal open class UnbiasedSelectImplementation<R> protected constructor() : SelectImplementation<R>(null) {
    final override fun s(impl: SelectClause0Impl, function: suspend () -> R) {
        throw NullPointerException()
    }

    @PublishedApi
    internal final override suspend fun o(): R {
        throw NullPointerException()
    }

    final override fun <Q> t(clause: SelectClause1<Q>, function: suspend (Q) -> R) {
        throw NullPointerException()
    }
}

/*
 * Holds a generic one-method callback whose onComplete receives a result of type T.
 */
package translations

/** Completion callbacks that the shared module hands its results to. */
class CompletionHandlerKmm {
    interface TranslationInterface<T> {
        fun onComplete(result: T)
    }
}

package com.google.android.play.core.ktx

import kotlinx.coroutines.channels.ProducerScope

/**
 * Offers [result] to the channel without suspending; a failed send is ignored.
 */
fun ProducerScope<AppUpdateResult>.sendResult(result: AppUpdateResult) {
    // Callable from plain listener callbacks, since trySend never suspends.
    trySend(result)
}

/*
 * Wraps a lambda as an OnFailureListener, so runTask can resume its coroutine with the task's
 * exception.
 */
package com.google.android.play.core.ktx

import com.google.android.gms.tasks.OnFailureListener

internal class RunTaskFailureListener (private val block: (Throwable) -> Unit) : OnFailureListener {
    override fun onFailure(exception: Exception) = block(exception)
}

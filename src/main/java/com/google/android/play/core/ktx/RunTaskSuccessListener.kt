/*
 * Wraps a lambda as an OnSuccessListener; runTask uses it to resume its suspended coroutine with
 * the task result.
 */
package com.google.android.play.core.ktx

import com.google.android.gms.tasks.OnSuccessListener

internal class RunTaskSuccessListener<in TResult> (private val block: (TResult) -> Unit) :
    OnSuccessListener<TResult>
{
    override fun onSuccess(result: TResult) = block(result)
}

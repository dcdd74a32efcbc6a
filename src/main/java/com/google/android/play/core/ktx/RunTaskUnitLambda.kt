/*
 * A no-op lambda used as runTask's default onCanceled, so cancellation runs no extra action.
 */
package com.google.android.play.core.ktx

internal object RunTaskUnitLambda : () -> Unit {
    override fun invoke() { }
}

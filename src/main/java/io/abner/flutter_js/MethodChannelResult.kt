/*
 * Pairs a success flag with an optional payload of any type.
 */
package io.abner.flutter_js

data class MethodChannelResult(
    val success:Boolean,
    val data:Any?
)

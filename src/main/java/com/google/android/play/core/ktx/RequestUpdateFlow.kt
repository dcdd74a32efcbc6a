package com.google.android.play.core.ktx

import com.google.android.play.core.appupdate.AppUpdateManager
import com.google.android.play.core.install.InstallException
import com.google.android.play.core.install.InstallState
import com.google.android.play.core.install.InstallStateUpdatedListener
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.channelFlow

/**
 * Requests the update info and emits [AppUpdateResult] values. When an update can be
 * installed, an [AppUpdatePassthroughListener] is registered using [AppUpdateManager.d]
 * to report the install state; it is unregistered with [AppUpdateManager.f] once the
 * flow is closed.
 */
fun AppUpdateManager.requestUpdateFlow(): Flow<AppUpdateResult> {
    // channelFlow accepts sends from Task and install callbacks off the collecting coroutine.
    return channelFlow {
        val installListener = object : InstallStateUpdatedListener {
            override fun onStateUpdate(state: InstallState) {
                // Every state other than 11 is passed on as InProgress.
                when (state.c()) {
                    11 -> sendResult(AppUpdateResult.Downloaded(this@requestUpdateFlow))
                    else -> sendResult(AppUpdateResult.InProgress(state))
                }
            }
        }
        // This lambda closes the flow normally; awaitClose then unregisters the listener.
        val passthroughListener = AppUpdatePassthroughListener(installListener) {
            this@channelFlow.close(null)
        }
        c()
            .addOnSuccessListener { updateInfo ->
                when (updateInfo.h()) {
                    0 -> {
                        // Closing with an exception makes collection of this flow throw it.
                        close(InstallException(-2))
                    }
                    1 -> {
                        sendResult(AppUpdateResult.NotAvailable)
                        close(null)
                    }
                    2, 3 -> {
                        when (updateInfo.d()) {
                            11 -> {
                                // found the downloaded update
                                sendResult(AppUpdateResult.Downloaded(this@requestUpdateFlow))
                                close(null)
                            }
                            else -> {
                                // wait for the update installation
                                d(passthroughListener)
                                // let the user to choose to get the update
                                sendResult(AppUpdateResult.Available(this@requestUpdateFlow, updateInfo))
                            }
                        }
                    }
                }
            }
            .addOnFailureListener { exception ->
                close(exception)
            }
        // Runs on normal close, error close or collector cancellation.
        awaitClose { f(passthroughListener) }
    }
}

package com.google.android.play.core.ktx

import com.google.android.gms.tasks.Task
import com.google.android.play.core.appupdate.AppUpdateInfo
import com.google.android.play.core.appupdate.AppUpdateManager
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.suspendCancellableCoroutine

/**
 * Starts the request for an update info and suspends the coroutine until it is retrieved.
 *
 * @see AppUpdateManager.c
 */
suspend fun AppUpdateManager.requestAppUpdateInfo(): AppUpdateInfo =
    runTask(c())

/**
 * Suspends until [task] succeeds or fails; [onCanceled] runs when the coroutine is cancelled.
 */
private suspend fun <T> runTask(task: Task<T>, onCanceled: () -> Unit = RunTaskUnitLambda): T =
    suspendCancellableCoroutine { continuation ->
        continuation.invokeOnCancellation { onCanceled() }
        // A task completes only once, so only one of these two listeners resumes the continuation.
        task.addOnSuccessListener(RunTaskSuccessListener<T> { continuation.resume(it) })
        // After cancellation, a late resume from either listener is ignored.
        task.addOnFailureListener(RunTaskFailureListener { continuation.resumeWithException(it) })
    }

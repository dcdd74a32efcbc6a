/*
 * A single class implements many one-method callback interfaces. Each call casts the stored target
 * to the type its branch needs and forwards the work to it. The methods that several interfaces
 * share (apply, handle, attachCompleter, execute, then on a Task) switch on tag, and the other
 * methods ignore it. Target and tag are fixed at construction. A tag with no explicit case falls
 * to the else branch, so a mismatched tag or target shows up only as a ClassCastException when the
 * callback fires.
 */
package androidx.camera.camera2.internal.compat.workaround

import android.content.ClipData
import android.content.Context
import android.graphics.Canvas
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.util.Log
import android.view.View

import androidx.arch.core.util.Function
import androidx.camera.core.CameraX
import androidx.camera.core.impl.utils.futures.Futures
import androidx.camera.lifecycle.ProcessCameraProvider
import androidx.concurrent.futures.CallbackToFutureAdapter
import androidx.core.view.ContentInfoCompat
import androidx.core.view.ViewCompat
import androidx.core.view.accessibility.AccessibilityViewCommand
import androidx.core.view.inputmethod.InputConnectionCompat
import androidx.core.view.inputmethod.InputContentInfoCompat

import com.google.android.datatransport.Event
import com.google.android.datatransport.Transformer
import com.google.android.datatransport.Transport
import com.google.android.datatransport.runtime.scheduling.jobscheduling.Uploader
import com.google.android.datatransport.runtime.scheduling.jobscheduling.WorkInitializer
import com.google.android.datatransport.runtime.scheduling.persistence.ClientHealthMetricsStore
import com.google.android.datatransport.runtime.scheduling.persistence.EventStore
import com.google.android.datatransport.runtime.synchronization.SynchronizationGuard
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.SuccessContinuation
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.TaskCompletionSource
import com.google.android.gms.tasks.Tasks
import com.google.android.material.bottomsheet.BottomSheetDragHandleView
import com.google.android.material.canvas.CanvasCompat
import com.google.android.material.navigation.NavigationView
import com.google.common.util.concurrent.ListenableFuture
import com.google.firebase.crashlytics.internal.CrashlyticsNativeComponentDeferredProxy
import com.google.firebase.crashlytics.internal.CrashlyticsRemoteConfigListener
import com.google.firebase.crashlytics.internal.Logger
import com.google.firebase.crashlytics.internal.RemoteConfigDeferredProxy
import com.google.firebase.crashlytics.internal.common.CrashlyticsReportWithSessionId
import com.google.firebase.crashlytics.internal.common.SessionReportingCoordinator
import com.google.firebase.crashlytics.internal.common.Utils
import com.google.firebase.database.android.AndroidAppCheckTokenProvider
import com.google.firebase.database.android.AndroidAuthTokenProvider
import com.google.firebase.firestore.auth.FirebaseAppCheckTokenProvider
import com.google.firebase.inappmessaging.internal.CampaignCacheClient
import com.google.firebase.inappmessaging.internal.MetricsLoggerClient
import com.google.firebase.inappmessaging.internal.ProgramaticContextualTriggers
import com.google.firebase.inappmessaging.internal.ProxyAnalyticsConnector
import com.google.firebase.inappmessaging.internal.RateLimitProto
import com.google.firebase.inappmessaging.internal.RateLimiterClient
import com.google.firebase.inappmessaging.internal.injection.modules.ProgrammaticContextualTriggerFlowableModule
import com.google.firebase.inject.Deferred
import com.google.firebase.inject.Provider
import com.google.firebase.remoteconfig.internal.ConfigFetchHandler
import com.google.firebase.sessions.EventGDTLogger
import com.google.firebase.sessions.SessionEvent
import com.google.firebase.sessions.SessionEvents
import com.google.internal.firebase.inappmessaging.v1.sdkserving.FetchEligibleCampaignsResponse

import io.reactivex.FlowableEmitter
import io.reactivex.FlowableOnSubscribe
import io.reactivex.functions.Predicate
import io.reactivex.internal.operators.maybe.MaybeEmpty

import java.io.File
import java.util.concurrent.Callable
import java.util.concurrent.CountDownLatch

import kotlin.text.Charsets

// Shared callback object: the tag picks which target and which action each interface call applies to.
class TaggedDelegate(@JvmField val target: Any?, @JvmField val tag: Int) : CallbackToFutureAdapter.Resolver<Any?>,
    Function<Any, Any?>, InputConnectionCompat.OnCommitContentListener, SynchronizationGuard.CriticalSection<Any?>,
    AccessibilityViewCommand, CanvasCompat.CanvasOperation, SuccessContinuation<Any?, Any?>,
    Deferred.DeferredHandler<Any?>, Continuation<Any?, Any?>, Predicate<Any>, io.reactivex.functions.Function<Any, Any?>,
    FlowableOnSubscribe<String>, ProgramaticContextualTriggers.Listener,
    MetricsLoggerClient.EngagementMetricsLoggerInterface, Transformer<Any, Any?> {

    /**
     * Canvas operation: the target must be a NavigationView, and the canvas is handed to
     * NavigationView.b unchanged.
     */
    public override fun run(canvas: Canvas) {
        NavigationView.b(this.target as NavigationView, canvas)
    }

    /**
     * One body serves the androidx Function, the RxJava Function and Transformer, which share this
     * signature. The tag alone decides how arriving is cast, and any tag other than 2, 22 or 24
     * expects a SessionEvent.
     */
    public override fun apply(arriving: Any): Any? {
        when (this.tag) {
            2 -> {
                return ProcessCameraProvider.b(this.target as Context, arriving as CameraX)
            }
            22 -> {
                // Tag 22 turns the arriving Throwable into a failure of the target
                // TaskCompletionSource.
                val existingCause: Throwable = arriving as Throwable
                val task: TaskCompletionSource<Any?> = this.target as TaskCompletionSource<Any?>
                // setException accepts only Exception, so an Error or any other Throwable is
                // wrapped in a RuntimeException that keeps it as the cause.
                if (existingCause is Exception) {
                    task.setException(existingCause)
                } else {
                    task.setException(RuntimeException(existingCause))
                }
                // The caller gets MaybeEmpty.b back, not the throwable.
                return MaybeEmpty.b
            }
            24 -> {
                return RateLimiterClient.f(this.target as RateLimiterClient, arriving as RateLimitProto.RateLimit)
            }
            else -> {
                // Default branch: encodes the session event to a string, logs its type name under
                // the EventGDTLogger tag, and returns the bytes of that string.
                val event: SessionEvent = arriving as SessionEvent
                EventGDTLogger.b
                val encoded: String = SessionEvents.c().b(event)
                Log.d("EventGDTLogger", "Session Event Type: " + event.b().name)
                return encoded.toByteArray(Charsets.b)
            }
        }
    }

    public override fun subscribe(emitter: FlowableEmitter<String>) {
        ProgrammaticContextualTriggerFlowableModule.a(this.target as ProgrammaticContextualTriggerFlowableModule, emitter)
    }

    /**
     * Runs when a deferred dependency becomes available, and the tag picks which component
     * receives the provider. Every tag other than 12, 13, 18, 19 and 20 goes to
     * ProxyAnalyticsConnector.
     */
    public override fun handle(provider: Provider<Any?>) {
        when (this.tag) {
            12 -> {
                return CrashlyticsNativeComponentDeferredProxy.e(this.target as CrashlyticsNativeComponentDeferredProxy, provider)
            }
            13 -> {
                // Tag 13 expects a CrashlyticsRemoteConfigListener target, although the call goes
                // through RemoteConfigDeferredProxy.
                return RemoteConfigDeferredProxy.a(this.target as CrashlyticsRemoteConfigListener, provider)
            }
            18 -> {
                return AndroidAppCheckTokenProvider.c(this.target as AndroidAppCheckTokenProvider, provider)
            }
            19 -> {
                return AndroidAuthTokenProvider.c(this.target as AndroidAuthTokenProvider, provider)
            }
            20 -> {
                return FirebaseAppCheckTokenProvider.e(this.target as FirebaseAppCheckTokenProvider, provider)
            }
            else -> {
                return ProxyAnalyticsConnector.i(this.target as ProxyAnalyticsConnector, provider)
            }
        }
    }

    /**
     * Accepts content committed by an input method on behalf of the target View. It returns false
     * if the permission request throws.
     */
    public override fun onCommitContent(inputContentInfo: InputContentInfoCompat, i: Int, args: Bundle?): Boolean {
        val view: View = this.target as View
        var extras: Bundle? = args
        // Flag bit 1 asks for a read permission grant on the content before it is passed on.
        if (Build.VERSION.SDK_INT >= 25 && (i and 1) != 0) {
            try {
                inputContentInfo.d()
            } catch (ex: Exception) {
                Log.w("InputConnectionCompat", "Can't insert content from IME; requestPermission() failed", ex)
                // Returning false tells the input method the content was not taken, and nothing
                // reaches the view.
                return false
            }
            // The args bundle is copied rather than edited, so the caller's bundle stays
            // unchanged. For example, i = 3 on API 26 takes this path, while i = 2, or any i on
            // API 24, skips it and passes args as given.
            val inputContentInfoParcelable: Parcelable? = inputContentInfo.e() as Parcelable?
            val tempArgs: Bundle = if (extras == null) Bundle() else Bundle(extras)
            tempArgs.putParcelable("androidx.core.view.extra.INPUT_CONTENT_INFO", inputContentInfoParcelable)
            extras = tempArgs
        }
        // Wraps the content in a ClipData built from b() and one item from a(), with source value
        // 2, then adds c() and the extras.
        val builder: ContentInfoCompat.Builder = ContentInfoCompat.Builder(
            ClipData(
                inputContentInfo.b(),
                ClipData.Item(inputContentInfo.a())
            ), 2
        )
        builder.d(inputContentInfo.c())
        builder.b(extras)
        // Reports success only when ViewCompat.A returns null for the built content.
        return ViewCompat.A(view, builder.a()) == null
    }

    /**
     * CallbackToFutureAdapter calls this once when it creates the future, and it uses the returned
     * object only to label that future.
     */
    public override fun attachCompleter(completer: CallbackToFutureAdapter.Completer<Any?>): Any? {
        when (this.tag) {
            0 -> {
                val req: WaitForRepeatingRequestStart = this.target as WaitForRepeatingRequestStart
                // Keeping the completer on the request lets that object finish the future later.
                // The label embeds the request's toString.
                req.d = completer
                return "WaitForRepeatingRequestStart[$req]"
            }
            else -> {
                // Every other tag links the completer to the target ListenableFuture through
                // Futures.a.
                return Futures.a(this.target as ListenableFuture<Any?>, completer)
            }
        }
    }

    /**
     * Body of a SynchronizationGuard critical section. Tags 4 and 6 return the store's result,
     * while tag 5 and any unlisted tag run a side effect and return null.
     */
    public override fun execute(): Any? {
        when (this.tag) {
            4 -> {
                val eventStore: EventStore = this.target as EventStore
                return eventStore.i()
            }
            5 -> {
                val uploader: Uploader = this.target as Uploader
                Uploader.i(uploader)
                return null
            }
            6 -> {
                val eventStore: ClientHealthMetricsStore = this.target as ClientHealthMetricsStore
                return eventStore.s()
            }
            else -> {
                val initializer: WorkInitializer = this.target as WorkInitializer
                WorkInitializer.a(initializer)
                return null
            }
        }
    }

    /**
     * Ignores the view and the arguments; the result comes only from BottomSheetDragHandleView.c
     * on the target.
     */
    public override fun perform(view: View, arguments: AccessibilityViewCommand.CommandArguments?): Boolean {
        return BottomSheetDragHandleView.c(this.target as BottomSheetDragHandleView)
    }

    /**
     * Wraps the raw bytes with Event.f and sends them through the target Transport.
     */
    public override fun logEvent(bytes: ByteArray) {
        return (this.target as Transport<ByteArray>).b(Event.f(bytes))
    }

    /**
     * Pushes each trigger string into the target, so here the target must be a FlowableEmitter,
     * not the module that subscribe expects.
     */
    public override fun onEventTrigger(trigger: String) {
        (this.target as FlowableEmitter<String>).onNext(trigger)
    }

    /**
     * Predicate over fetched campaign responses; a value of any other type fails the cast.
     */
    public override fun test(value: Any): Boolean {
        return CampaignCacheClient.c(this.target as CampaignCacheClient, value as FetchEligibleCampaignsResponse)
    }

    /**
     * Continuation on a finished Task. Any tag other than 14, 15 or 16 expects a Runnable target.
     */
    public override fun then(task: Task<Any?>): Any? {
        when (this.tag) {
            14 -> {
                val isSuccessful: Boolean
                val sessionId: CrashlyticsReportWithSessionId
                // Tag 14 returns true once the report is enqueued, whether or not its file can be
                // deleted afterwards, since a failed delete is only logged. A failed task logs its
                // exception and returns false.
                if (task.isSuccessful()) {
                    sessionId = task.result as CrashlyticsReportWithSessionId
                    Logger.d().b("Crashlytics report successfully enqueued to DataTransport: "
                            + sessionId.d(), null)
                    val reportFile: File = sessionId.c()
                    if (reportFile.delete()) {
                        Logger.d().b("Deleted report file: " + reportFile.getPath(), null)
                    } else {
                        Logger.d().g("Crashlytics could not delete report file: " +
                                reportFile.getPath(), null)
                    }
                    isSuccessful = true
                } else {
                    Logger.d().g("Crashlytics report could not be enqueued to DataTransport", task.exception)
                    isSuccessful = false
                }
                return isSuccessful
            }
            15 -> {
                val latch: CountDownLatch = this.target as CountDownLatch
                Utils.b
                // Tag 15 ignores the task's outcome and releases one count of the latch, so a
                // thread waiting on it can go on.
                latch.countDown()
                return null
            }
            16 -> {
                val callable: Callable<Any?> = this.target as Callable<Any?>
                // Tag 16 makes the callable's return value the continuation's result, and an
                // exception it throws fails the continued task.
                return callable.call()
            }
            else -> {
                val runnable: Runnable = this.target as Runnable
                runnable.run()
                // After the runnable finishes, this branch returns an already completed Task of
                // null.
                return Tasks.forResult(null)
            }
        }
    }

    /**
     * Ignores the incoming value and returns a completed Task that holds the target FetchResponse,
     * which may be null.
     */
    public override fun then(value: Any?): Task<Any?> {
        val response: ConfigFetchHandler.FetchResponse? = this.target as ConfigFetchHandler.FetchResponse?
        ConfigFetchHandler.l
        return Tasks.forResult<Any?>(response)
    }
}

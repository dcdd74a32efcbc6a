/*
 * One class implements five callback interfaces, and each reads the same three fields n, o and p
 * as different types. onFinished passes a status error to AppLogger.e and starts FailureActivity
 * with the error text and a Boolean flag. e hands a completer to DefaultSurfaceProcessor.g,
 * execute runs DefaultScheduler.c as a SynchronizationGuard critical section, and onCancel
 * forwards to FragmentTransitionSupport.z. then picks a Task continuation by b. The method that
 * runs depends on which interface the instance is handed to, so the fields must match that use.
 */
package androidx.camera.core.processing;

import android.content.Intent;

import androidx.camera.core.DynamicRange;
import androidx.concurrent.futures.CallbackToFutureAdapter;
import androidx.core.os.CancellationSignal;
import androidx.transition.FragmentTransitionSupport;
import androidx.transition.Transition;

import com.google.android.datatransport.runtime.EventInternal;
import com.google.android.datatransport.runtime.TransportContext;
import com.google.android.datatransport.runtime.scheduling.DefaultScheduler;
import com.google.android.datatransport.runtime.synchronization.SynchronizationGuard;
import com.google.android.gms.tasks.CancellationTokenSource;
import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.internal.ConfigRealtimeHttpClient;
import com.evnelio.apps.activator.Activity.FailureActivity;
import com.evnelio.apps.activator.Activity.PortiaMandatoryApisInitializer;
import com.evnelio.apps.activator.Activity.ProcessingBaseActivity;
import com.evnelio.common.utils.AppLogger;
import com.evnelio.setapp_lib.Activity.SetAppLibBaseActivity;

import java.util.concurrent.atomic.AtomicBoolean;

public final class c_2
        implements CallbackToFutureAdapter.Resolver,
        CancellationSignal.OnCancelListener,
        SynchronizationGuard.CriticalSection,
        Continuation,
        PortiaMandatoryApisInitializer.PortiaMandatoryApisInitializerInterface {
    // Selects which continuation then() runs.
    public final int b;
    public final Object n;
    public final Object o;
    public final Object p;

    /**
     * Only then() reads b; the other four methods ignore it and read n, o and p by position.
     */
    public c_2(int i, Object o1, Object o2, Object o3) {
        this.b = i;
        this.n = o1;
        this.o = o2;
        this.p = o3;
    }

    @Override
    public final void onFinished() {
        // n is cast to ProcessingBaseActivity and used through its SetAppLibBaseActivity type, so
        // for this callback it must be that activity.
        SetAppLibBaseActivity activity = (ProcessingBaseActivity) this.n;
        String str = (String) this.o;
        Boolean bool = (Boolean) this.p;
        // Reads a static field of ProcessingBaseActivity; the value is not used.
        Long lastStatusTime = ProcessingBaseActivity.lastStatusTime;

        AppLogger.e("Status Error: " + str);
        // The intent uses the activity as its context and carries the same text that was just
        // logged, plus the flag from p and a fixed failure reason.
        Intent intent = new Intent(activity, FailureActivity.class);
        intent.putExtra("IS_ACTIVATED", bool);
        intent.putExtra("ON_FAILURE", "STATUS_ERROR_FAILURE");
        intent.putExtra("BODY_INPUT", str);
        activity.startActivityFromIntent(intent);
    }

    @Override
    public final Object e(CallbackToFutureAdapter.Completer completer) {
        DefaultSurfaceProcessor.g((DefaultSurfaceProcessor) this.n, (DynamicRange) this.o, (ShaderProvider) this.p,
                completer);
        // The returned string is the debug label CallbackToFutureAdapter gives the future.
        return "Init GlRenderer";


    }

    @Override
    public final Object execute() {
        DefaultScheduler.c((DefaultScheduler) this.n, (TransportContext) this.o, (EventInternal) this.p);
        // Returns null because this critical section has no result to pass back.
        return null;
    }

    @Override
    public final void onCancel() {
        FragmentTransitionSupport.z((Runnable) n, (Transition) o, (Runnable) p);
    }

    @Override
    public final Object then(Task task) {
        int kind = this.b;
        Object second = this.p;
        Object first = this.o;
        Object target = this.n;
        // Only kinds 3 and 4 have their own cases; every other value, including 0 to 2, goes to
        // ConfigRealtimeHttpClient.b.
        switch (kind) {
            case 3:
                TaskCompletionSource taskCompletionSource = (TaskCompletionSource) target;
                AtomicBoolean atomicBoolean = (AtomicBoolean) first;
                CancellationTokenSource cancellationTokenSource = (CancellationTokenSource) second;
                boolean ok = task.isSuccessful();
                Task completed;
                // Example: a successful task copies its result into the shared completion source,
                // and a failed task with an exception copies that exception; either way the
                // continuation returns a task already completed with null.
                if (ok) {
                    Object result = task.getResult();
                    // trySetResult and trySetException do nothing once the source is complete, so
                    // when several tasks share it the first to finish decides its outcome.
                    taskCompletionSource.trySetResult(result);
                    completed = Tasks.forResult(null);
                    return completed;
                } else {
                    Exception exception = task.getException();
                    if (exception != null) {
                        exception = task.getException();
                        taskCompletionSource.trySetException(exception);
                        completed = Tasks.forResult(null);
                        return completed;
                    } else {
                        // When the task has neither a result nor an exception, the shared flag is
                        // switched on. The first such task finds it false, sets it and does
                        // nothing else; a later one finds it true and cancels the token source.
                        boolean alreadySet = atomicBoolean.getAndSet(true);
                        if (alreadySet) {
                            cancellationTokenSource.cancel();
                        }

                        completed = Tasks.forResult(null);
                        return completed;
                    }
                }
            case 4:
                // The Tasks in o and p are passed along, and the helper's Task becomes this
                // continuation's result.
                Task remoteConfigTask = FirebaseRemoteConfig.c((FirebaseRemoteConfig) target, (Task) first, (Task) second);
                return remoteConfigTask;
            default:
                Task realtimeTask = ConfigRealtimeHttpClient.b((ConfigRealtimeHttpClient) target ,(Task) first, (Task) second);
                return realtimeTask;
        }
    }
}

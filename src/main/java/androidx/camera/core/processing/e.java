/*
 * Runnable that runs one of six actions chosen by b, with n as the target and o, p and q as its
 * arguments. The actions are DefaultSurfaceProcessor.l, a loop over WorkManager schedulers
 * followed by Schedulers.c, DefaultScheduler.b, UserMetadata.a, BarcodeHandler.a, or
 * FlutterFirebaseCorePlugin.h. Each case casts the fields to what its helper takes, so the values
 * passed to the constructor must match the kind.
 */
package androidx.camera.core.processing;

import androidx.camera.core.DynamicRange;
import androidx.concurrent.futures.CallbackToFutureAdapter;
import androidx.work.Configuration;
import androidx.work.impl.Scheduler;
import androidx.work.impl.Schedulers;
import androidx.work.impl.WorkDatabase;
import androidx.work.impl.model.WorkGenerationalId;

import com.google.android.datatransport.TransportScheduleCallback;
import com.google.android.datatransport.runtime.EventInternal;
import com.google.android.datatransport.runtime.TransportContext;
import com.google.android.datatransport.runtime.scheduling.DefaultScheduler;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.firebase.crashlytics.internal.metadata.UserMetadata;

import dev.steenbakker.mobile_scanner.BarcodeHandler;

import io.flutter.plugins.firebase.core.FlutterFirebaseCorePlugin;
import io.flutter.plugins.firebase.core.GeneratedAndroidFirebaseCore;

import java.util.List;
import java.util.Map;

public final class e implements Runnable {
    // Selects which callback this instance runs.
    public final int b;

    public final Object n;

    public final Object o;

    public final Object p;

    public final Object q;

    /**
     * The kind is the last parameter here, and o1 to o4 fill n, o, p and q in that order.
     */
    public e(Object o1, Object o2, Object o3, Object o4, int i) {
        this.b = i;
        this.n = o1;
        this.o = o2;
        this.p = o3;
        this.q = o4;
    }

    @Override
    public final void run() {
        int kind = this.b;
        Object third = this.q;
        Object second = this.p;
        Object first = this.o;
        Object target = this.n;

        // Any kind of 5 or more, or below 0, runs FlutterFirebaseCorePlugin.h in default.
        switch(kind) {
            case 0:
                DefaultSurfaceProcessor.l((DefaultSurfaceProcessor) target, (DynamicRange) first, (ShaderProvider) second, (CallbackToFutureAdapter.Completer) third);
                return;
            case 1:
                // For this kind n is the list of schedulers rather than a single target object,
                // and o supplies the work id.
                List schedulers = (List) target;
                WorkGenerationalId id = (WorkGenerationalId) first;
                // Reads a static field of Schedulers; the value is not used.
                int ignored = Schedulers.b;
                // Every scheduler gets a(id.b()) before Schedulers.c runs once with the
                // configuration, the database and the same list; with two schedulers, a is called
                // twice and then Schedulers.c is called once.
                for (Scheduler scheduler : (List<Scheduler>) schedulers) {
                    scheduler.a(id.b());
                }
                Schedulers.c(
                        (Configuration) second,
                        (WorkDatabase) third,
                        schedulers);
                return;
            case 2:
                DefaultScheduler.b((DefaultScheduler) target,
                        (TransportContext) first,
                        (TransportScheduleCallback) second,
                        (EventInternal) third);
                return;
            case 3:
                UserMetadata.a((UserMetadata) target, (String)first,(Map)second,(List)third);
                return;
            case 4:
                    // q is passed without a cast, so BarcodeHandler.a accepts it as an Object.
                    BarcodeHandler.a((BarcodeHandler) target, (String) first, (String) second,third);
            return;
            default:
                FlutterFirebaseCorePlugin.h((FlutterFirebaseCorePlugin) target,
                        (GeneratedAndroidFirebaseCore.PigeonFirebaseOptions) first, (String)second, (TaskCompletionSource) third);
        }
    }
}

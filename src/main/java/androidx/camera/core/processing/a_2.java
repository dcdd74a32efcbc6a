/*
 * Runnable that forwards to one of many helpers chosen by the integer b, with n as the target and
 * o and p as the two values passed after it. The kinds span camera surface processing, Room query
 * interception, WorkManager's Processor, Crashlytics, Firestore, Remote Config, and Flutter
 * keyboard and Firebase plugin code. Each case casts the three fields to the types its helper
 * takes. The only state is the four fields set once in the constructor, and run() returns nothing.
 */
package androidx.camera.core.processing;

import android.view.KeyEvent;

import androidx.room.QueryInterceptorDatabase;
import androidx.work.impl.Processor;
import androidx.work.impl.WorkerWrapper;

import com.google.android.gms.common.util.BiConsumer;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.common.util.concurrent.ListenableFuture;
import com.google.firebase.FirebaseApp;
import com.google.firebase.crashlytics.internal.common.CrashlyticsCore;
import com.google.firebase.firestore.FirebaseFirestoreException;
import com.google.firebase.firestore.core.AsyncEventListener;
import com.google.firebase.firestore.core.FirestoreClient;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.internal.ConfigContainer;
import com.google.firebase.remoteconfig.internal.ConfigGetParameterHandler;

import io.flutter.embedding.android.KeyEmbedderResponder;
import io.flutter.embedding.android.KeyboardMap;
import io.flutter.plugins.firebase.core.FlutterFirebaseCorePlugin;
import io.flutter.plugins.firebase.crashlytics.FlutterFirebaseCrashlyticsPlugin;
import io.flutter.plugins.firebase.firebaseremoteconfig.FirebaseRemoteConfigPlugin;
import io.flutter.plugins.firebase.messaging.FlutterFirebaseMessagingPlugin;

import java.nio.charset.Charset;
import java.util.List;
import java.util.Map;

public final class a_2 implements Runnable {
    // Selects which callback this instance runs.
    public final int b;

    public final Object n;

    public final Object o;

    public final Object p;


    /**
     * The order of o1, o2 and o3 must match the casts in run(); a wrong type shows up as
     * ClassCastException only when run() executes, not here.
     */
    public a_2(int i, Object o1, Object o2, Object o3) {
        this.b = i;
        this.n = o1;
        this.o = o2;
        this.p = o3;
    }

    @Override
    public final void run() {
        int kind = this.b;
        Object second = this.p;
        Object first = this.o;
        Object target = this.n;

        // Any kind without its own case, including 1, negative values and 14 or more, runs
        // FlutterFirebaseMessagingPlugin.o in default.
        switch(kind) {
            case 0:
                DefaultSurfaceProcessor.k((DefaultSurfaceProcessor) target, (Runnable) first, (Runnable) second);
                return;
            case 2:
                SurfaceProcessorNode.a((SurfaceProcessorNode) target, (SurfaceEdge) first, (Map.Entry) second);
                return;
            case 3:
                QueryInterceptorDatabase.s((QueryInterceptorDatabase) target, (String) first, (List) second);
                    return;
            case 4:
                Processor.d((Processor) target, (ListenableFuture) first, (WorkerWrapper) second);
                    return;
            case 5:
                 CrashlyticsCore.c((CrashlyticsCore) target,(Throwable) first, (Map) second);
                return;
            case 6:
                // o is passed without a cast, so AsyncEventListener.b accepts it as an Object
                // here.
                AsyncEventListener.b((AsyncEventListener) target, first, (FirebaseFirestoreException) second);
                return;
            case 7:
                    FirestoreClient.f((FirestoreClient) target, (List) first, (TaskCompletionSource) second);
            return;
            case 8:
                // Reads a static field of ConfigGetParameterHandler; the value is not used.
                Charset charset = ConfigGetParameterHandler.e;
                ((BiConsumer) target).accept((String) first, (ConfigContainer) second);
                return;
            case 9:
                KeyEmbedderResponder.b((KeyEmbedderResponder) target, (KeyboardMap.KeyPair) first, (KeyEvent) second);
                return;
            case 10:
                FlutterFirebaseCorePlugin.n((FlutterFirebaseCorePlugin)target, (FirebaseApp) first, (TaskCompletionSource) second);
                return;
            case 11:
                // Here the completion source comes before the app, the reverse of the order in
                // kinds 10 and 13.
                FlutterFirebaseCrashlyticsPlugin.l((FlutterFirebaseCrashlyticsPlugin) target,(TaskCompletionSource) first,(FirebaseApp) second);
                    return;
            case 12:
                // For this kind n is a Map rather than a plugin instance, followed by the Remote
                // Config instance and the completion source.
                FirebaseRemoteConfigPlugin.d((Map)target,(FirebaseRemoteConfig)first,(TaskCompletionSource)second);
                    return;
            case 13:
                FirebaseRemoteConfigPlugin.c((FirebaseRemoteConfigPlugin)target,(FirebaseApp)first,(TaskCompletionSource)second);
                return;
             default:
                FlutterFirebaseMessagingPlugin.o((FlutterFirebaseMessagingPlugin)target,(Map)first,(TaskCompletionSource)second);
        }
    }
}

/*
 * Bundles small callbacks into one class whose integer kind, set once in the constructor, picks
 * the branch each method runs. The callbacks cover Firebase component factories, Gson container
 * constructors, a data-transport transformer, Play Services task continuations, dialog buttons and
 * a Flutter view visitor. The same number means different things in different methods: kind 6
 * yields a TreeSet from construct but a transport component from create. A caller must therefore
 * choose the number for the one interface it hands the instance to.
 */
package app.dispatch;

import Logger.CommonKmmLogger;

import android.view.View;

import callback.CloseCallback;

import com.google.android.datatransport.Transformer;
import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.SuccessContinuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.abt.component.AbtRegistrar;
import com.google.firebase.components.ComponentContainer;
import com.google.firebase.components.ComponentFactory;
import com.google.firebase.concurrent.ExecutorsRegistrar;
import com.google.firebase.concurrent.UiExecutor;
import com.google.firebase.database.DatabaseRegistrar;
import com.google.firebase.datatransport.TransportRegistrar;
import com.google.firebase.dynamiclinks.internal.FirebaseDynamicLinkRegistrar;
import com.google.firebase.firestore.FirestoreRegistrar;
import com.google.firebase.installations.FirebaseInstallationsRegistrar;
import com.google.firebase.messaging.FcmBroadcastProcessor;
import com.google.firebase.messaging.ProtoEncoderDoNotUse;
import com.google.firebase.messaging.reporting.MessagingClientEventExtension;
import com.google.firebase.platforminfo.DefaultUserAgentPublisher;
import com.google.firebase.remoteconfig.internal.ConfigContainer;
import com.google.firebase.remoteconfig.internal.ConfigFetchHandler;
import com.google.gson.internal.LinkedTreeMap;
import com.google.gson.internal.ObjectConstructor;
import com.evnelio.apps.activator.ActivatorManager;
import com.evnelio.apps.activator.Activity.WebViewActivity;
import com.evnelio.common.utils.AppLogger;
import com.evnelio.common.views.SEDialog;

import io.flutter.util.ViewUtils;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.TreeMap;
import java.util.TreeSet;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentSkipListMap;

// Shared implementation of several callback interfaces; kind selects the behaviour of each method.
public final class DispatchHandler implements ComponentFactory, Transformer, Continuation, SuccessContinuation, ObjectConstructor, SEDialog.ButtonCallback, ViewUtils.ViewVisitor {
    /**
     * Every switch below reads this field, and the constructor accepts any int. A number with no
     * matching case falls to that switch's default branch, so an unlisted kind still returns a
     * value instead of failing.
     */
    public final int kind;

    public DispatchHandler(int i) {
        this.kind = i;
    }

    /**
     * Ignores kind. Android's hasFocus is true when this view or one of its descendants holds
     * focus, so a traversal using this visitor matches the branch leading to the focused view.
     */
    @Override // io.flutter.util.ViewUtils.ViewVisitor
    public final boolean run(View view) {
        return view.hasFocus();
    }

    /**
     * Gives Gson a new empty container to fill. Kinds 6 and 7 give sets, 8 a deque and 9 a list.
     * Kinds 10 to 13 give maps that are sorted and concurrent, concurrent, sorted, or
     * insertion-ordered. Every other kind, including 0 to 5, falls to LinkedTreeMap, so a wrong
     * kind silently produces a map.
     */
    @Override // com.google.gson.internal.ObjectConstructor
    public final Object construct() {
        switch (this.kind) {
            case 6:
                return new TreeSet();
            case 7:
                return new LinkedHashSet();
            case 8:
                return new ArrayDeque();
            case 9:
                return new ArrayList();
            case 10:
                return new ConcurrentSkipListMap();
            case 11:
                return new ConcurrentHashMap();
            case 12:
                return new TreeMap();
            case 13:
                return new LinkedHashMap();
            default:
                return new LinkedTreeMap();
        }
    }

    /**
     * Kinds 15, 16, 18, 20, 21 and 22 call dismiss, while 17, 19, 23 to 27 and every other number
     * call cancel. Only 21 and 22 do more than close the dialog.
     */
    @Override // com.evnelio.common.views.SEDialog.ButtonCallback
    public final void onClick(SEDialog dialog) {
        switch (this.kind) {
            case 15:
                dialog.dismiss();
                return;
            case 16:
                dialog.dismiss();
                return;
            case 17:
                dialog.cancel();
                return;
            case 18:
                dialog.dismiss();
                return;
            case 19:
                dialog.cancel();
                return;
            case 20:
                dialog.dismiss();
                return;
            case 21:
                CloseCallback callback = WebViewActivity.onCloseCallback;
                // The dialog closes first. The reason text is then stored in ActivatorManager's
                // static time field before closeRunnable runs, so the field already holds it when
                // the runnable executes.
                dialog.dismiss();
                ActivatorManager.getInstance();
                ActivatorManager.time = "Remote Access Time End Dialog Button Pressed";
                ActivatorManager.closeRunnable.run();
                // The static close callback is read again after closeRunnable and runs only if
                // non-null, so a missing callback ends the click without throwing.
                CloseCallback runnable2 = WebViewActivity.onCloseCallback;
                if (runnable2 != null) {
                    runnable2.run();
                    return;
                }
                return;
            case 22:
                CloseCallback runnable3 = WebViewActivity.onCloseCallback;
                // Logs an analytics event and a log line, then dismisses. Unlike kind 21, it runs
                // neither closeRunnable nor the close callback.
                CommonKmmLogger.logEvent("Rss_Web_Invalid_Con_Battery_Dialog", null);
                AppLogger.logMessage("WebViewActivity: showWrongBatterySetupInRssChargingModeDialog: user clicked on cancel");
                dialog.dismiss();
                return;
            case 23:
                dialog.cancel();
                return;
            case 24:
                dialog.cancel();
                return;
            case 25:
                dialog.cancel();
                return;
            case 26:
                dialog.cancel();
                return;
            case 27:
                dialog.cancel();
                return;
            default:
                dialog.cancel();
                return;
        }
    }

    /**
     * Kind 0 returns the input unchanged after a cast to byte[]. Any other kind casts it to
     * MessagingClientEventExtension and returns what ProtoEncoderDoNotUse.a gives for it. Input of
     * the wrong type throws ClassCastException.
     */
    @Override // com.google.android.datatransport.Transformer
    public final Object apply(Object obj) {
        switch (this.kind) {
            case 0:
                return (byte[]) obj;
            default:
                MessagingClientEventExtension messagingClientEventExtension = (MessagingClientEventExtension) obj;
                return ProtoEncoderDoNotUse.a(messagingClientEventExtension);
        }
    }

    /**
     * Kinds 0 to 11 each map to one registrar entry, and any other number falls to
     * DefaultUserAgentPublisher. Kinds 1 to 4 never touch the container, and kind 4 always returns
     * the same UiExecutor.INSTANCE object.
     */
    @Override // com.google.firebase.components.ComponentFactory
    public final Object create(ComponentContainer componentContainer) {
        switch (this.kind) {
            case 0:
                return AbtRegistrar.a(componentContainer);
            case 1:
                return ExecutorsRegistrar.g();
            case 2:
                return ExecutorsRegistrar.a();
            case 3:
                return ExecutorsRegistrar.e();
            case 4:
                int i = ExecutorsRegistrar.e;
                return UiExecutor.INSTANCE;
            case 5:
                return DatabaseRegistrar.a(componentContainer);
            case 6:
                return TransportRegistrar.b(componentContainer);
            case 7:
                return TransportRegistrar.c(componentContainer);
            case 8:
                return TransportRegistrar.a(componentContainer);
            case 9:
                return FirebaseDynamicLinkRegistrar.a(componentContainer);
            case 10:
                return FirestoreRegistrar.a(componentContainer);
            case 11:
                return FirebaseInstallationsRegistrar.a(componentContainer);
            default:
                return DefaultUserAgentPublisher.b(componentContainer);
        }
    }

    /**
     * Both branches only cast the input, to a ConfigContainer for kind 4 and to a FetchResponse
     * otherwise. Each then returns an already finished task whose result is null. A wrong input
     * type throws ClassCastException.
     */
    @Override // com.google.android.gms.tasks.SuccessContinuation
    public final Task then(Object obj) {
        switch (this.kind) {
            case 4:
                ConfigContainer configContainer = (ConfigContainer) obj;
                return Tasks.forResult(null);
            default:
                ConfigFetchHandler.FetchResponse fetchResponse = (ConfigFetchHandler.FetchResponse) obj;
                return Tasks.forResult(null);
        }
    }

    /**
     * The finished task is never inspected, so its success or failure cannot change the answer.
     * Kind 1 returns 403 and every other kind returns -1, each boxed to Integer.
     */
    @Override // com.google.android.gms.tasks.Continuation
    public final Object then(Task task) {
        switch (this.kind) {
            case 1:
                int i = FcmBroadcastProcessor.e;
                return 403;
            default:
                int i2 = FcmBroadcastProcessor.e;
                return -1;
        }
    }
}

/*
 * One class implements several callback interfaces: camera option matcher, future resolver,
 * synchronization critical section, in-app message display, task continuation and dialog button
 * callback. Each instance carries a type code and two untyped arguments. The callback method that
 * gets invoked casts those arguments and forwards them to a static helper. Where a method serves
 * more than one case, the type code picks the helper. Only the interface an instance was built for
 * should be invoked on it, because the casts assume that pairing and a mismatch throws
 * ClassCastException.
 */
package runnables;

import android.app.Activity;
import android.view.MenuItem;

import androidx.camera.camera2.interop.CaptureRequestOptions;
import androidx.camera.core.CameraX;
import androidx.camera.core.impl.Config;
import androidx.camera.lifecycle.ProcessCameraProvider;
import androidx.concurrent.futures.CallbackToFutureAdapter;
import androidx.privacysandbox.ads.adservices.java.internal.CoroutineAdapterKt;

import com.google.android.datatransport.runtime.scheduling.jobscheduling.Uploader;
import com.google.android.datatransport.runtime.synchronization.SynchronizationGuard;
import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;
import com.google.firebase.inappmessaging.FirebaseInAppMessagingDisplay;
import com.google.firebase.inappmessaging.FirebaseInAppMessagingDisplayCallbacks;
import com.google.firebase.inappmessaging.model.InAppMessage;
import com.google.firebase.remoteconfig.internal.ConfigFetchHandler;
import com.google.firebase.remoteconfig.internal.ConfigRealtimeHttpClient;
import com.evnelio.apps.activator.Activity.GridCodes.GridCodeEnvActivity;
import com.evnelio.apps.activator.Activity.Ira.IraSelectModelActivity;
import com.evnelio.common.views.SEDialog;
import com.evnelio.kmmsharedmodule.countryTableCode.DeviceStatus;
import com.evnelio.setapp_lib.Activity.HomeGateway.BaseHomeGatewayActivity;

import java.util.Date;
import java.util.Map;

import kotlinx.coroutines.Deferred;

public final class MultiTypeCallback implements Config.OptionMatcher, CallbackToFutureAdapter.Resolver, SynchronizationGuard.CriticalSection, FirebaseInAppMessagingDisplay, Continuation, SEDialog.ButtonCallback {
    /**
     * Selects the branch inside e, execute, onClick and then; a and displayMessage ignore it.
     */
    public final int type;
    /**
     * First helper argument, the owning object in each branch, such as an activity, builder,
     * provider or handler.
     */
    public final Object first;
    public final Object second;

    public MultiTypeCallback(int i, Object first, Object second) {
        this.type = i;
        this.first = first;
        this.second = second;
    }

    @Override
    public final void a(Config.Option option) {
        // Forwards each matched option together with the builder in first and the source config in
        // second.
        CaptureRequestOptions.Builder.c((CaptureRequestOptions.Builder) first, (Config) second, option);
    }

    @Override
    public final void displayMessage(InAppMessage inAppMessage, FirebaseInAppMessagingDisplayCallbacks firebaseInAppMessagingDisplayCallbacks) {
        // The type is not consulted here: first is the display instance and second the activity
        // the message is shown in.
        com.google.firebase.inappmessaging.display.FirebaseInAppMessagingDisplay.a((com.google.firebase.inappmessaging.display.FirebaseInAppMessagingDisplay) first, (Activity) second, inAppMessage, firebaseInAppMessagingDisplayCallbacks);
    }

    @Override
    public final Object e(CallbackToFutureAdapter.Completer completer) {
        int type = this.type;
        Object second = this.second;
        Object first = this.first;
        // Type 1 starts camera initialization and returns a fixed label. Any other type bridges
        // the Deferred in first to the completer and returns second as the label.
        switch (type) {
            case 1:
                ProcessCameraProvider processCameraProvider = (ProcessCameraProvider) first;
                ProcessCameraProvider.a((CameraX) second, processCameraProvider, completer);
                return "ProcessCameraProvider-initializeCameraX";
            default:
                CoroutineAdapterKt.a((Deferred) first, second, completer);
                return second;
        }
    }

    @Override
    public final Object execute() {
        int type = this.type;
        Object second = this.second;
        Object first = this.first;
        // Type 3 expects an Iterable in second, and any other type expects a Map; either way the
        // critical section yields null.
        switch (type) {
            case 3:
                Uploader.g((Uploader) first, (Iterable) second);
                break;
            default:
                Uploader.c((Uploader) first, (Map) second);
                break;
        }
        return null;
    }

    @Override
    public final void onClick(SEDialog sEDialog) {
        int type = this.type;
        Object second = this.second;
        Object first = this.first;
        // Types 9 and 10 pick the grid-code environment and model-selection dialogs. Any other
        // value runs the logout confirmation with the MenuItem in second.
        switch (type) {
            case 9:
                GridCodeEnvActivity.switchEnvironment((GridCodeEnvActivity) first, (DeviceStatus) second, sEDialog);
                break;
            case 10:
                IraSelectModelActivity.confirmModelDialog((IraSelectModelActivity) first, (String) second, sEDialog);
                break;
            default:
                BaseHomeGatewayActivity.onLogoutConfirmed((BaseHomeGatewayActivity) first, (MenuItem) second, sEDialog);
                break;
        }
    }

    @Override
    public final Object then(Task task) {
        int type = this.type;
        Object second = this.second;
        Object first = this.first;
        // Type 6 returns its helper's result. Type 7 runs its helper for effect and passes the
        // incoming task on unchanged. Other types ignore the incoming task and use the Task held
        // in second.
        switch (type) {
            case 6:
                return ConfigFetchHandler.d((ConfigFetchHandler) first, (Map) second, task);
            case 7:
                ConfigFetchHandler.c((ConfigFetchHandler) first, (Date) second, task);
                return task;
            default:
                return ConfigRealtimeHttpClient.a((ConfigRealtimeHttpClient) first, (Task) second);
        }
    }
}

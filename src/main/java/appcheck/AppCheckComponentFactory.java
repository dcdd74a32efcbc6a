/*
 * Builds the app-check object for a component container: create fetches the FirebaseApp, a
 * provider for the heartbeat controller and four executors. Each executor is looked up under one
 * of the qualifier keys stored by the constructor, and those keys are reused on every create call.
 */
package appcheck;

import com.google.firebase.FirebaseApp;
import com.google.firebase.appcheck.internal.DefaultFirebaseAppCheck;
import com.google.firebase.components.ComponentContainer;
import com.google.firebase.components.ComponentFactory;
import com.google.firebase.components.Qualified;
import com.google.firebase.heartbeatinfo.HeartBeatController;

import java.util.concurrent.Executor;
import java.util.concurrent.ScheduledExecutorService;

/**
 * Creates {@link DefaultFirebaseAppCheck} instances, passing them the executors looked up
 * in the component container.
 */
public final class AppCheckComponentFactory implements ComponentFactory {
    /**
     * Lookup keys for the four executors, set once in the constructor and read only in create.
     */
    public final Qualified blockingExecutor;
    public final Qualified lightweightExecutor;
    public final Qualified backgroundExecutor;
    public final Qualified scheduledExecutor;

    public AppCheckComponentFactory(Qualified blockingExecutor, Qualified lightweightExecutor, Qualified backgroundExecutor, Qualified scheduledExecutor) {
        this.blockingExecutor = blockingExecutor;
        this.lightweightExecutor = lightweightExecutor;
        this.backgroundExecutor = backgroundExecutor;
        this.scheduledExecutor = scheduledExecutor;
    }

    @Override
    public final Object create(ComponentContainer componentContainer) {
        // The container returns Object, so each executor is cast; a key bound to anything that is
        // not an executor, or a plain executor under the scheduled key, throws ClassCastException
        // here.
        return new DefaultFirebaseAppCheck(componentContainer.get(FirebaseApp.class), componentContainer.getProvider(HeartBeatController.class), (Executor) componentContainer.get(this.blockingExecutor), (Executor) componentContainer.get(this.lightweightExecutor), (Executor) componentContainer.get(this.backgroundExecutor), (ScheduledExecutorService) componentContainer.get(this.scheduledExecutor));
    }
}

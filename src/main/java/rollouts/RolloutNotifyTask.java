package rollouts;

import com.google.firebase.remoteconfig.interop.rollouts.RolloutsState;
import com.google.firebase.remoteconfig.interop.rollouts.RolloutsStateSubscriber;

/**
 * A task that notifies a subscriber of rollout state changes.
 */
public final class RolloutNotifyTask implements Runnable {

    public final int variant;
    public final RolloutsStateSubscriber subscriber;
    public final RolloutsState state;

    /**
     * Only stores the values and checks nothing, so a null subscriber fails only when run is
     * called.
     */
    public RolloutNotifyTask(RolloutsStateSubscriber subscriber,
                             RolloutsState state, int variant) {
        this.variant = variant;
        this.subscriber = subscriber;
        this.state = state;
    }

    /**
     * Each run calls the subscriber once with the stored state, on whichever thread executes this
     * task.
     */
    @Override
    public final void run() {
        // Every variant notifies the subscriber in the same way.
        switch (variant) {
            case 0:
                subscriber.onRolloutsStateChanged(state);
                return;
            default:
                subscriber.onRolloutsStateChanged(state);
                return;
        }
    }
}

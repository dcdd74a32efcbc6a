/*
 * Success callback for a task that yields a ConfigContainer. It keeps a subscriptions handler, a
 * load task and a subscriber, and when the task succeeds it passes those three stored references
 * to the handler's static method a.
 */
package rollouts;

import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.remoteconfig.internal.ConfigContainer;
import com.google.firebase.remoteconfig.internal.rollouts.RolloutsStateSubscriptionsHandler;
import com.google.firebase.remoteconfig.interop.rollouts.RolloutsStateSubscriber;

public final class RolloutSuccessListener implements OnSuccessListener<ConfigContainer> {
  public final Task cachedLoadTask;
  public final RolloutsStateSubscriber subscriber;
  public final RolloutsStateSubscriptionsHandler handler;

  public RolloutSuccessListener(
      RolloutsStateSubscriptionsHandler handler,
      Task loadTask,
      RolloutsStateSubscriber subscriber) {
    this.handler = handler;
    this.cachedLoadTask = loadTask;
    this.subscriber = subscriber;
  }

  @Override
  public final void onSuccess(ConfigContainer fetchedContainer) {
    // The references are fixed at construction, so every success passes the same task and
    // subscriber.
    RolloutsStateSubscriptionsHandler.a(handler, cachedLoadTask, subscriber);
  }
}

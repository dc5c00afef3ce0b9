// Stand-in for AndroidX's LifecycleRegistry: moves to each handled event's target state.
package androidx.lifecycle;

public class LifecycleRegistry {
   public Lifecycle.State state = Lifecycle.State.INITIALIZED;

   public void handleLifecycleEvent(Lifecycle.Event event) {
      // Notifies no observers and makes no main-thread check, unlike AndroidX's registry.
      state = event.getTargetState();
   }
}

// Stand-in for AndroidX's ProcessLifecycleOwner: its activity counters, sent flags and registry.
package androidx.lifecycle;

public class ProcessLifecycleOwner {
   public int resumedCounter;
   public int startedCounter;
   public boolean pauseSent = true;
   public boolean stopSent = true;
   public final LifecycleRegistry registry = new LifecycleRegistry();
}

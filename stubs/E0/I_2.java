// Stand-in for WorkManager's WorkerWrapper log tag.
package E0;

public final class I_2 {
   public static final String a = D0.z_2.g("WorkerWrapper");
}

// Stand-in for WorkManager's network constraint controller log tag.
package I0;

public final class n_2 {
   public static final String a = D0.z_2.g("NetworkRequestConstraintController");
}

// Stand-in for Kotlin's BooleanRef: a boolean holder.
package u2;

public final class k {
   public boolean d;
}

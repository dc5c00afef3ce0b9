// Stand-in for Room's invalidation callback class: only its static field is read.
package androidx.room;

public class MultiInstanceInvalidationClient$callback$1 {
   public static int k;
}

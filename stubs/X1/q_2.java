// Stand-in for Flutter's standard method codec: here calls pass between Java objects unchanged.
package X1;

public final class q_2 {
   public static final q_2 a = new q_2();
}

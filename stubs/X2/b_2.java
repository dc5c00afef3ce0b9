// Stand-in for the one Flutter lookup value the plug-in hands out.
package X2;

public final class b_2 implements V2.b_2 {
   public static final b_2 d = new b_2();
}

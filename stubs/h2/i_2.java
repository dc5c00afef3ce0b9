// Stand-in for Kotlin's Unit: the one value a function returns when it has nothing to return.
package h2;

public final class i_2 {
   public static final i_2 a = new i_2();
}

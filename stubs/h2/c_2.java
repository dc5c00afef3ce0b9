// Stand-in for Kotlin's Pair: holds two values.
package h2;

public final class c_2 {
   public final Object a;
   public final Object b;

   public c_2(Object a, Object b) {
      this.a = a;
      this.b = b;
   }
}

// Stand-in for Kotlin's String.contains: true when s contains part.
package A2;

public final class j_2 {
   public static boolean i0(String s, String part) {
      return s.contains(part);
   }
}

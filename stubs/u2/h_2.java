// Stand-in for Kotlin's Intrinsics under a short name: hands each check on to kotlin-stdlib.
package u2;

import kotlin.jvm.internal.Intrinsics;

public final class h_2 {
   public static void e(Object value, String name) {
      Intrinsics.checkNotNullParameter(value, name);
   }

   public static void d(Object value, String expression) {
      Intrinsics.checkNotNullExpressionValue(value, expression);
   }

   public static void h(String property) {
      Intrinsics.throwUninitializedPropertyAccessException(property);
   }
}

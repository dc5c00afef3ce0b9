// Stand-in for Kotlin's listOf: an unmodifiable list of the items, in order.
package i2;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public final class r_2 {
   public static List j0(Object[] items) {
      return Collections.unmodifiableList(Arrays.asList(items.clone()));
   }
}

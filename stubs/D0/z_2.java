// Stand-in for WorkManager's Logger: logs at debug level under "WM-" tags.
package D0;

import android.util.Log;

public final class z_2 {
   private static final z_2 instance = new z_2();

   public static z_2 e() {
      return instance;
   }

   public void a(String tag, String message) {
      Log.d(tag, message);
   }

   public static String g(String tag) {
      String prefixed = "WM-" + tag;
      return prefixed.length() > 23 ? prefixed.substring(0, 23) : prefixed;
   }
}

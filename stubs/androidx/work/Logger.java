// Stand-in for WorkManager's Logger: logs at debug level under "WM-" tags.
package androidx.work;

import android.util.Log;

public final class Logger {
   private static final Logger instance = new Logger();

   public static Logger get() {
      return instance;
   }

   public void debug(String tag, String message) {
      Log.d(tag, message);
   }

   public static String tagWithPrefix(String tag) {
      String prefixed = "WM-" + tag;
      return prefixed.length() > 23 ? prefixed.substring(0, 23) : prefixed;
   }
}

// Stand-in for ReLinker's instance log: logs each formatted line at debug level.
package com.getkeepsafe.relinker;

import android.util.Log;

public class ReLinkerInstance {
   public void log(String format, Object... args) {
      // Always logs, unlike ReLinker, which logs only through a logger that was set.
      Log.d("ReLinker", String.format(format, args));
   }
}

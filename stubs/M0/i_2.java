// Stand-in for Flutter's library loader log: logs each formatted line at debug level.
package M0;

import android.util.Log;

public class i_2 {
   public void n(String format, Object... args) {
      Log.d("NativeLibraryLoader", String.format(format, args));
   }
}

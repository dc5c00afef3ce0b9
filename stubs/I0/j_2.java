// Stand-in for WorkManager's shared network callback: its lock and the requests that use it.
package I0;

import android.net.ConnectivityManager;

import java.util.LinkedHashMap;
import java.util.Map;

public class j_2 extends ConnectivityManager.NetworkCallback {
   public static final Object b = new Object();
   public static final Map c = new LinkedHashMap();
}

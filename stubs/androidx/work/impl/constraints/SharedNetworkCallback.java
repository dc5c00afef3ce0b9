// Stand-in for WorkManager's shared network callback: its lock and the requests that use it.
package androidx.work.impl.constraints;

import android.net.ConnectivityManager;

import java.util.LinkedHashMap;
import java.util.Map;

public class SharedNetworkCallback extends ConnectivityManager.NetworkCallback {
   public static final Object requestsLock = new Object();
   public static final Map requests = new LinkedHashMap();
}

// Stand-in for WorkManager's per-request network callback.
package I0;

import android.net.ConnectivityManager;

public class d_2 extends ConnectivityManager.NetworkCallback {
}

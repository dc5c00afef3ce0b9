// Stand-in for WorkManager's per-request network callback.
package androidx.work.impl.constraints;

import android.net.ConnectivityManager;

public class IndividualNetworkCallback extends ConnectivityManager.NetworkCallback {
}

/*
 * Checks NetworkCallbackAction, which is given a trigger, a ConnectivityManager, a callback and a
 * kind, and on invoke() unregisters the callback once it is no longer wanted. For kind 1 the
 * trigger is a boolean flag on an individual callback. For kind 2 it is a request in the shared
 * callback's request map, and the shared callback stays registered while another request is still
 * mapped.
 */
package tracking.actions;

import kotlin.jvm.internal.Ref;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.net.ConnectivityManager;
import android.net.NetworkRequest;

import androidx.work.impl.constraints.IndividualNetworkCallback;
import androidx.work.impl.constraints.SharedNetworkCallback;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class NetworkCallbackActionTest {
    @Test
    public void callbacksAreUnregisteredWhenNoLongerWanted() {
        var manager = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class);
        var registered = shadowOf(manager).getNetworkCallbacks();
        NetworkRequest wifi = new NetworkRequest.Builder().addTransportType(1).build();
        NetworkRequest cell = new NetworkRequest.Builder().addTransportType(0).build();
        var own = new IndividualNetworkCallback();
        manager.registerNetworkCallback(wifi, own);
        Ref.BooleanRef flag = new Ref.BooleanRef();
        // With the flag false, invoke() leaves the callback registered.
        new NetworkCallbackAction(flag, manager, own, 1).invoke();
        assertTrue(registered.contains(own));
        flag.element = true;
        new NetworkCallbackAction(flag, manager, own, 1).invoke();
        assertFalse(registered.contains(own));

        var shared = new SharedNetworkCallback();
        manager.registerNetworkCallback(wifi, shared);
        // requests is static, so it is cleared first to keep entries from other tests out.
        SharedNetworkCallback.requests.clear();
        SharedNetworkCallback.requests.put(wifi, "wifi");
        SharedNetworkCallback.requests.put(cell, "cell");
        // The cell request is still mapped, so the shared callback stays.
        new NetworkCallbackAction(wifi, manager, shared, 2).invoke();
        assertTrue(registered.contains(shared));
        new NetworkCallbackAction(cell, manager, shared, 2).invoke();
        assertFalse(registered.contains(shared));
    }
}

/*
 * A VpnService that takes its package list from the start intent and sets up the tunnel on a
 * separate named thread through DispatchRunnable code 3. stopVpn closes and forgets the tunnel
 * under the service's lock, then stops the service.
 */
package com.mindful.android.services.vpn;

import android.content.Intent;
import android.net.VpnService;
import android.os.ParcelFileDescriptor;

import app.browser.DispatchRunnable;

import java.io.IOException;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

/** Routes the given packages' traffic into a tunnel that leads nowhere, cutting them off the internet. */
public final class MindfulVpnService extends VpnService {
    public static final String EXTRA_PACKAGES = "com.mindful.android.extra.vpnPackages";
    public static int connectionId;
    public Set<String> allowedPackages = new HashSet<>();
    public ParcelFileDescriptor tunnel;

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // The extra is required: without it the array is null and Arrays.asList throws a
        // NullPointerException.
        allowedPackages = new HashSet<>(Arrays.asList(intent.getStringArrayExtra(EXTRA_PACKAGES)));
        new Thread(new DispatchRunnable(this, 3), "Mindful.VpnThread").start();
        // a restart gets the same intent again, so the packages are never missing
        return START_REDELIVER_INTENT;
    }

    public void stopVpn() {
        // The lock makes closing and clearing one step, so two callers cannot both close the same
        // tunnel.
        synchronized (this) {
            if (tunnel != null) {
                try {
                    tunnel.close();
                } catch (IOException ignored) {
                    // the tunnel is dropped all the same
                }
                tunnel = null;
            }
        }
        // stopSelf runs even when no tunnel was open.
        stopSelf();
    }
}

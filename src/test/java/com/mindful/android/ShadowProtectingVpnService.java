/*
 * A Robolectric shadow for VpnService, applied through @Config(shadows = ...), whose
 * protect(DatagramSocket) always returns true so that VPN setup code can get past that call under
 * the JVM.
 */
package com.mindful.android;

import android.net.VpnService;

import java.net.DatagramSocket;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowVpnService;

/** The host's part: protect(DatagramSocket) answers as Android does, where the JVM has no such call. */
@Implements(VpnService.class)
public class ShadowProtectingVpnService extends ShadowVpnService {
    @Implementation
    protected boolean protect(DatagramSocket socket) {
        return true;
    }
}

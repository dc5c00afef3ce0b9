/*
 * Runs the VPN, accessibility and alarm components under Robolectric and checks their effects. The
 * VPN records its packages and stops itself after a socket error. The accessibility service
 * rewrites a search URL shown in a known browser and presses home on request. The alarm receiver
 * starts the tracker. The public static helpers build the device state these checks need.
 */
package com.mindful.android;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.accessibilityservice.AccessibilityService;
import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.view.accessibility.AccessibilityEvent;
import android.view.accessibility.AccessibilityNodeInfo;

import com.mindful.android.services.accessibility.MindfulAccessibilityService;
import com.mindful.android.services.tracking.MindfulTrackerService;
import com.mindful.android.services.vpn.MindfulVpnService;

import java.util.List;
import java.util.Set;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ServicesTest {
    /**
     * The package of the browser whose URL bar the service reads, and a search URL whose rewrite
     * is checked.
     */
    public static final String BROWSER = "com.android.chrome";
    public static final String SEARCH = "https://www.google.com/search?q=cats";
    final Application app = RuntimeEnvironment.getApplication();

    @Test
    @Config(shadows = ShadowProtectingVpnService.class)
    public void vpnSetupEndsInItsSocketBranch() throws Exception {
        Intent intent = new Intent(app, MindfulVpnService.class).putExtra(MindfulVpnService.EXTRA_PACKAGES, new String[] {"a.b", "c.d"});
        // Setup runs on its own thread, so the test waits for the service to stop itself before
        // checking.
        MindfulVpnService vpn = awaitStop(Robolectric.buildService(MindfulVpnService.class, intent).create().startCommand(0, 1).get());
        assertEquals(Set.of("a.b", "c.d"), vpn.allowedPackages);
        assertTrue(shadowOf(vpn).isStoppedBySelf());
        assertNull(vpn.tunnel);
        // The failure is saved under lastError in the Mindful.Errors preferences, starting with
        // the exception's class name; the tunnel is left null.
        String error = app.getSharedPreferences("Mindful.Errors", Context.MODE_PRIVATE).getString("lastError", "");
        assertTrue(error, error.startsWith("java.net.SocketException"));
    }

    // Waits for the set-up thread to stop the service.
    public static MindfulVpnService awaitStop(MindfulVpnService vpn) throws InterruptedException {
        // Polls every 25 ms, at most 200 times (about five seconds), and returns even if the
        // service never stopped, so the caller's assertions report the failure.
        for (int i = 0; i < 200 && !shadowOf(vpn).isStoppedBySelf(); i++) {
            Thread.sleep(25);
        }
        return vpn;
    }

    // A browser that opens https links.
    public static void installBrowser(Context app) {
        ComponentName browser = new ComponentName(BROWSER, BROWSER + ".Main");
        IntentFilter filter = new IntentFilter(Intent.ACTION_VIEW);
        // The DEFAULT category is needed for an implicit VIEW intent with an https link to resolve
        // to this activity.
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        filter.addDataScheme("https");
        shadowOf(app.getPackageManager()).addActivityIfNotPresent(browser);
        shadowOf(app.getPackageManager()).addIntentFilterForActivity(browser, filter);
    }

    // A browser window whose url bar, when it has one, shows url.
    public static void browse(MindfulAccessibilityService service, String browser, String urlBarId, String url) {
        AccessibilityNodeInfo bar = new AccessibilityNodeInfo();
        bar.setText(url);
        // Only urlBarId finds the bar, so a call with a different id leaves the service with no
        // URL to read.
        shadowOf(service).setRootInActiveWindow(new AccessibilityNodeInfo() {
            @Override
            public List<AccessibilityNodeInfo> findAccessibilityNodeInfosByViewId(String id) {
                return id.equals(urlBarId) ? List.of(bar) : List.of();
            }
        });
        // A content-change event from the browser package makes the service read the window;
        // idling then runs whatever it posted to the main looper.
        AccessibilityEvent event = new AccessibilityEvent(AccessibilityEvent.TYPE_WINDOW_CONTENT_CHANGED);
        event.setPackageName(browser);
        service.onAccessibilityEvent(event);
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void googleSearchesOpenAsSafeSearches() {
        installBrowser(app);
        MindfulAccessibilityService service = Robolectric.setupService(MindfulAccessibilityService.class);

        // The first visit is reopened in the same browser with &safe=active appended, and a toast
        // is shown.
        browse(service, BROWSER, BROWSER + ":id/url_bar", SEARCH);
        Intent opened = shadowOf(app).getNextStartedActivity();
        assertEquals(SEARCH + "&safe=active", opened.getDataString());
        assertEquals(BROWSER, opened.getPackage());
        assertEquals(app.getString(R.string.safe_search_redirect_toast), ShadowToast.getTextOfLatestToast());
        // the same search again is let be until 500 ms have passed
        browse(service, BROWSER, BROWSER + ":id/url_bar", SEARCH);
        assertNull(shadowOf(app).getNextStartedActivity());
        // Once 500 ms of looper time has passed, the same URL is rewritten again.
        ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS);
        browse(service, BROWSER, BROWSER + ":id/url_bar", SEARCH);
        assertEquals(SEARCH + "&safe=active", shadowOf(app).getNextStartedActivity().getDataString());

        // Another host, an unknown bar id and an unknown browser package each leave the URL alone,
        // so no activity starts.
        browse(service, BROWSER, BROWSER + ":id/url_bar", "https://example.com/search?q=cats");
        browse(service, BROWSER, BROWSER + ":id/omnibox", SEARCH + "&x");
        browse(service, "org.other.browser", "org.other.browser:id/url_bar", SEARCH);
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    @Test
    public void homePressIsPerformed() {
        Intent press = new Intent(app, MindfulAccessibilityService.class).setAction("com.mindful.android.action.performHomePress");
        // The action on the start intent is enough to perform the global home action, once.
        MindfulAccessibilityService service = Robolectric.buildService(MindfulAccessibilityService.class, press).create().startCommand(0, 1).get();
        assertEquals(List.of(AccessibilityService.GLOBAL_ACTION_HOME), shadowOf(service).getGlobalActionsPerformed());
    }

    @Test
    public void alarmStartsTheTrackerWithItsExtras() {
        String[] restricted = {"com.example.video"};
        // An explicit broadcast to AlarmTask; its restricted-package extra reaches the tracker's
        // start intent unchanged.
        app.sendBroadcast(new Intent(app, com.mindful.android.receivers.alarm.AlarmTask.class)
                .putExtra(MindfulTrackerService.EXTRA_RESTRICTED_PACKAGES, restricted));
        ShadowLooper.idleMainLooper();
        Intent started = shadowOf(app).getNextStartedService();
        assertEquals(MindfulTrackerService.class.getName(), started.getComponent().getClassName());
        assertArrayEquals(restricted, started.getStringArrayExtra(MindfulTrackerService.EXTRA_RESTRICTED_PACKAGES));
    }
}

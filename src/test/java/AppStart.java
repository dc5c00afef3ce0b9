/*
 * A Robolectric test that drives the app through three user stories and prints each outcome. It
 * starts the tracker with one restricted package and fakes a resume of that package. It then runs
 * the main looper for one second, waits for the tracker's executor, runs the posted overlay work,
 * prints the overlay's lines and clicks the dashboard button. Next it starts the VPN service with
 * two packages and waits for it to stop. Finally, it feeds a Google search through the
 * accessibility service.
 */
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.usage.UsageEvents;
import android.app.usage.UsageStatsManager;
import android.content.Context;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.TextView;

import com.mindful.android.R;
import com.mindful.android.ServicesTest;
import com.mindful.android.ShadowProtectingVpnService;
import com.mindful.android.services.accessibility.MindfulAccessibilityService;
import com.mindful.android.services.tracking.MindfulTrackerService;
import com.mindful.android.services.vpn.MindfulVpnService;

import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.ShadowSystem;
import org.robolectric.shadows.ShadowWindowManagerImpl;

/** Plays the user's and the phone's part with the app in its host, and prints what the app does. */
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = "tracking.actions", shadows = ShadowProtectingVpnService.class)
public class AppStart {
    /**
     * Robolectric's application for this test, used as the context for every intent and lookup.
     */
    final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void start() throws Exception {
        // The user restricts a video app and lets Mindful draw over other apps; then opens the video app.
        ShadowSettings.setCanDrawOverlays(true);
        // startCommand(0, 1) calls onStartCommand with flags 0 and start id 1 after create, as the
        // system would.
        MindfulTrackerService tracker = Robolectric.buildService(MindfulTrackerService.class, new Intent(app, MindfulTrackerService.class)
                .putExtra(MindfulTrackerService.EXTRA_RESTRICTED_PACKAGES, new String[] {"com.example.video"})).create().startCommand(0, 1).get();
        // The event is stamped 500 ms ahead, so it falls inside the window that the check after
        // the one-second idle below queries.
        shadowOf(app.getSystemService(UsageStatsManager.class))
                .addEvent("com.example.video", ShadowSystem.currentTimeMillis() + 500, UsageEvents.Event.ACTIVITY_RESUMED);
        // Advances the paused main-looper clock by one second, so posted and delayed work due by
        // then runs, including the tracker's check.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        // Submitting an empty task and waiting on it ensures that everything queued earlier on the
        // single-thread executor has finished.
        tracker.trackerManager.executor.submit(() -> { }).get();
        // Runs the main-looper posts made by the tracker's listener, such as showing the overlay.
        ShadowLooper.idleMainLooper();
        // Takes the overlay as the first view the shadow window manager recorded, which holds only
        // while nothing else is added before it.
        ViewGroup overlay = (ViewGroup) ((ShadowWindowManagerImpl) Shadow.extract(tracker.overlayManager.windowManager)).getViews().get(0);
        System.out.println("Overlay over com.example.video:");
        for (int i = 0; i < overlay.getChildCount(); i++) {
            // Every child is cast to TextView, which Button extends, so the quote, package and
            // button rows all print.
            TextView line = (TextView) overlay.getChildAt(i);
            System.out.println("  " + line.getText());
            // Matches the dashboard button by its localized label, then clicks it in place.
            if (line.getText().equals(app.getString(R.string.overlay_dashboard))) {
                line.performClick();
            }
        }
        ShadowLooper.idleMainLooper();
        // getNextStartedActivity takes the oldest intent started and not yet read; toUri(0) prints
        // its action, data and extras.
        System.out.println("Dashboard button started: " + shadowOf(app).getNextStartedActivity().toUri(0));

        // The user cuts two apps off the internet.
        MindfulVpnService vpn = Robolectric.buildService(MindfulVpnService.class, new Intent(app, MindfulVpnService.class)
                .putExtra(MindfulVpnService.EXTRA_PACKAGES, new String[] {"com.example.video", "com.example.chat"})).create().startCommand(0, 1).get();
        // After the wait, the stop flag and the stored lastError show how set-up ended.
        ServicesTest.awaitStop(vpn);
        System.out.println("VPN set-up ended: stopped itself " + shadowOf(vpn).isStoppedBySelf() + ", error "
                + app.getSharedPreferences("Mindful.Errors", Context.MODE_PRIVATE).getString("lastError", null));

        // The user searches Google in a browser while the accessibility service runs.
        ServicesTest.installBrowser(app);
        // setupService creates the service and runs onCreate, so its BrowserEventsManager exists
        // before browse is called.
        MindfulAccessibilityService accessibility = Robolectric.setupService(MindfulAccessibilityService.class);
        ServicesTest.browse(accessibility, ServicesTest.BROWSER, ServicesTest.BROWSER + ":id/url_bar", ServicesTest.SEARCH);
        // Reads what the search caused as the next activity intent recorded for the application.
        System.out.println("Browser search started: " + shadowOf(app).getNextStartedActivity().toUri(0));
    }
}

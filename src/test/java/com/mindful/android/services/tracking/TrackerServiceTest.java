/*
 * Exercises the tracker service end to end. start() launches it with APP restricted and records a
 * usage event that puts APP in front, and settle() lets one check pass. Checks run on the
 * tracker's executor and post results back to the main looper, so settle() advances the clock,
 * waits on the executor, then drains the looper. The tests read the overlay from the shadow window
 * manager, along with notifications and started intents, and the last one checks the deep link the
 * overlay opens.
 */
package com.mindful.android.services.tracking;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.ActivityManager.RunningServiceInfo;
import android.app.Application;
import android.app.NotificationManager;
import android.app.usage.UsageEvents;
import android.app.usage.UsageStatsManager;
import android.content.ComponentName;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;

import com.mindful.android.services.accessibility.MindfulAccessibilityService;

import java.util.List;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Config;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowActivityManager;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import quotes.Quotes;
import ui.MenuHostActivity;

// instrumented, so that the tracker's clock is the looper's
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = "tracking.actions")
public class TrackerServiceTest {
    static final String APP = "com.example.video";
    static final String LINK = "com.mindful.android://open/appDashboard?package=" + APP;
    final Application app = RuntimeEnvironment.getApplication();
    ServiceController<MindfulTrackerService> controller;
    MindfulTrackerService service;

    // Starts the service as Android does, APP restricted, and brings APP to the front.
    void start() throws Exception {
        Intent intent = new Intent(app, MindfulTrackerService.class)
                .putExtra(MindfulTrackerService.EXTRA_RESTRICTED_PACKAGES, new String[] {APP});
        // startCommand passes the restricted list the same way the system would when starting the
        // service.
        controller = Robolectric.buildService(MindfulTrackerService.class, intent).create().startCommand(0, 1);
        service = controller.get();
        resume(APP);
        settle();
    }

    void resume(String pkg) {
        // The event is stamped 500 ms after the tracker's last check, so it falls before the check
        // that the next one-second advance brings.
        shadowOf(app.getSystemService(UsageStatsManager.class))
                .addEvent(pkg, service.trackerManager.lastCheck + 500, UsageEvents.Event.ACTIVITY_RESUMED);
    }

    // One check's time passes; what the executor posts back then runs.
    void settle() throws Exception {
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        // Waiting on an empty task is how the test waits on the executor; the final idle then runs
        // what that work posted to the main looper.
        service.trackerManager.executor.submit(() -> { }).get();
        ShadowLooper.idleMainLooper();
    }

    List<View> views() {
        // The overlay manager's window manager is read through its Robolectric shadow, and the
        // overlay is the first view it holds.
        return ((ShadowWindowManagerImpl) Shadow.extract(service.overlayManager.windowManager)).getViews();
    }

    void show() {
        service.overlayManager.showOverlay(APP);
    }

    void click(int child) {
        ((ViewGroup) views().get(0)).getChildAt(child).performClick();
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void overlayFollowsTheAppInFront() throws Exception {
        // The overlay needs the draw-over permission; without it the service takes the
        // notification path shown in the next test.
        ShadowSettings.setCanDrawOverlays(true);
        start();
        View overlay = views().get(0);
        assertEquals(WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY,
                ((WindowManager.LayoutParams) overlay.getLayoutParams()).type);
        String text = ((TextView) ((ViewGroup) overlay).getChildAt(0)).getText().toString();
        // The first child shows one of the entries in Quotes.quotes.
        assertTrue(((List<h2.c_2>) Quotes.quotes).stream().anyMatch(q -> q.b.equals(text)));

        // screen off: another app in front goes unseen until the screen is on again
        service.reminderManager.metadata = new String[0];
        app.sendBroadcast(new Intent(Intent.ACTION_SCREEN_OFF));
        resume("com.example.notes");
        settle();
        // While the screen is off, the app change goes unseen and the overlay stays.
        assertEquals(1, views().size());
        app.sendBroadcast(new Intent(Intent.ACTION_SCREEN_ON));
        settle();
        // After screen-on, the next check sees the notes app in front and removes the overlay, and
        // metadata goes back to null.
        assertTrue(views().isEmpty());
        assertNull(service.reminderManager.metadata);

        // turned off: APP in front again is not seen
        controller.destroy();
        resume(APP);
        settle();
        assertTrue(views().isEmpty());
    }

    @Test
    public void withoutPermissionNotifiesAndPressesHome() throws Exception {
        start();
        NotificationManager notifications = service.getSystemService(NotificationManager.class);
        // Without the permission, notification 301 is posted on the critical channel, and the
        // service has created that channel.
        String channel = shadowOf(notifications).getNotification(301).getChannelId();
        assertEquals("mindful.notification.channel.CRITICAL", channel);
        assertNotNull(notifications.getNotificationChannel(channel));

        RunningServiceInfo tracker = new RunningServiceInfo(), access = new RunningServiceInfo();
        tracker.service = new ComponentName(app, MindfulTrackerService.class);
        access.service = new ComponentName(app, MindfulAccessibilityService.class);
        ShadowActivityManager activities = shadowOf(service.getSystemService(ActivityManager.class));
        // With only the tracker running, show() has no accessibility service to call, so it starts
        // nothing.
        activities.setServices(List.of(tracker));
        show();
        assertNull(shadowOf(app).getNextStartedService());
        // Once the accessibility service is listed too, show() starts it with the home-press
        // action and adds no overlay.
        activities.setServices(List.of(tracker, access));
        show();
        Intent press = shadowOf(app).getNextStartedService();
        assertEquals(access.service, press.getComponent());
        assertEquals("com.mindful.android.action.performHomePress", press.getAction());
        assertTrue(views().isEmpty());
    }

    @Test
    public void overlayButtons() throws Exception {
        ShadowSettings.setCanDrawOverlays(true);
        start();
        click(2); // the package name
        assertEquals(LINK, shadowOf(app).getNextStartedActivity().getDataString());
        click(3); // close
        assertTrue(shadowOf(app).getNextStartedActivity().hasCategory(Intent.CATEGORY_HOME));
        // Close sends a home intent and removes the overlay.
        assertTrue(views().isEmpty());
        show();
        click(4); // dashboard
        assertEquals(LINK, shadowOf(app).getNextStartedActivity().getDataString());
        assertTrue(views().isEmpty());
        show();
        // Five more minutes holds the overlay back: show() adds nothing at four minutes, and after
        // the fifth minute it shows again.
        click(5); // 5 more minutes
        ShadowLooper.idleMainLooper(4, TimeUnit.MINUTES);
        show();
        assertTrue(views().isEmpty());
        ShadowLooper.idleMainLooper(1, TimeUnit.MINUTES);
        show();
        assertEquals(1, views().size());
    }

    @Test
    public void dashboardShowsThePackageFromTheLink() {
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse(LINK));
        // The manifest must route the deep link to MenuHostActivity.
        assertEquals(MenuHostActivity.class.getName(),
                app.getPackageManager().resolveActivity(link, 0).activityInfo.name);
        MenuHostActivity activity = Robolectric.buildActivity(MenuHostActivity.class, link).setup().get();
        ViewGroup content = activity.findViewById(android.R.id.content);
        // The package query parameter becomes the text of the content's first child.
        assertEquals(APP, ((TextView) content.getChildAt(0)).getText().toString());
    }
}

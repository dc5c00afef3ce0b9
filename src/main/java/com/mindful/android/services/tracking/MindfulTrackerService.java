/*
 * Watches which app is in the foreground and reacts to restricted ones. onCreate builds the
 * overlay manager, a Logger kept as reminder state, and a TrackerManager whose listener refers to
 * the static onPackageEvent. Each start replaces the restricted set when the intent carries one,
 * then invokes ManagerCallback kind 0 with true. Destruction invokes it with false, unregisters
 * the tracker's receiver and removes any overlay. onPackageEvent posts its work to the main
 * looper, so the overlay's views are touched only on the main thread.
 */
package com.mindful.android.services.tracking;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;

import app.browser.DispatchRunnable;
import app.util2.Logger;

import com.mindful.android.R;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

import tracking.actions.ManagerCallback;
import tracking.actions.OverlayManager;
import tracking.actions.OverlayOrReminderAction;
import tracking.actions.ServiceFunctionRef;
import tracking.actions.TrackerManager;

/** Tracks the app in the foreground and shows the overlay over a restricted one. */
public final class MindfulTrackerService extends Service {
    public static final String EXTRA_RESTRICTED_PACKAGES = "com.mindful.android.extra.restrictedPackages";
    // 1 while the service runs, 0 after
    public static int status;
    public OverlayManager overlayManager;
    public Logger reminderManager;
    public TrackerManager trackerManager;
    public Set<String> restrictedPackages = new HashSet<>();

    @Override
    public void onCreate() {
        super.onCreate();
        // Set first, so status reads 1 even if a later step of onCreate throws.
        status = 1;
        NotificationManager notificationManager = getSystemService(NotificationManager.class);
        // This runs on every onCreate; creating a channel whose id already exists only updates its
        // name and description.
        notificationManager.createNotificationChannel(new NotificationChannel("mindful.notification.channel.CRITICAL",
                getString(R.string.critical_channel_name), NotificationManager.IMPORTANCE_HIGH));
        overlayManager = new OverlayManager(this);
        reminderManager = new Logger(null, null);
        // ServiceFunctionRef names onPackageEvent and its signature; the tracker calls it with
        // each new foreground package.
        trackerManager = new TrackerManager(this, new ServiceFunctionRef(1, this, MindfulTrackerService.class,
                "onPackageEvent", "onPackageEvent(Ljava/lang/String;)V", 0, 0));
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // A sticky restart passes a null intent; the previous set is then kept, just as it is when
        // the extra is absent.
        String[] packages = intent == null ? null : intent.getStringArrayExtra(EXTRA_RESTRICTED_PACKAGES);
        if (packages != null) {
            // Duplicate names in the array collapse in the set, and an empty array lifts every
            // restriction.
            restrictedPackages = new HashSet<>(Arrays.asList(packages));
        }
        // Runs on every start, including repeated starts of a service that is already running.
        new ManagerCallback(trackerManager, 0).invoke(true);
        return START_STICKY;
    }

    @Override
    public void onDestroy() {
        new ManagerCallback(trackerManager, 0).invoke(false);
        // The tracker registered itself as a receiver in its constructor, so it has to be
        // unregistered here or the receiver leaks.
        unregisterReceiver(trackerManager);
        overlayManager.hideOverlay();
        status = 0;
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    /** Called with each new app in the foreground; the overlay and reminders change on the main looper. */
    public static void onPackageEvent(MindfulTrackerService service, String packageName) {
        Handler handler = new Handler(Looper.getMainLooper());
        // Matching is exact package-name equality; any package not in the set posts two
        // OverlayOrReminderAction runs, kind 0 and then kind 1, in that order.
        if (service.restrictedPackages.contains(packageName)) {
            handler.post(() -> service.overlayManager.showOverlay(packageName));
        } else {
            handler.post(new DispatchRunnable(new OverlayOrReminderAction(service, 0)));
            handler.post(new DispatchRunnable(new OverlayOrReminderAction(service, 1)));
        }
    }

    /** Sends the user to the home screen and hides the overlay. */
    public void performAction() {
        // FLAG_ACTIVITY_NEW_TASK is needed because a Service context has no task to start an
        // activity in.
        Intent home = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_HOME).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(home);
        overlayManager.hideOverlay();
    }
}

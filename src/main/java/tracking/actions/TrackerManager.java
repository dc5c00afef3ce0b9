/*
 * Polls UsageStatsManager on the main looper. run queries the events since the previous check,
 * forwards a newly resumed package through ManagerCallback kind 1, and always ends with
 * ManagerTask kind 1. The constructor registers this object for screen on and off broadcasts, so
 * its owner must unregister it; onReceive passes ManagerCallback kind 2 whether the screen went
 * off. stopped gates startTracking and scheduleRepeat, while lastCheck and lastPackage carry state
 * from one check to the next.
 */
package tracking.actions;

import android.app.usage.UsageEvents;
import android.app.usage.UsageStatsManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import kotlin.jvm.functions.Function1;

/**
 * Checks the usage events every interval and hands each new app in the foreground to the listener.
 * As a receiver it stops the checks while the screen is off.
 */
public final class TrackerManager extends BroadcastReceiver implements Runnable {
   public final Function1<Object, Object> listener;
   public final UsageStatsManager usageStatsManager;
   /**
    * Posts are tracked per handler, so stopTracking removes only what this handler has queued.
    */
   public final Handler handler = new Handler(Looper.getMainLooper());
   public final ExecutorService executor = Executors.newSingleThreadExecutor();
   public final long interval = 1000L;
   /**
    * Starts true, so startTracking and scheduleRepeat do nothing until something sets it to false.
    */
   public boolean stopped = true;
   /**
    * The first check covers events from construction onward, not earlier ones.
    */
   public long lastCheck = System.currentTimeMillis();
   public String lastPackage;

   public TrackerManager(Context context, Function1<Object, Object> listener) {
      this.listener = listener;
      this.usageStatsManager = (UsageStatsManager)context.getSystemService(Context.USAGE_STATS_SERVICE);
      IntentFilter filter = new IntentFilter(Intent.ACTION_SCREEN_OFF);
      filter.addAction(Intent.ACTION_SCREEN_ON);
      context.registerReceiver(this, filter);
   }

   public void startTracking() {
      if (!this.stopped) {
         this.handler.post(new ManagerTask(this, 0));
      }
   }

   public void stopTracking() {
      this.handler.removeCallbacksAndMessages(null);
   }

   public void scheduleCheck(long delay) {
      this.handler.postDelayed(this, delay);
   }

   public void scheduleRepeat(long interval) {
      if (!this.stopped) {
         scheduleCheck(interval);
      }
   }

   // The check: the newest app resumed since the last check, when it is a new one, goes to the listener.
   @Override
   public void run() {
      long now = System.currentTimeMillis();
      // Each check starts where the previous one ended, so successive checks cover time back to
      // back.
      UsageEvents events = this.usageStatsManager.queryEvents(this.lastCheck, now);
      this.lastCheck = now;
      UsageEvents.Event event = new UsageEvents.Event();
      String resumed = null;
      while (events.hasNextEvent()) {
         events.getNextEvent(event);
         // Only the last resume in the window counts: if video and then chat are resumed within
         // one check, only chat is reported.
         if (event.getEventType() == UsageEvents.Event.ACTIVITY_RESUMED) {
            resumed = event.getPackageName();
         }
      }

      // Comparing with lastPackage drops repeats, so an app is reported once however many of its
      // activities resume; a null means nothing was resumed.
      if (resumed != null && !resumed.equals(this.lastPackage)) {
         this.lastPackage = resumed;
         new ManagerCallback(this, 1).invoke(resumed);
      }

      // Runs at the end of every check, on this same thread, even when no package was reported.
      new ManagerTask(this, 1).run();
   }

   @Override
   public void onReceive(Context context, Intent intent) {
      // Any other action, which the filter limits to SCREEN_ON, passes false.
      new ManagerCallback(this, 2).invoke(Intent.ACTION_SCREEN_OFF.equals(intent.getAction()));
   }
}

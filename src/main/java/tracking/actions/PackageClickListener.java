/*
 * Click handler that builds the kind-0 NetworkCallbackAction for a stored package and posts it to
 * the main thread instead of running it during the click. That action opens the dashboard and then
 * runs the stored action.
 */
package tracking.actions;

import android.os.Handler;
import android.os.Looper;
import android.view.View;

import app.browser.DispatchRunnable;

import com.mindful.android.services.tracking.MindfulTrackerService;

import kotlin.jvm.internal.Intrinsics;

public final class PackageClickListener implements View.OnClickListener {
   public final MindfulTrackerService service;
   public final String packageName;
   public final ServiceActionRef task;

   public PackageClickListener(MindfulTrackerService service, String packageName, ServiceActionRef task) {
      this.service = service;
      this.packageName = packageName;
      this.task = task;
   }

   @Override
   public final void onClick(View view) {
      MindfulTrackerService service = this.service;
      String packageName = this.packageName;
      // Only the captured name is checked here; the service and the task are passed on unchecked.
      Intrinsics.checkNotNullParameter(packageName, "$packageName");
      ServiceActionRef task = this.task;
      NetworkCallbackAction action = new NetworkCallbackAction(service, packageName, task, 0);
      // A new main-looper Handler is made for each click. The post returns at once, and the action
      // runs later.
      Handler handler = new Handler(Looper.getMainLooper());
      DispatchRunnable runnable = new DispatchRunnable(action);
      handler.post(runnable);
   }
}

/*
 * Click handler whose kind says what its payload is. For kind 0 the payload is a ServiceActionRef,
 * which is wrapped in a ServiceTask and posted to the main thread. For any nonzero kind it is a
 * package name, and the dashboard deep link for it is opened at once.
 */
package tracking.actions;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import app.browser.DispatchRunnable;

import com.mindful.android.services.tracking.MindfulTrackerService;

import java.io.Serializable;

import kotlin.jvm.internal.Intrinsics;

public final class TrackerClickListener implements View.OnClickListener {
   public final int kind;
   public final MindfulTrackerService service;
   public final Serializable payload;

   public TrackerClickListener(MindfulTrackerService service, Serializable payload, int kind) {
      this.kind = kind;
      this.service = service;
      this.payload = payload;
   }

   @Override
   public final void onClick(View view) {
      if (this.kind != 0) {
         Context context = this.service;
         // The payload must be a String here; a ServiceActionRef would fail this cast.
         String packageName = (String)this.payload;
         Intrinsics.checkNotNullParameter(packageName, "$packageName");
         Context applicationContext = context.getApplicationContext();
         String uriString = "com.mindful.android://open/appDashboard?package=" + packageName;
         Intrinsics.checkNotNullParameter(uriString, "uriString");
         Uri uri = Uri.parse(uriString);
         Intent intent = new Intent("android.intent.action.VIEW", uri);
         // Limiting the intent to this app's package keeps the deep link from opening in another
         // app.
         intent.setPackage(context.getPackageName());
         // FLAG_ACTIVITY_NEW_TASK, needed when starting from a non-activity context
         intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
         applicationContext.startActivity(intent);
      } else {
         // Kind 0 defers the work, so the ServiceTask runs on the main looper after this click
         // returns.
         ServiceTask task = new ServiceTask(this.service, 0, (ServiceActionRef)this.payload);
         Handler handler = new Handler(Looper.getMainLooper());
         DispatchRunnable runnable = new DispatchRunnable(task);
         handler.post(runnable);
      }
   }
}

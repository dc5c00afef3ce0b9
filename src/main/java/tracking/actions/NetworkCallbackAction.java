/*
 * No-argument action whose kind decides how its three untyped slots are cast and used. It can open
 * the app dashboard deep link for a package and then run a follow-up action. It can unregister a
 * single network callback when a flag is set. Or it can remove a request from the shared map and
 * unregister the shared callback once the map is empty. Slots that don't match the kind fail the
 * casts with ClassCastException.
 */
package tracking.actions;

import androidx.work.Logger;
import androidx.work.impl.constraints.IndividualNetworkCallback;
import androidx.work.impl.constraints.NetworkRequestConstraintController;
import androidx.work.impl.constraints.SharedNetworkCallback;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkRequest;
import android.net.Uri;

import com.mindful.android.services.tracking.MindfulTrackerService;

import java.util.Map;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Ref;

public final class NetworkCallbackAction extends Lambda<Object> implements Function0<Object> {
   public final int kind;
   public final Object first;
   public final Object second;
   public final Object third;

   public NetworkCallbackAction(Object first, Object second, Object third, int kind) {
      super(0);
      this.kind = kind;
      this.first = first;
      this.second = second;
      this.third = third;
   }

   @Override
   public final Object invoke() {
      switch (this.kind) {
         case 0: {
            // Kind 0 expects the tracker service, a package name and a ServiceActionRef, in that
            // order.
            Context service = (MindfulTrackerService)this.first;
            Context applicationContext = service.getApplicationContext();
            // For example, package name com.example.app yields the dashboard URI ending in
            // ?package=com.example.app.
            String uriString = "com.mindful.android://open/appDashboard?package=" + (String)this.second;
            Intrinsics.checkNotNullParameter(uriString, "uriString");
            Intent intent = new Intent("android.intent.action.VIEW", Uri.parse(uriString));
            // Limiting the intent to this app's own package keeps the view action from resolving
            // to another app.
            intent.setPackage(service.getPackageName());
            // FLAG_ACTIVITY_NEW_TASK, needed when starting from a non-activity context
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            // The follow-up action runs only after startActivity returns. If starting throws, it
            // is skipped.
            applicationContext.startActivity(intent);
            ((ServiceActionRef)this.third).invoke();
            return Unit.INSTANCE;
         }
         case 1:
            // The callback is unregistered only when the flag in the first object is set. Otherwise
            // nothing happens.
            if (((Ref.BooleanRef)this.first).element) {
               Logger.get().debug(NetworkRequestConstraintController.TAG, "NetworkRequestConstraintController unregister callback");
               ((ConnectivityManager)this.second).unregisterNetworkCallback((IndividualNetworkCallback)this.third);
            }

            return Unit.INSTANCE;
         default: {
            // The default kind expects a NetworkRequest, a ConnectivityManager and the
            // SharedNetworkCallback.
            Object lock = SharedNetworkCallback.requestsLock;
            NetworkRequest request = (NetworkRequest)this.first;
            ConnectivityManager connectivityManager = (ConnectivityManager)this.second;
            SharedNetworkCallback sharedCallback = (SharedNetworkCallback)this.third;
            // Removal and the emptiness check both happen under the shared requests lock, so other
            // code taking this lock sees them as one step.
            synchronized (lock) {
               Map callbacks = SharedNetworkCallback.requests;
               // Removing a request that isn't in the map changes nothing. An already empty map
               // still leads to the unregister call.
               callbacks.remove(request);
               // the shared callback is dropped once no request uses it anymore
               if (callbacks.isEmpty()) {
                  Logger.get().debug(NetworkRequestConstraintController.TAG, "NetworkRequestConstraintController unregister shared callback");
                  connectivityManager.unregisterNetworkCallback(sharedCallback);
               }
            }

            return Unit.INSTANCE;
         }
      }
   }
}

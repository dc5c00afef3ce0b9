/*
 * One-argument callback whose kind, fixed at construction, decides how the argument drives a
 * TrackerManager: a Boolean that turns tracking on or off, or a package name whose work is queued
 * on the manager's executor. Every branch returns Unit.
 */
package tracking.actions;

import app.browser.PendingTask;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class ManagerCallback extends Lambda<Object> implements Function1<Object, Object> {
   public final int kind;
   public final TrackerManager owner;

   public ManagerCallback(TrackerManager owner, int kind) {
      super(1);
      this.kind = kind;
      this.owner = owner;
   }

   @Override
   public final Object invoke(Object p1) {
      switch (this.kind) {
         case 0: {
            boolean active = (Boolean)p1;
            TrackerManager manager = this.owner;
            // Kind 0 stores the inverse of the flag in stopped before starting or stopping. So
            // true means tracking runs and stopped is false.
            manager.stopped = !active;
            if (active) {
               manager.startTracking();
            } else {
               manager.stopTracking();
            }

            return Unit.INSTANCE;
         }
         case 1: {
            String packageName = (String)p1;
            Intrinsics.checkNotNullParameter(packageName, "it");
            TrackerManager manager = this.owner;
            // The package work is submitted to the executor instead of running on the calling
            // thread.
            manager.executor.submit(new PendingTask(manager, 2, packageName));
            return Unit.INSTANCE;
         }
         default: {
            // Any kind other than 0 or 1 inverts the meaning: true stops tracking and false starts
            // it. Here stopped is left untouched.
            boolean active = (Boolean)p1;
            TrackerManager manager = this.owner;
            if (active) {
               manager.stopTracking();
            } else {
               manager.startTracking();
            }

            return Unit.INSTANCE;
         }
      }
   }
}

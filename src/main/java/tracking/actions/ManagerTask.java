/*
 * Runnable that, by its kind, either schedules a check on the manager with no delay or schedules a
 * repeat using the manager's interval field.
 */
package tracking.actions;

import kotlin.jvm.internal.Intrinsics;

public final class ManagerTask implements Runnable {
   public final int kind;
   public final TrackerManager owner;

   public ManagerTask(TrackerManager owner, int kind) {
      this.kind = kind;
      this.owner = owner;
   }

   @Override
   public final void run() {
      switch (this.kind) {
         case 0:
            Intrinsics.checkNotNullParameter(this.owner, "this$0");
            this.owner.scheduleCheck(0L);
            break;
         default:
            TrackerManager manager = this.owner;
            Intrinsics.checkNotNullParameter(manager, "this$0");
            // The interval is read when run executes, not when the task is built.
            manager.scheduleRepeat(manager.interval);
      }
   }
}

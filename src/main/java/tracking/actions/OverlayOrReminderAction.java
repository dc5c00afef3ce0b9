/*
 * No-argument action that either hides the service's overlay (kind 0) or resets its reminder
 * manager (any other kind). It reads the field from the service each time it runs.
 */
package tracking.actions;

import app.util2.Logger;

import com.mindful.android.services.tracking.MindfulTrackerService;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class OverlayOrReminderAction extends Lambda<Object> implements Function0<Object> {
   public final int kind;
   public final MindfulTrackerService service;

   public OverlayOrReminderAction(MindfulTrackerService service, int kind) {
      super(0);
      this.kind = kind;
      this.service = service;
   }

   @Override
   public final Object invoke() {
      switch (this.kind) {
         case 0: {
            // The field is read at invoke time, so the action may be built before the overlay
            // manager is assigned, as long as it runs afterwards.
            OverlayManager overlayManager = this.service.overlayManager;
            if (overlayManager != null) {
               overlayManager.hideOverlay();
               return Unit.INSTANCE;
            }

            // If the field was never set, the exception names it. The throw null guarantees the
            // method never returns normally.
            Intrinsics.throwUninitializedPropertyAccessException("overlayManager");
            throw null;
         }
         default: {
            Logger reminderManager = this.service.reminderManager;
            if (reminderManager != null) {
               reminderManager.reset();
               return Unit.INSTANCE;
            }

            // Same guard as the overlay branch: an unset reminderManager throws instead of
            // returning.
            Intrinsics.throwUninitializedPropertyAccessException("reminderManager");
            throw null;
         }
      }
   }
}

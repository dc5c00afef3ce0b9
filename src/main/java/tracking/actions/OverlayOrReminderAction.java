package tracking.actions;

import app.util2.Logger;

import com.mindful.android.services.tracking.MindfulTrackerService;

public final class OverlayOrReminderAction extends u2.i_2 implements t2.a_2 {
   public final int kind;
   public final MindfulTrackerService service;

   public OverlayOrReminderAction(MindfulTrackerService service, int kind) {
      super(0);
      this.kind = kind;
      this.service = service;
   }

   @Override
   public final Object a() {
      // Kind 0 hides the overlay. Any other kind resets the reminder manager.
      switch (this.kind) {
         case 0: {
            OverlayManager overlayManager = this.service.overlayManager;
            if (overlayManager != null) {
               overlayManager.hideOverlay();
               return h2.i_2.a;
            }

            // If the field was never set, h receives its name. The throw null guarantees the
            // method never returns normally.
            u2.h_2.h("overlayManager");
            throw null;
         }
         default: {
            Logger reminderManager = this.service.reminderManager;
            if (reminderManager != null) {
               reminderManager.reset();
               return h2.i_2.a;
            }

            u2.h_2.h("reminderManager");
            throw null;
         }
      }
   }
}

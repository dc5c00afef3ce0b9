package tracking.actions;

import com.mindful.android.services.tracking.MindfulTrackerService;

public final class ServiceTask extends u2.i_2 implements t2.a_2 {
   public final int kind;
   public final MindfulTrackerService service;
   public final ServiceActionRef task;

   public ServiceTask(MindfulTrackerService service, int kind, ServiceActionRef task) {
      super(0);
      this.kind = kind;
      this.service = service;
      this.task = task;
   }

   @Override
   public final Object a() {
      // Kind 0, the only one, runs the task.
      this.task.a();
      return h2.i_2.a;
   }
}

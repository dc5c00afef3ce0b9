/*
 * A no-argument Kotlin function object that runs its ServiceActionRef when invoked and returns
 * Unit.
 */
package tracking.actions;

import com.mindful.android.services.tracking.MindfulTrackerService;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class ServiceTask extends Lambda<Object> implements Function0<Object> {
   public final int kind;
   public final MindfulTrackerService service;
   public final ServiceActionRef task;

   public ServiceTask(MindfulTrackerService service, int kind, ServiceActionRef task) {
      // super(0) declares the lambda's arity as zero, matching Function0.
      super(0);
      this.kind = kind;
      this.service = service;
      this.task = task;
   }

   @Override
   public final Object invoke() {
      // Kind 0, the only one, runs the task.
      this.task.invoke();
      return Unit.INSTANCE;
   }
}

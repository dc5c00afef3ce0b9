/*
 * Bound no-argument function reference whose kind picks which method is called on the receiver
 * stored by the superclass. Every branch returns Unit.
 */
package tracking.actions;

import com.mindful.android.services.tracking.MindfulTrackerService;

import d.t_2;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.FunctionReferenceImpl;

public final class ServiceActionRef extends FunctionReferenceImpl implements Function0 {
   public final int kind;

   public ServiceActionRef(int arity, Object receiver, Class owner, String name, String signature, int flags, int kind) {
      super(arity, receiver, owner, name, signature, flags);
      this.kind = kind;
   }

   @Override
   public final Object invoke() {
      Unit unit = Unit.INSTANCE;
      Object receiver = this.receiver;
      switch (this.kind) {
         case 0:
            // Kind 0 needs the receiver to be the tracker service, and kind 1 needs an
            // OverlayManager.
            MindfulTrackerService service = (MindfulTrackerService)receiver;
            service.performAction();
            return unit;
         case 1:
            ((OverlayManager)receiver).hideOverlay();
            return unit;
         case 2:
            ((t_2)receiver).d();
            return unit;
         // Kinds 2 and above call d on a t_2 receiver. A receiver of any other type throws
         // ClassCastException.
         default:
            ((t_2)receiver).d();
            return unit;
      }
   }
}

/*
 * Bound one-argument function reference that passes a package name to the tracker service's static
 * onPackageEvent, with the stored receiver as the service. Both kinds take the same path.
 */
package tracking.actions;

import com.mindful.android.services.tracking.MindfulTrackerService;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.jvm.internal.Intrinsics;

public final class ServiceFunctionRef extends FunctionReferenceImpl implements Function1 {
   public final int kind;

   public ServiceFunctionRef(int arity, Object receiver, Class owner, String name, String signature, int flags, int kind) {
      super(arity, receiver, owner, name, signature, flags);
      this.kind = kind;
   }

   @Override
   public final Object invoke(Object p1) {
      switch (this.kind) {
         case 0: {
            String packageName = (String)p1;
            // A null name fails this check before the service is reached. A non-String argument
            // already fails the cast above.
            Intrinsics.checkNotNullParameter(packageName, "p0");
            // The receiver comes from the superclass field set in the constructor, so it must be a
            // MindfulTrackerService.
            MindfulTrackerService.onPackageEvent((MindfulTrackerService)this.receiver, packageName);
            return Unit.INSTANCE;
         }
         default: {
            String packageName = (String)p1;
            Intrinsics.checkNotNullParameter(packageName, "p0");
            MindfulTrackerService.onPackageEvent((MindfulTrackerService)this.receiver, packageName);
            return Unit.INSTANCE;
         }
      }
   }
}

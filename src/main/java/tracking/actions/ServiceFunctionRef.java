package tracking.actions;

import com.mindful.android.services.tracking.MindfulTrackerService;

public final class ServiceFunctionRef extends u2.g_2 implements t2.l_2 {
   public final int kind;

   public ServiceFunctionRef(int arity, Object receiver, Class owner, String name, String signature, int flags, int kind) {
      super(arity, receiver, owner, name, signature, flags);
      this.kind = kind;
   }

   @Override
   public final Object i(Object p1) {
      // Both branches do the same thing. They pass the package name to onPackageEvent on the bound
      // receiver, and a null name fails the check first.
      switch (this.kind) {
         case 0: {
            String packageName = (String)p1;
            u2.h_2.e(packageName, "p0");
            MindfulTrackerService.onPackageEvent((MindfulTrackerService)this.e, packageName);
            return h2.i_2.a;
         }
         default: {
            String packageName = (String)p1;
            u2.h_2.e(packageName, "p0");
            MindfulTrackerService.onPackageEvent((MindfulTrackerService)this.e, packageName);
            return h2.i_2.a;
         }
      }
   }
}

// Stand-in for Kotlin's bound function reference: keeps its receiver in e.
package u2;

import kotlin.jvm.internal.FunctionReferenceImpl;

public abstract class g_2 extends FunctionReferenceImpl {
   public final Object e;

   public g_2(int arity, Object receiver, Class owner, String name, String signature, int flags) {
      super(arity, receiver, owner, name, signature, flags);
      this.e = receiver;
   }
}

// Stand-in for Kotlin's lambda base class.
package u2;

public abstract class i_2 extends runtime.Lambda {
   public i_2(int arity) {
      super(arity);
   }
}

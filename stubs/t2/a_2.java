// Stand-in for Kotlin's Function0: a function of no arguments, run through execute() too.
package t2;

public interface a_2 extends functions.Action {
   Object a();

   @Override
   default Object execute() {
      return a();
   }
}

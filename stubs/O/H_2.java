// Stand-in for AndroidX's ViewCompat.performReceiveContent: null when the view took the content.
package O;

public final class H_2 {
   public static Object g(n.v_2 view, f_2 payload) {
      return view.receiveContent(payload);
   }
}

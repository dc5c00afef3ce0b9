// Stand-in for Flutter's MethodChannel.Result: c answers success, a answers an error.
package K1;

public interface i_2 {
   void c(Object result);

   void a(String code, String message, Object details);
}

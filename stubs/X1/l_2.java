// Stand-in for Flutter's MethodCallHandler: takes a call on a channel and answers through result.
package X1;

public interface l_2 {
   void a(M0.c_2 call, K1.i_2 result);
}

// Stand-in for a many-role Flutter/AndroidX helper: a channel's handler (e the X1.l_2), an IME
// connection (e the Q.h_2), and the content builder of API 31+ (e the clip, n the source).
package A;

import android.content.ClipData;
import android.net.Uri;
import android.os.Bundle;

public final class b_2 implements O.c_2, X1.l_2 {
   public final Object e;
   public final int n;
   public Uri linkUri;
   public Bundle extras;

   public b_2(Object e, int n) {
      this.e = e;
      this.n = n;
   }

   @Override
   public void a(M0.c_2 call, K1.i_2 result) {
      ((X1.l_2) e).a(call, result);
   }

   @Override
   public void n(Uri linkUri) {
      this.linkUri = linkUri;
   }

   @Override
   public void m(Bundle extras) {
      this.extras = extras;
   }

   @Override
   public O.f_2 build() {
      return new O.f_2((ClipData) e, n, linkUri, extras);
   }
}

// Stand-in for AndroidX's ContentInfoCompat builder below API 31.
package O;

import android.content.ClipData;
import android.net.Uri;
import android.os.Bundle;

public final class d_2 implements c_2 {
   public ClipData e;
   public int f;
   public Uri linkUri;
   public Bundle extras;

   @Override
   public void n(Uri linkUri) {
      this.linkUri = linkUri;
   }

   @Override
   public void m(Bundle extras) {
      this.extras = extras;
   }

   @Override
   public f_2 build() {
      return new f_2(e, f, linkUri, extras);
   }
}

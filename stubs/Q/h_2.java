// Stand-in for AndroidX's InputContentInfoCompat: wraps Android's InputContentInfo.
package Q;

import android.content.ClipDescription;
import android.net.Uri;
import android.view.inputmethod.InputContentInfo;

public final class h_2 {
   public final InputContentInfo info;

   public h_2(InputContentInfo info) {
      this.info = info;
   }

   public void a() {
      info.requestPermission();
   }

   public Object d() {
      return info;
   }

   public ClipDescription c() {
      return info.getDescription();
   }

   public Uri e() {
      return info.getContentUri();
   }

   public Uri b() {
      return info.getLinkUri();
   }
}

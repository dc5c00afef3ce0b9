// Stand-in for AndroidX's InputContentInfoCompat: wraps Android's InputContentInfo.
package androidx.core.view.inputmethod;

import android.content.ClipDescription;
import android.net.Uri;
import android.view.inputmethod.InputContentInfo;

public final class InputContentInfoCompat {
   public final InputContentInfo info;

   /**
    * Unlike AndroidX, where wrap(Object) builds one, this public constructor takes an
    * InputContentInfo directly.
    */
   public InputContentInfoCompat(InputContentInfo info) {
      this.info = info;
   }

   public void requestPermission() {
      info.requestPermission();
   }

   public Object unwrap() {
      return info;
   }

   public ClipDescription getDescription() {
      return info.getDescription();
   }

   public Uri getContentUri() {
      return info.getContentUri();
   }

   public Uri getLinkUri() {
      return info.getLinkUri();
   }
}

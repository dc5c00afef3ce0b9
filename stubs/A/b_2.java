// Stand-in for a many-role Flutter/AndroidX helper: a channel's handler (e the MethodCallHandler), an
// IME connection (e the InputContentInfoCompat), and the content builder of API 31+ (e the clip, n the source).
package A;

import android.content.ClipData;
import android.net.Uri;
import android.os.Bundle;

import androidx.core.view.ContentInfoCompat;

import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;

public final class b_2 implements ContentInfoCompat.BuilderCompat, MethodChannel.MethodCallHandler {
   public final Object e;
   public final int n;
   public Uri linkUri;
   public Bundle extras;

   public b_2(Object e, int n) {
      this.e = e;
      this.n = n;
   }

   @Override
   public void onMethodCall(MethodCall call, MethodChannel.Result result) {
      ((MethodChannel.MethodCallHandler) e).onMethodCall(call, result);
   }

   @Override
   public void setLinkUri(Uri linkUri) {
      this.linkUri = linkUri;
   }

   @Override
   public void setExtras(Bundle extras) {
      this.extras = extras;
   }

   @Override
   public ContentInfoCompat build() {
      return new ContentInfoCompat((ClipData) e, n, linkUri, extras);
   }
}

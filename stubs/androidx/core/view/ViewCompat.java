// Stand-in for AndroidX's ViewCompat.performReceiveContent: null when the view took the content.
package androidx.core.view;

import androidx.appcompat.widget.AppCompatEditText;

public final class ViewCompat {
   public static ContentInfoCompat performReceiveContent(AppCompatEditText view, ContentInfoCompat payload) {
      // Skips any registered receive-content listener, unlike AndroidX, which asks the listener
      // first.
      return view.onReceiveContent(payload);
   }
}

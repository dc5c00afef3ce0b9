// Stand-in for a Flutter platform view wrapper: c shows or hides its view.
package io.flutter.plugin.platform;

import android.view.View;

public class i_2 {
   public final View view;

   public i_2(View view) {
      this.view = view;
   }

   public void c(boolean visible) {
      view.setVisibility(visible ? View.VISIBLE : View.GONE);
   }
}

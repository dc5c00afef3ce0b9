// Stand-in for a Material time picker helper: f() gives its view the focus.
package com.google.android.material.timepicker;

import android.view.View;

public class e_2 {
   public final View view;

   public e_2(View view) {
      this.view = view;
   }

   public void f() {
      view.requestFocus();
   }
}

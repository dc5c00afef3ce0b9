// Stand-in for an AndroidX dialog: d() dismisses it.
package d;

import android.app.Dialog;
import android.content.Context;

public class t_2 extends Dialog {
   public t_2(Context context) {
      super(context);
   }

   public void d() {
      dismiss();
   }
}

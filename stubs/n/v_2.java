// Stand-in for an AndroidX edit text that takes content from the keyboard: it inserts the clip's items
// at its cursor and gives back what it does not take.
package n;

import android.content.ClipData;
import android.content.Context;
import android.text.Editable;
import android.widget.EditText;

public class v_2 extends EditText {
   public v_2(Context context) {
      super(context);
   }

   public O.f_2 receiveContent(O.f_2 payload) {
      if (!isEnabled()) {
         return payload;
      }
      Editable text = getText();
      for (int i = 0; i < payload.clip.getItemCount(); i++) {
         ClipData.Item item = payload.clip.getItemAt(i);
         text.insert(Math.max(getSelectionStart(), 0), item.coerceToText(getContext()));
      }
      return null;
   }
}

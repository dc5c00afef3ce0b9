// Stand-in for AndroidX's AppCompatEditText as it takes content from the keyboard: it inserts the clip's
// items at its cursor and gives back what it does not take.
package androidx.appcompat.widget;

import android.content.ClipData;
import android.content.Context;
import android.text.Editable;
import android.widget.EditText;

import androidx.core.view.ContentInfoCompat;

public class AppCompatEditText extends EditText {
   public AppCompatEditText(Context context) {
      super(context);
   }

   public ContentInfoCompat onReceiveContent(ContentInfoCompat payload) {
      if (!isEnabled()) {
         return payload;
      }
      Editable text = getText();
      for (int i = 0; i < payload.clip.getItemCount(); i++) {
         ClipData.Item item = payload.clip.getItemAt(i);
         // Inserts at the selection start and keeps any selection, unlike AndroidX, which replaces
         // the selected range.
         text.insert(Math.max(getSelectionStart(), 0), item.coerceToText(getContext()));
      }
      return null;
   }
}

// Stand-in for AndroidX's EmojiInputConnection: deletes whole emoji spans around the cursor, else
// hands the deletion on to the wrapped connection.
package androidx.emoji2.viewsintegration;

import android.view.inputmethod.InputConnection;
import android.view.inputmethod.InputConnectionWrapper;
import android.widget.EditText;

import app.support.NativeSupport;

public final class EmojiInputConnection extends InputConnectionWrapper {
   public final EditText editText;

   /**
    * AndroidX's constructor takes a TextView, the connection and EditorInfo, and always passes
    * false as mutable; here the caller chooses mutable.
    */
   public EmojiInputConnection(InputConnection target, boolean mutable, EditText editText) {
      super(target, mutable);
      this.editText = editText;
   }

   @Override
   public boolean deleteSurroundingText(int before, int after) {
      return NativeSupport.deleteSurrounding(this, editText.getEditableText(), before, after, false)
         || super.deleteSurroundingText(before, after);
   }

   @Override
   public boolean deleteSurroundingTextInCodePoints(int before, int after) {
      return NativeSupport.deleteSurrounding(this, editText.getEditableText(), before, after, true)
         || super.deleteSurroundingTextInCodePoints(before, after);
   }
}

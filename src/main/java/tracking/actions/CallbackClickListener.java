/*
 * Click handler that reports a fixed option index to a callback and then runs a stored service
 * action. Both are set in the constructor and never change.
 */
package tracking.actions;

import android.view.View;

import kotlin.jvm.internal.Intrinsics;

public final class CallbackClickListener implements View.OnClickListener {
   public final OptionCallback callback;
   public final int index;
   public final ServiceActionRef task;

   public CallbackClickListener(OptionCallback callback, int index, ServiceActionRef task) {
      this.callback = callback;
      this.index = index;
      this.task = task;
   }

   @Override
   public final void onClick(View view) {
      OptionCallback callback = this.callback;
      Intrinsics.checkNotNullParameter(callback, "$callback");
      ServiceActionRef task = this.task;
      // The selection is reported before the stored action runs. If the callback throws, the
      // action is skipped.
      callback.onOptionSelected(this.index);
      task.invoke();
   }
}

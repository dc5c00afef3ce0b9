/*
 * Wraps a text view; setPopupShowing copies the drop-down's showing state into the view's
 * activated flag.
 */
package dropdown;

import android.widget.AutoCompleteTextView;

/** Marks its text view activated while the drop-down shows. */
public final class DropdownView {
    public final AutoCompleteTextView view;
    public boolean lastPopupShowing;

    public DropdownView(AutoCompleteTextView view) {
        this.view = view;
    }

    public void setPopupShowing(boolean showing) {
        view.setActivated(showing);
    }
}

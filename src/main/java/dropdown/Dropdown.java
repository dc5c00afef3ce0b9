/*
 * An AutoCompleteTextView whose setPopupVisible maps true to showDropDown and false to
 * dismissDropDown.
 */
package dropdown;

import android.content.Context;
import android.widget.AutoCompleteTextView;

public class Dropdown extends AutoCompleteTextView {
    public Dropdown(Context context) {
        super(context);
    }

    public void setPopupVisible(boolean visible) {
        if (visible) {
            showDropDown();
        } else {
            dismissDropDown();
        }
    }
}

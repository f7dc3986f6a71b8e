/*
 * Moves focus to the next form field when the keyboard's Next action is pressed, and hides the
 * keyboard after the last field.
 */
package app.form;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

public final class EditorActionAdvance implements TextView.OnEditorActionListener {

    public final AbstractFormFragment fragment;

    public EditorActionAdvance(AbstractFormFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        boolean handled = false;
        if (actionId == EditorInfo.IME_ACTION_NEXT) {
            Integer next = fragment.focusIndex + 1;

            // Example: with three focusable views and focusIndex 2, next is 3, so no field remains
            // and the keyboard is closed instead.
            if (next < fragment.focusableViews.size()) {
                fragment.focusIndex = next;
                fragment.focusField(fragment.focusIndex);
            } else {
                fragment.inputMethodManager.hideSoftInputFromWindow(v.getWindowToken(), 0);
            }

            handled = true;
        }

        return handled;
    }
}

/*
 * Records which form field last gained focus by copying that field layout's position into the
 * fragment's focusIndex.
 */
package app.form;

import android.view.View;

import com.prinorix.ui.view.custom.CodesFieldLayout;

public final class FieldFocusListener implements View.OnFocusChangeListener {

    public final AbstractFormFragment fragment;
    public final CodesFieldLayout fieldLayout;

    public FieldFocusListener(AbstractFormFragment fragment, CodesFieldLayout fieldLayout) {
        this.fragment = fragment;
        this.fieldLayout = fieldLayout;
    }

    @Override
    public final void onFocusChange(View view, boolean hasFocus) {
        AbstractFormFragment fragment2 = this.fragment;
        CodesFieldLayout fieldLayout2 = this.fieldLayout;

        // Losing focus leaves the index alone, so it keeps the last field that was focused.
        if (hasFocus) fragment2.focusIndex = fieldLayout2.position;
    }
}

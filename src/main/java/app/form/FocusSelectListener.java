/*
 * Keeps the fragment's focusIndex in step with whichever field gains focus, so EditorActionAdvance
 * counts on from the field the user tapped rather than from the last one reached with Next.
 */
package app.form;

import android.view.View;

import com.prinorix.ui.view.custom.CodesFieldLayout;

public final class FocusSelectListener implements View.OnFocusChangeListener {
    public final AbstractFormFragment fragment;
    public final CodesFieldLayout fieldLayout;

    public FocusSelectListener(AbstractFormFragment fragment, CodesFieldLayout fieldLayout) {
        this.fragment = fragment;
        this.fieldLayout = fieldLayout;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if (hasFocus) {
            fragment.focusIndex = fieldLayout.position;
        }
    }
}

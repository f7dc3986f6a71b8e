/*
 * Forwards every focus change of the view it listens on to the rows fragment it was built with.
 */
package app.tv.detail;

import android.view.View;

/**
 * Hands the row's focus changes to BaseRowsFragment.onFocusChanged.
 */
public final class FocusChangeListener implements View.OnFocusChangeListener {
    public final BaseRowsFragment fragment;

    public FocusChangeListener(BaseRowsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onFocusChange(final View view, final boolean hasFocus) {
        // The view argument is dropped, so the fragment learns only whether focus was gained, not
        // which view changed.
        this.fragment.onFocusChanged(hasFocus);
    }
}

/*
 * Click handler that calls rewindSectionStack when the toolbar fragment's k0() returns a
 * CODESMainActivity; for any other or null result the click does nothing.
 */
package app.tv.detail;

import android.view.View;

import com.prinorix.ui.CODESMainActivity;

public final class MainMenuClickListener implements View.OnClickListener {

    public final BaseToolbarFragment fragment;

    public MainMenuClickListener(final BaseToolbarFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        final Object o = this.fragment.k0();
        if (o instanceof CODESMainActivity)
            ((CODESMainActivity) o).rewindSectionStack();
    }
}

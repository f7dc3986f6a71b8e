/*
 * Forwards a tap on the poster to the fragment's toggleInfo, opening or closing the info panel.
 */
package app.ui.showdetail;

import android.view.View;

public final class PosterClickListener implements View.OnClickListener {

    public final InfoToggleFragment fragment;

    public PosterClickListener(InfoToggleFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(final View v) {
        fragment.toggleInfo();
    }
}

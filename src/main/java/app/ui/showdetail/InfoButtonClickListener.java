/*
 * Forwards a tap on the info button to the fragment's toggleInfo, opening or closing the info
 * panel.
 */
package app.ui.showdetail;

import android.view.View;

public final class InfoButtonClickListener implements View.OnClickListener {

    public final InfoToggleFragment fragment;

    public InfoButtonClickListener(InfoToggleFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(final View v) {
        fragment.toggleInfo();
    }
}

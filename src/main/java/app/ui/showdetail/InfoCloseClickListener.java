/*
 * Forwards a tap on the open info panel to the fragment's toggleInfo, which closes the panel.
 */
package app.ui.showdetail;

import android.view.View;

public final class InfoCloseClickListener implements View.OnClickListener {

    public final InfoToggleFragment fragment;

    public InfoCloseClickListener(InfoToggleFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(final View v) {
        fragment.toggleInfo();
    }
}

/*
 * Calls publishCurrent on the add-to-playlist fragment when its root view is clicked; child views
 * with their own listeners take their own clicks.
 */
package app.ui.addtoplaylist;

import android.view.View;

public final class CloseClickListener implements View.OnClickListener {


    public final AddToPlaylistFragment fragment;

    public final void onClick(View it) {
        this.fragment.publishCurrent();

    }

    public CloseClickListener(AddToPlaylistFragment fragment) {
        this.fragment = fragment;
    }

}

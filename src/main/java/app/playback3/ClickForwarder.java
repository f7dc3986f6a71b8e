/*
 * Click listener that ignores which view was clicked and calls publishCurrent on the fragment
 * given at construction, so every view sharing it behaves alike.
 */
package app.playback3;

import android.view.View;

public final class ClickForwarder implements View.OnClickListener {
    public final BasePlaybackFragment fragment;

    public ClickForwarder(BasePlaybackFragment basePlaybackFragment) {
        this.fragment = basePlaybackFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        this.fragment.publishCurrent();
    }
}

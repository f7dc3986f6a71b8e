/*
 * Gives each received View its own ClickForwarder for the fragment passed at construction,
 * replacing any earlier click listener, so a click on it calls publishCurrent.
 */
package app.playback3;

import android.view.View;

import h.a.i0.d_2;

public final class ViewClickBinder implements d_2 {
    public final BasePlaybackFragment fragment;

    public ViewClickBinder(BasePlaybackFragment basePlaybackFragment) {
        this.fragment = basePlaybackFragment;
    }

    @Override
    public final void accept(Object obj) {
        ((View) obj).setOnClickListener(new ClickForwarder(this.fragment));
    }
}

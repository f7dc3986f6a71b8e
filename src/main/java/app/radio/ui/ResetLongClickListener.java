/*
 * A long press closes the now-playing view and returns true. That consumes the press, so no
 * regular click follows it.
 */
package app.radio.ui;

import android.view.View;

public final class ResetLongClickListener implements View.OnLongClickListener {
    public final BaseRadioFragment fragment;

    public ResetLongClickListener(BaseRadioFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final boolean onLongClick(View view) {
        fragment.closeNowPlaying();
        return true;
    }
}

/*
 * Play/pause button handler. It first tries to send playpause to the cast receiver and, only if
 * that was not sent, refreshes local playback through refreshUi.
 */
package app.radio.ui;

import android.view.View;

public final class PlayPauseClickListener implements View.OnClickListener {
    public final BaseRadioFragment fragment;

    public PlayPauseClickListener(BaseRadioFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        if (!fragment.sendStateCommand("playpause")) {
            fragment.refreshUi();
        }
    }
}

package app.video.controls;

import app.playback.rx.PlaybackController;
import app.ui.handlers.KeyValuePair;
import app.ui.handlers.ResultCallback;

/**
 * The caption language picked in the track menu goes to the PlaybackController; an entry without
 * a language turns the captions off.
 */
public final class CaptionSelectedListener implements ResultCallback<String> {
    public final PlaybackControlView view;

    public CaptionSelectedListener(PlaybackControlView view) {
        this.view = view;
    }

    @Override
    public void onResult(KeyValuePair<String> keyValuePair) {
        if (view.controlsListener != null && keyValuePair != null) {
            ((PlaybackController) view.controlsListener).selectCaptions(keyValuePair.value);
        }
    }
}

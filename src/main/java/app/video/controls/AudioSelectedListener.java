/*
 * Sends the value of the picked pair to PlaybackController.selectAudioTrack, reading the view's
 * controls listener at the moment of the pick; a null pair or a missing listener does nothing.
 */
package app.video.controls;

import app.playback.rx.PlaybackController;
import app.ui.handlers.KeyValuePair;
import app.ui.handlers.ResultCallback;

/**
 * The audio language picked in the track menu goes to the PlaybackController.
 */
public final class AudioSelectedListener implements ResultCallback<String> {
    public final PlaybackControlView view;

    public AudioSelectedListener(PlaybackControlView view) {
        this.view = view;
    }

    @Override
    public void onResult(KeyValuePair<String> keyValuePair) {
        if (view.controlsListener != null && keyValuePair != null) {
            ((PlaybackController) view.controlsListener).selectAudioTrack(keyValuePair.value);
        }
    }
}

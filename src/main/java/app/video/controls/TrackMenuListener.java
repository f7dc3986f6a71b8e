package app.video.controls;

import app.ui.handlers.KeyValuePair;
import app.ui.handlers.ResultCallback;

/**
 * The three-way track menu: "captions" opens the caption list, "audio" the audio list, "cancel"
 * nothing.
 */
public final class TrackMenuListener implements ResultCallback<String> {
    public final PlaybackControlView view;

    public TrackMenuListener(PlaybackControlView view) {
        this.view = view;
    }

    @Override
    public void onResult(KeyValuePair<String> keyValuePair) {
        if (keyValuePair == null) {
            return;
        }
        if ("captions".equals(keyValuePair.value)) {
            view.showCaptionTracks();
        } else if ("audio".equals(keyValuePair.value)) {
            view.showAudioTracks();
        }
    }
}

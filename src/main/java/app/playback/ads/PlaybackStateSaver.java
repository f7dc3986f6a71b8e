/*
 * A consumer that logs and then asks the received PlaybackServiceImpl's player to save its states.
 * The item must be a PlaybackServiceImpl.
 */
package app.playback.ads;

import com.prinorix.playback.helpers.PlaybackServiceImpl;

import app.playback.rx.PlaybackController;

import e.e.s.media.AudioItem;

import h.a.i0.d_2;

import java.util.Objects;

import timber.log.Timber;

public final class PlaybackStateSaver implements d_2 {
    public static final PlaybackStateSaver INSTANCE = new PlaybackStateSaver();

    @Override
    public final void accept(Object obj) {
        PlaybackServiceImpl playbackServiceImpl = (PlaybackServiceImpl) ((AudioItem) obj);
        Objects.requireNonNull(playbackServiceImpl);
        Timber.d("saveStates");
        PlaybackController playbackController = playbackServiceImpl.player;
        // A service with no player is skipped instead of being dereferenced.
        if (playbackController != null) {
            playbackController.saveStates();
        }
    }
}

/*
 * Stateless callback that pauses the service's player if one exists and is playing, then sets the
 * playback stage to POLL.
 */
package app.playback.handlers;

import com.prinorix.playback.helpers.PlaybackServiceImpl;

import app.playback.rx.PlaybackController;

import h.a.i0.d_2;

import java.util.Objects;

import timber.log.Timber;

public final class PoolStartHandler implements d_2 {
    public static final PoolStartHandler INSTANCE = new PoolStartHandler();

    @Override
    public final void accept(Object obj) {
        PlaybackServiceImpl playbackServiceImpl = (PlaybackServiceImpl) obj;
        Objects.requireNonNull(playbackServiceImpl);
        Timber.d("onStartPool");
        PlaybackController player = playbackServiceImpl.player;
        if (player != null && player.isPlaying()) {
            playbackServiceImpl.player.pausePlayback();
        }
        // The stage is fixed here rather than passed in, so one shared INSTANCE suffices; this
        // update runs even when there is no player.
        playbackServiceImpl.updatePlaybackItem(PlaybackServiceImpl.PlaybackStage.POLL);
    }
}

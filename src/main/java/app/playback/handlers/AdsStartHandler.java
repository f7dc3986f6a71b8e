/*
 * Callback that, given the playback service, pauses the player if one exists and is playing, then
 * moves the service to the stage chosen at construction. The pause runs before the stage update,
 * and is skipped when there is no player or it is already paused, while the stage update always
 * runs.
 */
package app.playback.handlers;

import com.prinorix.playback.helpers.PlaybackServiceImpl;

import app.playback.rx.PlaybackController;

import h.a.i0.d_2;

import java.util.Objects;

import timber.log.Timber;

public final class AdsStartHandler implements d_2 {
    /**
     * Stage handed to updatePlaybackItem on every accept call; it is fixed for the life of the
     * handler.
     */
    public final PlaybackServiceImpl.PlaybackStage mode;

    public AdsStartHandler(PlaybackServiceImpl.PlaybackStage playbackStage) {
        this.mode = playbackStage;
    }

    @Override
    public final void accept(Object obj) {
        PlaybackServiceImpl.PlaybackStage stage = this.mode;
        PlaybackServiceImpl playbackServiceImpl = (PlaybackServiceImpl) obj;
        Objects.requireNonNull(playbackServiceImpl);
        Timber.d("onStartAds");
        PlaybackController player = playbackServiceImpl.player;
        if (player != null && player.isPlaying()) {
            playbackServiceImpl.player.pausePlayback();
        }
        playbackServiceImpl.updatePlaybackItem(stage);
    }
}

/*
 * Reacts to a touch gesture on the player: when the fragment's playbackMode is 1 it calls
 * animateToMode(false), and any other mode is left alone. A null fragment throws.
 */
package app.widgets;

import app.playback2.PlaybackFragment;

import java.util.Objects;

import timber.log.Timber;

public final class GestureTouchConsumer implements h.a.i0.d_2 {
    public static final GestureTouchConsumer INSTANCE = new GestureTouchConsumer();

    @Override
    public final void accept(Object obj) {
        PlaybackFragment playbackFragment = (PlaybackFragment) obj;
        Objects.requireNonNull(playbackFragment);
        Timber.d("Gesture Touch");
        if (playbackFragment.playbackMode == 1) {
            playbackFragment.animateToMode(false);
        }
    }
}

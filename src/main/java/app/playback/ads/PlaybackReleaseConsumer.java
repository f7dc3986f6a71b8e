/*
 * A consumer that stops the timer on the PlaybackServiceImpl it receives; the item must be a
 * PlaybackServiceImpl, because of the cast.
 */
package app.playback.ads;

import com.prinorix.playback.helpers.PlaybackServiceImpl;

import e.e.s.media.VideoItem;

import h.a.i0.d_2;

public final class PlaybackReleaseConsumer implements d_2 {
    public static final PlaybackReleaseConsumer INSTANCE = new PlaybackReleaseConsumer();

    @Override
    public final void accept(Object obj) {
        ((PlaybackServiceImpl) ((VideoItem) obj)).stopTimer();
    }
}

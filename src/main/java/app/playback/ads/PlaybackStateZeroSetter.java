/*
 * Calls stopTimer and then onOpenChoiceAd with 0, so the timer that OptCueBinder starts is stopped
 * before the choice opens. The service must be a PlaybackServiceImpl.
 */
package app.playback.ads;

import com.prinorix.playback.helpers.PlaybackServiceImpl;

import e.e.s.media.VideoItem;

import h.a.i0.d_2;

public final class PlaybackStateZeroSetter implements d_2<VideoItem> {
    public static final PlaybackStateZeroSetter INSTANCE = new PlaybackStateZeroSetter();

    @Override
    public final void accept(VideoItem playbackService) {
        ((PlaybackServiceImpl)playbackService).stopTimer();
        ((PlaybackServiceImpl)playbackService).onOpenChoiceAd(0);
    }
}

/*
 * Tests whether the playback service is in its ADS_OP_VIDEO stage. a returns true only for that
 * stage, and the service must be a PlaybackServiceImpl or the cast throws.
 */
package app.playback.ads;

import com.prinorix.playback.helpers.PlaybackServiceImpl;

import e.e.s.media.VideoItem;

import h.a.i0.n_2;

public final class AdsVideoPredicate implements n_2<VideoItem> {
    public static final AdsVideoPredicate INSTANCE = new AdsVideoPredicate();

    @Override
    public final boolean a(VideoItem playbackService) {
        return ((PlaybackServiceImpl)playbackService).getCurrentPlaybackItem() == PlaybackServiceImpl.PlaybackStage.ADS_OP_VIDEO;
    }
}

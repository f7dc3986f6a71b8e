/*
 * Calls pauseAds on the playback service, which must be a PlaybackServiceImpl for the cast to
 * pass. INSTANCE is shared and stateless.
 */
package app.playback.ads;

import com.prinorix.playback.helpers.PlaybackServiceImpl;

import e.e.s.media.VideoItem;

import h.a.i0.d_2;

public final class PlaybackReleaser implements d_2<VideoItem> {
    public static final PlaybackReleaser INSTANCE = new PlaybackReleaser();

    @Override
    public final void accept(VideoItem playbackService) {
        ((PlaybackServiceImpl)playbackService).pauseAds();
    }
}

/*
 * A consumer that toggles ads on the received PlaybackServiceImpl: it pauses ads while one is
 * playing and otherwise resumes them. The item must be a PlaybackServiceImpl.
 */
package app.playback.ads;

import com.prinorix.playback.helpers.PlaybackServiceImpl;

import e.e.s.media.VideoItem;

import h.a.i0.d_2;

public final class TogglePlayPauseConsumer implements d_2 {
    public static final TogglePlayPauseConsumer INSTANCE = new TogglePlayPauseConsumer();

    @Override
    public final void accept(Object obj) {
        VideoItem videoItem = (VideoItem) obj;
        int baseDefault = BaseAdsFragment.BASE_DEFAULT;
        PlaybackServiceImpl playbackServiceImpl = (PlaybackServiceImpl) videoItem;
        if (playbackServiceImpl.isAdPlaying()) {
            playbackServiceImpl.pauseAds();
        } else {
            playbackServiceImpl.resumeAds();
        }
    }
}

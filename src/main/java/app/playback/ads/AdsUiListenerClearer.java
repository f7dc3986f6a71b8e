/*
 * Detaches the UI from the playback service: accept clears the service's loadingListener and then
 * calls unbind. The shared INSTANCE holds no state.
 */
package app.playback.ads;

import com.prinorix.playback.helpers.PlaybackServiceImpl;

import e.e.s.media.VideoItem;

import h.a.i0.d_2;
import timber.log.Timber;

public final class AdsUiListenerClearer implements d_2<VideoItem> {
    public static final AdsUiListenerClearer INSTANCE = new AdsUiListenerClearer();

    @Override
    public final void accept(VideoItem playbackService) {
        PlaybackServiceImpl playbackServiceImpl = (PlaybackServiceImpl)playbackService;
        Timber.d("setOnAdsUiListener %s", new Object[] {null});
        playbackServiceImpl.loadingListener = null;
        playbackServiceImpl.unbind();
    }
}

/*
 * Writes an ad counter into the ads fragment's title, using the playback service's ad controller
 * state. accept reads the total cue count, derives the current position from how many cues are
 * still queued, and then chooses between a numbered label and the plain advertisement text.
 */
package app.playback.ads;

import e.e.s.media.VideoItem;
import app.playback.handlers.AdsManager;

import com.prinorix.playback.helpers.PlaybackServiceImpl;
import com.giant.babyeinstein.R;

import h.a.i0.d_2;

import java.util.Locale;
import timber.log.Timber;

public final class AdsCountUpdater implements d_2<VideoItem> {
    public final BaseAdsFragment fragment;

    public AdsCountUpdater(BaseAdsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void accept(VideoItem playbackService) {
        BaseAdsFragment adsFragment = fragment;
        // The item passed in must be a PlaybackServiceImpl, or this cast throws
        // ClassCastException.
        PlaybackServiceImpl playbackServiceImpl = (PlaybackServiceImpl)playbackService;

        Timber.d("getAdsCount");
        int count = playbackServiceImpl.adsController.cueCount;
        Timber.d("getAdsIndex");
        AdsManager adsQueue = playbackServiceImpl.adsController;
        // Position of the current ad, counted from the ads still queued
        int index;
        if (!adsQueue.cues.isEmpty() && adsQueue.cueCount != 0) {
            // With cueCount 3 and 2 cues queued, index is 3 - (2 - 1) = 2, so the title ends in 2
            // / 3.
            index = adsQueue.cueCount - (adsQueue.cues.size() - 1);
        } else {
            index = 0;
        }

        // When there is a single ad, or showAdsEnabled is false, the title gets the bare string;
        // when count is 0 the title is left as it was.
        if(count > 1 && index <= count && adsFragment.showAdsEnabled) {
            String s = String.format(Locale.getDefault(),"%s %d / %d",
                    adsFragment.B0(R.string.advertisement), index, count);
            adsFragment.titleView.setText(s);
        } else if(count > 0) {
            adsFragment.titleView.setText(R.string.advertisement);
        }
    }
}

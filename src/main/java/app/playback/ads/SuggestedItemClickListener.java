/*
 * Handles taps on suggested items by looking up the tapped item's content index in the service's
 * current suggestion array. A video suggestion restarts playback in place; any other item ends the
 * current playback and is posted to Navigator. Nothing happens unless the fragment's service is
 * bound.
 */
package app.playback.ads;

import com.prinorix.playback.helpers.PlaybackServiceImpl;

import com.prinorix.config.navigation.Navigator;

import app.content.model.ContentItem;
import app.content.model.Video;
import app.feed.items.SuggestedAdapter;

import java.util.Objects;

import timber.log.Timber;

public final class SuggestedItemClickListener implements SuggestedAdapter.ItemClickListener {
    public final NextEpisodeFragment fragment;

    public SuggestedItemClickListener(NextEpisodeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void openSuggestedItem(ContentItem contentItem) {
        NextEpisodeFragment fragment = this.fragment;
        int index = contentItem.getContentIndex();
        if (fragment.isServiceBound) {
            PlaybackServiceImpl playbackServiceImpl = (PlaybackServiceImpl) fragment.playbackService;
            Objects.requireNonNull(playbackServiceImpl);
            Object[] objArr = {index};
            Timber.d("openSuggestedItem %s", objArr);
            ContentItem suggestion = null;
            ContentItem[] contentItemArr = playbackServiceImpl.suggestions.pSuggestion;
            // The index is bounds-checked; for example, index 5 with 3 suggestions, or a null
            // array, leaves suggestion null.
            if (!(contentItemArr == null || index < 0 || index >= contentItemArr.length)) {
                suggestion = contentItemArr[index];
            }
            // The old suggestion is cleared and the new video is set before the ad flag and the
            // completion state are reset and playback starts.
            if (suggestion instanceof Video) {
                playbackServiceImpl.clearSuggestion();
                playbackServiceImpl.setCurrentVideo((Video) suggestion);
                playbackServiceImpl.adsRequested = false;
                playbackServiceImpl.player.setVideoCompleted(false);
                playbackServiceImpl.startPlayback();
                return;
            }
            // Out-of-range indexes and non-video items both reach this path, so Navigator.post can
            // receive null.
            playbackServiceImpl.onCompleted();
            Navigator.post(suggestion);
        }
    }
}

/*
 * Switches the PlaybackController to a new content item. Playback is always paused first. A Video
 * then releases the current video resources, is handed to the host's openByJump, and clears the
 * transitioning flag. Any other ContentItem only logs a warning.
 */
package app.playback.rx;

import app.content.model.ContentItem;
import app.content.model.Video;

import com.prinorix.playback.helpers.PlaybackServiceImpl;
import timber.log.Timber;

public final class ContentChangeConsumer implements h.a.i0.d_2 {
    public final PlaybackController f$0;

    public ContentChangeConsumer(PlaybackController playbackController) {
        this.f$0 = playbackController;
    }

    @Override // h.a.i0.d_2
    public final void accept(Object obj) {
        PlaybackController playbackController = this.f$0;
        ContentItem contentItem = (ContentItem) obj;
        playbackController.pausePlayback();
        if (contentItem instanceof Video) {
            playbackController.releaseVideoResources();
            PlaybackController.Host host = playbackController.host;
            if (host != null) {
                ((PlaybackServiceImpl) host).openByJump((Video) contentItem);
            }
            // Cleared even when host is null, so this path never leaves transitioning set.
            playbackController.transitioning = false;
            return;
        }
        // Non-Video items stay paused and leave transitioning unchanged.
        Timber.w("wrong type for change content");
    }
}

package app.core.analytics;

import app.content.model.ContentItem;
import app.content.model.Video;
import app.progress.WatchProgress;

import java.util.concurrent.TimeUnit;

/**
 * Keeps the playback time of content on this device. One instance lives on the ServiceLocator
 * (dataHelper) and is shared by every PlaybackController.
 */
public class PlaybackDataHelper {
    /**
     * Saves the position last stored on the item with setLastWatched (whole seconds) to the watch
     * progress. Only videos have a watch progress; null and other content are ignored.
     */
    public void saveContentPlaybackTime(ContentItem content) {
        if (content instanceof Video) {
            WatchProgress.savePosition((Video) content, TimeUnit.SECONDS.toMillis(content.getLastWatched()));
        }
    }
}

package app.core.video;

import app.content.model.Video;
import app.progress.WatchProgress;

/**
 * Brings a video's watched state up to date with the position saved on this device when it
 * starts playing.
 */
public final class WatchTracker {
    public static void markWatched(Video video) {
        if (video != null) {
            WatchProgress.sync(video);
        }
    }
}

package app.progress;

import android.content.SharedPreferences;

import com.prinorix.app.App;

import app.content.model.Video;

/**
 * How far each video was watched on this device, in milliseconds by video id. Playback saves the
 * position when it pauses or stops; lists read it for the progress bar and the play or resume
 * icon. Kept in the preference file "watch_progress", so it outlives the process.
 */
public final class WatchProgress {

    public static SharedPreferences prefs() {
        return App.instance.getSharedPreferences("watch_progress", 0);
    }

    /**
     * A video without an id is not kept.
     */
    public static void savePosition(Video video, long positionMillis) {
        if (video == null || video.getResolvedId() == null) {
            return;
        }
        prefs().edit().putLong(video.getResolvedId(), Math.max(0L, positionMillis)).apply();
    }

    /**
     * 0 for a video never played here.
     */
    public static long getPositionMillis(Video video) {
        if (video == null || video.getResolvedId() == null) {
            return 0L;
        }
        return prefs().getLong(video.getResolvedId(), 0L);
    }

    /**
     * Marks the video completed when the position saved here reached its end.
     */
    public static void sync(Video video) {
        long duration = (long) (video.getDuration() * 1000);
        if (duration > 0 && getPositionMillis(video) >= duration) {
            video.setWatchedState("completed");
        }
    }
}

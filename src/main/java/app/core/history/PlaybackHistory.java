package app.core.history;

import android.content.Context;
import android.content.SharedPreferences;

import com.prinorix.app.App;

import app.content.model.Video;

/**
 * Where each episode was left, in ms, kept on the device under the episode's id.
 */
public class PlaybackHistory {
    public static final String PREFS = "playback_history";

    public static SharedPreferences prefs() {
        return App.instance.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    // A null episode is not recorded.
    public static void saveProgress(Video video, int positionMs) {
        if (video == null || video.getId() == null) {
            return;
        }
        prefs().edit().putInt(video.getId(), positionMs).apply();
    }

}

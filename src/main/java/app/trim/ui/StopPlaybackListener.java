/*
 * Stops trim preview playback when the bound view is clicked; clicks while isPlaying is false are
 * ignored.
 */
package app.trim.ui;

import android.view.View;

import com.prinorix.videorecording.trim.VideoTrimActivity;

public final class StopPlaybackListener implements View.OnClickListener {

    public final VideoTrimActivity activity;

    public StopPlaybackListener(VideoTrimActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (activity.isPlaying)
            activity.playbackTracker.stop();
    }
}

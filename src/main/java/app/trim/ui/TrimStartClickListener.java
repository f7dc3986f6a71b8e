/*
 * Starts preview playback of the selected range: it records the range and start time in the
 * playback tracker, moves the middle handle and the video to the range start, starts the overlay
 * and time animations, queues the first frame update and hides the play button.
 */
package app.trim.ui;

import android.view.View;

import com.prinorix.videorecording.trim.VideoTrimActivity;

public final class TrimStartClickListener implements View.OnClickListener {
    public final VideoTrimActivity activity;

    public TrimStartClickListener(VideoTrimActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        VideoTrimActivity.PlaybackTracker playback = activity.playbackTracker;
        playback.minValue = activity.trimProgressView.getMinValue();
        playback.maxValue = activity.trimProgressView.getMaxValue();
        playback.startedAt = System.currentTimeMillis();
        activity.trimProgressView.setPlaying(true);
        activity.trimProgressView.setMiddle(activity.trimProgressView.getMinValue());
        activity.overlayView.startAnimation(activity.overlayAnimation);
        activity.videoView.seekTo(
                activity.trimProgressView.getMinValue());
        activity.timeView.setText(
                activity.formatTime(playback.minValue));
        activity.timeView.startAnimation(activity.timeAnimation);
        activity.videoView.start();
        // isPlaying is set before the first frame update is posted, so a stop click from here on
        // is honoured.
        activity.isPlaying = true;
        playback.handler.post(
                playback.frameUpdateRunnable);
        activity.playButton.setVisibility(View.GONE);
    }
}

/*
 * Posts message code 0 to the playback tracker's handler, so the per-frame update runs as a queued
 * message.
 */
package app.trim.ui;

import com.prinorix.videorecording.trim.VideoTrimActivity;

public final class FrameUpdateRunnable implements Runnable {
    public FrameUpdateRunnable(VideoTrimActivity.PlaybackTracker p) {
        playback = p;
    }

    public void run() {
        playback.handler.sendEmptyMessage(0);
    }

    public final VideoTrimActivity.PlaybackTracker playback;
}

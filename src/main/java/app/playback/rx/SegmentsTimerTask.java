package app.playback.rx;

import com.prinorix.playback.helpers.PlaybackServiceImpl;
import timber.log.Timber;

/**
 * Scheduled by SegmentsTimerStarter for when the last known segment of the linear video ends;
 * the segments are then loaded again, and their reply starts the next timer.
 */
public final class SegmentsTimerTask implements Runnable {
    public final PlaybackServiceImpl service;

    public SegmentsTimerTask(PlaybackServiceImpl service) {
        this.service = service;
    }

    @Override
    public final void run() {
        Timber.d("SegmentsTimer fired");
        service.loadVideoSegments();
    }
}

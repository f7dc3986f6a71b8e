/*
 * Consumer that takes a delay in milliseconds, logs it as whole minutes (90,000 ms logs 1), and
 * puts a new single-thread ScheduledThreadPoolExecutor into the service's segmentsTimer field,
 * which runs one SegmentsTimerTask for that service after the delay.
 */
package app.playback.rx;

import com.prinorix.playback.helpers.PlaybackServiceImpl;

import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import timber.log.Timber;

public final class SegmentsTimerStarter implements h.a.i0.d_2<Long> {
    public final PlaybackServiceImpl service;

    public SegmentsTimerStarter(PlaybackServiceImpl service) {
        this.service = service;
    }

    @Override public final void accept(Long delayMillis) {
        TimeUnit unit = TimeUnit.MILLISECONDS;
        Timber.d("SegmentsTimer started %s ", unit.toMinutes(delayMillis));
        service.segmentsTimer = new ScheduledThreadPoolExecutor(1);
        service.segmentsTimer.schedule(new SegmentsTimerTask(service), delayMillis.longValue(), unit);
    }
}

package app.playback.handlers;

import java.util.concurrent.TimeUnit;

/**
 * Blocking loop that, every 250 ms while timerActive holds, recomputes the helper's watchedRatio
 * as seconds left, then posts a CueStarterTask to the helper's handler when playing and fires
 * progress events on every tick.
 */
public final class ProgressLoop implements Runnable {
    public final AdsVideoHelper poller;

    public ProgressLoop(AdsVideoHelper poller) {
        this.poller = poller;
    }

    @Override
    public final void run() {
        poller.timerActive = true;
        // The starting value of 30 keeps the paused branch from ending the loop before the first
        // playing tick, since that branch stops only below 1.499.
        poller.watchedRatio = 30.0;
        while (poller.timerActive) {
            try {
                if (poller.playing) {
                    // Example: a 20000 ms duration is 20 s; at a position of 20 the value is 0, at
                    // or below 0.749, so this is the last tick.
                    poller.watchedRatio = TimeUnit.MILLISECONDS.toSeconds(poller.durationMillis) - poller.readCurrentPosition();
                    poller.handler.post(new CueStarterTask(poller));
                    if (poller.watchedRatio <= 0.749) {
                        poller.timerActive = false;
                    }
                } else if (poller.watchedRatio < 1.499) {
                    double time = 0.0;
                    poller.watchedRatio = time;
                    poller.timerActive = false;
                }
                AdsVideoHelper.fireProgressEvents(poller.readCurrentPosition());
                Thread.sleep(250L);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                poller.timerActive = false;
            } catch (NullPointerException e) {
                e.printStackTrace();
                try {
                    Thread.sleep(250L);
                } catch (InterruptedException interrupted) {
                    Thread.currentThread().interrupt();
                    poller.timerActive = false;
                }
            }
        }
    }
}

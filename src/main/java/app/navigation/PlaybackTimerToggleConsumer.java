/*
 * Toggles the main activity's TransitionHelper: a running timer is stopped, and a stopped one
 * restarts from the current time. Nothing happens when the activity has no helper.
 */
package app.navigation;

import com.prinorix.ui.CODESMainActivity;

import com.prinorix.ui.widget.transition.TransitionHelper;

import h.a.i0.d_2;

import java.util.concurrent.TimeUnit;

/**
 * Starts or stops the activity's transition timer
 */
public final class PlaybackTimerToggleConsumer implements d_2 {

    // Singleton instance
    public static final PlaybackTimerToggleConsumer instance = new PlaybackTimerToggleConsumer();

    @Override
    public void accept(Object owner) {
        TransitionHelper timer = ((CODESMainActivity) owner).transitionHelper;
        if (timer != null) {
            if (timer.running) {
                timer.handler.removeCallbacks(timer.tick);
                timer.running = false;
            } else {
                // Queued ticks are removed first, so this restart does not leave an earlier tick
                // queued next to the new one.
                timer.handler.removeCallbacks(timer.tick);
                // startSeconds holds wall-clock seconds; for example, 1500 ms since the epoch
                // becomes 1.
                timer.startSeconds = TimeUnit.MILLISECONDS.toSeconds(System.currentTimeMillis());
                timer.handler.post(timer.tick);
                timer.running = true;
            }
        }
    }
}

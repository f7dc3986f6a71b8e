package com.prinorix.ui.widget.transition;

import android.graphics.drawable.TransitionDrawable;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * The main screen's background timer: while it runs, the backgrounds of the background layer, the
 * tool bar and the tab bar (each a two-layer TransitionDrawable) cross-fade together to their
 * second layer and back, one fade every PERIOD_SECONDS counted from startSeconds. The "timer"
 * route starts and stops it (PlaybackTimerToggleConsumer).
 */
public class TransitionHelper {

    // seconds between two fades
    public static final long PERIOD_SECONDS = 30;
    // length of one fade
    public static final int FADE_MILLIS = 1000;

    public List<TransitionDrawable> drawables = new ArrayList<>();
    public final Handler handler = new Handler(Looper.getMainLooper());
    public boolean running;
    // when the timer was started, in epoch seconds
    public long startSeconds;
    // whether the drawables show their second layer
    public boolean reversed;
    // epoch second of the last period boundary that was faded
    private long lastBoundarySeconds;

    public final Runnable tick = new Runnable() {
        @Override
        public void run() {
            long now = TimeUnit.MILLISECONDS.toSeconds(System.currentTimeMillis());
            long elapsed = now - startSeconds;
            long period = elapsed / PERIOD_SECONDS;
            long boundary = startSeconds + period * PERIOD_SECONDS;
            if (period > 0 && boundary != lastBoundarySeconds) {
                lastBoundarySeconds = boundary;
                toggle();
            }
            handler.postDelayed(this, 1000);
        }
    };

    /**
     * Fades every drawable to its other layer.
     */
    public void toggle() {
        for (TransitionDrawable drawable : drawables) {
            if (drawable == null) continue;
            if (reversed) {
                drawable.reverseTransition(FADE_MILLIS);
            } else {
                drawable.startTransition(FADE_MILLIS);
            }
        }
        reversed = !reversed;
    }
}

/*
 * Counts down an ad display with Android's CountDownTimer in 250 ms steps, starting from
 * remainingMillis (11 seconds at first), and reports whole seconds left and the finish to a
 * Listener kept in an h.a.s holder. prepare starts the countdown from the stored remainder and
 * pause cancels it while keeping that remainder, so pause followed by prepare resumes rather than
 * restarting; isPlaying is true exactly while a timer object exists.
 */
package app.playback.handlers;

import android.os.CountDownTimer;

import java.util.concurrent.TimeUnit;

import h.a.s;

public class AdCountdownController implements PlayerControls {
    public AdCountdownController(Listener listener) {
        this.holder = h.a.s.g(listener);
    }

    public interface Listener {
        void secondsTick(int seconds);

        void countdownFinish();
    }

    public s<Listener> holder;

    public long remainingMillis = TimeUnit.SECONDS.toMillis(11);
    public Countdown timer = null;

    @Override public void prepare() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        timer = new Countdown(remainingMillis, 250);
        timer.start();
    }

    @Override public boolean isPlaying() {
        return timer != null;
    }

    @Override public void pause() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }

    @Override public int getProgress() {
        return 0;
    }

    public class Countdown extends CountDownTimer {
        public Countdown(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override public void onTick(long millisUntilFinished) {
            // Saving the remainder on every tick is what lets a later prepare resume from here.
            remainingMillis = millisUntilFinished;
            Listener listener = holder.a;
            if (listener != null) {
                // toSeconds truncates, so 10,900 ms left reports 10.
                int seconds = (int) TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished);
                listener.secondsTick(seconds);
            }
        }

        @Override public void onFinish() {
            Listener listener = holder.a;
            if (listener != null) {
                listener.countdownFinish();
            }
            if (timer != null) {
                timer.cancel();
                // Zeroing the remainder means a later prepare starts a zero-length countdown that
                // finishes at once, instead of another 11 seconds.
                remainingMillis = 0;
                timer = null;
            }
        }
    }
}

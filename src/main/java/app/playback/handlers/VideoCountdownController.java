/*
 * Counts down a video ad with Android's CountDownTimer in 250 ms steps from remainingMillis, which
 * starts at 10 seconds and is overwritten on every tick, so pause followed by prepare resumes from
 * the last tick. Ticks are reported as truncated whole seconds, and the finish reports whether the
 * last stored remainder was at most 749 ms.
 */
package app.playback.handlers;

import android.os.CountDownTimer;

import app.content.model.cue.ad.VidAd;
import app.content.model.cue.ads.VideoCreative;

import java.util.concurrent.TimeUnit;

import h.a.s;

public class VideoCountdownController implements PlayerControls {
    public interface Listener {
        void secondsTick(int seconds);

        void countdownFinish(boolean watchedFull);
    }

    public s<Listener> holder;

    public long remainingMillis = TimeUnit.SECONDS.toMillis(10);
    public Countdown timer = null;

    public VideoCountdownController(Listener listener) {
        this.holder = h.a.s.g(listener);
    }

    /**
     * Passes the holder through FirstItemMapper, the VidAd cast, the creative's duration,
     * Long.parseLong and seconds-to-milliseconds conversion, with 0L as the argument to i; a
     * duration of "15" becomes 15000.
     */
    public final long readDurationMillis() {
        return holder.e(FirstItemMapper.INSTANCE).e(AdCastFunction.INSTANCE)
            .e(VidAd::getCreative).e(VideoCreative::getDuration).e(Long::parseLong)
            .e(TimeUnit.SECONDS::toMillis).i(0L);
    }

    @Override public void prepare() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        timer = new Countdown(remainingMillis, 250);
        timer.start();
    }

    @Override public int getProgress() {
        return (int) readDurationMillis();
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

    public class Countdown extends CountDownTimer {
        public Countdown(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override public void onTick(long millisUntilFinished) {
            remainingMillis = millisUntilFinished;
            Listener listener = holder.a;
            if (listener != null) {
                int seconds = (int) TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished);
                listener.secondsTick(seconds);
            }
        }

        @Override public void onFinish() {
            Listener listener = holder.a;
            if (listener != null) {
                // The last tick before finish decides the result: a stored 500 gives true, a
                // stored 1,000 gives false.
                boolean watchedFull = remainingMillis <= 749;
                listener.countdownFinish(watchedFull);
                // Cleanup runs only when a listener is present; without one the timer field stays
                // set and isPlaying keeps returning true.
                if (timer != null) {
                    timer.cancel();
                    remainingMillis = 0;
                    timer = null;
                }
            }
        }
    }
}

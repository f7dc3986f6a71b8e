/*
 * Delays the step that follows the poll result animation: when the animation ends, a
 * PlaybackStarter built from this listener is posted to the main thread to run 1500 ms later.
 */
package app.playback.ads;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.os.Handler;
import android.os.Looper;

public class CompletionAnimationListener extends AnimatorListenerAdapter {
    public final PollCueFragment owner;

    public CompletionAnimationListener(PollCueFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        new Handler(Looper.getMainLooper())
                .postDelayed(new PlaybackStarter(this), 1500L);
    }
}

/*
 * Counts down an offering cue for ProductOfferingFragment. Each tick passes the whole seconds left
 * to updateFeaturedText. The finish starts free-to-play, processes queued poll submissions and
 * only then calls runWithPlaybackOrDefer on the fragment.
 */
package app.playback.ads;

import android.os.CountDownTimer;

import androidx.fragment.app.Fragment;

import app.config.VastCueManager;
import app.playback.FreeToPlayState;
import app.ui.handlers.LabelUtils;

import java.util.concurrent.TimeUnit;

public class CueCountdownTimer extends CountDownTimer {
    public final ProductOfferingFragment owner;

    public CueCountdownTimer(ProductOfferingFragment owner, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.owner = owner;
    }

    @Override
    public void onFinish() {
        Fragment fragment = owner;
        boolean valid = (fragment.c >= 4);
        if (valid) {
            LabelUtils.hideKeyboard(fragment.n0());
        }
        FreeToPlayState.INSTANCE.startFreeToPlay();
        VastCueManager.getInstance().processPollSubmissions();
        owner.runWithPlaybackOrDefer();
    }

    @Override
    public void onTick(long millisUntilFinished) {
        // toSeconds truncates, so 2999 ms left is shown as 2.
        owner.updateFeaturedText(TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished));
    }
}

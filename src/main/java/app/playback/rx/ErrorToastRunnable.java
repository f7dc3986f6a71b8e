/*
 * When run, shows a toast with the background_audio_error string resource, passing the bound
 * PlaybackServiceImpl's application context to DialogUtils.showToast.
 */
package app.playback.rx;

import app.config2.DialogUtils;

import com.prinorix.playback.helpers.PlaybackServiceImpl;
import com.giant.babyeinstein.R;

public final class ErrorToastRunnable implements Runnable {
    public final PlaybackServiceImpl f$0;

    public ErrorToastRunnable(PlaybackServiceImpl playbackServiceImpl) {
        this.f$0 = playbackServiceImpl;
    }

    @Override // java.lang.Runnable
    public final void run() {
        DialogUtils.showToast(this.f$0.getApplicationContext(), R.string.background_audio_error);
    }
}

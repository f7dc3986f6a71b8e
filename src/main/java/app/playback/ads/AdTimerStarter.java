/*
 * Starts the free-to-play countdown for a product offering screen once a playback service item
 * arrives. If the current video can play in a free session and an interval is configured, the
 * seconds left are the interval minus the time since the stored free-to-play timestamp. A positive
 * remainder starts a CueCountdownTimer on the fragment. A remainder of zero or less calls
 * runWithPlaybackOrDefer instead.
 */
package app.playback.ads;

import app.playback.FreeToPlayState;
import app.config2.LocalNotificationConfig;
import e.e.s.media.AudioItem;
import app.ui.handlers.AppPrefs;

import com.prinorix.playback.helpers.PlaybackServiceImpl;

import h.a.i0.d_2;

import java.util.concurrent.TimeUnit;

public final class AdTimerStarter implements d_2 {
  public final ProductOfferingFragment fragment;

  public AdTimerStarter(ProductOfferingFragment productOfferingFragment) {
    this.fragment = productOfferingFragment;
  }

  @Override
  public final void accept(Object o) {
    ProductOfferingFragment productOfferingFragment = this.fragment;
    AudioItem playbackController = (AudioItem) o;
    if (FreeToPlayState.INSTANCE.canPlaySession(((PlaybackServiceImpl) playbackController).getCurrentVideo())) {
      Integer canPlayInSeconds = (Integer) FreeToPlayState.INSTANCE.getFreeToPlayObservable().a(LocalNotificationConfig::isEnabled).e(LocalNotificationConfig::getInterval).i(0);
      // A result of 0 means no interval applies, and nothing else happens.
      if (canPlayInSeconds.intValue() != 0) {
        long freeToPlayTimestamp = AppPrefs.getFreeToPlayTimestamp();
        // With no stored timestamp (0 or less), neither the timer nor the deferred run is
        // triggered.
        if (freeToPlayTimestamp > 0) {
          // Example: interval 300 s with the timestamp set 120 s ago leaves 180 s. Set 400 s ago,
          // it leaves -100, which falls through to runWithPlaybackOrDefer.
          canPlayInSeconds = Integer.valueOf((int) (canPlayInSeconds.intValue() - TimeUnit.MILLISECONDS.toSeconds(System.currentTimeMillis() - freeToPlayTimestamp)));
          if (canPlayInSeconds.intValue() > 0) {
            // The timer is stored on the fragment so the fragment keeps a handle to it. It runs
            // for the remaining seconds converted to ms (180 s gives 180000 ms) and ticks every
            // 1000 ms.
            productOfferingFragment.countDownTimer = new CueCountdownTimer(productOfferingFragment, TimeUnit.SECONDS.toMillis(canPlayInSeconds.intValue()), 1000L);
            productOfferingFragment.countDownTimer.start();
            return;
          }
          productOfferingFragment.runWithPlaybackOrDefer();
        }
      }
    }
  }
}

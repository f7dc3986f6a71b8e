/*
 * Binds to PlaybackServiceImpl through fragment.k0() with the fragment's own serviceConnection,
 * and does nothing while fragment.k0() returns null.
 */
package app.playback.ads;

import android.app.Activity;
import android.content.Intent;

import com.prinorix.playback.helpers.PlaybackServiceImpl;

import d.n.b.e_2;

public final class BindServiceRunnable implements Runnable {

  public final CuePlayerFragment fragment;

  public BindServiceRunnable(CuePlayerFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public final void run() {
    CuePlayerFragment fragment = this.fragment;
    if (fragment.k0() != null) {
      Activity activity = fragment.k0();
      e_2 context = fragment.k0();
      // The flag 1 is Context.BIND_AUTO_CREATE, so binding creates the service if it is not
      // running; the same serviceConnection is later passed to unbindService.
      activity.bindService(new Intent(context, PlaybackServiceImpl.class), fragment.serviceConnection, 1);
    }
  }
}

/*
 * Tears down the link to the playback service. The service's own unbind() runs first, then the
 * fragment's serviceConnection, the same one BindServiceRunnable binds with, is unbound through
 * fragment.k0().
 */
package app.playback.ads;

import com.prinorix.playback.helpers.PlaybackServiceImpl;

import e.e.s.media.AudioItem;

import h.a.i0.d_2;

import java.util.Objects;

public final class UnbindServiceConsumer implements d_2<AudioItem> {

  public final CuePlayerFragment fragment;

  public UnbindServiceConsumer(CuePlayerFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public final void accept(AudioItem audioItem) {
    CuePlayerFragment fragment = this.fragment;
    AudioItem item = audioItem;
    PlaybackServiceImpl audioPlayer = (PlaybackServiceImpl) item;
    Objects.requireNonNull(fragment);
    audioPlayer.unbind();
    fragment.k0().unbindService(fragment.serviceConnection);
  }
}

/*
 * The service's ad playback is switched according to the playing flag fixed at construction, and
 * the toggle's background changes to the matching icon. When VastCueManager holds an Open
 * Measurement media session, the same pause or resume is reported to it.
 */
package app.playback.ads;

import android.widget.CompoundButton;

import com.prinorix.playback.helpers.PlaybackServiceImpl;
import com.giant.babyeinstein.R;

import app.config.VastCueManager;
import e.e.s.media.VideoItem;
import e.j.a.a.a.d.m.b;

import h.a.i0.d_2;
import timber.log.Timber;

/**
 * Pauses or resumes the ads and updates the toggle button.
 */
public final class PlayPauseToggleConsumer implements d_2<VideoItem> {

  public final boolean playing;
  public final CompoundButton toggleButton;

  public PlayPauseToggleConsumer(boolean playing, CompoundButton toggleButton) {
    this.playing = playing;
    this.toggleButton = toggleButton;
  }

  @Override
  public final void accept(VideoItem videoItem) {
    boolean playing = this.playing;
    CompoundButton toggleButton = this.toggleButton;
    VideoItem item = videoItem;
    int defaultState = AdsVideoFragment.DEFAULT_STATE;
    // It pauses only when the caller says playing and the service confirms an ad is playing. Every
    // other case resumes, including playing true with no ad playing. After a pause the button
    // shows the play icon; after a resume it shows the pause icon.
    if (playing && ((PlaybackServiceImpl) item).isAdPlaying()) {
      toggleButton.setBackgroundResource(R.drawable.play_button);
      ((PlaybackServiceImpl) item).pauseAds();
      // An IllegalStateException from the measurement session is caught and ignored, so a
      // measurement failure does not undo or interrupt the pause that already ran.
      try {
        if (VastCueManager.getInstance().omidMediaAdSession != null) {
          b mediaSession = VastCueManager.getInstance().omidMediaAdSession;
          e.i.b.d.a.g(mediaSession.a_4);

          e.j.a.a.a.j.a session = mediaSession.a_4.e_4;
          e.j.a.a.a.e.g_2.a.a(session.f(), "pause", null);
          Timber.d("OMSDK - Pause");
        }
      }
      catch (IllegalStateException ex) {}
    } else {
      toggleButton.setBackgroundResource(R.drawable.pause_button);
      ((PlaybackServiceImpl) item).resumeAds();
      // The resume is reported the same way, and an IllegalStateException is ignored here too.
      try {
        if (VastCueManager.getInstance().omidMediaAdSession != null) {
          b mediaSession = VastCueManager.getInstance().omidMediaAdSession;
          e.i.b.d.a.g(mediaSession.a_4);

          e.j.a.a.a.j.a session = mediaSession.a_4.e_4;
          e.j.a.a.a.e.g_2.a.a(session.f(), "resume", null);
          Timber.d("OMSDK - Resume");
        }
      }
      catch (IllegalStateException ex) {}
    }
  }
}

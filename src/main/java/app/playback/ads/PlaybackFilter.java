/*
 * Playback predicate that passes a playback item only while its service is not playing an ad. It
 * holds no state, so one shared INSTANCE serves every caller. Items that are not
 * PlaybackServiceImpl throw on the cast.
 */
package app.playback.ads;

import e.e.s.media.VideoItem;

import com.prinorix.playback.helpers.PlaybackServiceImpl;

import h.a.i0.n_2;

public final class PlaybackFilter implements n_2 {
  public static final PlaybackFilter INSTANCE = new PlaybackFilter();

  @Override
  public final boolean a(Object o) {
    VideoItem playbackController = (VideoItem) o;
    return !((PlaybackServiceImpl) playbackController).isAdPlaying();
  }
}

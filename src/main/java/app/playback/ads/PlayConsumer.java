/*
 * The item must be a PlaybackServiceImpl, or the cast throws ClassCastException; one shared
 * INSTANCE is enough because the consumer holds no state.
 */
package app.playback.ads;

import com.prinorix.playback.helpers.PlaybackServiceImpl;

import e.e.s.media.VideoItem;

import h.a.i0.d_2;

/**
 * Resumes the ads on the playback service.
 */
public final class PlayConsumer implements d_2<VideoItem> {

  public static final PlayConsumer INSTANCE = new PlayConsumer();

  @Override
  public final void accept(VideoItem videoItem) {
    PlaybackServiceImpl videoPlayer = (PlaybackServiceImpl) videoItem;
    videoPlayer.resumeAds();
  }
}

/*
 * Maps a playback item to the first active cue of its ads controller and logs the call. The item
 * must be a PlaybackServiceImpl, or the cast throws ClassCastException.
 */
package app.playback.ads;

import com.prinorix.playback.helpers.PlaybackServiceImpl;

import e.e.s.media.VideoItem;

import h.a.i0.g_2;
import timber.log.Timber;

public final class CurrentSyncCueFunction implements g_2<VideoItem, Object> {

  public static final CurrentSyncCueFunction INSTANCE = new CurrentSyncCueFunction();

  @Override
  public final Object apply(VideoItem videoItem) {
    VideoItem item = videoItem;
    PlaybackServiceImpl videoPlayer = (PlaybackServiceImpl) item;
    Timber.d("getCurrentSyncCue");
    return videoPlayer.adsController.getFirstActiveCue();
  }
}

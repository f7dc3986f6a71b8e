/*
 * Returns the first active cue of the received service's ads controller and logs the call. The
 * AudioItem must be a PlaybackServiceImpl, or the cast throws ClassCastException.
 */
package app.playback.ads;

import com.prinorix.playback.helpers.PlaybackServiceImpl;

import e.e.k.cue.MediaCue;
import e.e.s.media.AudioItem;

import h.a.i0.g_2;
import timber.log.Timber;

/**
 * Gets the current sync cue from playback.
 */
public final class SyncCueFunction implements g_2<AudioItem, MediaCue> {

  public static final SyncCueFunction INSTANCE = new SyncCueFunction();

  @Override
  public final MediaCue apply(AudioItem audioItem) {
    PlaybackServiceImpl videoPlayer = (PlaybackServiceImpl) audioItem;
    Timber.d("getCurrentSyncCue");
    return videoPlayer.adsController.getFirstActiveCue();
  }
}

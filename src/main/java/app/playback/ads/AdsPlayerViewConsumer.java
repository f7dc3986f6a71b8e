/*
 * Hands the fragment's video view to the video helper of the received service's ads controller.
 * The fragment is captured once at construction and its videoView is read on each call.
 */
package app.playback.ads;

import com.prinorix.playback.helpers.PlaybackServiceImpl;

import e.e.s.media.VideoItem;
import e.i.b.b.q0.f_2;

import h.a.i0.d_2;
import timber.log.Timber;

/**
 * Sets the ads player view on the playback service.
 */
public final class AdsPlayerViewConsumer implements d_2<VideoItem> {

  public final AdsVideoFragment fragment;

  public AdsPlayerViewConsumer(AdsVideoFragment fragment) {
    this.fragment = fragment;
  }


  @Override
  public final void accept(VideoItem videoItem) {
    f_2 videoView = this.fragment.videoView;
    // The received item must be a PlaybackServiceImpl; any other VideoItem makes this cast throw
    // ClassCastException.
    PlaybackServiceImpl videoPlayer = (PlaybackServiceImpl) videoItem;
    Timber.d("setAdsPlayerView");
    videoPlayer.adsController.videoHelper.setPlayerView(videoView);
  }
}

/*
 * Turns a checked-state change of a compound button into a play or pause toggle. The fragment's
 * playback item is passed to PlayPauseToggleConsumer with the new checked flag and the button. If
 * the fragment has no playback item, the change is ignored.
 */
package app.playback.ads;

import android.widget.CompoundButton;

import e.e.s.media.VideoItem;

public final class CheckedChangeHandler implements CompoundButton.OnCheckedChangeListener {
  public final AdsVideoFragment owner;

  public CheckedChangeHandler(AdsVideoFragment adsVideoFragment) {
    this.owner = adsVideoFragment;
  }

  @Override
  public final void onCheckedChanged(final CompoundButton compoundButton, final boolean checked) {
    final AdsVideoFragment adsVideoFragment = this.owner;
    h.a.s<VideoItem> playbackOptional = adsVideoFragment.getPlaybackOptional();
    PlayPauseToggleConsumer consumer = new PlayPauseToggleConsumer(checked, compoundButton);
    VideoItem playbackController = playbackOptional.a;
    // The consumer runs only when the holder's value a is non-null.
    if (playbackController != null) {
      consumer.accept(playbackController);
    }
  }
}

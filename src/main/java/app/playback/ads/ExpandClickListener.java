package app.playback.ads;

import android.view.View;

import androidx.fragment.app.Fragment;

import app.playback2.PlaybackFragment;

public final class ExpandClickListener implements View.OnClickListener {

  public final CuePlayerFragment fragment;

  public ExpandClickListener(CuePlayerFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public final void onClick(View view) {
    CuePlayerFragment fragment = this.fragment;
    Fragment parentFragment = fragment.w_2;
    // Inside a PlaybackFragment, cancelling that playback is the expand action. Otherwise publishCurrent()
    // runs on this fragment.
    if (parentFragment instanceof PlaybackFragment) {
      ((PlaybackFragment) parentFragment).cancelPlayback();
    } else {
      fragment.publishCurrent();
    }
  }
}

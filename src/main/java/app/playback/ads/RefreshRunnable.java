package app.playback.ads;

public final class RefreshRunnable implements Runnable {

  public final CuePlayerFragment fragment;

  public RefreshRunnable(CuePlayerFragment fragment) {
    this.fragment = fragment;
  }

  /**
   * Lets publishCurrent() be queued as a Runnable instead of called directly.
   */
  @Override
  public final void run() {
    this.fragment.publishCurrent();
  }
}

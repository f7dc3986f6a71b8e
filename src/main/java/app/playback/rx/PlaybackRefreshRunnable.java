/*
 * When run, asks the bound PlaybackServiceImpl to load its video segments, so this step can be
 * scheduled anywhere a Runnable is accepted.
 */
package app.playback.rx;

import com.prinorix.playback.helpers.PlaybackServiceImpl;

public final class PlaybackRefreshRunnable implements Runnable {
    public final PlaybackServiceImpl f$0;

    public PlaybackRefreshRunnable(PlaybackServiceImpl playbackServiceImpl) {
        this.f$0 = playbackServiceImpl;
    }

    @Override // java.lang.Runnable
    public final void run() {
        PlaybackServiceImpl playbackServiceImpl = this.f$0;
        playbackServiceImpl.loadVideoSegments();
    }
}

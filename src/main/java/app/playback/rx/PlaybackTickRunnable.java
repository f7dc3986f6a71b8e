/*
 * On each run, checks the service player's videoCompleted flag. If it is set, suggestions are
 * tried; otherwise the playback item is refreshed with the VIDEO stage.
 */
package app.playback.rx;

import com.prinorix.playback.helpers.PlaybackServiceImpl;

public final class PlaybackTickRunnable implements Runnable {
    public final PlaybackServiceImpl f$0;

    public PlaybackTickRunnable(PlaybackServiceImpl playbackServiceImpl) {
        this.f$0 = playbackServiceImpl;
    }

    @Override // java.lang.Runnable
    public final void run() {
        PlaybackServiceImpl playbackServiceImpl = this.f$0;
        if (playbackServiceImpl.player.videoCompleted) {
            playbackServiceImpl.tryOpenSuggestions();
        } else {
            playbackServiceImpl.updatePlaybackItem(PlaybackServiceImpl.PlaybackStage.VIDEO);
        }
    }
}

package app.playback2;

import com.prinorix.playback.FullScreenPlaybackActivity;
import com.prinorix.playback.helpers.PlaybackServiceImpl;

/**
 * The controls' zoom and minimize buttons for the player screen in front: zoom opens full screen
 * from the inline player (its expand icon) and closes it again from full screen (its contract
 * icon); minimize shrinks the inline player to the mini player.
 */
public final class PlayerButtonsCallback implements PlaybackServiceImpl.Callback {
    public final PlaybackFragment fragment;

    public PlayerButtonsCallback(PlaybackFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onZoom() {
        if (fragment.k0() instanceof FullScreenPlaybackActivity) {
            fragment.k0().finish();
        } else {
            fragment.openFullScreen();
        }
    }

    @Override
    public void onMinimize() {
        fragment.animateToMode(true);
    }
}

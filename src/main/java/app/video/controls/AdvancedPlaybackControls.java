/*
 * Handles playback with no visible controls. The view is GONE, and handleKeyEvent turns media key
 * presses into seeks through seekDispatcher and into play, pause, next and previous calls. play
 * and pausePlayback drive the player, the PlayerView pause overlay and the PlaybackController
 * together, and the inner Listener reports ready, ended and error events. setPlayer must be called
 * before keys do anything, and the caller must attach the Listener from getEventListener to the
 * player before events arrive; the drawing and layout callbacks are empty.
 */
package app.video.controls;

import android.content.Context;
import android.view.KeyEvent;

import com.google.android.exoplayer2.ExoPlaybackException;
import com.prinorix.video.PlayerView;

import app.content.model.Video;
import app.playback.rx.PlaybackController;

/**
 * The controls for themes that hide the player controls: nothing is drawn, but the media keys
 * still play, pause, seek and skip, and the player's ready, ended and error events still reach
 * the PlaybackController as they do through PlaybackControlView.
 */
public class AdvancedPlaybackControls extends BaseControlView {
    /**
     * Fast-forward and rewind both step by 15 s.
     */
    public static final int SEEK_INCREMENT_MS = 15000;

    public final Listener listener = new Listener();
    public e.i.b.b.j_2 player;
    public Video currentMedia;
    public ControlsListener controlsListener;
    public PlayPauseListener playPauseListener;
    /**
     * Never null: setSeekDispatcher swaps a null argument for the default.
     */
    public SeekDispatcher seekDispatcher = DefaultSeekDispatcher.INSTANCE;
    /**
     * True between a ready event and an ended event; it is not updated while no controls listener
     * is set.
     */
    public boolean isReady;

    public AdvancedPlaybackControls(Context context) {
        super(context, null, 0);
        setVisibility(GONE);
    }

    @Override
    public boolean isReady() {
        return isReady;
    }

    @Override
    public boolean handleKeyEvent(KeyEvent event) {
        // Only key-down events are handled, and none before a player is set; returning false lets
        // other views handle the key.
        if (player == null || event.getAction() != KeyEvent.ACTION_DOWN) {
            return false;
        }
        switch (event.getKeyCode()) {
            case KeyEvent.KEYCODE_MEDIA_FAST_FORWARD:
                // The target is capped at the duration unless that is negative. Example: at 50000
                // ms of 60000, 50000 + 15000 = 65000 is capped to 60000.
                seekTo(player.getDuration() < 0 ? player.getCurrentPosition() + SEEK_INCREMENT_MS
                        : Math.min(player.getCurrentPosition() + SEEK_INCREMENT_MS, player.getDuration()));
                return true;
            case KeyEvent.KEYCODE_MEDIA_REWIND:
                // Example: at 10000 ms, 10000 - 15000 = -5000 is raised to 0.
                seekTo(Math.max(player.getCurrentPosition() - SEEK_INCREMENT_MS, 0L));
                return true;
            case KeyEvent.KEYCODE_HEADSETHOOK:
            case KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE:
                if (player.e()) {
                    pausePlayback();
                } else {
                    play();
                }
                return true;
            case KeyEvent.KEYCODE_MEDIA_PLAY:
                play();
                return true;
            case KeyEvent.KEYCODE_MEDIA_PAUSE:
                pausePlayback();
                return true;
            case KeyEvent.KEYCODE_MEDIA_NEXT:
                // The key is consumed even with no listener. controlsListener is cast to
                // PlaybackController here and elsewhere, so any listener that is set must be one.
                if (controlsListener != null) {
                    ((PlaybackController) controlsListener).playNext();
                }
                return true;
            case KeyEvent.KEYCODE_MEDIA_PREVIOUS:
                if (controlsListener != null) {
                    ((PlaybackController) controlsListener).playPrevious();
                }
                return true;
            default:
                return false;
        }
    }

    public final void seekTo(long positionMs) {
        if (player != null) {
            seekDispatcher.dispatch(player, player.k(), positionMs);
        }
    }

    @Override
    public void fadeOut() {
    }

    @Override
    public void scheduleHide() {
    }

    @Override
    public e.i.b.b.w.b getEventListener() {
        return listener;
    }

    @Override
    public ControlsListener getPlaybackControlsListener() {
        return controlsListener;
    }

    @Override
    public boolean isShowing() {
        return false;
    }

    @Override
    public void pausePlayback() {
        if (player != null) {
            player.l(false);
        }
        // The overlay and the controller are told even when no player is set.
        if (playPauseListener != null) {
            ((PlayerView) playPauseListener).showPauseOverlay();
        }
        if (controlsListener != null) {
            ((PlaybackController) controlsListener).onActionPause();
        }
    }

    @Override
    public void play() {
        if (player != null) {
            player.l(true);
        }
        if (playPauseListener != null) {
            ((PlayerView) playPauseListener).hidePauseOverlay();
        }
        if (controlsListener != null) {
            ((PlaybackController) controlsListener).onActionPlay();
        }
    }

    @Override
    public void rewind() {
        // Restarts from the beginning and resumes, with the same notifications as play.
        seekTo(0);
        play();
    }

    @Override
    public void setPlayer(e.i.b.b.j_2 player, Video content) {
        // The Listener is not attached here; the caller takes it from getEventListener.
        this.currentMedia = content;
        this.player = player;
    }

    @Override
    public void show() {
    }

    @Override
    public void setAspectListener(AspectListener l) {
    }

    @Override
    public void setControlsListener(ControlsListener l) {
        this.controlsListener = l;
    }

    @Override
    public void setPlayPauseListener(PlayPauseListener l) {
        this.playPauseListener = l;
    }

    @Override
    public void setResetOrientationListener(ResetOrientationListener l) {
    }

    @Override
    public void setVisibilityListener(VisibilityListener listener) {
    }

    @Override
    public void setSeekDispatcher(SeekDispatcher seekDispatcher) {
        this.seekDispatcher = seekDispatcher == null ? DefaultSeekDispatcher.INSTANCE : seekDispatcher;
    }

    @Override
    public void updateProgress() {
    }

    @Override
    public void setDisplayMode(int mode) {
    }

    @Override
    public boolean toggleAspectRatio(boolean force) {
        return false;
    }

    /** Passes ready (state 3), ended (state 4) and errors on to the PlaybackController. */
    public final class Listener implements e.i.b.b.w.b {
        @Override
        public void z(boolean playWhenReady, int playbackState) {
            if (controlsListener == null) {
                return;
            }
            // State 3 sets isReady and reports ready, state 4 clears it and reports completion;
            // playWhenReady is not used.
            if (playbackState == 3) {
                isReady = true;
                ((PlaybackController) controlsListener).onActionVideoReady();
            }
            if (playbackState == 4) {
                isReady = false;
                ((PlaybackController) controlsListener).onActionVideoComplete();
            }
        }

        @Override
        public void n(ExoPlaybackException error) {
            // Errors are dropped while no controls listener is set.
            if (controlsListener != null) {
                ((PlaybackController) controlsListener).onActionError(error);
            }
        }
    }
}

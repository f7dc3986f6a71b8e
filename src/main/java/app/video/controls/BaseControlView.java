package app.video.controls;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.widget.FrameLayout;

import app.content.model.Video;

/**
 * The playback controls PlayerView hosts: PlaybackControlView with its buttons, or
 * AdvancedPlaybackControls when the theme hides the controls. PlayerView talks to the controls
 * only through these methods; the controls call back into the listeners below, which the files
 * cast back to PlayerView and PlaybackController.
 */
public abstract class BaseControlView extends FrameLayout {

    /**
     * The resize mode of the video frame: 0 fits the video, 2 fills the width. The aspect button
     * switches between the two.
     */
    public int resizeMode = 0;

    /** Re-reads position and duration; rescheduled by onProgressUpdated while the player runs. */
    public final Runnable progressRunnable = this::updateProgress;

    public BaseControlView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public int getResizeMode() {
        return resizeMode;
    }

    /**
     * Schedules the next progress update: just after the next whole second while playing, once a
     * second while paused or buffering, not at all when the player is idle or ended.
     */
    public void onProgressUpdated(long position, e.i.b.b.j_2 player) {
        int playbackState = player == null ? 1 : player.n();
        if (playbackState != 1 && playbackState != 4) {
            long delayMs;
            if (player.e() && playbackState == 3) {
                delayMs = 1000 - (position % 1000);
                if (delayMs < 200) {
                    delayMs += 1000;
                }
            } else {
                delayMs = 1000;
            }
            postDelayed(progressRunnable, delayMs);
        }
    }

    public abstract boolean isReady();

    public abstract boolean handleKeyEvent(KeyEvent event);

    public abstract void fadeOut();

    public abstract void scheduleHide();

    public abstract e.i.b.b.w.b getEventListener();

    public abstract ControlsListener getPlaybackControlsListener();

    public abstract boolean isShowing();

    public abstract void pausePlayback();

    public abstract void play();

    public abstract void rewind();

    public abstract void setPlayer(e.i.b.b.j_2 player, Video content);

    public abstract void show();

    public abstract void setAspectListener(AspectListener l);

    public abstract void setControlsListener(ControlsListener l);

    public abstract void setPlayPauseListener(PlayPauseListener l);

    public abstract void setResetOrientationListener(ResetOrientationListener l);

    public abstract void setVisibilityListener(VisibilityListener listener);

    public abstract void setSeekDispatcher(SeekDispatcher seekDispatcher);

    public abstract void updateProgress();

    public abstract void setDisplayMode(int mode);

    public abstract boolean toggleAspectRatio(boolean force);

    /** Told of resize-mode changes; the controls set the mode on PlayerView's frame. */
    public interface AspectListener {
    }

    /** Gets next, previous, jump, play, pause, ready, ended and errors; a PlaybackController. */
    public interface ControlsListener {
    }

    /** Shows the pause overlay on pause and hides it on play; a PlayerView. */
    public interface PlayPauseListener {
    }

    /** Owns the surface whose 360 orientation the reset button resets; a PlayerView. */
    public interface ResetOrientationListener {
    }

    /** Told when the controls show or hide; a PlayerView. */
    public interface VisibilityListener {
    }

    /** Carries out the seeks the controls ask for. */
    public interface SeekDispatcher {
        boolean dispatch(e.i.b.b.w player, int windowIndex, long positionMs);
    }

    /** Seeks the player straight away. */
    public static final class DefaultSeekDispatcher implements SeekDispatcher {
        public static final DefaultSeekDispatcher INSTANCE = new DefaultSeekDispatcher();

        @Override
        public boolean dispatch(e.i.b.b.w player, int windowIndex, long positionMs) {
            player.d(windowIndex, positionMs);
            return true;
        }
    }
}

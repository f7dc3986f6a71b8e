package app.video.controls;

import android.view.View;

/**
 * The ±15 s buttons of the playback controls: moves the position by the controls' fast-forward or
 * rewind step, kept within the video, and restarts the hide timeout.
 */
public final class SeekClickListener implements View.OnClickListener {
    public final PlaybackControlView view;
    public final boolean forward;

    public SeekClickListener(PlaybackControlView view, boolean forward) {
        this.view = view;
        this.forward = forward;
    }

    @Override
    public void onClick(View v) {
        if (view.player != null) {
            long position = view.player.getCurrentPosition();
            if (forward) {
                if (view.fastForwardMs > 0) {
                    long duration = view.player.getDuration();
                    long target = position + view.fastForwardMs;
                    view.seekTo(duration == -9223372036854775807L ? target : Math.min(target, duration));
                }
            } else if (view.rewindMs > 0) {
                view.seekTo(Math.max(position - view.rewindMs, 0L));
            }
        }
        view.scheduleHide();
    }
}

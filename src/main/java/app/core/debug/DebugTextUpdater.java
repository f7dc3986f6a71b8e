/*
 * Runs a refresh loop that reschedules itself on the text view's message queue: run writes the
 * formatted player state, then posts itself again one interval later. The started flag gates each
 * pass, so stop or a detach ends the loop at the next run, and only start begins it again.
 */
package app.core.debug;

import android.view.View;
import android.widget.TextView;

import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.SimpleExoPlayer;

import java.util.Locale;

/**
 * Fills the video screen's debug text view with the player's state, position and the URL being
 * played, once a second. It starts when built and stops once the text view leaves the window.
 * VideoFragment keeps it in PlaybackController.debugInfo while it is bound.
 */
public class DebugTextUpdater implements Runnable, View.OnAttachStateChangeListener {
    public static final long REFRESH_INTERVAL_MS = 1000L;

    public final SimpleExoPlayer player;
    public final TextView textView;
    public final String playbackUrl;
    public boolean started;

    public DebugTextUpdater(SimpleExoPlayer player, TextView textView, String playbackUrl) {
        this.player = player;
        this.textView = textView;
        this.playbackUrl = playbackUrl;
        if (textView != null) {
            textView.addOnAttachStateChangeListener(this);
            start();
        }
    }

    public void start() {
        // The guard keeps a repeated start from beginning a second loop that would post alongside
        // the first.
        if (!started) {
            started = true;
            run();
        }
    }

    public void stop() {
        // Clearing the flag also covers a pass already under way, since run checks it before
        // posting again.
        started = false;
        if (textView != null) {
            textView.removeCallbacks(this);
        }
    }

    @Override
    public void run() {
        if (!started) {
            return;
        }
        textView.setText(getDebugString());
        // Dropping any pending post first keeps a single callback queued, even when run is called
        // directly while a pass is already scheduled.
        textView.removeCallbacks(this);
        textView.postDelayed(this, REFRESH_INTERVAL_MS);
    }

    public String getDebugString() {
        return String.format(Locale.US, "playWhenReady:%s playbackState:%s window:%d\nposition:%d duration:%d buffered:%d\n%s",
                player.getPlayWhenReady(), getStateName(player.getPlaybackState()), player.getCurrentWindowIndex(),
                player.getCurrentPosition(), player.getDuration(), player.getBufferedPosition(), playbackUrl);
    }

    /**
     * Turns the player's state constant into a short name; any value outside the four known states
     * reads unknown.
     */
    public static String getStateName(int state) {
        switch (state) {
            case Player.STATE_IDLE:
                return "idle";
            case Player.STATE_BUFFERING:
                return "buffering";
            case Player.STATE_READY:
                return "ready";
            case Player.STATE_ENDED:
                return "ended";
            default:
                return "unknown";
        }
    }

    /**
     * Reattaching does nothing, so the loop stays stopped until start is called again.
     */
    @Override
    public void onViewAttachedToWindow(View v) {
    }

    @Override
    public void onViewDetachedFromWindow(View v) {
        stop();
    }
}

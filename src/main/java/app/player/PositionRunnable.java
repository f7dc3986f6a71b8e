package app.player;

import com.google.android.exoplayer2.Player;

import h.a.h0.a;

/**
 * Posted to the main looper by PlayerView's poller: reads the player position there and hands it
 * to the waiting poller thread.
 */
public final class PositionRunnable implements Runnable {
    public final a result;
    public final Player player;

    public PositionRunnable(a result, Player player) {
        this.result = result;
        this.player = player;
    }

    @Override
    public void run() {
        result.d(player.getCurrentPosition());
    }
}

/*
 * Runnable that reads the player's current position in milliseconds, converts it to whole seconds
 * and passes that to the reporter's d method.
 */
package app.playback.handlers;

import h.a.h0.a;

import java.util.concurrent.TimeUnit;

public final class PositionReporter implements Runnable {
    public final a reporter;
    public final e.i.b.b.w player;

    public PositionReporter(a reporter, e.i.b.b.w player) {
        this.reporter = reporter;
        this.player = player;
    }

    @Override
    public final void run() {
        // toSeconds truncates, so a position of 2999 ms is reported as 2.
        reporter.d(TimeUnit.MILLISECONDS.toSeconds(player.getCurrentPosition()));
    }
}

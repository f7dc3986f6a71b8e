/*
 * Stateless shared callback that calls onUpdateLoadingScreen with false on the given
 * PlaybackServiceImpl; INSTANCE serves every caller since it has no fields.
 */
package app.playback.handlers;

import com.prinorix.playback.helpers.PlaybackServiceImpl;

import h.a.i0.d_2;

public final class PlaybackStopCommand implements d_2 {
    public static final PlaybackStopCommand INSTANCE = new PlaybackStopCommand();

    @Override
    public final void accept(Object obj) {
        ((PlaybackServiceImpl) obj).onUpdateLoadingScreen(false);
    }
}

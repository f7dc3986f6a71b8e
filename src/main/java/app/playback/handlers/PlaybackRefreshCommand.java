/*
 * Stateless shared callback that calls onCompleteCue on the PlaybackServiceImpl it receives; one
 * INSTANCE serves every caller because it holds no fields.
 */
package app.playback.handlers;

import com.prinorix.playback.helpers.PlaybackServiceImpl;

import h.a.i0.d_2;

public final class PlaybackRefreshCommand implements d_2 {
    public static final PlaybackRefreshCommand INSTANCE = new PlaybackRefreshCommand();

    @Override
    public final void accept(Object obj) {
        ((PlaybackServiceImpl) obj).onCompleteCue();
    }
}

/*
 * Stateless shared callback that calls onOpenChoiceAd with 0 on the given PlaybackServiceImpl,
 * reused through INSTANCE since it keeps no state.
 */
package app.playback.handlers;

import com.prinorix.playback.helpers.PlaybackServiceImpl;

import h.a.i0.d_2;

public final class PlaybackResetCommand implements d_2 {
    public static final PlaybackResetCommand INSTANCE = new PlaybackResetCommand();

    @Override
    public final void accept(Object obj) {
        ((PlaybackServiceImpl) obj).onOpenChoiceAd(0);
    }
}

/*
 * Returns true only for PortraitVideoHeaderFragment instances, the type that CastToPlayerFragment
 * and CurrentPageSelector cast to; null gives false.
 */
package app.playback2;

import app.playback.header.PortraitVideoHeaderFragment;

import h.a.i0.n_2;

public final class IsPlayerFragment implements n_2 {
    @Override
    public final boolean a(Object obj) {
        return obj instanceof PortraitVideoHeaderFragment;
    }

    public static final IsPlayerFragment INSTANCE = new IsPlayerFragment();
}

/*
 * Returns its input cast to PortraitVideoHeaderFragment, unchanged; any other type throws
 * ClassCastException, so input should first pass an instanceof test like IsPlayerFragment's.
 */
package app.playback2;

import app.playback.header.PortraitVideoHeaderFragment;

import h.a.i0.g_2;

public final class CastToPlayerFragment implements g_2 {
    @Override
    public final Object apply(Object obj) {
        return (PortraitVideoHeaderFragment) obj;
    }

    public static final CastToPlayerFragment INSTANCE = new CastToPlayerFragment();
}

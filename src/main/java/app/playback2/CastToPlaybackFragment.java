/*
 * Returns its input cast to PlaybackFragment and throws ClassCastException if the object is of any
 * other type.
 */
package app.playback2;

import h.a.i0.g_2;

public final class CastToPlaybackFragment implements g_2 {
    @Override
    public final Object apply(Object obj) {
        return (PlaybackFragment) obj;
    }

    public static final CastToPlaybackFragment INSTANCE = new CastToPlaybackFragment();
}

/*
 * Passes only PlaybackFragment instances and returns false for null and for every other type.
 */
package app.playback2;

import h.a.i0.n_2;

public final class IsPlaybackFragment implements n_2 {
    @Override
    public final boolean a(Object obj) {
        return obj instanceof PlaybackFragment;
    }

    public static final IsPlaybackFragment INSTANCE = new IsPlaybackFragment();
}

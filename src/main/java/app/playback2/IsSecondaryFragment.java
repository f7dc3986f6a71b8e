/*
 * Passes VideoHeaderFragment instances, including any subclass of it; null and every other type
 * give false.
 */
package app.playback2;

import app.playback.header.VideoHeaderFragment;

import h.a.i0.n_2;

public final class IsSecondaryFragment implements n_2 {
    @Override
    public final boolean a(Object obj) {
        return obj instanceof VideoHeaderFragment;
    }

    public static final IsSecondaryFragment INSTANCE = new IsSecondaryFragment();
}

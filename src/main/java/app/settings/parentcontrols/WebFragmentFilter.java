/*
 * Predicate that passes only PlaybackFragment instances, run ahead of FragmentCastFunction so its
 * cast cannot fail.
 */
package app.settings.parentcontrols;

import app.playback2.PlaybackFragment;

import h.a.i0.n_2;

public final class WebFragmentFilter implements n_2 {
    public static final WebFragmentFilter INSTANCE = new WebFragmentFilter();

    @Override
    public final boolean a(Object obj) {
        return obj instanceof PlaybackFragment;
    }
}

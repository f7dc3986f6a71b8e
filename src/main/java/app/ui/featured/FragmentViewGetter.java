package app.ui.featured;

import androidx.fragment.app.Fragment;

import h.a.i0.g_2;

/**
 * Typed mapping function that returns field w_2 of the given Fragment, the field
 * EpisodeDescriptionFragment starts its height chain from.
 */
public final class FragmentViewGetter implements g_2<Fragment, Fragment> {
    public static final FragmentViewGetter INSTANCE = new FragmentViewGetter();

    @Override
    public final Fragment apply(Fragment o) {
        return ((Fragment) o).w_2;
    }
}

package app.ui.featured;

import androidx.fragment.app.Fragment;

import h.a.i0.g_2;

/**
 * Mapping function returning field G of the given Fragment; EpisodeDescriptionFragment uses it in
 * its height lookup.
 */
public final class FragmentFieldGetter implements g_2 {
    public static final FragmentFieldGetter INSTANCE = new FragmentFieldGetter();

    @Override
    public final Object apply(Object o) {
        return ((Fragment) o).G;
    }
}

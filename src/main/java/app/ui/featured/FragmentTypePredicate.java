package app.ui.featured;

import androidx.fragment.app.Fragment;

import e.e.z.search.DefaultSearchFragment;

import h.a.i0.n_2;

/**
 * Predicate that accepts a Fragment only if it is a DetailRowFragment or a DefaultSearchFragment;
 * EpisodeDescriptionFragment applies it to w_2 before reading a height.
 */
public final class FragmentTypePredicate implements n_2 {
    public static final FragmentTypePredicate INSTANCE = new FragmentTypePredicate();

    @Override
    public final boolean a(Object o) {
        Fragment f = (Fragment) o;
        return (f instanceof DetailRowFragment) || (f instanceof DefaultSearchFragment);
    }
}

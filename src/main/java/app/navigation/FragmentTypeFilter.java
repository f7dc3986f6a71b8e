/*
 * Shared predicate that passes only fragments that are SectionFragment instances, including
 * subclasses; null fails the instanceof test and yields false.
 */
package app.navigation;

import androidx.fragment.app.Fragment;

import app.tv.detail.SectionFragment;

import h.a.i0.n_2;

public final class FragmentTypeFilter implements n_2 {
    public static final FragmentTypeFilter INSTANCE = new FragmentTypeFilter();

    @Override
    public final boolean a(Object object) {
        Fragment fragment = (Fragment) object;
        return fragment instanceof SectionFragment;
    }
}

/*
 * Shared mapper casting a Fragment to SectionFragment; any other fragment type throws
 * ClassCastException, which FragmentTypeFilter's test can screen out beforehand.
 */
package app.navigation;

import androidx.fragment.app.Fragment;

import app.tv.detail.SectionFragment;

import h.a.i0.g_2;

public final class FragmentCastMapper implements g_2 {
    public static final FragmentCastMapper INSTANCE = new FragmentCastMapper();

    @Override
    public final Object apply(Object object) {
        Fragment fragment = (Fragment) object;
        return (SectionFragment)fragment;
    }
}

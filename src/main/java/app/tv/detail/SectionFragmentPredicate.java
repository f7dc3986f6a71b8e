/*
 * Ignores its input and tests whether the fragment's w_2 field is a TvSectionFragment, so every
 * value gets the same answer.
 */
package app.tv.detail;

import h.a.i0.n_2;

public final class SectionFragmentPredicate implements n_2 {

    public final BaseRowsFragment fragment;

    public SectionFragmentPredicate(BaseRowsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean a(Object value) {
        return this.fragment.w_2 instanceof TvSectionFragment;
    }
}

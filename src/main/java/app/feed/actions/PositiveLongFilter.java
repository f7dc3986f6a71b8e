/*
 * Accepts only Long values above zero; zero and negative values are rejected.
 */
package app.feed.actions;

import h.a.i0.n_2;

public final class PositiveLongFilter implements n_2<Long> {

    public static final PositiveLongFilter INSTANCE = new PositiveLongFilter();

    @Override
    public final boolean a(Long value) {
        // A null value throws when unboxed.
        return value > 0L;
    }

}

/*
 * Test that passes only when a height differs from the current layout height of the holder's
 * myImageView.
 */
package app.feed.actions;

import h.a.i0.n_2;

public final class HeightChangedPredicate implements n_2<Integer> {
    public final InlineRowHolder holder;

    public HeightChangedPredicate(InlineRowHolder holder) {
        this.holder = holder;
    }

    @Override
    public final boolean a(Integer num) {
        return num.intValue() != this.holder.myImageView.getLayoutParams().height;
    }
}

/*
 * Consumer holding a Pair of a Section and an Integer; given the main activity, it opens that
 * section at that index. Other element types fail the casts.
 */
package app.navigation;

import android.util.Pair;

import app.config2.Section;

import com.prinorix.ui.CODESMainActivity;

import h.a.i0.d_2;

public final class PairItemConsumer implements d_2 {
    public final Pair pair;

    public PairItemConsumer(Pair pair) {
        this.pair = pair;
    }

    @Override
    public final void accept(Object object) {
        Pair pair = this.pair;
        ((CODESMainActivity)object).openSectionAtIndex((Section)pair.first, (Integer)pair.second);
    }
}

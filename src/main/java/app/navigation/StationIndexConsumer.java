package app.navigation;

import android.util.Pair;

import com.prinorix.ui.CODESMainActivity;

import app.config2.Section;

import h.a.i0.d_2;

/**
 * Opens a section at an index given as a pair
 */
public final class StationIndexConsumer implements d_2 {

    /**
     * Raw Pair: first must be a Section and second an Integer. The types are checked only when
     * accept runs.
     */
    public final Pair pair;

    public StationIndexConsumer(Pair pair) {
        this.pair = pair;
    }

    @Override
    public void accept(Object input) {
        ((CODESMainActivity) input).openSectionAtIndex((Section) pair.first, (Integer) pair.second);
    }
}

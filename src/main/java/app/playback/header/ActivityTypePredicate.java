/*
 * Tests whether the given object is a CODESMainActivity; a null input yields false, since
 * instanceof is false for null.
 */
package app.playback.header;

import com.prinorix.ui.CODESMainActivity;

import h.a.i0.n_2;

public final class ActivityTypePredicate implements n_2 {
    public static final ActivityTypePredicate INSTANCE = new ActivityTypePredicate();

    public ActivityTypePredicate() {
    }

    @Override
    public final boolean a(Object obj) {
        return ((d.n.b.e_2) obj) instanceof CODESMainActivity;
    }
}

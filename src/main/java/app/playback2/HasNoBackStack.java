/*
 * Passes its input only when calling x().K() on it, cast to e_2, returns exactly zero.
 */
package app.playback2;

import d.n.b.e_2;

import h.a.i0.n_2;

public final class HasNoBackStack implements n_2 {
    @Override
    public final boolean a(Object obj) {
        return ((e_2) obj).x().K() == 0;
    }

    public static final HasNoBackStack INSTANCE = new HasNoBackStack();
}

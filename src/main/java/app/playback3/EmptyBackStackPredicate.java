/*
 * Casts its input to e_2 and returns true when x().K() on it is zero.
 */
package app.playback3;

import d.n.b.e_2;

import h.a.i0.n_2;

public final class EmptyBackStackPredicate implements n_2 {
    public static final EmptyBackStackPredicate INSTANCE = new EmptyBackStackPredicate();

    @Override
    public final boolean a(Object obj) {
        return ((e_2) obj).x().K() == 0;
    }
}

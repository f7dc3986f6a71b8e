/*
 * A shared, stateless function that returns the b field of an element cast to d.i.k.b, as a
 * String.
 */
package app.filters;

import h.a.i0.g_2;

public final class PairSecondSelector implements g_2 {
    public static final PairSecondSelector INSTANCE = new PairSecondSelector();

    @Override // h.a.i0.g_2
    public final Object apply(Object o) {
        return (String) ((d.i.k.b) o).b;
    }
}

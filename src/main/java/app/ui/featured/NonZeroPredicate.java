/*
 * Predicate that accepts an Integer only when it is non-zero; a null argument throws on unboxing.
 */
package app.ui.featured;

import h.a.i0.n_2;

public final class NonZeroPredicate implements n_2 {
    public static final NonZeroPredicate INSTANCE = new NonZeroPredicate();

    @Override
    public final boolean a(Object o) {
        Integer id = (Integer) o;
        return id.intValue() != 0;
    }
}

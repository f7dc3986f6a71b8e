/*
 * Returns its Boolean input unboxed; null throws NullPointerException and a non-Boolean throws
 * ClassCastException.
 */
package app.tv.detail;

import h.a.i0.n_2;

public final class TrueBooleanPredicate implements n_2 {

    public static final TrueBooleanPredicate INSTANCE = new TrueBooleanPredicate();

    @Override
    public boolean a(Object value) {
        return (Boolean) value;
    }
}

/*
 * Returns its Boolean input unboxed; null throws NullPointerException and a non-Boolean throws
 * ClassCastException.
 */
package app.tv.detail;

import h.a.i0.n_2;

public final class NonNullBooleanPredicate implements n_2 {

    public static final NonNullBooleanPredicate INSTANCE = new NonNullBooleanPredicate();

    @Override
    public boolean a(final Object value) {
        return (Boolean) value;
    }
}

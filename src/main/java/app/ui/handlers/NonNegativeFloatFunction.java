/*
 * Raises negative Floats to 0.0, so -0.2 becomes 0.0 and 0.7 is unchanged; NaN passes through
 * since NaN < 0 is false.
 */
package app.ui.handlers;

import h.a.i0.g_2;

public final class NonNegativeFloatFunction implements g_2 {
    public static final NonNegativeFloatFunction INSTANCE = new NonNegativeFloatFunction();

    @Override // h.a.i0.g_2
    public final Object apply(Object obj) {
        return Float.valueOf(((Float) obj).floatValue() < 0.0f ? 0.0f : ((Float) obj).floatValue());
    }
}

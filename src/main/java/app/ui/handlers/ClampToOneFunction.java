/*
 * Caps a Float at 1.0: 1.5 becomes 1.0, 0.3 stays 0.3, and NaN passes through because NaN > 1 is
 * false.
 */
package app.ui.handlers;

import h.a.i0.g_2;

public final class ClampToOneFunction implements g_2 {
    public static final ClampToOneFunction INSTANCE = new ClampToOneFunction();

    @Override // h.a.i0.g_2
    public final Object apply(Object obj) {
        return Float.valueOf(((Float) obj).floatValue() > 1.0f ? 1.0f : ((Float) obj).floatValue());
    }
}

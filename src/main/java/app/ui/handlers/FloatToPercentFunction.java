/*
 * Scales a Float by 100 and truncates toward zero to an Integer, so 0.456 becomes 45 and -0.456
 * becomes -45.
 */
package app.ui.handlers;

import h.a.i0.g_2;

public final class FloatToPercentFunction implements g_2 {
    public static final FloatToPercentFunction INSTANCE = new FloatToPercentFunction();

    @Override // h.a.i0.g_2
    public final Object apply(Object obj) {
        return Integer.valueOf((int) (((Float) obj).floatValue() * 100.0f));
    }
}

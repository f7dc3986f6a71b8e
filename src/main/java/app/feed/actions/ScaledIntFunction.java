/*
 * Multiplies an Integer by the scale and truncates it: 12 with 0.75 gives 9, and a null scale
 * leaves the value unchanged.
 */
package app.feed.actions;

import h.a.i0.g_2;

public final class ScaledIntFunction implements g_2 {
    public final Float scale;

    public ScaledIntFunction(Float scale2) {
        this.scale = scale2;
    }

    @Override
    public final Object apply(Object radiusDp) {
        Float f = this.scale;
        return (int) (((Integer) radiusDp).intValue() * (f != null ? f.floatValue() : 1.0f));
    }
}

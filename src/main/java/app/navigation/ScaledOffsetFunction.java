package app.navigation;

import h.a.i0.g_2;

/**
 * Converts an Integer width into twice the width plus an offset
 */
public final class ScaledOffsetFunction implements g_2 {
    public final float offset;

    public ScaledOffsetFunction(float offset) {
        this.offset = offset;
    }

    @Override
    public Object apply(Object input) {
        Integer width = (Integer) input;
        // Float math, then truncation: width 100 and offset 1.5 give 201.5, returned as 201.
        return (int) (width.intValue() * 2 + offset);
    }
}

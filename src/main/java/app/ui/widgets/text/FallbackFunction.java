package app.ui.widgets.text;

import h.a.i0.g_2;

/**
 * Passes a configured size on, putting the fallback in place of a negative one, which the
 * configuration uses for "not set".
 */
public final class FallbackFunction implements g_2<Integer, Integer> {
    public final int fallback;

    public FallbackFunction(int fallback) {
        this.fallback = fallback;
    }

    @Override
    public Integer apply(Integer value) {
        return value == null || value < 0 ? fallback : value;
    }
}

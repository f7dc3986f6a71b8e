/*
 * Mapping function that returns the tablet slider width plus four edge margins, e.g. 600 + 4 × 16
 * = 664.
 */
package app.ui.featured;

import app.config2.ThemeConfig;

import h.a.i0.g_2;

public final class ScreenSizeMapper implements g_2 {
    public static final ScreenSizeMapper INSTANCE = new ScreenSizeMapper();

    @Override
    public final Object apply(Object o) {
        ThemeConfig rawBundle = (ThemeConfig) o;
        return rawBundle.getSliderWidthTablet() + (rawBundle.getEdgeMargin() * 4);
    }
}

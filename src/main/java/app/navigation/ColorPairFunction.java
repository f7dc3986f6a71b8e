package app.navigation;

import app.ui.handlers.LabelUtils;

import h.a.i0.g_2;

import app.config2.DialogUtils;

/**
 * Builds a gradient from a color at half and at zero alpha
 */
public final class ColorPairFunction implements g_2 {

    // Singleton instance
    public static final ColorPairFunction instance = new ColorPairFunction();

    @Override
    public Object apply(Object input) {
        Integer color = (Integer) input;
        int[] colors = new int[2];
        // The gradient runs from the color at half alpha to fully transparent. A null Integer
        // throws on unboxing.
        colors[0] = LabelUtils.applyAlpha(color, 0.5f);
        colors[1] = LabelUtils.applyAlpha(color, 0.0f);
        return DialogUtils.createGradient(colors, false);
    }
}

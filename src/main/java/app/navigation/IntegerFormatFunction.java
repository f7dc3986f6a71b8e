/*
 * Maps an Integer to the label text that LabelUtils.formatNumber gives for its int value; a null
 * input throws NullPointerException on unboxing.
 */
package app.navigation;

import app.ui.handlers.LabelUtils;

import h.a.i0.g_2;

/**
 * Formats an Integer into a label string
 */
public final class IntegerFormatFunction implements g_2 {
    public static final IntegerFormatFunction instance = new IntegerFormatFunction();

    @Override
    public Object apply(Object value) {
        return LabelUtils.formatNumber(((Integer) value).intValue());
    }
}

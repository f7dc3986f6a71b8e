package com.prinorix.ui;

import android.content.res.Resources;
import android.util.TypedValue;

import h.a.i0.g_2;

/**
 * A size in dp from the theme, as whole pixels of this screen.
 */
public final class DimensionToPixelsFunction implements g_2 {
    public static final DimensionToPixelsFunction INSTANCE = new DimensionToPixelsFunction();

    @Override
    public Object apply(Object input) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, ((Number) input).floatValue(),
                Resources.getSystem().getDisplayMetrics());
    }
}

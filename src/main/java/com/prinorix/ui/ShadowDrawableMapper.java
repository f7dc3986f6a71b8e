package com.prinorix.ui;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;

import h.a.i0.g_2;

/**
 * The theme's header shadow as a drawable: a colour ("#RRGGBB") fading downwards to transparent.
 * A value that is no colour gives a plain transparent drawable.
 */
public final class ShadowDrawableMapper implements g_2 {
    public static final ShadowDrawableMapper INSTANCE = new ShadowDrawableMapper();

    @Override
    public Object apply(Object input) {
        try {
            int color = Color.parseColor(String.valueOf(input));
            Drawable shadow = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM,
                    new int[]{color, Color.TRANSPARENT});
            return shadow;
        } catch (IllegalArgumentException e) {
            return new ColorDrawable(Color.TRANSPARENT);
        }
    }
}

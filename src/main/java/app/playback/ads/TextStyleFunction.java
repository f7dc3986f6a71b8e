package app.playback.ads;

import app.ui.handlers.TextStyles;

import h.a.i0.g_2;

import java.util.Locale;

/**
 * Resolves a text style named in the theme (a TextStyles.Style name such as "primary" or
 * "banner", in any case) against the fragment's text styles. An unknown or empty name gives
 * null, so the caller keeps its own default style.
 */
public final class TextStyleFunction implements g_2<String, TextStyles.TextStyle> {

    public final ProductOfferingFragment fragment;

    public TextStyleFunction(ProductOfferingFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final TextStyles.TextStyle apply(String name) {
        if (name == null || name.isEmpty()) {
            return null;
        }
        for (TextStyles.Style style : TextStyles.Style.values()) {
            if (style.name().equals(name.toUpperCase(Locale.US))) {
                return fragment.theme.getStyle(style);
            }
        }
        return null;
    }
}

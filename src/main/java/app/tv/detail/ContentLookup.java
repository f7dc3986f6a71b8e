package app.tv.detail;

import app.config2.ThemeConfig;
import h.a.i0.g_2;

/**
 * The color the banner's lower edge fades into: the theme's TV header color.
 */
public final class ContentLookup implements g_2 {
    public final TvSectionFragment fragment;

    public ContentLookup(TvSectionFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public Object apply(final Object theme) {
        return ((ThemeConfig) theme).getTvHeaderColor();
    }
}

package app.tv.detail;

import app.config2.ThemeConfig;
import h.a.i0.g_2;

/**
 * Maps the theme to whether TV sections show a banner.
 */
public final class SessionCloser implements g_2 {
    public static final SessionCloser INSTANCE = new SessionCloser();

    @Override
    public Object apply(final Object theme) {
        return ((ThemeConfig) theme).isBannerEnabled();
    }
}

/*
 * Stateless test over theme settings: INSTANCE is shared, and a(Object) casts to ThemeConfig, so
 * any other type throws ClassCastException.
 */
package app.core.api;

import app.config2.ThemeConfig;

import h.a.i0.n_2;

/**
 * Passes display settings that show banners.
 */
public final class BannerFilter implements n_2 {
    public static final BannerFilter INSTANCE = new BannerFilter();

    @Override
    public final boolean a(Object o) {
        return ((ThemeConfig) o).isBannerEnabled();
    }
}

package app.config2;

import java.util.function.Supplier;

/**
 * Used when no product text colour is configured: falls back to the theme's text colour.
 */
public final class ProductTextColorFallback implements Supplier<h.a.s<Integer>> {

    public final ThemeConfig config;

    public ProductTextColorFallback(ThemeConfig config) {
        this.config = config;
    }

    @Override
    public h.a.s<Integer> get() {
        return h.a.s.g(config.getTextColor());
    }
}

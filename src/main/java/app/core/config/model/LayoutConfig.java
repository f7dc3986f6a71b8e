package app.core.config.model;

import java.util.HashMap;

/**
 * The layout part of the configuration, kept as the server sends it.
 */
public class LayoutConfig extends HashMap<String, Object> {

    /**
     * Whether shows open on the poster page (PosterLayoutFragment) rather than the info page: the
     * "assets" entry says "poster".
     */
    public boolean isPosterLayout() {
        return "poster".equalsIgnoreCase(String.valueOf(get("assets")));
    }
}

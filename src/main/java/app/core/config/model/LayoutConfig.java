package app.core.config.model;

import java.util.HashMap;

/**
 * The layout part of the configuration, kept as the server sends it.
 */
public class LayoutConfig extends HashMap<String, Object> {
}

package app.core.config.model;

import java.util.HashMap;

/**
 * The options part of the configuration, kept as the server sends it.
 */
public class OptionsConfig extends HashMap<String, Object> {
}

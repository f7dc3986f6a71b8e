package app.content.config;

import java.io.Serializable;

/**
 * A group of stored configuration entries; AppPrefs keeps the whole configuration as a map from
 * name to entry.
 */
public class ConfigGroup implements Serializable {

    /**
     * One stored configuration entry.
     */
    public static class Entry implements Serializable {
    }
}

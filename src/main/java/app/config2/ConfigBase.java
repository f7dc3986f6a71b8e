package app.config2;

import java.util.HashMap;
import java.util.Map;

/**
 * Base of the settings objects whose {@link ConfigKey} fields are filled from a map of settings.
 * The raw values are kept, so a later map only replaces the keys it holds.
 */
public abstract class ConfigBase {

    private final Map<String, Object> values = new HashMap<>();

    /**
     * Merges the given settings into the fields. Keys absent from the map keep their values.
     */
    public void putAll(Map<String, ?> settings) {
        if (settings == null) {
            return;
        }
        values.putAll(settings);
        ConfigReflection.apply(this, settings);
    }

    /**
     * Sets every field again from the settings merged so far.
     */
    public void initialize() {
        ConfigReflection.apply(this, values);
    }

    public Object getValue(String key) {
        return values.get(key);
    }
}

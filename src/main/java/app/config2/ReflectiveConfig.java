/*
 * Keeps a snapshot map from each @ConfigKey name to the value its annotated field held at the last
 * reload, and serves those values as strings. reload must run after the fields change, because
 * getFieldValue reads only the snapshot.
 */
package app.config2;

import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.Map;

import app.config2.ConfigKey;
import app.config2.ConfigReflection;
import app.config2.ConfigSource;
import timber.log.Timber;

public abstract class ReflectiveConfig implements ConfigSource {
    private final Map<String, Object> fieldReferenceMap = new HashMap<>();

    // Rebuilds the map from each annotated field's config key to its current value.
    public void reload() {
        fieldReferenceMap.clear();
        int marker = ConfigReflection.MARKER;
        Map<String, Object> values = new HashMap<>();
        for (Field field : ConfigReflection.getAnnotatedFields(this)) {
            try {
                // Needed so private fields can be read through reflection.
                field.setAccessible(true);
                values.put(field.getAnnotation(ConfigKey.class).value(), field.get(this));
            } catch (IllegalAccessException exception) {
                // A field that cannot be read is logged and left out, so its key then reads as
                // null.
                Timber.e(exception);
            }
        }
        fieldReferenceMap.putAll(values);
    }

    public String getFieldValue(String configKey) {
        final Object value = fieldReferenceMap.get(configKey);
        // Uses toString, so a Boolean true comes back as "true"; missing keys and null values both
        // give null.
        return value != null ? value.toString() : null;
    }
}

/*
 * Fills a config object's ConfigKey fields from a settings map by reflection. apply gets the
 * fields from getAnnotatedFields, looks each field's key up in the map, turns the raw value into
 * the field's type with convert and sets it. ConfigBase calls apply on each merge and again from
 * its stored values, and convert builds a nested ConfigBase through its putAll, so nested maps go
 * through the same path.
 */
package app.config2;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import timber.log.Timber;

/**
 * Finds the {@link ConfigKey} fields of a config object and fills them from a map of settings.
 */
public final class ConfigReflection {

    public static final int MARKER = 0;

    private ConfigReflection() {
    }

    /**
     * The fields of the object's class and its superclasses that carry a {@link ConfigKey}.
     */
    public static List<Field> getAnnotatedFields(Object target) {
        List<Field> fields = new ArrayList<>();
        // Walks from the object's own class up to, but not including, Object, so inherited
        // ConfigKey fields are filled as well.
        for (Class<?> type = target.getClass(); type != null && type != Object.class; type = type.getSuperclass()) {
            for (Field field : type.getDeclaredFields()) {
                if (field.isAnnotationPresent(ConfigKey.class)) {
                    fields.add(field);
                }
            }
        }
        return fields;
    }

    /**
     * Sets each annotated field whose key is in the map. Keys absent from the map leave the field as
     * it was; a value that cannot be converted to the field's type is skipped.
     */
    public static void apply(Object target, Map<String, ?> values) {
        if (values == null) {
            return;
        }
        for (Field field : getAnnotatedFields(target)) {
            String key = field.getAnnotation(ConfigKey.class).value();
            // Only a missing key is skipped; a key mapped to null still reaches the setter.
            if (!values.containsKey(key)) {
                continue;
            }
            try {
                field.setAccessible(true);
                Object converted = convert(values.get(key), field.getType());
                // A null result for a non-null raw value means the value could not be converted,
                // so the field keeps what it held.
                if (converted == null && values.get(key) != null) {
                    continue;
                }
                field.set(target, converted);
            } catch (IllegalAccessException | IllegalArgumentException exception) {
                Timber.e(exception);
            }
        }
    }

    @SuppressWarnings("unchecked")
    static Object convert(Object value, Class<?> type) {
        // For a primitive field type isInstance is false even for its boxed value, so an Integer
        // bound for an int goes through the Number branches.
        if (value == null || type.isInstance(value)) {
            return value;
        }
        String text = value.toString().trim();
        try {
            if (type == String.class) {
                return text;
            } else if (type == Integer.class || type == int.class) {
                // Text is parsed as a double and truncated: "3.7" gives 3, as the Number 3.7 does.
                return value instanceof Number ? ((Number) value).intValue() : (int) Double.parseDouble(text);
            } else if (type == Long.class || type == long.class) {
                return value instanceof Number ? ((Number) value).longValue() : (long) Double.parseDouble(text);
            } else if (type == Float.class || type == float.class) {
                return value instanceof Number ? ((Number) value).floatValue() : Float.parseFloat(text);
            } else if (type == Double.class || type == double.class) {
                return value instanceof Number ? ((Number) value).doubleValue() : Double.parseDouble(text);
            } else if (type == Boolean.class || type == boolean.class) {
                if (value instanceof Number) {
                    return ((Number) value).intValue() != 0;
                }
                // Any other text gives false rather than null, so "no" or "2" still sets the field
                // to false.
                return "true".equalsIgnoreCase(text) || "yes".equalsIgnoreCase(text) || "1".equals(text);
            } else if (ConfigBase.class.isAssignableFrom(type) && value instanceof Map) {
                // Needs a no-argument constructor; without one the exception below makes this
                // null, and the field is skipped.
                ConfigBase nested = (ConfigBase) type.getDeclaredConstructor().newInstance();
                nested.putAll((Map<String, ?>) value);
                return nested;
            } else if (Map.class.isAssignableFrom(type) && value instanceof Map) {
                // A copy, so later changes to the settings map do not reach the field.
                return new java.util.HashMap<>((Map<String, Object>) value);
            }
        } catch (ReflectiveOperationException | NumberFormatException exception) {
            return null;
        }
        return null;
    }
}

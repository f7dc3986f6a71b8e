package app.helpers.json;

import com.prinorix.helpers.json.JSONException;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * A JSON object whose members stay in the order they were added. Values are String, Number,
 * Boolean, JsonObject or JsonArray.
 */
public class JsonObject {

    public final Map<String, Object> entries = new LinkedHashMap<>();

    public JsonObject() {
    }

    /**
     * Reads JSON object text.
     */
    public JsonObject(String json) {
        Object value = JsonArray.read(json);
        if (!(value instanceof JsonObject)) {
            throw new JSONException("A JsonObject text must begin with '{'");
        }
        entries.putAll(((JsonObject) value).entries);
    }

    public boolean has(String key) {
        return entries.containsKey(key);
    }

    /**
     * The value under the key; a missing key throws.
     */
    public Object get(String key) {
        Object value = entries.get(key);
        if (value == null) {
            throw new JSONException("JsonObject[" + JsonArray.quote(key) + "] not found.");
        }
        return value;
    }

    public Object opt(String key) {
        return entries.get(key);
    }

    public JsonObject put(String key, Object value) {
        if (value == null) {
            entries.remove(key);
        } else {
            entries.put(key, value);
        }
        return this;
    }

    /**
     * Adds a value under the key. A second value for the same key turns the member into an array
     * of both, and later values are appended to it.
     */
    public JsonObject accumulate(String key, Object value) {
        Object current = entries.get(key);
        if (current == null) {
            entries.put(key, value);
        } else if (current instanceof JsonArray) {
            ((JsonArray) current).put(value);
        } else {
            JsonArray array = new JsonArray();
            array.put(current);
            array.put(value);
            entries.put(key, array);
        }
        return this;
    }

    public int length() {
        return entries.size();
    }

    public Iterator<String> keys() {
        return entries.keySet().iterator();
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder("{");
        boolean first = true;
        for (Map.Entry<String, Object> entry : entries.entrySet()) {
            if (!first) {
                builder.append(',');
            }
            first = false;
            builder.append(JsonArray.quote(entry.getKey())).append(':');
            JsonArray.write(builder, entry.getValue());
        }
        return builder.append('}').toString();
    }
}

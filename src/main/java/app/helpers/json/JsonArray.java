/*
 * Holds the values of a JSON array in a list, and turns JSON text into trees of JsonObject and
 * JsonArray by parsing it with the platform's org.json tokener and converting the result
 * recursively. JsonObject reuses read, write and quote from here, so both classes parse and print
 * the same way. toString separates elements with commas, quotes strings through org.json and
 * prints every other value with its own toString, which prints nested arrays and objects
 * recursively.
 */
package app.helpers.json;

import com.prinorix.helpers.json.JSONException;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * A JSON array. Values are String, Number, Boolean, JsonObject or JsonArray.
 */
public class JsonArray {

    public final List<Object> items = new ArrayList<>();

    public JsonArray() {
    }

    /**
     * Reads JSON array text.
     */
    public JsonArray(String json) {
        // read accepts any JSON value, so text such as "{}" parses to a JsonObject and is rejected
        // here.
        Object value = read(json);
        if (!(value instanceof JsonArray)) {
            throw new JSONException("A JsonArray text must begin with '['");
        }
        // The parsed array's elements are copied into this instance and the temporary array is
        // dropped.
        items.addAll(((JsonArray) value).items);
    }

    public int size() {
        return items.size();
    }

    public int length() {
        return items.size();
    }

    /**
     * The value at the index; an index out of range throws.
     */
    public Object get(int index) {
        // Checked here so that a bad index throws JSONException rather than the list's
        // IndexOutOfBoundsException.
        if (index < 0 || index >= items.size()) {
            throw new JSONException("JsonArray[" + index + "] not found.");
        }
        return items.get(index);
    }

    public String getString(int index) {
        Object value = get(index);
        if (value instanceof String) {
            return (String) value;
        }
        throw new JSONException("JsonArray[" + index + "] is not a string.");
    }

    public JsonObject getObject(int index) {
        Object value = get(index);
        if (value instanceof JsonObject) {
            return (JsonObject) value;
        }
        throw new JSONException("JsonArray[" + index + "] is not a JsonObject.");
    }

    public JsonArray put(Object value) {
        items.add(value);
        return this;
    }

    public Iterator<Object> iterator() {
        return items.iterator();
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder("[");
        for (int i = 0; i < items.size(); i++) {
            if (i > 0) {
                builder.append(',');
            }
            write(builder, items.get(i));
        }
        return builder.append(']').toString();
    }

    static void write(StringBuilder builder, Object value) {
        // Null elements, which convert produces from JSON null, print as the null literal.
        if (value == null) {
            builder.append("null");
        } else if (value instanceof String) {
            builder.append(quote((String) value));
        } else {
            // Numbers, Booleans, JsonObject and JsonArray print through their own toString.
            builder.append(value.toString());
        }
    }

    static String quote(String text) {
        return org.json.JSONObject.quote(text);
    }

    /**
     * Reads JSON text with the platform's org.json and copies it into JsonObject and JsonArray.
     */
    static Object read(String json) {
        try {
            return convert(new org.json.JSONTokener(json).nextValue());
        } catch (org.json.JSONException e) {
            // The org.json exception is wrapped in the app's JSONException, keeping its message
            // and cause.
            throw new JSONException(e.getMessage(), e);
        }
    }

    private static Object convert(Object value) throws org.json.JSONException {
        if (value instanceof org.json.JSONObject) {
            org.json.JSONObject source = (org.json.JSONObject) value;
            JsonObject object = new JsonObject();
            Iterator<String> keys = source.keys();
            while (keys.hasNext()) {
                String key = keys.next();
                // Written into the map directly rather than through JsonObject.put, so a member
                // whose value is JSON null keeps its key with a null value instead of being
                // removed.
                object.entries.put(key, convert(source.get(key)));
            }
            return object;
        }
        if (value instanceof org.json.JSONArray) {
            org.json.JSONArray source = (org.json.JSONArray) value;
            JsonArray array = new JsonArray();
            for (int i = 0; i < source.length(); i++) {
                array.items.add(convert(source.get(i)));
            }
            return array;
        }
        // JSON null becomes Java null, both as an array element and as an object member value.
        if (value == org.json.JSONObject.NULL) {
            return null;
        }
        return value;
    }
}

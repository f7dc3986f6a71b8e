package e.e.m.a;

import app.json.JsonMap;

/**
 * A JSON object; h adds a string member. toString gives its JSON text.
 */
public final class b {
    public final JsonMap d = new JsonMap();

    public void h(String name, String value) {
        d.put(name, value);
    }

    @Override
    public String toString() {
        return d.toString();
    }
}

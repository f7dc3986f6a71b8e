package app.json;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A JSON object whose put does not throw: a value JSON cannot hold (such as NaN) is left out.
 */
public class JsonMap extends JSONObject {

    public JsonMap() {
        super();
    }

    @Override
    public JsonMap put(String name, Object value) {
        try {
            super.put(name, value);
        } catch (JSONException ex) {
            // A value JSON cannot hold is skipped
        }
        return this;
    }
}

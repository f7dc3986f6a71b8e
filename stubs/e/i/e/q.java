// Stands in for Gson's JsonElement (com.google.gson.JsonElement) under the name q that the files use;
// it wraps the element Gson reads and hands toString on to it.
package e.i.e;

import com.google.gson.JsonElement;
import com.google.gson.TypeAdapter;
import com.google.gson.annotations.JsonAdapter;
import com.google.gson.internal.bind.TypeAdapters;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

@JsonAdapter(q.Adapter.class)
public class q {
    public final JsonElement element;

    public q(JsonElement element) {
        this.element = element;
    }

    /** JsonElement.getAsString: a primitive's text; other elements throw as in Gson. */
    public String f() {
        return element.getAsString();
    }

    @Override
    public String toString() {
        return element.toString();
    }

    /** Reads any JSON value; a primitive comes back as u, anything else as q. */
    public static final class Adapter extends TypeAdapter<q> {
        @Override
        public void write(JsonWriter out, q value) throws IOException {
            TypeAdapters.JSON_ELEMENT.write(out, value == null ? null : value.element);
        }

        @Override
        public q read(JsonReader in) throws IOException {
            JsonElement element = TypeAdapters.JSON_ELEMENT.read(in);
            return element.isJsonPrimitive() ? new u(element.getAsJsonPrimitive()) : new q(element);
        }
    }
}

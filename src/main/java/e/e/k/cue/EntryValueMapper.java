package e.e.k.cue;

import com.google.gson.JsonElement;

import h.a.i0.g_2;

import java.util.Map;
import java.util.Objects;

public final class EntryValueMapper implements g_2 {
    public final RequestDefinition definition;

    @Override 
    public final Object apply(Object obj) {
        RequestDefinition requestDefinition = this.definition;
        Map.Entry entry = (Map.Entry) obj;
        // Throws if this mapper was built with a null definition.
        Objects.requireNonNull(requestDefinition);
        JsonElement value = (JsonElement) entry.getValue();
        Objects.requireNonNull(value);
        // A primitive gives its plain text (a string without its quotes); any other value its JSON
        // text.
        if (value.isJsonPrimitive()) {
            return value.getAsString();
        }
        return value.toString();
    }

    public EntryValueMapper(RequestDefinition requestDefinition) {
        this.definition = requestDefinition;
    }
}

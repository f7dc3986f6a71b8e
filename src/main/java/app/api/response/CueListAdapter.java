/*
 * Provides a Gson adapter for cue lists. It reads the whole JSON value as a tree, then picks a
 * class for each element by its cueType before binding it with the same Gson. Writing goes back
 * through Gson's own list handling.
 */
package app.api.response;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;
import com.google.gson.internal.bind.TypeAdapters;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import app.content.model.cue.LoopCue;
import e.e.k.cue.MediaCue;

/**
 * Reads a list of cues of "get_cues": a cue of cueType "loop" is read as a LoopCue, which the ads
 * manager hands to its loop handler; every other cue as a MediaCue.
 */
public class CueListAdapter implements TypeAdapterFactory {

    @Override
    @SuppressWarnings("unchecked")
    public <T> TypeAdapter<T> create(final Gson gson, TypeToken<T> typeToken) {
        // The type token is never checked, so the same list adapter is returned for any type Gson
        // asks about; the cast is unchecked.
        return (TypeAdapter<T>) new TypeAdapter<List<MediaCue>>() {
            @Override
            public void write(JsonWriter out, List<MediaCue> value) throws IOException {
                gson.toJson(value, List.class, out);
            }

            @Override
            public List<MediaCue> read(JsonReader in) throws IOException {
                JsonElement element = TypeAdapters.JSON_ELEMENT.read(in);
                // Anything other than an array, including JSON null, gives null rather than an
                // empty list.
                if (!element.isJsonArray()) {
                    return null;
                }
                List<MediaCue> cues = new ArrayList<>();
                for (JsonElement item : element.getAsJsonArray()) {
                    JsonElement type = item.isJsonObject() ? ((JsonObject) item).get("cueType") : null;
                    // The match is exact and case-sensitive: "loop" gives a LoopCue, while "Loop",
                    // a missing cueType or a JSON-null cueType gives a MediaCue.
                    boolean loop = type != null && type.isJsonPrimitive() && "loop".equals(type.getAsString());
                    cues.add(gson.fromJson(item, loop ? LoopCue.class : MediaCue.class));
                }
                return cues;
            }
        };
    }
}

package app.content.model;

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
import java.lang.reflect.Modifier;

/**
 * Reads a content item of any kind where the model names only ContentItem, as in packages,
 * associations and attachments: the "type" string picks the model class through
 * ContentType.classForType. An item whose type has no concrete model class reads as null.
 * Writing uses the item's own class, so the type string it was read with is written back.
 */
public class ContentJsonAdapter implements TypeAdapterFactory {

    @Override
    @SuppressWarnings("unchecked")
    public <T> TypeAdapter<T> create(final Gson gson, TypeToken<T> typeToken) {
        return (TypeAdapter<T>) new TypeAdapter<ContentItem>() {
            @Override
            public void write(JsonWriter out, ContentItem value) throws IOException {
                if (value == null) {
                    out.nullValue();
                    return;
                }
                ((TypeAdapter<ContentItem>) gson.getAdapter(value.getClass())).write(out, value);
            }

            @Override
            public ContentItem read(JsonReader in) throws IOException {
                JsonElement element = TypeAdapters.JSON_ELEMENT.read(in);
                if (!element.isJsonObject()) {
                    return null;
                }
                JsonObject object = element.getAsJsonObject();
                JsonElement type = object.get("type");
                Class<? extends Content> modelClass = ContentType.classForType(
                        type != null && type.isJsonPrimitive() ? type.getAsString() : null);
                if (Modifier.isAbstract(modelClass.getModifiers())) {
                    return null;
                }
                return (ContentItem) gson.getAdapter(modelClass).fromJsonTree(object);
            }
        };
    }
}

package app.network.request;

import com.google.gson.JsonParseException;
import com.prinorix.network.exception.DataRequestException;

import app.config2.DialogUtils;
import app.network.ApiResponse;
import app.network.EventListener;
import app.network.response.PostResponse;

/**
 * Parses a list reply ({"items": [...], "total_count": n}) into a PostResponse, or a reply into the
 * class given, and hands it to an EventListener.
 */
public class UploadCallback<T> extends RequestCallback {
    public final Class<?> type;
    public final EventListener<T> listener;

    public UploadCallback(EventListener<T> listener) {
        this(PostResponse.class, listener);
    }

    /**
     * For a reply that is not a list, such as a PlaybackInfo.
     */
    public UploadCallback(Class<?> type, EventListener<T> listener) {
        this.type = type;
        this.listener = listener;
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onSuccess(String body) {
        Object data;
        try {
            // A list reply's items are content items, each read as the model class of its type.
            data = DialogUtils.getGson().fromJson(body, type == PostResponse.class
                    ? com.google.gson.reflect.TypeToken.getParameterized(PostResponse.class, app.content.model.ContentItem.class).getType() : type);
        } catch (JsonParseException e) {
            onFailure(new DataRequestException("Unreadable reply", e));
            return;
        }
        listener.onResponse(new ApiResponse<>((T) data, null));
    }

    @Override
    public void onFailure(DataRequestException error) {
        listener.onResponse(new ApiResponse<>(null, error));
    }
}

/*
 * Parses a raw reply with the shared Gson into the class given at construction, then passes the
 * callback a PlaylistResponse holding either the value or the failure. Because onSuccess never
 * calls the base method, the messages a reply carries are not shown.
 */
package app.network.request;

import com.google.gson.JsonParseException;
import com.prinorix.network.exception.DataRequestException;

import app.config2.DialogUtils;
import app.network.PlaylistCallback;
import app.network.PlaylistResponse;

/**
 * Parses a reply into the given class with the app's Gson and hands it to a PlaylistCallback.
 */
public class ResponseHandler<T> extends RequestCallback {
    public final Class<T> type;
    public final PlaylistCallback<T> callback;

    public ResponseHandler(Class<T> type, PlaylistCallback<T> callback) {
        this.type = type;
        this.callback = callback;
    }

    @Override
    public void onSuccess(String body) {
        T data;
        try {
            data = DialogUtils.getGson().fromJson(body, type);
        } catch (JsonParseException e) {
            // A malformed body reaches the callback as an error response rather than as an
            // exception.
            onFailure(new DataRequestException("Unreadable reply", e));
            return;
        }
        callback.onResponse(new PlaylistResponse<>(data, null));
    }

    @Override
    public void onFailure(DataRequestException error) {
        callback.onResponse(new PlaylistResponse<>(null, error));
    }
}

package app.network;

/**
 * Receives a typed reply (see app.network.request.ResponseHandler) on the main thread.
 */
public interface PlaylistCallback<T> {
    void onResponse(PlaylistResponse<T> response);
}

package app.network;

/**
 * Receives a list reply (see UploadCallback) on the main thread.
 */
public interface EventListener<T> {
    void onResponse(ApiResponse<T> response);
}

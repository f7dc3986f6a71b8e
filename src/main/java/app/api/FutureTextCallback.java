package app.api;

import app.network.ApiClient;
import app.network.ApiProvider;
import timber.log.Timber;

/**
 * Hands the text of a fetched page to a future, for a caller that waits on it with get(). A failed
 * fetch completes the future with null. Because the caller may be blocking the main thread while
 * it waits, the text is delivered on the loader's worker thread (see onMainThread).
 */
public final class FutureTextCallback implements ApiProvider.ResponseListener2 {
    public final ApiClient client;
    public final h.a.h0.a future;

    public FutureTextCallback(ApiClient client, h.a.h0.a future) {
        this.client = client;
        this.future = future;
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onSuccess(int requestCode, String body) {
        future.d(body);
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onError(int requestCode, String message, String body) {
        Timber.d("page %s not loaded: %s", requestCode, message);
        future.d(null);
    }

    @Override
    public boolean onMainThread() {
        return false;
    }
}

package app.storage;

import app.api.ApiResponse;

import app.api.EventListener;

/**
 * This is a shared callback that ignores every response it receives.
 */
public final class NoOpOperationCallback implements EventListener {
    public static final NoOpOperationCallback INSTANCE = new NoOpOperationCallback();

    @Override // app.api.EventListener
    public final void onEvent(ApiResponse apiResponse) {
    }
}

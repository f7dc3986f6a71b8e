package app.storage;

import app.api.EventListener;

import app.api.ApiResponse;

/**
 * This is a shared listener that ignores every response it receives.
 */
public final class NoOpOperationListener implements EventListener {
    public static final NoOpOperationListener INSTANCE = new NoOpOperationListener();

    @Override // app.api.EventListener
    public final void onEvent(ApiResponse apiResponse) {
    }
}

/*
 * A shared instance whose onResponse ignores every ApiResponse, for callers that need an
 * EventListener but no result handling.
 */
package app.storage;

import app.network.EventListener;

import app.network.ApiResponse;

public final class NoOpOperationListener implements EventListener {
    public static final NoOpOperationListener INSTANCE = new NoOpOperationListener();

    @Override // app.network.EventListener
    public final void onResponse(ApiResponse apiResponse) {
    }
}

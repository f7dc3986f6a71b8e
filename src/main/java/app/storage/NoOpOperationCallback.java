/*
 * A shared instance whose onResponse ignores every ApiResponse, for callers that need an
 * EventListener but no result handling.
 */
package app.storage;

import app.network.ApiResponse;

import app.network.EventListener;

public final class NoOpOperationCallback implements EventListener {
    public static final NoOpOperationCallback INSTANCE = new NoOpOperationCallback();

    @Override // app.network.EventListener
    public final void onResponse(ApiResponse apiResponse) {
    }
}

/*
 * Delivers a loaded list to a loader callback when run, so the delivery can be posted to another
 * thread or queue.
 */
package app.ui.handlers;

import app.columns.CommentsListCallback;

import java.util.List;

public final class ListDispatchRunnable implements Runnable {
    public final MediaStoreLoader.ListCallback callback;

    public final List items;

    /**
     * The callback is cast to CommentsListCallback, so any other ListCallback implementation
     * throws ClassCastException when this runs.
     */
    public final void run() {
        MediaStoreLoader.ListCallback loaderCallback = this.callback;
        List list = this.items;
        ((CommentsListCallback) loaderCallback).onItemsLoaded(list);
    }

    public ListDispatchRunnable(MediaStoreLoader.ListCallback loaderCallback, List list) {
        this.callback = loaderCallback;
        this.items = list;
    }
}

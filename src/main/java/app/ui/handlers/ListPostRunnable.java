/*
 * Hands a loaded list to its callback when run; VideoScanRunnable posts one after its scan.
 */
package app.ui.handlers;

import java.util.List;

import app.columns.CommentsListCallback;

public final class ListPostRunnable implements Runnable {
    public final MediaStoreLoader.ListCallback callback;
    public final List items;

    public ListPostRunnable(MediaStoreLoader.ListCallback callback, List list) {
        this.callback = callback;
        this.items = list;
    }

    /**
     * The callback must also be a CommentsListCallback, or this cast throws ClassCastException.
     */
    @Override // java.lang.Runnable
    public final void run() {
        ((CommentsListCallback) this.callback).onItemsLoaded(this.items);
    }
}
